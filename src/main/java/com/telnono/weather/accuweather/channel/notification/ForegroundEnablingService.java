package com.telnono.weather.accuweather.channel.notification;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.telnono.weather.accuweather.channel.globals.AppConstants;
import com.telnono.weather.accuweather.channel.globals.AppGlobals;

/**
 * Puts itself in the foreground using a Notification passed in the "note" extra. If it cannot, it
 * records that in the "isNotifyOnGoingOn" preference and stops.
 */
public class ForegroundEnablingService extends Service {
    /**
     * startForeground does not accept an id of 0, so AppGlobals.OGID must stay non-zero.
     */
    private static final int NOTIFICATION_ID = AppGlobals.OGID;
    Notification note;
    private final Handler handler = new Handler();
    /**
     * Fetches the weather again through the "ongoing" chain, which hands the new note back here.
     */
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            new AppGlobals.getMapDataAsync(getApplicationContext(), "ongoing").execute();
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart delivers a null intent
        if (intent != null && intent.getExtras() != null) {

            if (intent.getParcelableExtra("note") != null) {
                note = intent.getParcelableExtra("note");
                Log.e("TAG----", "" +note);
                startForegroundCall(getApplicationContext(), this,note);
                // The next refresh comes after the update period chosen in settings.
                handler.removeCallbacks(refresh);
                handler.postDelayed(refresh, AppGlobals.getIntPreferences(getApplicationContext(), AppConstants.FREQ_UPDATE_PERIOD));

            } else {
                // Extras without a "note" parcel clear the ongoing flag and stop the service.
                AppGlobals.setBooleanPreferences(getApplicationContext(),"isNotifyOnGoingOn",false);
                stopSelf();

            }
        } else {
            AppGlobals.setBooleanPreferences(getApplicationContext(),"isNotifyOnGoingOn",false);
            stopSelf();

        }

        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(refresh);
        super.onDestroy();
    }

    private static void startForegroundCall(Context context, Service service, Notification note) {

        // FLAG_ONGOING_EVENT keeps the user from swiping the notification away while the service
        // is in the foreground.
        note.flags |= Notification.FLAG_ONGOING_EVENT;
        service.startForeground(NOTIFICATION_ID,note);
    }
}
