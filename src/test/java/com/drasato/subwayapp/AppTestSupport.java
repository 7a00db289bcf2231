package com.drasato.subwayapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.drasato.subwayapp.event.CreatRouteEvent;
import com.drasato.subwayapp.model.gaodeStationModel.StationModel;
import com.drasato.subwayapp.model.gson.GsonUtil;
import com.drasato.subwayapp.ui.main.MainActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.RuntimeEnvironment;

/** Helpers shared by the tests. */
final class AppTestSupport {

    private AppTestSupport() {
    }

    /** Collects the routes that the app asks for. */
    public static class RouteRequests {
        /**
         * Kept in the order the events were posted.
         */
        final List<CreatRouteEvent> events = new ArrayList<>();

        /**
         * Tests register this on the default bus to see which routes were asked for.
         */
        @Subscribe
        public void onEvent(CreatRouteEvent event) {
            events.add(event);
        }
    }

    /**
     * Static state of the libraries outlives a test in Robolectric: each test starts with a new
     * EventBus, and with ButterKnife's click debouncing (re-enabled by a post that a test may not
     * run) enabled.
     */
    static void resetLibraryStatics() {
        try {
            // Clearing the field makes the next getDefault build a fresh bus, dropping subscribers
            // left by earlier tests.
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            // Set to true so a click in this test is not swallowed as a repeat of a click from an
            // earlier test.
            Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Grants the permissions as the system's dialog does, and reports it to the activity. */
    static void grantPermissions(Activity activity, String[] permissions) {
        // The grant is made first, so the permission checks in the activity's handler already see
        // the permissions.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        int[] results = new int[permissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(1024, permissions, results);
    }

    /** Points the AMap SDK's HTTP connections at a server on this machine. */
    static void useProxy(int port) {
        // These are JVM-wide system properties, so they stay set for later tests in the same JVM.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    /**
     * Runs the main looper, laying out the list, until the condition holds: the AMap SDK answers
     * from its own thread through the main looper.
     */
    static void awaitMainLooper(BooleanSupplier condition, View list) {
        // Gives up after 15 seconds of wall time.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            // Measuring and laying out the list makes it create the rows the condition may
            // inspect.
            list.measure(0, 0);
            list.layout(0, 0, 1000, 2000);
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                // The pause gives the SDK's thread time to post its answer.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Destroys a tab's view and creates it again, as detach and attach do, without onCreate. */
    static void recreateView(MainActivity main, Class<? extends Fragment> type) {
        FragmentManager fragments = main.getSupportFragmentManager();
        // get throws if no fragment of that type has been added.
        Fragment fragment = fragments.getFragments().stream().filter(type::isInstance).findFirst().get();
        // commitNow runs each transaction at once, so the view is destroyed and rebuilt before
        // this returns.
        fragments.beginTransaction().detach(fragment).commitNow();
        fragments.beginTransaction().attach(fragment).commitNow();
    }

    static StationModel station(String name, String id, String lnglat) {
        // The values are not escaped, so names, ids and lnglat must not contain quotes or
        // backslashes.
        return GsonUtil.GsonToBean("{\"name\":\"" + name + "\",\"id\":\"" + id + "\",\"lnglat\":\"" + lnglat + "\"}", StationModel.class);
    }
}
