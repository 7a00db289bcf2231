package com.velmedex.adl;

import android.app.Application;

/**
 * Stand-in for the ad library's Application (the ad service can't be had here): it sets up
 * nothing.
 */
public class AdlApplication extends Application {
}
