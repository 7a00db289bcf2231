/*
 * A single JUnit method run as a manual launcher. It starts a TransitServer, points the proxy at
 * it, resolves the launcher activity through the package manager, then builds each activity from
 * the intent the previous one started. Between steps it idles the main looper so posted work runs.
 * NATIVE graphics mode makes drawing the decor view give real pixels for the screenshot.
 */
package com.drasato.subwayapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import transitstub.TransitServer;

/**
 * Starts the app in Robolectric from its launcher activity, as a user does: grants the splash's
 * permissions, lets it run on to the main screen, prints what that shows and saves a screenshot
 * to target/main-screen.png. The AMap SDK is pointed at the route server stand-in. Run it with
 * mvn -B -q test -Dtest=StartApp (surefire's own test run leaves it out).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        TransitServer server = new TransitServer(Paths.get("stubs/subway/stations.json"));
        AppTestSupport.useProxy(server.getPort());
        System.out.println("route server stand-in on 127.0.0.1:" + server.getPort());

        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.drasato.subwayapp");
        Activity splash = start(launch);
        System.out.println("splash " + splash.getLocalClassName() + " asks for "
                + String.join(", ", shadowOf(splash).getLastRequestedPermission().requestedPermissions));
        // Dropping this intent leaves the splash's own next start at the head of the queue read
        // below.
        shadowOf(splash).getNextStartedActivity(); // the system's permission dialog
        AppTestSupport.grantPermissions(splash, shadowOf(splash).getLastRequestedPermission().requestedPermissions);
        // Two seconds of main-looper time lets the splash's delayed move to the main screen run;
        // StartTest pins that delay between 1.5 and 2.1 seconds.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        Activity main = start(shadowOf(splash).getNextStartedActivity());
        TabLayout tabs = main.findViewById(R.id.layout_tab);
        System.out.println("main screen " + main.getLocalClassName() + ": city "
                + ((TextView) main.findViewById(R.id.tv_city)).getText()
                + ", start field '" + ((EditText) main.findViewById(R.id.ed_start)).getHint()
                + "', end field '" + ((EditText) main.findViewById(R.id.ed_end)).getHint() + "', tabs "
                + tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText() + " " + tabs.getTabAt(2).getText());

        View screen = main.getWindow().getDecorView();
        // The decor view has its size from setup's layout pass; Bitmap.createBitmap throws if the
        // width or height is zero.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/main-screen.png");
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot " + png.getAbsolutePath());
        server.stop();
    }

    static Activity start(Intent intent) throws ClassNotFoundException {
        // The class is loaded from the intent's component name; asSubclass throws
        // ClassCastException if that class is not an Activity.
        Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity started = Robolectric.buildActivity(activity, intent).setup().get();
        // Idling after setup runs whatever the new activity posted, so the caller sees it settled.
        shadowOf(Looper.getMainLooper()).idle();
        return started;
    }
}
