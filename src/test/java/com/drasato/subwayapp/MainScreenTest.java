/*
 * Robolectric tests of MainActivity on its own: its first-start labels and tabs, a pager that
 * ignores swipes, the city read back from storage, and the Back-press rules. Each test builds a
 * fresh activity after resetting library statics.
 */
package com.drasato.subwayapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drasato.subwayapp.model.cityModel.CityModel;
import com.drasato.subwayapp.ui.main.MainActivity;
import com.drasato.subwayapp.util.SubwaySpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The main screen's city, fields and tabs, and its Back rules. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void setUp() {
        AppTestSupport.resetLibraryStatics();
    }

    @Test
    public void showsBeijingFieldsAndThreeTabsAtFirstStart() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("北京", ((TextView) main.findViewById(R.id.tv_city)).getText().toString());
        assertEquals("请输入起点站", ((EditText) main.findViewById(R.id.ed_start)).getHint().toString());
        assertEquals("请输入终点站", ((EditText) main.findViewById(R.id.ed_end)).getHint().toString());
        TabLayout tabs = main.findViewById(R.id.layout_tab);
        // Three tabs: map, route and saved, by their Chinese labels.
        assertEquals(3, tabs.getTabCount());
        assertEquals("地图", tabs.getTabAt(0).getText().toString());
        assertEquals("路线", tabs.getTabAt(1).getText().toString());
        assertEquals("收藏", tabs.getTabAt(2).getText().toString());
    }

    @Test
    public void pagerDoesNotSwipe() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.view_pager);
        long now = SystemClock.uptimeMillis();
        // A leftward drag from x 300 to 0 over 300 ms would turn a normal ViewPager to the next
        // page; staying on page 0 shows swiping is off.
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 200, 0));
        for (int x = 280; x > 0; x -= 20) {
            pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 300 - x, MotionEvent.ACTION_MOVE, x, 200, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 300, MotionEvent.ACTION_UP, 0, 200, 0));
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void showsSavedCity() {
        // Saved before the activity is built, so onCreate must read it from storage.
        SubwaySpUtil.saveCity(RuntimeEnvironment.getApplication(), new CityModel("上海", "shanghai", "S", "3100"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("上海", ((TextView) main.findViewById(R.id.tv_city)).getText().toString());
    }

    @Test
    public void backClosesSuggestionsFirstThenNeedsTwoPressesWithinTwoSeconds() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With the suggestion list open, the first Back only hides it.
        main.showHintList();
        main.onBackPressed();
        assertEquals(View.GONE, main.findViewById(R.id.list_hint).getVisibility());
        assertFalse(main.isFinishing());

        // The first Back with nothing open only toasts and starts the two-second window.
        main.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        Thread.sleep(2100); // the activity reads the wall clock
        main.onBackPressed(); // too late: counts as a first press again
        assertFalse(main.isFinishing());
        // Pressed right after the previous press, inside the window, so the activity finishes.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
