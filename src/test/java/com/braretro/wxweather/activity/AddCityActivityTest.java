/*
 * Drives the city search opened from the main screen's add icon. Typing runs a search whose
 * matches become rows, and an unknown name or an empty box clears the list. The empty box sends no
 * request. Tapping a match stores it once, closes the search and repoints the main screen.
 */
package com.braretro.wxweather.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.braretro.wxweather.R;
import com.braretro.wxweather.db.CityDBDao;

import org.junit.Test;

public class AddCityActivityTest extends ServiceTest {

    /**
     * Reads the colour of each row's ll_item_bg background; the cast requires that background to
     * be a ColorDrawable.
     */
    static int rowColour(AddCityActivity activity, int row) {
        return ((ColorDrawable) activity.rvCityList.getChildAt(row).findViewById(R.id.ll_item_bg).getBackground()).getColor();
    }

    @Test
    public void searchListsMatchesAndTappingOneStoresItOnceAndSwitchesTheMainScreen() throws Exception {
        MainActivity main = startMainScreen();
        main.ivAddCity.performClick();
        AddCityActivity activity = start(AddCityActivity.class, shadowOf(main).getNextStartedActivity()).get();

        activity.etSearchCity.setText("北京");
        waitUntil(() -> activity.rvCityList.getChildCount() == 2);
        assertEquals("海淀", rowText(activity.rvCityList, 1, R.id.tv_city_name));
        // The first and second rows get different background colours.
        assertEquals(Color.parseColor("#738ffe"), rowColour(activity, 0));
        assertEquals(Color.parseColor("#5677fc"), rowColour(activity, 1));

        // An unknown place gets a status-only reply, and the rows from the earlier search must go.
        activity.etSearchCity.setText("火星");
        waitUntil(() -> activity.rvCityList.getChildCount() == 0);
        assertEquals(0, activity.rvCityList.getChildCount());

        activity.etSearchCity.setText("北京");
        waitUntil(() -> activity.rvCityList.getChildCount() == 2);
        // The request count is noted so the check below can show that clearing the box sends
        // nothing.
        int requests = server.getRequestCount();
        activity.etSearchCity.setText("");
        // Runs whatever the empty text posted to the main looper before the list is checked.
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(0, activity.rvCityList.getChildCount());
        assertEquals(requests, server.getRequestCount());

        activity.etSearchCity.setText("北京");
        waitUntil(() -> activity.rvCityList.getChildCount() == 2);
        // Tapping 北京 finishes the search at once and shows 北京 on the main screen. requests + 5 is
        // the search just typed plus the main screen's four reloads for the new city.
        activity.rvCityList.getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
        assertEquals("北京", text(main, R.id.tv_city));
        waitUntil(() -> server.getRequestCount() == requests + 5);
        assertEquals(requests + 5, server.getRequestCount());
        // A second tap on the same match adds no duplicate, so the store keeps only 上海 and 北京, in
        // insertion order.
        activity.rvCityList.getChildAt(0).performClick();
        CityDBDao dao = new CityDBDao(activity);
        assertEquals(2, dao.queryData().size());
        assertEquals("CN101010100", dao.queryData().get(1).getCid());
    }
}
