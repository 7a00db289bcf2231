/*
 * Butter Knife view binding for MapFragment. The constructor looks up three required views in the
 * inflated layout and writes them into the fragment's fields, and unbind sets those fields back to
 * null.
 */
package com.drasato.subwayapp.ui.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasato.subwayapp.R;
import com.drasato.subwayapp.webview.SafeWebView;

public class MapFragment_ViewBinding implements Unbinder {
  private MapFragment target;

  @UiThread
  public MapFragment_ViewBinding(MapFragment target, View source) {
    this.target = target;

    target.layoutLoading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'layoutLoading'", ViewGroup.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", SafeWebView.class);
    target.layoutParent = Utils.findRequiredViewAsType(source, R.id.layout_parent, "field 'layoutParent'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapFragment target = this.target;
    // The first unbind nulls target, so a second call fails here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutLoading = null;
    target.mWebView = null;
    target.layoutParent = null;
  }
}
