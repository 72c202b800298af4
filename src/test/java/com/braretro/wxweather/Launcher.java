/*
 * Points both app hosts at a WeatherService started on a free port, then resolves and builds
 * whatever activity the manifest declares as the launcher. It polls the main looper until one view
 * from each data reply has content, then walks the decor view in child order to print texts and
 * draws it into a bitmap. The run uses native graphics mode so that the drawing produces real
 * pixels.
 */
package com.braretro.wxweather;

import static com.braretro.wxweather.activity.ServiceTest.text;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braretro.wxweather.activity.MainActivity;
import com.braretro.wxweather.activity.ServiceTest;
import com.sun.net.httpserver.HttpServer;

import heweather.WeatherService;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as Android starts it from the launcher, against the weather service's stand-in on
 * this machine: prints the texts that the main screen shows, top to bottom, and saves the window
 * as target/main-screen.png. Run with: mvn -q test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void launch() throws Exception {
        // Port 0 lets the system pick a free port, and the actual port is read back for the host.
        HttpServer service = WeatherService.start(0);
        // Both hosts are static fields set before the activity is built, so its first requests
        // already go to the local service.
        MainActivity.WEATHER_HOST = "http://127.0.0.1:" + service.getAddress().getPort();
        MainActivity.SEARCH_HOST = MainActivity.WEATHER_HOST;

        Context context = RuntimeEnvironment.getApplication();
        // Resolving the launch intent from the manifest, rather than naming MainActivity, makes
        // the run follow whatever activity the package declares.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, post-create, resume and visible, so
        // the window gets laid out.
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        // Waits for one view per reply: the release time, today's range, sunset, and at least one
        // row in the hourly list.
        ServiceTest.waitUntil(() -> !text(activity, R.id.tv_release_time).isEmpty() && !text(activity, R.id.tv_today_num).isEmpty()
                && !text(activity, R.id.tv_sunset).isEmpty()
                && ((RecyclerView) activity.findViewById(R.id.main_hours_forecast_recyclerView)).getChildCount() > 0);

        View window = activity.getWindow().getDecorView();
        print(window);
        // The window has a size only after layout; ARGB_8888 keeps full colour and alpha for the
        // PNG.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        service.stop(0);
    }

    /**
     * Recurses in child order; a TextView with empty text is skipped, and newlines become spaces
     * so each text prints on one line.
     */
    private static void print(View view) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText().toString().replace('\n', ' '));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
