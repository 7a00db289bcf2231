/*
 * Connects a CityActivity to its layout. The constructor finds the list, the letter sidebar and
 * the toast text by id, stores them in the activity's fields, and routes clicks on the back image
 * to onViewClicked. unbind reverses all of this and may run only once.
 */
package com.drasato.subwayapp.ui.city;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasato.subwayapp.R;
import com.drasato.subwayapp.ui.widget.LettersView;

public class CityActivity_ViewBinding implements Unbinder {
  private CityActivity target;

  private View imgBackView;

  @UiThread
  public CityActivity_ViewBinding(CityActivity target) {
    // This form searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityActivity_ViewBinding(final CityActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.mainList = Utils.findRequiredViewAsType(source, R.id.main_list, "field 'mainList'", ListView.class);
    target.vLetters = Utils.findRequiredViewAsType(source, R.id.v_letter, "field 'vLetters'", LettersView.class);
    target.tvToast = Utils.findRequiredViewAsType(source, R.id.tv_toast, "field 'tvToast'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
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
    CityActivity target = this.target;
    // A second call finds target null and throws, so the fields are never cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainList = null;
    target.vLetters = null;
    target.tvToast = null;

    // The listener holds the activity, so it is removed before the view reference is dropped.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
