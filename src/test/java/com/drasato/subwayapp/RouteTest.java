/*
 * Robolectric tests of bus route planning. One TransitServer per class answers the AMap search
 * SDK's transit request, reached through the HTTP proxy settings that AppTestSupport.useProxy
 * points at its port before each test. Each test plays the page through the NativeInterface bridge
 * to pick two stations and ask for a route. It then hands a condition to awaitMainLooper, since
 * the answer comes back over HTTP, and checks the request's form fields in server.lastRequest
 * along with the plan list, the mode tabs, the toasts and the plan detail screen.
 */
package com.drasato.subwayapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.drasato.subwayapp.ui.main.MainActivity;
import com.drasato.subwayapp.ui.route.RouteFragment;
import com.drasato.subwayapp.ui.ruoteDetail.RouteDetailActivity;
import com.drasato.subwayapp.webview.NativeInterface;

import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Paths;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import transitstub.TransitServer;

/** Bus route plans from the AMap search SDK, and a plan's detail screen. */
@RunWith(RobolectricTestRunner.class)
public class RouteTest {

    /**
     * Shared by all tests of the class; a test that must see a fresh request sets lastRequest to
     * null first.
     */
    static TransitServer server;

    MainActivity main;
    NativeInterface page;
    RecyclerView plans;

    @BeforeClass
    public static void startServer() throws IOException {
        // The station data path is resolved against the working directory the tests run in.
        server = new TransitServer(Paths.get("stubs/subway/stations.json"));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Clearing the proxy properties keeps later test classes in the same JVM from sending HTTP
        // through the stopped server's port.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    @Before
    public void setUp() {
        AppTestSupport.resetLibraryStatics();
        // Set for each test, because unreachableServerShowsTheErrorText swaps in a port where
        // nothing listens.
        AppTestSupport.useProxy(server.getPort());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        page = (NativeInterface) shadowOf((android.webkit.WebView) main.findViewById(R.id.webview)).getJavascriptInterface("android");
        plans = main.findViewById(R.id.right_List);
    }

    /** Picks 国贸 and 西单 on the map and taps blank space, as the page reports it. */
    void askForRoute() {
        page.setStart(MapPageTest.GUOMAO);
        page.setEnd(MapPageTest.XIDAN);
        // createRoute is the page's call for a blank tap, made here after both stations are set.
        page.createRoute();
    }

    @Test
    public void routeBetweenTwoStationsListsPlansWithTitleAndDescription() {
        askForRoute();
        AppTestSupport.awaitMainLooper(() -> plans.getAdapter().getItemCount() == 1 && plans.findViewById(R.id.bus_path_title) != null, plans);
        // The SDK sends the stations' lnglat strings as origin and destination, and strategy 0
        // while no mode tab has been picked.
        assertEquals("116.461841,39.909104", server.lastRequest.get("origin"));
        assertEquals("116.374072,39.907383", server.lastRequest.get("destination"));
        assertEquals("0", server.lastRequest.get("strategy"));
        TextView title = plans.findViewById(R.id.bus_path_title);
        TextView description = plans.findViewById(R.id.bus_path_des);
        assertEquals("地铁1号线", title.getText().toString());
        // Expected shape: minutes, then kilometres to one decimal, then walking metres, joined by
        // " | ".
        assertTrue(description.getText().toString(), description.getText().toString().matches("\\d+分钟 \\| \\d+\\.\\d公里 \\| 步行\\d+米"));
    }

    @Test
    public void modeTabQueriesAgainInItsMode() {
        askForRoute();
        AppTestSupport.awaitMainLooper(() -> server.lastRequest != null && plans.getAdapter().getItemCount() == 1, plans);
        // With lastRequest nulled, the next wait passes only on a new request sent for the tab.
        server.lastRequest = null;
        TextView lessWalk = main.findViewById(R.id.tv_route_type_less_walk);
        lessWalk.performClick();
        assertTrue(lessWalk.isSelected());
        AppTestSupport.awaitMainLooper(() -> server.lastRequest != null && plans.findViewById(R.id.bus_path_title) != null, plans);
        assertEquals("3", server.lastRequest.get("strategy")); // AMap's fewest walking
        server.lastRequest = null;
        shadowOf(Looper.getMainLooper()).idle(); // lets the tabs take a click again
        main.findViewById(R.id.tv_route_type_less_change).performClick();
        AppTestSupport.awaitMainLooper(() -> server.lastRequest != null && plans.findViewById(R.id.bus_path_title) != null, plans);
        assertEquals("2", server.lastRequest.get("strategy")); // AMap's fewest changes
    }

    @Test
    public void routeIsBuiltAgainAfterTheRouteViewIsRecreated() {
        AppTestSupport.recreateView(main, RouteFragment.class);
        // Recreation replaces the view, so the list is looked up again; the old reference would
        // point at a detached list.
        plans = main.findViewById(R.id.right_List);
        askForRoute();
        AppTestSupport.awaitMainLooper(() -> plans.findViewById(R.id.bus_path_title) != null, plans);
    }

    @Test
    public void routeWithoutConnectionShowsNoResult() {
        page.setStart(MapPageTest.GUOMAO);
        // The end lies at Shanghai coordinates while the start is in Beijing; the test expects the
        // server to find no line or single change joining the nearest stations, return no
        // transits, and the app to toast no_result.
        page.setEnd("{\"name\":\"人民广场\",\"id\":\"310100020580005\",\"lnglat\":\"121.472644,31.233104\"}");
        page.createRoute();
        AppTestSupport.awaitMainLooper(() -> ShadowToast.getTextOfLatestToast() != null, plans);
        assertEquals(main.getString(R.string.no_result), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unreachableServerShowsTheErrorText() throws IOException {
        // Binding port 0 takes a free loopback port; closing the socket when the try ends leaves a
        // port where nothing listens, so the SDK's connection through the proxy fails.
        try (ServerSocket closed = new ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
            AppTestSupport.useProxy(closed.getLocalPort());
        }
        askForRoute();
        AppTestSupport.awaitMainLooper(() -> ShadowToast.getTextOfLatestToast() != null, plans);
        // The expected text is the SDK's connection-error message as the app shows it.
        assertEquals("http或socket连接失败 - ConnectionException", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappingPlanOpensDetailWithItsStepsAndBackCloses() {
        askForRoute();
        AppTestSupport.awaitMainLooper(() -> plans.findViewById(R.id.layout_main) != null, plans);
        plans.findViewById(R.id.layout_main).performClick();
        // Robolectric records a started activity instead of launching it, so the test builds
        // RouteDetailActivity itself from the captured intent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(RouteDetailActivity.class.getName(), intent.getComponent().getClassName());

        RouteDetailActivity detail = Robolectric.buildActivity(RouteDetailActivity.class, intent).setup().get();
        ListView steps = detail.findViewById(R.id.main_List);
        // For 国贸 to 西单, which share one line, the server's plan has two segments: a walk with the
        // ride, then the final walk.
        assertEquals(2, steps.getAdapter().getCount());
        TextView line = steps.getAdapter().getView(0, null, steps).findViewById(R.id.tv_line);
        assertEquals("乘坐地铁1号线(苹果园--四惠东)\n国贸 → 西单，6站", line.getText().toString());
        detail.findViewById(R.id.img_back).performClick();
        // The back image finishes the detail activity.
        assertTrue(detail.isFinishing());
    }
}
