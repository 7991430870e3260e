package com.telnono.weather.accuweather.channel.globals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.telnono.weather.accuweather.channel.WeatherStandIn;
import com.telnono.weather.accuweather.channel.notification.NotificationUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WeatherChainTest {

    private Application app;
    private NotificationManager notificationManager;

    @Before
    public void setUp() throws Exception {
        WeatherStandIn.start();
        app = RuntimeEnvironment.getApplication();
        new NotificationUtils(app);
        notificationManager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void chainEndsInNormalNotificationWithCurrentTemperature() throws Exception {
        WeatherStandIn.saveLocations(app, 35.68, 139.69);
        new AppGlobals.getMapDataAsync(app, "normal").execute();
        WeatherStandIn.waitFor(() -> shadowOf(notificationManager).getNotification(AppGlobals.NID) != null);

        Notification notification = shadowOf(notificationManager).getNotification(AppGlobals.NID);
        String title = notification.extras.getString(Notification.EXTRA_TITLE);
        assertEquals(WeatherStandIn.currentTemperature(35.68, 139.69, "Metric") + "°", title.substring(0, title.indexOf(" - ")));
    }

    @Test
    public void noSavedLocationStopsTheChain() throws Exception {
        new AppGlobals.getMapDataAsync(app, "normal").execute();
        WeatherStandIn.settle();
        assertNull(shadowOf(notificationManager).getNotification(AppGlobals.NID));
    }
}
