/*
 * Runs the app once as a user would and reports the screen it ends on. The server address, the
 * location permission and a device location are all set before the launcher activity starts, so
 * the first screen already sees them. start() and settle() call each other, so every activity the
 * app asks for is built, added to activities and settled in turn. Taps and the final report act on
 * current(), the newest activity still running.
 */
package com.telnono.weather.accuweather.channel;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnono.weather.accuweather.channel.globals.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import weatherapi.WeatherApiServer;

/**
 * The host's part of a start, not a test: starts the launcher activity of the manifest under
 * Robolectric with the weather API stand-in on 127.0.0.1, gives the device the location
 * -Dlocation=LAT,LON, taps the views named in -Dtaps=id,id,... in order as a touch would (a
 * disabled view ignores it), follows each activity the app starts, then prints the current
 * activity and its texts and writes target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AppStart {

    private final List<Activity> activities = new ArrayList<>();

    @Test
    public void start() throws Exception {
        WeatherApiServer server = WeatherApiServer.start(0);
        AppConstants.API_BASE_URL = server.baseUrl();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Without -Dlocation this uses 40.71,-74.01. A value with no comma leaves one element, and
        // reading latLon[1] then throws.
        String[] latLon = System.getProperty("location", "40.71,-74.01").split(",");
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(Double.parseDouble(latLon[0]));
        location.setLongitude(Double.parseDouble(latLon[1]));
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);

        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Splitting "" gives one empty string, which the check below skips; likewise "a,,b" taps
        // a, then b.
        for (String tap : System.getProperty("taps", "").split(",")) {
            if (!tap.isEmpty()) {
                Activity activity = current();
                // An unknown id name gives 0, no view is found, and isEnabled() below throws on
                // null.
                View view = activity.findViewById(activity.getResources().getIdentifier(tap, "id", activity.getPackageName()));
                if (!view.isEnabled()) {
                    System.out.println("Tap on " + tap + " fell on a disabled view");
                }
                long now = SystemClock.uptimeMillis();
                // DOWN and UP share one time and the view's centre in its own coordinates, so the
                // pair reads as a tap, not a long press or a drag.
                view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f, 0));
                view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, view.getWidth() / 2f, view.getHeight() / 2f, 0));
                settle();
            }
        }

        Activity activity = current();
        System.out.println("Current activity: " + activity.getClass().getName());
        printTexts(activity.getWindow().getDecorView());
        View decor = activity.getWindow().getDecorView();
        // The qualifiers above give a 360 by 720 dp screen at xhdpi, that is 720 by 1440 pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screenshot.png");
        server.stop();
    }

    private void start(Intent intent) throws Exception {
        // Only explicit intents can be followed: an implicit one has no component, and
        // getComponent() returns null.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        activities.add(Robolectric.buildActivity(type, intent).setup().get());
        settle();
    }

    /**
     * Lets time pass on the main looper, as Android would, until the app has been quiet for two
     * seconds of real time (its requests run on other threads), starting what it asks to start.
     */
    private void settle() throws Exception {
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < 2000) {
            // Pending main-looper work restarts the quiet period. Each pass also advances the
            // looper clock 100 ms and sleeps 50 ms of real time, so with nothing pending the loop
            // ends after at most about 40 passes.
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                quietSince = System.currentTimeMillis();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Each recorded start is taken off the record, so it is followed only once. Returning
            // leaves the waiting to the settle() inside that start.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                start(next);
                return;
            }
            Thread.sleep(50);
        }
    }

    private Activity current() {
        // Stops above index 0, so the first activity is the fallback even when finishing; for
        // example, [splash finishing, main finishing] gives the splash.
        for (int i = activities.size() - 1; i > 0; i--) {
            if (!activities.get(i).isFinishing()) {
                return activities.get(i);
            }
        }
        return activities.get(0);
    }

    private void printTexts(View view) {
        // isShown() needs the view and all its ancestors visible; the walk goes depth-first in
        // child order.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
