package com.velmedex.adl.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the ad library's skip countdown (the ad service can't be had here): an empty view,
 * since no ad is shown.
 */
public class CountdownView extends View {

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
