/*
 * Connects RouteDetailActivity's views to its field and click handler. The constructor stores the
 * list found by id in target.mainList and sends clicks on the back image to onViewClicked through
 * a debouncing listener. unbind clears both links, and a second unbind throws.
 */
package com.drasato.subwayapp.ui.ruoteDetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasato.subwayapp.R;

public class RouteDetailActivity_ViewBinding implements Unbinder {
  private RouteDetailActivity target;

  private View imgBackView;

  @UiThread
  public RouteDetailActivity_ViewBinding(RouteDetailActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RouteDetailActivity_ViewBinding(final RouteDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mainList = Utils.findRequiredViewAsType(source, R.id.main_List, "field 'mainList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    // Kept so unbind can detach the listener from this view.
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RouteDetailActivity target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainList = null;

    // Removing the listener stops clicks from reaching the released activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
