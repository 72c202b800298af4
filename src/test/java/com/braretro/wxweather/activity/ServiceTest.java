/*
 * Base class for the activity tests. Before each test it installs a default handler that records
 * uncaught throwables, starts a MockWebServer whose dispatcher builds a reply from the request
 * path and location, and points both app hosts at it. After each test it drains the main looper,
 * destroys every activity made through start, shuts the server down and rethrows any recorded
 * crash. Replies come back on other threads and post view updates to the main looper, so waitUntil
 * polls by idling that looper.
 */
package com.braretro.wxweather.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.braretro.wxweather.R;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Runs each test against a MockWebServer that answers the app's requests in the service's JSON.
 * 上海 has a sunny forecast of 9° 1°, every other city a cloudy one of 20° 12°; the search knows
 * 北京 (北京, 海淀) and nothing else. Activities started here are destroyed after the test, so none
 * stays registered with EventBus.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServiceTest {
    /**
     * The cid the main screen stores when the store is empty, and the only location that gets the
     * sunny forecast.
     */
    protected static final String SHANGHAI = "CN101020100";
    protected MockWebServer server;
    /** When set, every reply is the service's error status for a refused key. */
    protected volatile boolean refused;
    /**
     * Written from background threads by the handler and read on the test thread afterwards; only
     * the last throwable is kept.
     */
    private volatile Throwable crash;
    private Thread.UncaughtExceptionHandler previousHandler;
    /**
     * Every controller made by start, so that stopService can destroy them all.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void startService() throws Exception {
        // an exception that escapes an OkHttp thread would end the app on a device
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash = e);
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // refused is read on each request, so a test may set it before starting an
                // activity.
                return new MockResponse().setBody(refused ? "{\"HeWeather6\":[{\"status\":\"invalid key\"}]}"
                        : reply(request.getRequestUrl().encodedPath(), request.getRequestUrl().queryParameter("location")));
            }
        });
        server.start();
        // The server's url ends with a slash, which is cut off because the app appends paths that
        // begin with '/'.
        String host = server.url("/").toString();
        MainActivity.WEATHER_HOST = host.substring(0, host.length() - 1);
        MainActivity.SEARCH_HOST = MainActivity.WEATHER_HOST;
    }

    @After
    public void stopService() throws Exception {
        // runs what clicks left queued, such as ButterKnife's re-enabling of debounced clicks
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> controller : started) {
            // EventBus.getDefault() is process-wide, so an activity left alive would still receive
            // posts made in later tests.
            controller.destroy();
        }
        server.shutdown();
        // The handler is restored before the crash check, so a thrown AssertionError does not
        // leave this test's handler installed.
        Thread.setDefaultUncaughtExceptionHandler(previousHandler);
        if (crash != null) {
            throw new AssertionError("a background thread crashed", crash);
        }
    }

    protected <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller;
    }

    /** The main screen on the stored cities, once the four replies have landed. */
    protected MainActivity startMainScreen() throws InterruptedException {
        MainActivity activity = start(MainActivity.class, null).get();
        // Waits for each of the four replies: sunset, release time, the forecast list at 3 rows
        // with the day-after text, and the hourly list at 2 rows.
        waitUntil(() -> !text(activity, R.id.tv_sunset).isEmpty() && !text(activity, R.id.tv_release_time).isEmpty()
                && activity.rvWeatherList.getChildCount() == 3 && activity.mainHoursForecastRecyclerView.getChildCount() == 2
                && !text(activity, R.id.tv_houtian_num).isEmpty());
        return activity;
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String rowText(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    private static String reply(String path, String location) {
        // Only the forecast depends on the city; now, hourly and sunrise replies are the same for
        // any location.
        boolean shanghai = SHANGHAI.equals(location);
        switch (path) {
            case "/s6/weather/now":
                return ok("\"update\":{\"loc\":\"2026-12-16 08:45\"},\"now\":{\"tmp\":\"5\",\"cond_txt\":\"晴\","
                        + "\"hum\":\"40\",\"wind_dir\":\"北风\",\"wind_sc\":\"3\"}");
            case "/s6/weather/hourly":
                return ok("\"hourly\":[{\"time\":\"2026-12-16 10:00\",\"cond_code\":\"100\"},"
                        + "{\"time\":\"2026-12-16 13:00\",\"cond_code\":\"305\"}]");
            case "/s6/weather/forecast":
                // Today is 晴 9/1 for 上海 and 多云 20/12 elsewhere; the next two days are fixed for
                // every city.
                String today = shanghai ? day("2026-12-16", "100", "晴", "9", "1") : day("2026-12-16", "101", "多云", "20", "12");
                return ok("\"daily_forecast\":[" + today + "," + day("2026-12-17", "104", "阴", "8", "2") + ","
                        + day("2026-12-18", "400", "小雪", "3", "-2") + "]");
            case "/s6/solar/sunrise-sunset":
                return ok("\"sunrise_sunset\":[{\"date\":\"2026-12-16\",\"sr\":\"06:45\",\"ss\":\"16:55\"}]");
            case "/find":
                // The search's text arrives as location; only exactly 北京 matches, with two
                // results, and anything else gets a status-only reply with no basic list.
                return "北京".equals(location)
                        ? ok("\"basic\":[{\"cid\":\"CN101010100\",\"location\":\"北京\"},{\"cid\":\"CN101010200\",\"location\":\"海淀\"}]")
                        : "{\"HeWeather6\":[{\"status\":\"unknown location\"}]}";
            default:
                // Unknown paths get a body that is not JSON.
                return "not found";
        }
    }

    private static String day(String date, String code, String text, String max, String min) {
        return "{\"date\":\"" + date + "\",\"cond_code_d\":\"" + code + "\",\"cond_txt_d\":\"" + text
                + "\",\"tmp_max\":\"" + max + "\",\"tmp_min\":\"" + min + "\"}";
    }

    private static String ok(String fields) {
        // Wraps the fields in a one-element HeWeather6 array with status ok, the shape that every
        // data bean parses.
        return "{\"HeWeather6\":[{\"status\":\"ok\"," + fields + "}]}";
    }

    /** Runs the main looper until the condition holds, for five seconds at most. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // 250 rounds of 20 ms make the five seconds. The condition is checked before each round,
        // and one last idle runs whether or not it held, so a timeout is left to the caller's
        // assertions.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
