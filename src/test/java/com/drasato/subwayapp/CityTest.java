/*
 * Robolectric tests of the city picker, reached as a user gets there: MainActivity is built, its
 * city name is tapped, and the intent it starts builds CityActivity. They check the sorted list
 * with per-letter headers, the current-city header, the letter bar scrolling the list, and what
 * picking a city does back on the main screen. Library statics are reset before every test so
 * state from an earlier test cannot leak in.
 */
package com.drasato.subwayapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.drasato.subwayapp.model.cityModel.CityModel;
import com.drasato.subwayapp.ui.city.CityActivity;
import com.drasato.subwayapp.ui.main.MainActivity;
import com.drasato.subwayapp.util.SubwaySpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The city picker. */
@RunWith(RobolectricTestRunner.class)
public class CityTest {

    /**
     * Set by openPicker, which each test calls first.
     */
    MainActivity main;
    CityActivity picker;
    ListView list;

    @Before
    public void setUp() {
        AppTestSupport.resetLibraryStatics();
    }

    /** Opens the picker from the main screen's city name, as a user does. */
    void openPicker() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_city).performClick();
        // The intent MainActivity fired is taken from the shadow and used to build the picker, so
        // any extras it sends reach it.
        Intent intent = shadowOf(main).getNextStartedActivity();
        picker = Robolectric.buildActivity(CityActivity.class, intent).setup().get();
        list = picker.findViewById(R.id.main_list);
    }

    View row(int position) {
        // Binds a fresh row without recycling, so header visibility comes from a view set up for
        // that position alone.
        return list.getAdapter().getView(position, null, list);
    }

    int positionOf(String city) {
        ListAdapter adapter = list.getAdapter();
        // Skips the header views, whose positions the wrapped adapter also counts.
        for (int i = list.getHeaderViewsCount(); i < adapter.getCount(); i++) {
            if (((CityModel) adapter.getItem(i)).getCityName().equals(city)) {
                return i;
            }
        }
        throw new AssertionError(city);
    }

    @Test
    public void citiesAreSortedByLetterWithAHeaderOnEachLettersFirstCity() {
        openPicker();
        ListAdapter adapter = list.getAdapter();
        // One header row plus 33 cities.
        assertEquals(1 + 33, adapter.getCount());
        String previous = "";
        // Letters never decrease down the list, and a row shows its header only when its letter
        // differs from the row above, so the first city of each letter has one.
        for (int i = 1; i < adapter.getCount(); i++) {
            String letter = ((CityModel) adapter.getItem(i)).getLetter();
            assertTrue(letter.compareTo(previous) >= 0);
            TextView header = row(i).findViewById(R.id.tv_header);
            assertEquals(letter.equals(previous) ? View.GONE : View.VISIBLE, header.getVisibility());
            if (!letter.equals(previous)) {
                assertEquals(letter, header.getText().toString());
            }
            previous = letter;
        }
    }

    @Test
    public void headerShowsSavedCityElseBeijing() {
        openPicker();
        assertEquals("当前城市", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("北京", ((TextView) list.findViewById(R.id.tv_now_city)).getText().toString());

        // Saving a city and reopening shows the saved one, so the header follows storage each time
        // the picker opens.
        SubwaySpUtil.saveCity(RuntimeEnvironment.getApplication(), new CityModel("上海", "shanghai", "S", "3100"));
        openPicker();
        assertEquals("上海", ((TextView) list.findViewById(R.id.tv_now_city)).getText().toString());
    }

    @Test
    public void touchedLetterBringsItsFirstCityToTheTop() {
        openPicker();
        View letters = picker.findViewById(R.id.v_letter);
        // Gives the bar 2600 pixels, 100 per letter, since the test has no real layout pass.
        letters.layout(0, 0, 40, 2600);
        long now = SystemClock.uptimeMillis();
        letters.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 1850, 0)); // S: the 19th of 26
        TextView toast = picker.findViewById(R.id.tv_toast);
        assertEquals(View.VISIBLE, toast.getVisibility());
        assertEquals("S", toast.getText().toString());
        shadowOf(Looper.getMainLooper()).idle(); // lays the list out again
        assertEquals(positionOf("石家庄"), list.getFirstVisiblePosition());

        letters.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 20, 1850, 0));
        assertEquals(View.GONE, toast.getVisibility());
    }

    @Test
    public void tappedCityClosesPickerAndMainScreenShowsSavesItAndClearsFields() {
        openPicker();
        ((EditText) main.findViewById(R.id.ed_start)).setText("国贸");
        row(positionOf("上海")).findViewById(R.id.tv_name).performClick();

        assertTrue(picker.isFinishing());
        assertEquals("上海", ((TextView) main.findViewById(R.id.tv_city)).getText().toString());
        assertEquals("3100", SubwaySpUtil.readCity(main).getCityCode());
        assertEquals("", ((EditText) main.findViewById(R.id.ed_start)).getText().toString());
        // One reload of the map page shows the city change reached MapFragment.
        assertEquals(1, shadowOf((WebView) main.findViewById(R.id.webview)).getReloadInvocations());
    }

    @Test
    public void backButtonClosesPicker() {
        openPicker();
        picker.findViewById(R.id.img_back).performClick();
        assertTrue(picker.isFinishing());
    }
}
