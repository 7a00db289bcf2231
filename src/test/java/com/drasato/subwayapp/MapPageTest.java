/*
 * Robolectric tests for the main screen's map page, driven from both sides: a shadow WebView
 * records every script the app evaluates in the page, and the tests call the NativeInterface
 * object registered as "android" directly, as the page's own scripts would. Each test gets a
 * freshly set-up MainActivity, an emptied script list and a RouteRequests collector registered on
 * the default EventBus. Assertions then check field texts, the hint list, the loading view, the
 * city code, the recorded scripts and the posted route events. pickFromList chains the steps of a
 * list pick: a touch, typing, the page's search answer and a click on the first row.
 */
package com.drasato.subwayapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.EditText;

import com.drasato.subwayapp.event.ChangeCityEvent;
import com.drasato.subwayapp.model.cityModel.CityModel;
import com.drasato.subwayapp.ui.main.MainActivity;
import com.drasato.subwayapp.ui.map.MapFragment;
import com.drasato.subwayapp.webview.NativeInterface;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/** The map page, station search, picking stations from the list and on the map, reverse. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MapPageTest.RecordingWebView.class)
public class MapPageTest {

    /** Keeps every script the app runs in the page, not only the last. */
    @Implements(WebView.class)
    public static class RecordingWebView extends ShadowWebView {
        /**
         * Static, so one list gathers scripts from every shadowed WebView and outlives each test;
         * setUp clears it, or a contains check could pass on a script left from an earlier test.
         */
        static final List<String> scripts = new ArrayList<>();

        @Implementation
        @Override
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            scripts.add(script);
            // Passing the call on keeps ShadowWebView's own handling of the script and its
            // callback, so recording adds to that handling instead of replacing it.
            super.evaluateJavascript(script, callback);
        }
    }

    /**
     * Station JSON in the shape the page hands the bridge; RouteTest reuses both and expects their
     * lnglat values to reach the route server as origin and destination.
     */
    static final String GUOMAO = "{\"name\":\"国贸\",\"id\":\"110100023098010\",\"lnglat\":\"116.461841,39.909104\",\"poiid\":\"BV10013399\"}";
    static final String XIDAN = "{\"name\":\"西单\",\"id\":\"110100023098004\",\"lnglat\":\"116.374072,39.907383\",\"poiid\":\"BV10013393\"}";

    MainActivity main;
    WebView webView;
    NativeInterface page;
    EditText edStart, edEnd;
    /**
     * Made anew for each test instance, so its event list starts empty in every test; setUp
     * registers it only after the activity is built, so it catches just the route events from a
     * test's own steps.
     */
    AppTestSupport.RouteRequests routes = new AppTestSupport.RouteRequests();

    @Before
    public void setUp() {
        AppTestSupport.resetLibraryStatics();
        RecordingWebView.scripts.clear();
        // setup() takes the activity through create, start and resume, so the layout, the WebView
        // and its JavaScript bridge exist before the lookups below.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        webView = main.findViewById(R.id.webview);
        // The bridge is fetched under the name the page uses for it and cast, so tests can play
        // the page's part by calling its methods.
        page = (NativeInterface) shadowOf(webView).getJavascriptInterface("android");
        edStart = main.findViewById(R.id.ed_start);
        edEnd = main.findViewById(R.id.ed_end);
        EventBus.getDefault().register(routes);
    }

    /**
     * A down and an up at (1,1) sharing one timestamp make a minimal tap; each typing test sends
     * one to a field before setting its text.
     */
    static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    void pickFromList(EditText field, String searchText, String stationJson) {
        touch(field);
        field.setText(searchText);
        // Builds the answer the page would send for the search: the typed keyword and a
        // one-station list, e.g. keyword "国" with GUOMAO.
        page.searchResult("{\"keyword\":\"" + searchText + "\",\"stationList\":[" + stationJson + "]}");
        RecyclerView list = main.findViewById(R.id.list_hint);
        // A RecyclerView makes no child rows until it is measured and laid out; the 1000-by-1000
        // layout leaves room for the first row, so getChildAt(0) is not null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(0).findViewById(R.id.layout_main).performClick();
        // Runs the work the click posted to the main looper, so the caller's assertions see the
        // fields and scripts after the pick.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void mapPageLoadsWithBridgeShowsLoadingAndReloadsForNewCity() {
        assertEquals("file:///android_asset/subway.html", shadowOf(webView).getLastLoadedUrl());
        assertNotNull(page);
        View loading = main.findViewById(R.id.layout_loading);
        // The page reports loading as the strings "1" and "0", which show and hide layout_loading.
        page.onLoading("1");
        assertEquals(View.VISIBLE, loading.getVisibility());
        page.onLoading("0");
        assertEquals(View.GONE, loading.getVisibility());
        // Before any city change the bridge reports code 1100; after the event carrying "3100" the
        // WebView reloads once and the code reads back as the number 3100.
        assertEquals(1100, page.getCityCode());

        EventBus.getDefault().post(new ChangeCityEvent(new CityModel("上海", "shanghai", "S", "3100")));
        assertEquals(1, shadowOf(webView).getReloadInvocations());
        assertEquals(3100, page.getCityCode());
    }

    @Test
    public void typingSearchesThePageWhoseResultFillsTheListAndEmptyTextEmptiesIt() {
        touch(edStart);
        edStart.setText("国");
        // Typing into the touched field evaluates search with the text quoted, and the hint list
        // shows before any result has come back.
        assertTrue(RecordingWebView.scripts.contains("search(\"国\")"));
        RecyclerView list = main.findViewById(R.id.list_hint);
        assertEquals(View.VISIBLE, list.getVisibility());

        page.searchResult("{\"keyword\":\"国\",\"stationList\":[" + GUOMAO + "]}");
        assertEquals(1, list.getAdapter().getItemCount());

        // Clearing the text empties the adapter at once, without any search answer from the page.
        edStart.setText("");
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void recreatedMapViewStillTakesSearches() {
        // edStart was looked up before the map view was rebuilt; the search script still appearing
        // shows that typing reaches the page afterwards.
        AppTestSupport.recreateView(main, MapFragment.class);
        touch(edStart);
        edStart.setText("国");
        assertTrue(RecordingWebView.scripts.contains("search(\"国\")"));
    }

    @Test
    public void pickingStartThenEndFromListFillsFieldsAndBuildsRoute() {
        pickFromList(edStart, "国", GUOMAO);
        assertEquals("国贸", edStart.getText().toString());
        assertTrue(RecordingWebView.scripts.contains("setStartMarker(\"国贸\")"));
        // A start alone sets the start marker but posts no route request.
        assertTrue(routes.events.isEmpty());

        pickFromList(edEnd, "西", XIDAN);
        assertEquals("西单", edEnd.getText().toString());
        // The second pick completes the pair, so exactly one route event is posted, carrying both
        // stations.
        assertEquals(1, routes.events.size());
        assertEquals("国贸", routes.events.get(0).getStartModel().getName());
        assertEquals("西单", routes.events.get(0).getEndModel().getName());
        // The newest script is the route call: its argument begins with the start station's JSON
        // and contains the end station's.
        String route = RecordingWebView.scripts.get(RecordingWebView.scripts.size() - 1);
        assertTrue(route, route.startsWith("route({\"name\":\"国贸\"") && route.contains("{\"name\":\"西单\""));
        assertEquals(View.GONE, main.findViewById(R.id.list_hint).getVisibility());
    }

    @Test
    public void stationsTouchedOnTheMapFillFieldsAndBlankTouchAsksForRoute() {
        // setStart and setEnd are the page's calls for stations touched on the map; they fill the
        // fields, keep the hint list hidden and clear the markers.
        page.setStart(GUOMAO);
        page.setEnd(XIDAN);
        assertEquals("国贸", edStart.getText().toString());
        assertEquals("西单", edEnd.getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.list_hint).getVisibility());
        assertTrue(RecordingWebView.scripts.contains("clearMarkers()"));

        page.createRoute();
        assertEquals(1, routes.events.size());
        // assertSame: the route event carries the very station objects the activity holds.
        assertSame(main.startModel, routes.events.get(0).getStartModel());
        assertSame(main.endModel, routes.events.get(0).getEndModel());
    }

    @Test
    public void reverseSwapsTextsAndStationsAndRebuildsRoute() {
        page.setStart(GUOMAO);
        page.setEnd(XIDAN);
        // After reverse the texts and held stations are swapped, the first route event already has
        // 西单 as its start, and the old start's marker is cleared by name.
        main.findViewById(R.id.img_reverse).performClick();
        assertEquals("西单", edStart.getText().toString());
        assertEquals("国贸", edEnd.getText().toString());
        assertEquals("西单", main.startModel.getName());
        assertEquals("国贸", main.endModel.getName());
        assertEquals("西单", routes.events.get(0).getStartModel().getName());
        assertTrue(RecordingWebView.scripts.contains("clearMarker(\"国贸\")"));
    }
}
