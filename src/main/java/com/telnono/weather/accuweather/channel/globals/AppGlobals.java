/*
 * Static helpers for a weather app: a progress dialog, a connectivity check, typed wrappers over
 * one private preferences file, mappings from condition text and numeric icon codes to a
 * background address and drawable resources, a daily repeating alarm, and the building of a normal
 * or sticky weather notification. Four AsyncTask classes form a chain in which each onPostExecute
 * starts the next task. The chain reads the saved location list, looks up a location key from the
 * first entry's coordinates, then fetches hourly, daily and current-condition data in turn.
 * Results pass between the tasks through static fields: the shared web service, the location key,
 * city and time zone, and the parsed model lists. The later tasks therefore depend on state the
 * first task sets. The last task packs everything into one MainHourlyDailyCurrModel and, by the
 * mode string carried along the chain, posts the normal or the ongoing notification; a failure at
 * any step is logged and ends the chain there.
 */
package com.telnono.weather.accuweather.channel.globals;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telnono.weather.accuweather.channel.R;
import com.telnono.weather.accuweather.channel.activity.MainActivity;
import com.telnono.weather.accuweather.channel.model.CurrentConditionModel;
import com.telnono.weather.accuweather.channel.model.DailyForecast;
import com.telnono.weather.accuweather.channel.model.LocationLatLong;
import com.telnono.weather.accuweather.channel.model.MainHourlyDailyCurrModel;
import com.telnono.weather.accuweather.channel.model.WeatherDailymodel;
import com.telnono.weather.accuweather.channel.model.WeatherHourlyModel;
import com.telnono.weather.accuweather.channel.notification.ForegroundEnablingService;
import com.telnono.weather.accuweather.channel.notification.MyReceiver;
import com.telnono.weather.accuweather.channel.utils.CustomDialogClass;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppGlobals {
    /**
     * Name of the one SharedPreferences file that every preference helper here opens in private
     * mode, so a value written by one setter is what the matching getter reads back.
     */
    public static final String mypreference = "DailyWeatherPreferences";
    /**
     * Shared client for the fetch chain: it is created only in getMapDataAsync.onPreExecute and
     * then reused by the three later tasks, which never create their own.
     */
    private static WebServiceOperations webService;
    private CustomDialogClass customDialogClass;

    /**
     * Each preference helper fetches the file into this field again before using it, so it never
     * has to be set up ahead of time.
     */
    private static SharedPreferences preferences;
    private Gson gson;

    /**
     * Request address and raw reply of the location lookup, kept in static fields between the
     * background step and the main-thread step.
     */
    private static String strMapUrl1;
    private static String strMapRes1;

    /**
     * Addresses and raw replies of the three forecast requests; each pair is written in
     * doInBackground, and the reply is also returned to onPostExecute.
     */
    private static String strHourlyUrl1;
    private static String strHourlyRes1;
    private static String strDailyUrl1;
    private static String strDailyRes1;
    private static String strCurrConditionUrl1;
    private static String strCurrConditionRes1;

    /**
     * Location details parsed from the lookup reply in getMapDataAsync.onPostExecute; the city
     * name and both time zone fields end up in the combined model built by the last task.
     */
    private static String cityName1;
    private static String timeZoneCode1;
    private static String timeZoneName1;
    /**
     * Saved location list and the coordinates of its first entry, which is the only entry the
     * lookup uses.
     */
    private static ArrayList<LocationLatLong> latLongArray1;
    private static Double latitude1;
    private static Double longitude1;
    /**
     * Location key from the lookup; every later request address embeds it, so those tasks must run
     * after it is set.
     */
    private static String key1;

    /**
     * Set by setOnGoingNotification and checked there before starting the service; setNotification
     * uses a local manager instead.
     */
    public static NotificationManager notificationManager;
    public static NotificationManager notiManager;
    /**
     * Holds the result of getImageUrlByWeather and is overwritten on each call.
     */
    private static String weatherUrl = "";
    /**
     * Default for getIntPreferences: 1000 * 60 * 30 = 1,800,000 ms, that is 30 minutes, returned
     * for any int key that was never stored.
     */
    private static int defaultUpdateFreqTime = 1000 * 60 * 30;
    /**
     * Only the most recent dialog made by showProgress is kept here, and that is the one
     * hideProgress dismisses.
     */
    private static ProgressDialog progressDialog;
    /**
     * draIcon and resIcon keep the last icon picked by the two icon mappers, and each mapper
     * returns its field.
     */
    private static Drawable draIcon;
    private static int resIcon;
    /**
     * Alarm pieces set by setAlarm: the broadcast intent for MyReceiver, its pending intent, the
     * alarm service and the computed first trigger time.
     */
    private static Intent intent1;
    private static PendingIntent pendingIntent;
    private static AlarmManager alarmManager;
    private static Calendar calSet;
    /**
     * Reflection type reassigned by each fetch task before its Gson parse.
     */
    private static Type type1;
    public static ArrayList<LocationLatLong> locationArray = new ArrayList<>();

    /**
     * Parsed results of the fetch chain; allModelData1 is cleared and refilled with one combined
     * entry per successful run, and the notification builders read entry 0 of it.
     */
    public static ArrayList<WeatherHourlyModel> hourlyArrayData1 = new ArrayList<>();
    public static WeatherDailymodel dailyArrayData1 = new WeatherDailymodel();
    public static ArrayList<CurrentConditionModel> currConditionArrayData1 = new ArrayList<>();
    public static ArrayList<MainHourlyDailyCurrModel> allModelData1 = new ArrayList<>();

    /**
     * Custom layout for the sticky notification; setOnGoingNotification builds it only when the
     * ongoing preference is on.
     */
    public static RemoteViews simpleContentView;
    public static int sHour; // alarm start hours
    public static int sMinute; // alarm start mins
    public static int isFirstTime;
    /**
     * The two ids keep the normal and sticky notifications apart, so posting or cancelling one
     * does not touch the other; each id is also used as the request code of that notification's
     * pending intent.
     */
    public static int NID = 100;// normal notification id
    public static int OGID = 101;// ongoing notification id

    public static double latitude = 0.0;
    public static double longitude = 0.0;

    /*Progressbar Methods*/
    public static void showProgress(Context context) {

        // Each call builds a new indeterminate dialog and stores it, replacing any earlier
        // reference.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Loading, Please wait...");
        progressDialog.setIndeterminate(true);
        progressDialog.show();
    }

    public static void hideProgress() {
        // Does nothing when no dialog was ever made or the stored one is already dismissed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /*Network connectivity check*/
    public static boolean isNetworkAvailable(Context context) {

        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the result is null, which counts as offline; otherwise the answer
        // is whether that network is connected.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();

    }

    /*preference files*/

    public static void setStringPreferences(Context context, String key, String value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // following get sees the new value even before the write finishes.
        preferences = context.getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static String getStringPreferences(Context context, String key) {
        preferences = context.getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        // A key that was never stored reads as the empty string.
        String value = preferences.getString(key, "");
        return value;
    }

    public static void setIntPreferences(Context context, String key, int value) {
        // Same file and apply() behaviour as the string setter, for int values such as an update
        // interval in milliseconds.
        preferences = context.getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static int getIntPreferences(Context context, String key) {
        preferences = context.getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        // A missing key returns the 30-minute default rather than 0, and this holds for every int
        // key read through this method.
        int value = preferences.getInt(key, defaultUpdateFreqTime);

        return value;
    }

    public static void setBooleanPreferences(Context context, String key, boolean value) {

        // Boolean flags such as isFerenhit and isNotifyOnGoingOn are written here and read back by
        // the notification builders.
        preferences = context.getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static boolean getBooleanPreferences(Context context, String key) {

        preferences = context.getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        // A missing key reads as false, so the Fahrenheit and ongoing flags start switched off.
        boolean value = preferences.getBoolean(key, false);
        return value;
    }

    public static void setObjectPreferences(Context context, String key, ArrayList<LocationLatLong> userObject) {
        preferences = context.getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        try {
            // The list is stored as one JSON string; if serialization throws, the key keeps its
            // old value and the editor still applies.
            editor.putString(key, new Gson().toJson(userObject));
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.apply();
    }

    public static ArrayList<LocationLatLong> getObjectPreferences(Context context, String key) {
        preferences = context.getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        // A missing key gives an empty string; Gson parses that to null, so it returns a new empty
        // list, as a stored JSON null does, and callers never get null.
        String object = preferences.getString(key, "");
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // LocationLatLong objects rather than plain maps.
        ArrayList<LocationLatLong> userObject = new Gson().fromJson(object, new TypeToken<ArrayList<LocationLatLong>>() {
        }.getType());
        if (userObject == null) {
            return new ArrayList<>();
        }
        return userObject;
    }

    /*Up to this preference file*/
    /*After this Weather icon Related methods*/

    public static String getImageUrlByWeather(String weather) {
        // Conditions are tested in order and the first match wins. Every test needs the exact text
        // except the haze test, which looks for a substring, so 'Hazy sunshine' gets the fog
        // address. Text that matches none, such as 'Snow', gets the same clear-day address as
        // 'Sunny', and a null argument throws NullPointerException.
        if (weather.equals("Sunny") || weather.equals("Clear")) {
            weatherUrl = "http://stock.todayweather.co/afternoon/clear-day/stock.json";
        } else if (weather.equals("Partly cloudy") || weather.equals("Mostly sunny") || weather.equals("Fair")) {
            weatherUrl = "http://stock.todayweather.co/afternoon/partly-cloudy-day/stock.json";
        } else if (weather.equals("Mostly cloudy") || weather.equals("Partly sunny") || weather.equals("Clouds and sun")) {
            weatherUrl = "http://stock.todayweather.co/afternoon/cloudy/stock.json";
        } else if (weather.equals("Cloudy") || weather.equals("Overcast")) {
            weatherUrl = "http://stock.todayweather.co/afternoon/cloudy/stock.json";
        } else if (weather.equals("Thunderstorm")) {
            weatherUrl = "http://stock.todayweather.co/afternoon/thunderstorm/stock.json";
        } else if (weather.contains("Haze") || weather.contains("Hazy")) {
            weatherUrl = "http://stock.todayweather.co/afternoon/fog/stock.json";
        } else if (weather.equals("Rain") || weather.equals("Heavy rain") || weather.equals("Light rain")) {
            weatherUrl = "http://stock.todayweather.co/afternoon/rain/stock.json";
        } else if (weather.equals("Hailstorm")) {
            weatherUrl = "http://stock.todayweather.co/afternoon/hail/stock.json";
        } else {
            weatherUrl = "http://stock.todayweather.co/afternoon/clear-day/stock.json";
        }
        return weatherUrl;
    }

    public static Drawable setWeatherIconByNo(Context context, int iconNo) {
        // Codes 1 to 8, 11 to 26 and 29 to 44 each have a case; the labels with a leading zero are
        // octal literals whose values equal 1 to 7.
        switch (iconNo) {
            case 01:
                // getDrawable(int) loads a new Drawable from the app resources on each call.
                draIcon = context.getResources().getDrawable(R.drawable.ic_01_s);
                break;
            case 02:
                draIcon = context.getResources().getDrawable(R.drawable.ic_02_ms);
                break;
            case 03:
                draIcon = context.getResources().getDrawable(R.drawable.ic_03_ps);
                break;
            case 04:
                draIcon = context.getResources().getDrawable(R.drawable.ic_04_ic);
                break;
            case 05:
                draIcon = context.getResources().getDrawable(R.drawable.ic_05_hs);
                break;
            case 06:
                draIcon = context.getResources().getDrawable(R.drawable.ic_06_mc);
                break;
            case 07:
                draIcon = context.getResources().getDrawable(R.drawable.ic_07_c);
                break;
            case 8:
                draIcon = context.getResources().getDrawable(R.drawable.ic_08_o);
                break;
            case 11:
                draIcon = context.getResources().getDrawable(R.drawable.ic_11_f);
                break;
            case 12:
                draIcon = context.getResources().getDrawable(R.drawable.ic_12_shower);
                break;
            case 13:
                draIcon = context.getResources().getDrawable(R.drawable.ic_13_mc_shower);
                break;
            case 14:
                draIcon = context.getResources().getDrawable(R.drawable.ic_14_ps_shower);
                break;
            case 15:
                draIcon = context.getResources().getDrawable(R.drawable.ic_15_t_storm);
                break;
            case 16:
                draIcon = context.getResources().getDrawable(R.drawable.ic_16_mc_t_storm);
                break;
            case 17:
                draIcon = context.getResources().getDrawable(R.drawable.ic_17_ps_t_storm);
                break;
            case 18:
                draIcon = context.getResources().getDrawable(R.drawable.ic_18_r);
                break;
            case 19:
                draIcon = context.getResources().getDrawable(R.drawable.ic_19_f);
                break;
            case 20:
                draIcon = context.getResources().getDrawable(R.drawable.ic_20_mc_f);
                break;
            case 21:
                draIcon = context.getResources().getDrawable(R.drawable.ic_21_ps_f);
                break;
            case 22:
                draIcon = context.getResources().getDrawable(R.drawable.ic_22_snow);
                break;
            case 23:
                draIcon = context.getResources().getDrawable(R.drawable.ic_23_mc_snow);
                break;
            case 24:
                draIcon = context.getResources().getDrawable(R.drawable.ic_24_ice);
                break;
            case 25:
                draIcon = context.getResources().getDrawable(R.drawable.ic_25_sleet);
                break;
            case 26:
                draIcon = context.getResources().getDrawable(R.drawable.ic_26_freez_rain);
                break;
            case 29:
                draIcon = context.getResources().getDrawable(R.drawable.ic_29_r_snow);
                break;
            case 30:
                draIcon = context.getResources().getDrawable(R.drawable.ic_30_hot);
                break;
            case 31:
                draIcon = context.getResources().getDrawable(R.drawable.ic_31_cold);
                break;
            case 32:
                draIcon = context.getResources().getDrawable(R.drawable.ic_32_windy);
                break;
            case 33:
                draIcon = context.getResources().getDrawable(R.drawable.ic_33_ni8_clear);
                break;
            case 34:
                draIcon = context.getResources().getDrawable(R.drawable.ic_34_ni8_m_clear);
                break;
            case 35:
                draIcon = context.getResources().getDrawable(R.drawable.ic_35_ni8_pc);
                break;
            case 36:
                draIcon = context.getResources().getDrawable(R.drawable.ic_36_ni8_ic);
                break;
            case 37:
                draIcon = context.getResources().getDrawable(R.drawable.ic_37_ni8_h_moonlight);
                break;
            case 38:
                draIcon = context.getResources().getDrawable(R.drawable.ic_38_ni8_mc);
                break;
            case 39:
                draIcon = context.getResources().getDrawable(R.drawable.ic_39_mi8_pc_shower);
                break;
            case 40:
                draIcon = context.getResources().getDrawable(R.drawable.ic_40_ni8_mc_shower);
                break;
            case 41:
                draIcon = context.getResources().getDrawable(R.drawable.ic_41_ni8_pc_t_storm);
                break;
            case 42:
                draIcon = context.getResources().getDrawable(R.drawable.ic_42_ni8_mc_t_storm);
                break;
            case 43:
                draIcon = context.getResources().getDrawable(R.drawable.ic_43_ni8_mc_f);
                break;
            case 44:
                draIcon = context.getResources().getDrawable(R.drawable.ic_44_ni8_mc_snow);
                break;
        }

        return draIcon;
    }

    /**
     * Uses the same code table as setWeatherIconByNo but returns the resource id, which the
     * notification code needs for the small icon, the large-icon bitmap and the RemoteViews image.
     */
    public static int setWeatherResIconByNo(Context context, int iconNo) {
        //here 01, 02, 03 are day images and 33, 34, 35 are night images

        switch (iconNo) {
            case 01:
                resIcon = R.drawable.ic_01_s;
                break;
            case 02:
                resIcon = R.drawable.ic_02_ms;
                break;
            case 03:
                resIcon = R.drawable.ic_03_ps;
                break;
            case 04:
                resIcon = R.drawable.ic_04_ic;
                break;
            case 05:
                resIcon = R.drawable.ic_05_hs;
                break;
            case 06:
                resIcon = R.drawable.ic_06_mc;
                break;
            case 07:
                resIcon = R.drawable.ic_07_c;
                break;
            case 8:
                resIcon = R.drawable.ic_08_o;
                break;
            case 11:
                resIcon = R.drawable.ic_11_f;
                break;
            case 12:
                resIcon = R.drawable.ic_12_shower;
                break;
            case 13:
                resIcon = R.drawable.ic_13_mc_shower;
                break;
            case 14:
                resIcon = R.drawable.ic_14_ps_shower;
                break;
            case 15:
                resIcon = R.drawable.ic_15_t_storm;
                break;
            case 16:
                resIcon = R.drawable.ic_16_mc_t_storm;
                break;
            case 17:
                resIcon = R.drawable.ic_17_ps_t_storm;
                break;
            case 18:
                resIcon = R.drawable.ic_18_r;
                break;
            case 19:
                resIcon = R.drawable.ic_19_f;
                break;
            case 20:
                resIcon = R.drawable.ic_20_mc_f;
                break;
            case 21:
                resIcon = R.drawable.ic_21_ps_f;
                break;
            case 22:
                resIcon = R.drawable.ic_22_snow;
                break;
            case 23:
                resIcon = R.drawable.ic_23_mc_snow;
                break;
            case 24:
                resIcon = R.drawable.ic_24_ice;
                break;
            case 25:
                resIcon = R.drawable.ic_25_sleet;
                break;
            case 26:
                resIcon = R.drawable.ic_26_freez_rain;
                break;
            case 29:
                resIcon = R.drawable.ic_29_r_snow;
                break;
            case 30:
                resIcon = R.drawable.ic_30_hot;
                break;
            case 31:
                resIcon = R.drawable.ic_31_cold;
                break;
            case 32:
                resIcon = R.drawable.ic_32_windy;
                break;
            case 33:
                resIcon = R.drawable.ic_33_ni8_clear;
                break;
            case 34:
                resIcon = R.drawable.ic_34_ni8_m_clear;
                break;
            case 35:
                resIcon = R.drawable.ic_35_ni8_pc;
                break;
            case 36:
                resIcon = R.drawable.ic_36_ni8_ic;
                break;
            case 37:
                resIcon = R.drawable.ic_37_ni8_h_moonlight;
                break;
            case 38:
                resIcon = R.drawable.ic_38_ni8_mc;
                break;
            case 39:
                resIcon = R.drawable.ic_39_mi8_pc_shower;
                break;
            case 40:
                resIcon = R.drawable.ic_40_ni8_mc_shower;
                break;
            case 41:
                resIcon = R.drawable.ic_41_ni8_pc_t_storm;
                break;
            case 42:
                resIcon = R.drawable.ic_42_ni8_mc_t_storm;
                break;
            case 43:
                resIcon = R.drawable.ic_43_ni8_mc_f;
                break;
            case 44:
                resIcon = R.drawable.ic_44_ni8_mc_snow;
                break;
        }

        return resIcon;
    }

    /**
     * Schedules MyReceiver at the given time of day: hr on the 12-hour clock (1 to 12), with am_pm.
     */
    public static void setAlarm(Context context, int hr, int min, String am_pm) {

        // The trigger time is today at the requested clock time, moved a day forward if that time
        // has already passed.
        Date currentDate = new Date();
        Calendar calNow = Calendar.getInstance();
        calNow.setTime(currentDate);

        calSet = Calendar.getInstance();
        // HOUR takes 0 to 11, so hr % 12 turns 12 into 0: 12 with 'AM' is midnight and 12 with
        // 'PM' is noon.
        calSet.set(Calendar.HOUR, hr % 12);
        calSet.set(Calendar.MINUTE, min);
        calSet.set(Calendar.SECOND, 0);
        calSet.set(Calendar.MILLISECOND, 0);

        // Only the exact text 'AM' selects morning; any other string gives PM, and a null am_pm
        // throws NullPointerException. Example: hr 7, min 30, 'PM' gives 19:30:00.000 today.
        calSet.set(Calendar.AM_PM, am_pm.equals("AM") ? Calendar.AM : Calendar.PM);

        // Example: asked for 19:30 at 20:00, the time lies behind now, so the first trigger
        // becomes 19:30 tomorrow; asked at 19:00 it stays today.
        if (calSet.before(calNow)) {
            calSet.add(Calendar.DATE, 1);
        }
        intent1 = new Intent(context, MyReceiver.class);
        // Request code 0 with FLAG_UPDATE_CURRENT gives the same pending intent on each call, so
        // AlarmManager replaces the earlier schedule instead of adding a second alarm.
        pendingIntent = PendingIntent.getBroadcast(context, 0, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // On every version the alarm repeats every 24 hours from the first trigger.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calSet.getTimeInMillis(),
                    AlarmManager.INTERVAL_DAY, pendingIntent);
        } else {
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calSet.getTimeInMillis(),
                    AlarmManager.INTERVAL_DAY, pendingIntent);
        }
        Log.e("TAG", "Alarm setted.");

    }

    /**
     * Builds the sticky notification from the first combined model and hands it to
     * ForegroundEnablingService rather than posting it here. Entry 0 needs at least one current
     * condition and one daily forecast, or the get(0) calls throw. Temperature and RealFeel come
     * from the imperial or the metric reading depending on isFerenhit.
     */
    public static void setOnGoingNotification(Context con, int id, ArrayList<MainHourlyDailyCurrModel> modelArrayList) {
        long when = System.currentTimeMillis();
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(when);
        // Hour of day from 0 to 23, used below to choose the day or the night rain chance.
        int nowHours = cal.get(Calendar.HOUR_OF_DAY); // 24-hr

        // The custom layout is built and given the current icon only when the ongoing preference
        // is on; the same check later attaches it to the built notification.
        if (getBooleanPreferences(con, "isNotifyOnGoingOn")) {
            simpleContentView = new RemoteViews(con.getPackageName(), R.layout.layout_sticky_notification);

            // set the image in imageview
            simpleContentView.setImageViewResource(R.id.ivWeatherIcon, AppGlobals.setWeatherResIconByNo(con, modelArrayList.get(0).getCurrentConditionModels().get(0).getWeatherIcon()));
        }
        notificationManager = (NotificationManager) con.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(con, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Tapping opens MainActivity, and FLAG_ACTIVITY_CLEAR_TOP brings an existing instance
        // forward by finishing the activities above it; the request code is the notification id,
        // so each id keeps its own pending intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(con, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        String rain, maxminTemp, realFeel;
        long temperature;
        if (getBooleanPreferences(con, "isFerenhit")) {
            // Math.round turns the reading into a whole number, for example 71.6 becomes 72;
            // realFeel gets the degree sign appended as text.
            temperature = Math.round(modelArrayList.get(0).getCurrentConditionModels().get(0).getTemperature().getImperial().getValue());
            realFeel = (Math.round(modelArrayList.get(0).getCurrentConditionModels().get(0).getRealFeelTemperature().getImperial().getValue()) + con.getResources().getString(R.string.degree2));
        } else {
            temperature = Math.round(modelArrayList.get(0).getCurrentConditionModels().get(0).getTemperature().getMetric().getValue());
            realFeel = (Math.round(modelArrayList.get(0).getCurrentConditionModels().get(0).getRealFeelTemperature().getMetric().getValue()) + con.getResources().getString(R.string.degree2));
        }
        // From Android O a notification must name a channel, so this branch passes the channel id
        // string; the older branch uses NotificationCompat without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The icon code goes through setWeatherResIconByNo twice, once decoded to a bitmap for
            // the large icon and once as is for the small icon. The title is the rounded
            // temperature, degree sign and condition text, and the body is the long day phrase of
            // the first daily forecast.
            Notification.Builder builder = new Notification.Builder(con, "com.telnono.weather.accuweather.channel._AccurateWeather_ANDROID")
                    .setLargeIcon(BitmapFactory.decodeResource(con.getResources(),
                            AppGlobals.setWeatherResIconByNo(con, modelArrayList.get(0).getCurrentConditionModels().get(0).getWeatherIcon())))
                    .setSmallIcon(AppGlobals.setWeatherResIconByNo(con, modelArrayList.get(0).getCurrentConditionModels().get(0).getWeatherIcon()))
                    .setContentTitle(temperature + con.getResources().getString(R.string.degree2) + " - " + modelArrayList.get(0).getCurrentConditionModels().get(0).getWeatherText())
                    .setContentText(modelArrayList.get(0).getWeatherDailymodel().getDailyForecasts().get(0).getDay().getLongPhrase())
                    .setAutoCancel(false)
                    .setContentIntent(pendingIntent)
                    .setWhen(when)
                    .setUsesChronometer(true)
                    .setShowWhen(true)
                    .setOnlyAlertOnce(false)
                    .setVibrate(new long[]{1000, 1000, 0, 0, 1000});

            // setOngoing follows the preference here, but FLAG_ONGOING_EVENT is added to the built
            // notification further down in either case.
            if (getBooleanPreferences(con, "isNotifyOnGoingOn")) {
                builder.setOngoing(true);
            } else {
                builder.setOngoing(false);
            }
            // PRIORITY_MAX only counts before Android O; from O on, the channel's importance
            // decides instead.
            builder.setPriority(Notification.PRIORITY_MAX);
            Notification noti = builder.build();
            // Before 19:00 the day rain probability of the first daily forecast is shown, and from
            // 19:00 on the night one: at 18:59 the day value, at 19:00 the night value.
            if (nowHours < 19) {
                rain = "Rain: " + Math.round(modelArrayList.get(0).getWeatherDailymodel().getDailyForecasts().get(0).getDay().getRainProbability().intValue()) + con.getResources().getString(R.string.percent);
            } else {
                rain = "Rain: " + Math.round(modelArrayList.get(0).getWeatherDailymodel().getDailyForecasts().get(0).getNight().getRainProbability().intValue()) + con.getResources().getString(R.string.percent);
            }
            // The daily high and low are treated as Fahrenheit: shown unchanged when isFerenhit is
            // on and passed through convertFtoC otherwise, so 77 / 50 becomes 25 / 10.
            if (getBooleanPreferences(con, "isFerenhit")) {
                maxminTemp = modelArrayList.get(0).getWeatherDailymodel().getDailyForecasts().get(0).getTemperature().getMaximum().getValue() + con.getResources().getString(R.string.degree2) + " / " + modelArrayList.get(0).getWeatherDailymodel().getDailyForecasts().get(0).getTemperature().getMinimum().getValue() + con.getResources().getString(R.string.degree2);
            } else {
                maxminTemp = convertFtoC(modelArrayList.get(0).getWeatherDailymodel().getDailyForecasts().get(0).getTemperature().getMaximum().getValue()) + con.getResources().getString(R.string.degree2) + " / " + convertFtoC(modelArrayList.get(0).getWeatherDailymodel().getDailyForecasts().get(0).getTemperature().getMinimum().getValue()) + con.getResources().getString(R.string.degree2);
            }

            // build() has already run, so the custom layout is set straight onto the built
            // notification's contentView, and then its four text fields are filled.
            if (getBooleanPreferences(con, "isNotifyOnGoingOn")) {
                noti.contentView = simpleContentView;
                noti.contentView.setTextViewText(R.id.tvTempCity, temperature + con.getResources().getString(R.string.degree2) + " - " + modelArrayList.get(0).getCityName());
                noti.contentView.setTextViewText(R.id.tvRealFeelTemp, "Realfeel" + con.getResources().getString(R.string.register1) + ": " + realFeel);
                noti.contentView.setTextViewText(R.id.tvRain, rain);
                noti.contentView.setTextViewText(R.id.tvMaxMin, maxminTemp);
            }

            // This marks the notification as ongoing whatever the preference said, so it cannot be
            // swiped away.
            noti.flags |= Notification.FLAG_ONGOING_EVENT;
            // The notification travels to ForegroundEnablingService as the 'note' extra, which
            // works because Notification is Parcelable.
            if (notificationManager != null) {
                Intent service1 = new Intent(con, ForegroundEnablingService.class)
                        .putExtra("note", noti);
                con.startService(service1);
            }
            Log.e("TAG", "Notification Called Oreo");
        } else {
            // Before Android O: same title, text and icons, but built with NotificationCompat,
            // with a different vibrate pattern and without setShowWhen or setOnlyAlertOnce.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(con)
                    .setLargeIcon(BitmapFactory.decodeResource(con.getResources(),
                            AppGlobals.setWeatherResIconByNo(con, modelArrayList.get(0).getCurrentConditionModels().get(0).getWeatherIcon())))
                    .setSmallIcon(AppGlobals.setWeatherResIconByNo(con, modelArrayList.get(0).getCurrentConditionModels().get(0).getWeatherIcon()))
                    .setContentTitle(temperature + con.getResources().getString(R.string.degree2) + " - " + modelArrayList.get(0).getCurrentConditionModels().get(0).getWeatherText())
                    .setContentText(modelArrayList.get(0).getWeatherDailymodel().getDailyForecasts().get(0).getDay().getLongPhrase())
                    .setAutoCancel(false)
                    .setWhen(when)
                    .setUsesChronometer(true)
                    .setContentIntent(pendingIntent)
                    .setVibrate(new long[]{1000, 1000, 1000, 1000, 1000});
            if (getBooleanPreferences(con, "isNotifyOnGoingOn")) {
                builder.setOngoing(true);
            } else {
                builder.setOngoing(false);
            }
            builder.setPriority(Notification.PRIORITY_MAX);
            Notification noti = builder.build();
            // Same Fahrenheit handling of the daily high and low as in the O branch.
            if (getBooleanPreferences(con, "isFerenhit")) {
                maxminTemp = modelArrayList.get(0).getWeatherDailymodel().getDailyForecasts().get(0).getTemperature().getMaximum().getValue() + con.getResources().getString(R.string.degree2) + " / " + modelArrayList.get(0).getWeatherDailymodel().getDailyForecasts().get(0).getTemperature().getMinimum().getValue() + con.getResources().getString(R.string.degree2);
            } else {
                maxminTemp = convertFtoC(modelArrayList.get(0).getWeatherDailymodel().getDailyForecasts().get(0).getTemperature().getMaximum().getValue()) + con.getResources().getString(R.string.degree2) + " / " + convertFtoC(modelArrayList.get(0).getWeatherDailymodel().getDailyForecasts().get(0).getTemperature().getMinimum().getValue()) + con.getResources().getString(R.string.degree2);
            }
            // Unlike the O branch, the rain line here shows the rain value of the first hourly
            // forecast rather than a daily probability, so the hour of day plays no part.
            if (getBooleanPreferences(con, "isNotifyOnGoingOn")) {
                noti.contentView = simpleContentView;
                noti.contentView.setTextViewText(R.id.tvTempCity, temperature + con.getResources().getString(R.string.degree2) + " - " + modelArrayList.get(0).getCityName());
                noti.contentView.setTextViewText(R.id.tvRealFeelTemp, "Realfeel" + con.getResources().getString(R.string.register1) + ": " + realFeel);
                noti.contentView.setTextViewText(R.id.tvRain, "Rain: " + modelArrayList.get(0).getWeatherHourlyModels().get(0).getRain().getValue() + con.getResources().getString(R.string.percent));
                noti.contentView.setTextViewText(R.id.tvMaxMin, maxminTemp);
            }

            // Same ongoing flag and the same hand-off to ForegroundEnablingService as in the O
            // branch.
            noti.flags |= Notification.FLAG_ONGOING_EVENT;
            if (notificationManager != null) {
                Intent service1 = new Intent(con, ForegroundEnablingService.class)
                        .putExtra("note", noti);
                con.startService(service1);
            }
        }
    }

    /**
     * Posts a notification that can be dismissed, directly through NotificationManager under the
     * given id, so posting again with the same id replaces the earlier one. It uses only the
     * current temperature, condition text and icon and the first daily long phrase, so entry 0
     * needs one current condition and one daily forecast.
     */
    public static void setNotification(Context con, int id, ArrayList<MainHourlyDailyCurrModel> modelArrayList) {
        long when = System.currentTimeMillis();

        NotificationManager notificationManager = (NotificationManager) con.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(con, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(con, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        long temperature;
        // Same rounded imperial or metric reading as in the sticky notification, chosen by
        // isFerenhit.
        if (getBooleanPreferences(con, "isFerenhit")) {
            temperature = Math.round(modelArrayList.get(0).getCurrentConditionModels().get(0).getTemperature().getImperial().getValue());
        } else {
            temperature = Math.round(modelArrayList.get(0).getCurrentConditionModels().get(0).getTemperature().getMetric().getValue());
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification.Builder builder = new Notification.Builder(con, "com.telnono.weather.accuweather.channel._AccurateWeather_ANDROID")
                    .setLargeIcon(BitmapFactory.decodeResource(con.getResources(),
                            AppGlobals.setWeatherResIconByNo(con, modelArrayList.get(0).getCurrentConditionModels().get(0).getWeatherIcon())))
                    .setSmallIcon(AppGlobals.setWeatherResIconByNo(con, modelArrayList.get(0).getCurrentConditionModels().get(0).getWeatherIcon()))
                    .setContentTitle(temperature + con.getResources().getString(R.string.degree2) + " - " + modelArrayList.get(0).getCurrentConditionModels().get(0).getWeatherText())
                    .setContentText(modelArrayList.get(0).getWeatherDailymodel().getDailyForecasts().get(0).getDay().getLongPhrase())
                    .setAutoCancel(false)
                    .setWhen(when)
                    .setShowWhen(true)
                    .setOngoing(false)
                    .setOnlyAlertOnce(false)
                    .setVibrate(new long[]{1000, 1000, 0, 0, 1000});
            // PRIORITY_MAX only counts before Android O; the channel decides from O on.
            builder.setPriority(Notification.PRIORITY_MAX);
            Notification noti = builder.build();
            // Adds the system default vibration on top of the explicit vibrate pattern.
            noti.defaults |= Notification.DEFAULT_VIBRATE;
            if (notificationManager != null) {
                // Skipped when the system returns no notification manager.
                notificationManager.notify(id, noti);
            }

            Log.e("TAG", "Normal Notification Called Oreo");
        } else {
            Notification noti = new NotificationCompat.Builder(con)
                    .setLargeIcon(BitmapFactory.decodeResource(con.getResources(),
                            AppGlobals.setWeatherResIconByNo(con, modelArrayList.get(0).getCurrentConditionModels().get(0).getWeatherIcon())))
                    .setSmallIcon(AppGlobals.setWeatherResIconByNo(con, modelArrayList.get(0).getCurrentConditionModels().get(0).getWeatherIcon()))
                    .setContentTitle(temperature + con.getResources().getString(R.string.degree2) + " - " + modelArrayList.get(0).getCurrentConditionModels().get(0).getWeatherText())
                    .setContentText(modelArrayList.get(0).getWeatherDailymodel().getDailyForecasts().get(0).getDay().getLongPhrase())
                    .setAutoCancel(false)
                    .setWhen(when)
                    .setOngoing(false)
                    .setContentIntent(pendingIntent)
                    .setVibrate(new long[]{1000, 1000, 1000, 1000, 1000})
                    .build();
            noti.defaults |= Notification.DEFAULT_VIBRATE;

            if (notificationManager != null) {
                notificationManager.notify(id, noti);
            }
            Log.e("TAG", "Notification Called below Oreo version");
        }
    }

    /**
     * Converts Fahrenheit to whole Celsius: the value is converted as a float, formatted to at
     * most two decimals, parsed back and rounded. Example: 77 gives 45 * 5 / 9 = 25, then '25' and
     * 25; 33 gives 0.5555…, then '0.56' and 1; 14 gives -10. A null argument becomes the text
     * 'null', which parseFloat rejects with NumberFormatException.
     */
    public static String convertFtoC(Integer fahrenheit) {
        // fixed symbols so that the formatted text parses back as a double in every locale
        DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
        String value = df.format((Float.parseFloat(String.valueOf(fahrenheit)) - 32.0F) * 5.0F / 9.0F);
        return String.valueOf(Math.round(Double.parseDouble(value)));
    }

    /**
     * Removes the notification this app shows under the given id, and does nothing if none is
     * showing.
     */
    public static void cancelNotification(Context con, int id) {
        NotificationManager notificationManager = (NotificationManager) con.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(id);
    }

    /**
     * Same body as cancelNotification; the two differ only in name.
     */
    public static void cancelOnGoingNotification(Context con, int id) {
        NotificationManager notificationManager = (NotificationManager) con.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(id);
    }

    /**
     * First step of the fetch chain. The constructor takes the context and a mode string that
     * every later task carries along; 'normal' or 'ongoing' chooses which notification the last
     * task posts, and any other non-null value ends the chain without one.
     */
    public static class getMapDataAsync extends AsyncTask<String, Void, String> {
        Context con;
        String from;

        public getMapDataAsync(Context con, String from) {
            this.con = con;
            this.from = from;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before doInBackground and creates the shared client that the
            // later tasks reuse.
            webService = new WebServiceOperations(con);
        }

        @Override
        protected String doInBackground(String... strings) {
            // Only the first saved location is looked up; with no saved list the task returns an
            // empty string.
            latLongArray1 = getObjectPreferences(con, "locationlatlong");
            if (latLongArray1 != null && latLongArray1.size() > 0) {
                latitude1 = latLongArray1.get(0).getLatitude();
                longitude1 = latLongArray1.get(0).getLongitude();
                // The coordinates go into the query as latitude,longitude in Double.toString form,
                // for example q=12.5,77.25.
                strMapUrl1 = AppConstants.API_BASE_URL + "/locations/v1/cities/geoposition/search.json?q=" + String.valueOf(latitude1) + "," + String.valueOf(longitude1) + "&apikey=YOUR_ACCUWEATHER_API_KEY";
                strMapRes1 = webService.getGETResponse(strMapUrl1);
                return strMapRes1;
            }
            return "";
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            Log.e("TAG", "onPostExecute() Map Data : " + s);
            try {
                // An empty or non-object reply makes the JSONObject constructor throw; that is
                // caught below, so the chain stops here and nothing is posted.
                JSONObject object = new JSONObject(s);
                // Key, LocalizedName and TimeZone with Code and Name must all be present, since a
                // missing one throws before the next task starts.
                key1 = object.getString("Key");
                cityName1 = object.getString("LocalizedName");
                JSONObject timeZoneObj = object.getJSONObject("TimeZone");
                timeZoneCode1 = timeZoneObj.getString("Code");
                timeZoneName1 = timeZoneObj.getString("Name");
                // The next task starts only after key1 is set, because its request embeds that
                // key.
                new get72HourlyApiData(con, from).execute();

            } catch (Exception e) {
                e.printStackTrace();
                Log.e("TAG-OnPostExecute() err", e.getMessage());
            }

        }
    }

    /**
     * Second step of the chain: fetches the 72-hour forecast for key1 with the client created by
     * the first task.
     */
    public static class get72HourlyApiData extends AsyncTask<String, Void, String> {
        Context con;
        String from;

        public get72HourlyApiData(Context con, String from) {
            this.con = con;
            this.from = from;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            strHourlyUrl1 = AppConstants.API_BASE_URL + "/forecasts/v1/hourly/72hour/" + key1 + ".json?apikey=YOUR_ACCUWEATHER_API_KEY&details=true&language=en";
            // log only the path, the query carries the api key
            Log.e("TAG", "Hourly URL : " + strHourlyUrl1.substring(0, strHourlyUrl1.indexOf('?')));
            strHourlyRes1 = webService.getGETResponse(strHourlyUrl1);
            return strHourlyRes1;
        }

        @Override
        protected void onPostExecute(String s) {

            try {
                Log.e("TAG", "Hourly Data : " + s);
                // The reply must be a JSON array; the array is turned back into text, and Gson
                // parses it into the hourly list, replacing the previous one.
                JSONArray array = new JSONArray(s);
                type1 = new TypeToken<ArrayList<WeatherHourlyModel>>() {
                }.getType();
                hourlyArrayData1 = new Gson().fromJson(array.toString(), type1);
                // Started only after the hourly list is stored, so the combined model always gets
                // this run's hourly data.
                new get15DailyApiData(con, from).execute();
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("TAG-Error On Hourly", e.getMessage());
            }
        }
    }

    /**
     * Third step of the chain: fetches the 15-day forecast for key1.
     */
    public static class get15DailyApiData extends AsyncTask<String, Void, String> {
        Context con;
        String from;

        public get15DailyApiData(Context con, String from) {
            this.con = con;
            this.from = from;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            strDailyUrl1 = AppConstants.API_BASE_URL + "/forecasts/v1/daily/15day/" + key1 + ".json?apikey=YOUR_ACCUWEATHER_API_KEY&details=true&language=en";
            strDailyRes1 = webService.getGETResponse(strDailyUrl1);
            return strDailyRes1;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            Log.e("TAG", "Daily Data : " + s);
            try {
                JSONObject obj = new JSONObject(s);
                // throws when the response has no daily forecasts
                obj.getJSONArray("DailyForecasts");
                // Gson parses the whole reply object, not just the array, into one
                // WeatherDailymodel that replaces the static field.
                type1 = new TypeToken<WeatherDailymodel>() {
                }.getType();
                dailyArrayData1 = new Gson().fromJson(s, type1);
                // Started only after the daily model is stored; only JSONException is caught in
                // this step.
                new getCurrentConditionApiData(con, from).execute();
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("TAG-Error On Daily", e.getMessage());
            }
        }
    }

    /**
     * Last step of the chain: fetches the current conditions for key1, then builds the combined
     * model and posts a notification.
     */
    public static class getCurrentConditionApiData extends AsyncTask<String, Void, String> {
        Context con;
        String from;

        public getCurrentConditionApiData(Context con, String from) {
            this.con = con;
            this.from = from;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            strCurrConditionUrl1 = AppConstants.API_BASE_URL + "/currentconditions/v1/" + key1 + ".json?apikey=YOUR_ACCUWEATHER_API_KEY&details=true&language=en";
            strCurrConditionRes1 = webService.getGETResponse(strCurrConditionUrl1);
            return strCurrConditionRes1;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            Log.e("TAG", "Current condition Data : " + s);
            try {
                // The reply is an array of current-condition objects, and the notification code
                // reads entry 0.
                JSONArray array = new JSONArray(s);
                type1 = new TypeToken<ArrayList<CurrentConditionModel>>() {
                }.getType();
                currConditionArrayData1 = new Gson().fromJson(array.toString(), type1);
                // Clearing first leaves exactly one combined model, the one the notification
                // methods read at index 0.
                allModelData1.clear();
                // Combines the static results of all four tasks; the fourth argument is the empty
                // string in this call.
                allModelData1.add(new MainHourlyDailyCurrModel(cityName1, timeZoneCode1, timeZoneName1, "", hourlyArrayData1, dailyArrayData1, currConditionArrayData1));
                // Mode 'normal' posts under NID and 'ongoing' under OGID; any other string posts
                // nothing.
                if (from.equals("normal")) {
                    setNotification(con, NID, allModelData1);
                } else if (from.equals("ongoing")) {
                    setOnGoingNotification(con, OGID, allModelData1);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("TAG-Error On Current", e.getMessage());
            }
        }
    }
}
