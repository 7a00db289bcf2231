/*
 * Robolectric tests of saving a route from the main screen and of the saved-routes tab. Stations
 * are picked through the page's NativeInterface as the map would, routes are stored straight
 * through SubwaySpUtil when a test needs one already saved, and a RouteRequests subscriber records
 * every CreatRouteEvent the app posts. They cover toggling a save, a recreated tab, saving with no
 * stations, and tapping a saved route of the current or another city.
 */
package com.drasato.subwayapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.drasato.subwayapp.model.cityModel.CityModel;
import com.drasato.subwayapp.ui.collect.CollectFragment;
import com.drasato.subwayapp.ui.main.MainActivity;
import com.drasato.subwayapp.util.SubwaySpUtil;
import com.drasato.subwayapp.webview.NativeInterface;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Saving a route, and the saved-routes tab. */
@RunWith(RobolectricTestRunner.class)
public class CollectTest {

    /**
     * Registered in startMain on the same default EventBus the activity uses.
     */
    AppTestSupport.RouteRequests routes = new AppTestSupport.RouteRequests();

    @Before
    public void setUp() {
        AppTestSupport.resetLibraryStatics();
    }

    MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        EventBus.getDefault().register(routes);
        return main;
    }

    static NativeInterface page(MainActivity main) {
        // The object the activity added as window.android, so tests call it as the page's script
        // would.
        return (NativeInterface) shadowOf((WebView) main.findViewById(R.id.webview)).getJavascriptInterface("android");
    }

    static RecyclerView savedList(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.collect_list);
        // Measured and laid out by hand so the adapter's rows exist as children that can be read
        // and clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        return list;
    }

    static void save(String city, String code, String start, String end) {
        // Each station's name doubles as its id.
        SubwaySpUtil.saveCollectRoute(RuntimeEnvironment.getApplication(), AppTestSupport.station(start, start, "116.4,39.9"),
                AppTestSupport.station(end, end, "116.5,39.9"), new CityModel(city, null, null, code));
    }

    @Test
    public void saveControlTogglesTheSavedRouteShownInTheSavedTab() {
        MainActivity main = startMain();
        page(main).setStart(MapPageTest.GUOMAO);
        page(main).setEnd(MapPageTest.XIDAN);
        TextView text = main.findViewById(R.id.tv_collect);
        assertFalse(SubwaySpUtil.deleteCollectRoute(main, main.startModel, main.endModel, main.cityModel)); // nothing stored yet

        // One tap saves the route: the label flips to the cancel text, the icon turns selected and
        // the saved tab lists it with its city.
        text.performClick();
        assertEquals("取消收藏该路线方案", text.getText().toString());
        assertTrue(main.findViewById(R.id.img_collect).isSelected());
        RecyclerView saved = savedList(main);
        assertEquals(1, saved.getAdapter().getItemCount());
        assertEquals("国贸 → 西单", ((TextView) saved.getChildAt(0).findViewById(R.id.tv_route)).getText().toString());
        assertEquals("北京", ((TextView) saved.getChildAt(0).findViewById(R.id.tv_city)).getText().toString());

        shadowOf(Looper.getMainLooper()).idle(); // lets the control take a click again
        main.findViewById(R.id.img_collect).performClick();
        assertEquals("收藏该路线方案", text.getText().toString());
        assertFalse(main.findViewById(R.id.img_collect).isSelected());
        assertEquals(0, savedList(main).getAdapter().getItemCount());
    }

    @Test
    public void recreatedSavedTabStillShowsNewSaves() {
        MainActivity main = startMain();
        // The saved tab's view is rebuilt before saving, so the save only shows if the new view
        // subscribed to RefreshCollectEvent again.
        AppTestSupport.recreateView(main, CollectFragment.class);
        page(main).setStart(MapPageTest.GUOMAO);
        page(main).setEnd(MapPageTest.XIDAN);
        main.findViewById(R.id.tv_collect).performClick();
        assertEquals(1, savedList(main).getAdapter().getItemCount());
    }

    @Test
    public void saveControlWithoutStationsAsksForThem() {
        MainActivity main = startMain();
        // Clicking the enclosing layout with no stations picked only toasts; nothing is stored.
        main.findViewById(R.id.layout_collect).performClick();
        assertEquals("请先选择起点和终点！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, savedList(main).getAdapter().getItemCount());
    }

    @Test
    public void savedRouteOfCurrentCityIsBuiltAtOnce() {
        // Code 1100 matches the default Beijing city, so the tap counts as a route of the current
        // city.
        save("北京", "1100", "国贸", "西单");
        MainActivity main = startMain();
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(2);
        savedList(main).getChildAt(0).performClick();

        assertEquals(0, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals("国贸", ((EditText) main.findViewById(R.id.ed_start)).getText().toString());
        assertEquals("西单", ((EditText) main.findViewById(R.id.ed_end)).getText().toString());
        assertEquals("国贸", routes.events.get(0).getStartModel().getName());
        assertEquals("西单", routes.events.get(0).getEndModel().getName());
    }

    @Test
    public void savedRouteOfAnotherCitySwitchesCityOnConfirmAndIsBuiltOnceMapLoaded() {
        // 3100 differs from the current city, so the tap asks to switch first.
        save("上海", "3100", "人民广场", "陆家嘴");
        MainActivity main = startMain();
        savedList(main).getChildAt(0).performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您当前不在上海\n要先切换城市吗？", ((TextView) dialog.findViewById(R.id.tv_hint)).getText().toString());
        dialog.findViewById(R.id.tv_commit).performClick();
        assertEquals("上海", ((TextView) main.findViewById(R.id.tv_city)).getText().toString());
        assertEquals("3100", SubwaySpUtil.readCity(main).getCityCode());
        // Nothing is built at the confirm; the route waits for the reloaded map.
        assertTrue(routes.events.isEmpty());

        page(main).onLoading("0"); // the reloaded page reports that the map of 上海 is drawn
        assertEquals("人民广场", ((EditText) main.findViewById(R.id.ed_start)).getText().toString());
        assertEquals("陆家嘴", ((EditText) main.findViewById(R.id.ed_end)).getText().toString());
        assertEquals("人民广场", routes.events.get(0).getStartModel().getName());
        // The pending flag is cleared once the route is built.
        assertFalse(main.isNeedCreateRouteAfterChangeCity);
    }
}
