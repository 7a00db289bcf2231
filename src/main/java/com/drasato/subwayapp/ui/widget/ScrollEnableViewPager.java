/*
 * A ViewPager whose swipe paging is off by default and can be switched on or off with
 * setScrollerAble().
 */
package com.drasato.subwayapp.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ScrollEnableViewPager extends ViewPager {

    private boolean isScrollable = false;

    public ScrollEnableViewPager(Context context) {
        super(context);
    }

    public ScrollEnableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollerAble(boolean isScrollable) {
        this.isScrollable = isScrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Not intercepting leaves touches to the child views, so the pager never starts a drag
        // while disabled.
        if (!isScrollable) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false declines the gesture, so a disabled pager does not change pages on
        // swipes.
        if (!isScrollable) {
            return false;
        }
        return super.onTouchEvent(ev);
    }
}
