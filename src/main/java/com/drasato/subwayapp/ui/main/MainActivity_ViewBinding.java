/*
 * Binds MainActivity's view fields from its layout and routes clicks on tv_city, img_reverse and
 * img_city_list to onViewClicked; unbind releases all of it. Each lookup throws if its id is
 * absent from the layout or has the wrong type.
 */
package com.drasato.subwayapp.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasato.subwayapp.R;
import com.drasato.subwayapp.ui.widget.ScrollEnableViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View tvCityView;
  private View imgReverseView;
  private View imgCityListView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    tvCityView = view;
    // DebouncingOnClickListener drops a repeated click that arrives right after another, so a
    // double tap does not start CityActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.edStart = Utils.findRequiredViewAsType(source, R.id.ed_start, "field 'edStart'", EditText.class);
    target.edEnd = Utils.findRequiredViewAsType(source, R.id.ed_end, "field 'edEnd'", EditText.class);
    target.layoutTab = Utils.findRequiredViewAsType(source, R.id.layout_tab, "field 'layoutTab'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ScrollEnableViewPager.class);
    target.listHint = Utils.findRequiredViewAsType(source, R.id.list_hint, "field 'listHint'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_reverse, "method 'onViewClicked'");
    imgReverseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_city_list, "method 'onViewClicked'");
    imgCityListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCity = null;
    target.edStart = null;
    target.edEnd = null;
    target.layoutTab = null;
    target.viewPager = null;
    target.listHint = null;

    // Removing the listeners and dropping the view references stops the views from calling back
    // into an activity that is gone.
    tvCityView.setOnClickListener(null);
    tvCityView = null;
    imgReverseView.setOnClickListener(null);
    imgReverseView = null;
    imgCityListView.setOnClickListener(null);
    imgCityListView = null;
  }
}
