/*
 * Tests the main screen against ServiceTest's replies. With an empty store it saves 上海 and fills
 * every view from the four replies, and with error-status replies the data views stay empty. The
 * add and manager icons start their screens, and an EventBus post of a plain string changes
 * nothing and sends no request.
 */
package com.braretro.wxweather.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;

import com.braretro.wxweather.R;
import com.braretro.wxweather.db.CityDBDao;
import com.braretro.wxweather.util.Utils;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

public class MainActivityTest extends ServiceTest {

    @Test
    public void emptyStoreStoresAndShowsShanghaiFilledFromTheService() throws Exception {
        MainActivity activity = startMainScreen();

        // 上海 being the first stored city shows that the empty-store default was written.
        assertEquals(SHANGHAI, new CityDBDao(activity).queryData().get(0).getCid());
        assertEquals("上海", text(activity, R.id.tv_city));
        assertEquals(Utils.formatDate(new Date()), text(activity, R.id.tv_date));
        // The expected colour follows isNight at test time, so the assertion holds at whatever
        // hour the test runs.
        int background = Utils.isNight() ? R.color.page_background_color_night : R.color.page_background_color_day;
        assertEquals(activity.getResources().getColor(background),
                ((ColorDrawable) activity.llPageBackground.getBackground()).getColor());
        assertEquals("5", text(activity, R.id.tv_temperature_num));
        assertEquals("晴", text(activity, R.id.tv_weather));
        assertEquals("湿度40%", text(activity, R.id.tv_humidity));
        assertEquals("北风 3级", text(activity, R.id.tv_wind));
        // The time part of update.loc, with a leading space and 发布 appended.
        assertEquals(" 08:45发布", text(activity, R.id.tv_release_time));
        assertEquals(" 13:00", rowText(activity.mainHoursForecastRecyclerView, 1, R.id.hour));
        // The first two forecast rows read 今天 and 明天; the third shows formatToWeek's weekday for
        // its date.
        assertEquals("今天", rowText(activity.rvWeatherList, 0, R.id.tv_date));
        assertEquals("明天", rowText(activity.rvWeatherList, 1, R.id.tv_date));
        assertEquals("星期五", rowText(activity.rvWeatherList, 2, R.id.tv_date));
        assertEquals("9° 1°", rowText(activity.rvWeatherList, 0, R.id.tv_num));
        // Today's maximum and minimum joined by a newline, each with ℃; the day-after range below
        // drops the unit, giving "3\n-2".
        assertEquals("9℃\n1℃", text(activity, R.id.tv_today_num));
        // Condition code 100 in today's forecast selects the sunny icon resource.
        assertEquals(R.mipmap.icon_weather_qin, shadowOf(activity.ivTodayIcon.getBackground()).getCreatedFromResId());
        assertEquals("阴", text(activity, R.id.tv_tomorrow_weather));
        assertEquals("3\n-2", text(activity, R.id.tv_houtian_num));
        assertEquals("日出 06:45", text(activity, R.id.tv_sunrise));
        assertEquals("日落 16:55", text(activity, R.id.tv_sunset));
        // Four requests in all, one each for now, hourly, forecast and sunrise-sunset, and the
        // first one carries 上海's cid as its location.
        assertEquals(4, server.getRequestCount());
        assertEquals(SHANGHAI, server.takeRequest().getRequestUrl().queryParameter("location"));
    }

    @Test
    public void errorStatusRepliesLeaveTheViewsEmpty() throws Exception {
        // Every reply becomes an error status, so none of the four requests yields data.
        refused = true;
        MainActivity activity = start(MainActivity.class, null).get();
        // A count of 4 means every request went out; the sleep and the idle let any reply
        // callbacks post and run before the views are read.
        waitUntil(() -> server.getRequestCount() == 4);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // The city name comes from the store rather than from a reply, so it still shows.
        assertEquals("上海", text(activity, R.id.tv_city));
        assertEquals("", text(activity, R.id.tv_temperature_num));
        assertEquals("", text(activity, R.id.tv_today_num));
        assertEquals("", text(activity, R.id.tv_sunrise));
    }

    @Test
    public void iconsOpenTheSearchAndTheManager() throws Exception {
        MainActivity activity = startMainScreen();
        activity.ivAddCity.performClick();
        assertEquals(AddCityActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle(); // the debounced icons take clicks again
        activity.ivManagerCity.performClick();
        assertEquals(ManagerCityActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void postedObjectOtherThanChangeCityEventIsIgnored() throws Exception {
        MainActivity activity = startMainScreen();
        // A String rather than a ChangeCityEvent; the sleep gives any subscriber time to act, and
        // the count staying at 4 shows that no reload happened.
        EventBus.getDefault().post("北京");
        Thread.sleep(300);
        assertEquals("上海", text(activity, R.id.tv_city));
        assertEquals(4, server.getRequestCount());
    }
}
