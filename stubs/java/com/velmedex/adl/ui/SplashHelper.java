package com.velmedex.adl.ui;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Stand-in for the ad library's splash ad flow (the ad service can't be had here): it never shows
 * an ad and reports that through onAdTypeFail.
 */
public class SplashHelper {

    public interface AdTypeResult {
        void onAdTypeFail(String msg);

        void onAdFinish();
    }

    private final AdTypeResult result;

    public SplashHelper(Activity activity, ViewGroup container, ImageView imgAd, CountdownView countdown, AdTypeResult result) {
        this.result = result;
    }

    public void initAdType(String channel) {
        result.onAdTypeFail("no ad service here, channel " + channel);
    }
}
