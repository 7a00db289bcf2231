/*
 * Butter Knife binding for RouteFragment. The constructor finds the required views, stores them in
 * the fragment's fields and attaches debounced click listeners that forward each click to
 * onViewClicked. The views that get listeners are also kept here, so unbind can detach them after
 * clearing the fragment's fields.
 */
package com.drasato.subwayapp.ui.route;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasato.subwayapp.R;

public class RouteFragment_ViewBinding implements Unbinder {
  /**
   * The listeners capture the constructor's target parameter, so nulling this field alone would
   * not release the fragment; unbind also removes the listeners.
   */
  private RouteFragment target;

  /**
   * One reference for each view with a listener; rightList gets no listener and has none.
   */
  private View tvCollectView;
  private View imgCollectView;
  private View tvRouteTypeFastView;
  private View tvRouteTypeLessChangeView;
  private View tvRouteTypeLessWalkView;
  private View layoutCollectView;

  @UiThread
  public RouteFragment_ViewBinding(final RouteFragment target, View source) {
    this.target = target;

    View view;
    target.rightList = Utils.findRequiredViewAsType(source, R.id.right_List, "field 'rightList'", RecyclerView.class);
    // findRequiredView fails when the layout lacks the id, and castView then casts the view to the
    // field's type, failing on a mismatch; the same view serves as both field and click source.
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'onViewClicked'");
    target.tvCollect = Utils.castView(view, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    tvCollectView = view;
    // A debounced listener ignores a click that arrives while an earlier click is still being
    // debounced, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_collect, "field 'imgCollect' and method 'onViewClicked'");
    target.imgCollect = Utils.castView(view, R.id.img_collect, "field 'imgCollect'", ImageView.class);
    imgCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_route_type_fast, "field 'tvRouteTypeFast' and method 'onViewClicked'");
    target.tvRouteTypeFast = Utils.castView(view, R.id.tv_route_type_fast, "field 'tvRouteTypeFast'", TextView.class);
    tvRouteTypeFastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_route_type_less_change, "field 'tvRouteTypeLessChange' and method 'onViewClicked'");
    target.tvRouteTypeLessChange = Utils.castView(view, R.id.tv_route_type_less_change, "field 'tvRouteTypeLessChange'", TextView.class);
    tvRouteTypeLessChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_route_type_less_walk, "field 'tvRouteTypeLessWalk' and method 'onViewClicked'");
    target.tvRouteTypeLessWalk = Utils.castView(view, R.id.tv_route_type_less_walk, "field 'tvRouteTypeLessWalk'", TextView.class);
    tvRouteTypeLessWalkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // layout_collect has no field in the fragment; only its click is bound.
    view = Utils.findRequiredView(source, R.id.layout_collect, "method 'onViewClicked'");
    layoutCollectView = view;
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
    RouteFragment target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rightList = null;
    target.tvCollect = null;
    target.imgCollect = null;
    target.tvRouteTypeFast = null;
    target.tvRouteTypeLessChange = null;
    target.tvRouteTypeLessWalk = null;

    // Removing each listener drops the reference to the fragment that the anonymous listener holds
    // through the view.
    tvCollectView.setOnClickListener(null);
    tvCollectView = null;
    imgCollectView.setOnClickListener(null);
    imgCollectView = null;
    tvRouteTypeFastView.setOnClickListener(null);
    tvRouteTypeFastView = null;
    tvRouteTypeLessChangeView.setOnClickListener(null);
    tvRouteTypeLessChangeView = null;
    tvRouteTypeLessWalkView.setOnClickListener(null);
    tvRouteTypeLessWalkView = null;
    layoutCollectView.setOnClickListener(null);
    layoutCollectView = null;
  }
}
