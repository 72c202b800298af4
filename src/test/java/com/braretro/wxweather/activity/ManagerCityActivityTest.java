/*
 * Tests the city manager opened from the main screen. Each stored city's row gets its forecast,
 * with requests going out in list order. Tapping a row repoints the main screen and closes the
 * manager, and a long press asks for confirmation before deleting. Resuming reloads the list from
 * the store, and an error reply must not crash any thread. Most tests build their store from the
 * main screen's default 上海 plus 北京 added through the DAO.
 */
package com.braretro.wxweather.activity;

import static com.braretro.wxweather.db.CityDBDaoTest.city;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;

import com.braretro.wxweather.R;
import com.braretro.wxweather.db.CityDBDao;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class ManagerCityActivityTest extends ServiceTest {
    /**
     * Set only by openManager, so tests that use main or dao must call it first.
     */
    MainActivity main;
    CityDBDao dao;

    /** The manager, opened from the main screen, over 上海 and 北京, with both rows filled. */
    ActivityController<ManagerCityActivity> openManager() throws Exception {
        main = startMainScreen();
        dao = new CityDBDao(main);
        // Added after the main screen has loaded, so the main screen still shows 上海 while the
        // manager lists two cities.
        dao.addCity(city("CN101010100", "北京", 0));
        main.ivManagerCity.performClick();
        ActivityController<ManagerCityActivity> controller = start(ManagerCityActivity.class, shadowOf(main).getNextStartedActivity());
        ManagerCityActivity activity = controller.get();
        // Waiting for row 1's temperature as well as the row count ensures the second city's reply
        // has landed before the tests read the rows.
        waitUntil(() -> activity.rvCityList.getChildCount() == 2
                && !rowText(activity.rvCityList, 1, R.id.tv_tem).isEmpty());
        return controller;
    }

    /**
     * Presses at (5,5), holds for one second of looper time so the long-press timeout passes, then
     * releases; the last idle runs whatever the release posted.
     */
    void longPress(View row) {
        long down = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // idleFor advances the looper's clock, so no real second goes by.
        shadowOf(row.getHandler().getLooper()).idleFor(Duration.ofSeconds(1));
        row.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(row.getHandler().getLooper()).idle();
    }

    @Test
    public void rowsFillInListOrderAndTappingOneSwitchesTheMainScreen() throws Exception {
        ManagerCityActivity activity = openManager().get();
        assertEquals("晴", rowText(activity.rvCityList, 0, R.id.tv_weather));
        assertEquals("9° 1°", rowText(activity.rvCityList, 0, R.id.tv_tem));
        assertEquals("北京", rowText(activity.rvCityList, 1, R.id.tv_city_name));
        assertEquals("20° 12°", rowText(activity.rvCityList, 1, R.id.tv_tem));
        // Skips the main screen's four requests; the next two are the manager's forecasts, 上海
        // first and then 北京.
        for (int i = 0; i < 4; i++) {
            server.takeRequest();
        }
        assertEquals(SHANGHAI, server.takeRequest().getRequestUrl().queryParameter("location"));
        assertEquals("CN101010100", server.takeRequest().getRequestUrl().queryParameter("location"));

        // Tapping the 北京 row repoints the main screen and finishes the manager.
        activity.rvCityList.getChildAt(1).performClick();
        assertEquals("北京", text(main, R.id.tv_city));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void errorStatusReplyEndsTheChainWithoutCrashing() throws Exception {
        // Only the manager runs here, over one stored city; ServiceTest's crash check fails the
        // test if the error reply makes a background thread throw.
        refused = true;
        // The store is filled directly, because no main screen runs to store 上海.
        new CityDBDao(RuntimeEnvironment.getApplication()).addCity(city(SHANGHAI, "上海", 0));
        ManagerCityActivity activity = start(ManagerCityActivity.class, null).get();
        waitUntil(() -> server.getRequestCount() == 1);
        Thread.sleep(300);
        shadowOf(activity.getMainLooper()).idle();
        assertEquals("", rowText(activity.rvCityList, 0, R.id.tv_tem));
    }

    @Test
    public void longPressAsksBeforeDeleting() throws Exception {
        ManagerCityActivity activity = openManager().get();
        longPress(activity.rvCityList.getChildAt(1));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());
        // The negative button keeps both the row and the stored city.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(2, activity.rvCityList.getChildCount());
        assertEquals(2, dao.queryData().size());

        // This time the positive button deletes, leaving one row and only 上海 in the store.
        longPress(activity.rvCityList.getChildAt(1));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(1, activity.rvCityList.getChildCount());
        assertEquals(SHANGHAI, dao.queryData().get(0).getCid());
        assertEquals(1, dao.queryData().size());
    }

    @Test
    public void backClosesAddOpensTheSearchAndReturnReloads() throws Exception {
        ActivityController<ManagerCityActivity> controller = openManager();
        ManagerCityActivity activity = controller.get();
        activity.llAddCity.performClick();
        assertEquals(AddCityActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Removes 北京 from the store while the manager is showing; pausing and resuming must reload
        // the list down to one row.
        dao.delCity(dao.queryData().get(1).getId());
        controller.pause().resume();
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(1, activity.rvCityList.getChildCount());
        // The back text finishes the manager.
        activity.tvLeftBack.performClick();
        assertTrue(activity.isFinishing());
    }
}
