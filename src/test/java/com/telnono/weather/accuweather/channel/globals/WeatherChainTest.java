/*
 * Checks that the weather chain posts nothing when no location is saved. WeatherStandIn is started
 * but saveLocations is never called, getMapDataAsync runs in "normal" mode, and after settle no
 * notification exists under NID.
 */
package com.telnono.weather.accuweather.channel.globals;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;

import com.telnono.weather.accuweather.channel.WeatherStandIn;
import com.telnono.weather.accuweather.channel.notification.NotificationUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WeatherChainTest {

    @Test
    public void noSavedLocationStopsTheChain() throws Exception {
        WeatherStandIn.start();
        Application app = RuntimeEnvironment.getApplication();
        new NotificationUtils(app);
        new AppGlobals.getMapDataAsync(app, "normal").execute();
        WeatherStandIn.settle();
        assertNull(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(AppGlobals.NID));
    }
}
