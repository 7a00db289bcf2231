/*
 * Robolectric tests of WelcomeActivity's start-up paths. Each test builds the splash with setup(),
 * which makes it request its permissions, answers that request one way or another, and then reads
 * Robolectric's records of started activities and toasts. Static library state is reset before
 * each test.
 */
package com.drasato.subwayapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;

import com.drasato.subwayapp.ui.main.MainActivity;
import com.drasato.subwayapp.ui.welcome.WelcomeActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The splash asks for its permissions, then leads to the main screen or the settings page. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        AppTestSupport.resetLibraryStatics();
    }

    @Test
    public void grantedPermissionsLeadToMainScreenAfterTwoSeconds() {
        ActivityController<WelcomeActivity> splash = Robolectric.buildActivity(WelcomeActivity.class).setup();
        ShadowActivity shadow = shadowOf(splash.get());
        String[] asked = shadow.getLastRequestedPermission().requestedPermissions;
        // The splash asks for four permissions in one request.
        assertEquals(4, asked.length);
        shadow.getNextStartedActivity(); // the system's permission dialog
        // Once the permissions are granted, the splash starts MainActivity only after a delay.
        AppTestSupport.grantPermissions(splash.get(), asked);

        // 1500 ms and then 600 more: nothing has started by 1.5 seconds, but MainActivity has by
        // 2.1, which pins the delay between the two.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertNull(shadow.getNextStartedActivity());
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        Intent next = shadow.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void deniedPermissionOpensSettingsAndClosesSplash() {
        ActivityController<WelcomeActivity> splash = Robolectric.buildActivity(WelcomeActivity.class).setup();
        String[] asked = shadowOf(splash.get()).getLastRequestedPermission().requestedPermissions;
        // A new int array holds all zeros, which is PERMISSION_GRANTED, so only the first
        // permission is denied.
        int[] results = new int[asked.length];
        results[0] = PackageManager.PERMISSION_DENIED;
        // The callback is called directly with request code 1024, with no permission dialog in
        // between.
        splash.get().onRequestPermissionsResult(1024, asked, results);

        Intent settings = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent names the app's own package as a package: URI.
        assertEquals("package:com.drasato.subwayapp", settings.getDataString());
        assertTrue(splash.get().isFinishing());
        assertEquals("应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void splashSwallowsBackAndHome() {
        WelcomeActivity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // onKeyDown returning true means the key was consumed, so the splash ignores both back and
        // home.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)));
    }
}
