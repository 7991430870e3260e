/*
 * Registers one high-importance channel under a fixed id when constructed; constructing it again
 * with the same id does not add a second channel.
 */
package com.telnono.weather.accuweather.channel.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

/**
 * Creates the notification channel that the weather notifications are posted to.
 */
public class NotificationUtils {
    /**
     * NotificationChannel exists only from Android 8.0 (API 26), so callers must check the version
     * before constructing this.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public NotificationUtils(Context context) {
        NotificationChannel channel = new NotificationChannel("com.telnono.weather.accuweather.channel._AccurateWeather_ANDROID",
                "Weather", NotificationManager.IMPORTANCE_HIGH);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(channel);
    }
}
