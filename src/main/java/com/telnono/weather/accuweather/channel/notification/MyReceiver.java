/*
 * Starts a weather and map fetch each time a broadcast arrives, by running the asynchronous task
 * from AppGlobals in its "normal" mode. Each broadcast builds a new web-service helper from the
 * receiving context and a new task, so no task object is reused from one broadcast to the next.
 * The model lists and the string and coordinate fields declared here are set up when the receiver
 * is created and are left as they are by onReceive.
 */
package com.telnono.weather.accuweather.channel.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telnono.weather.accuweather.channel.activity.MainActivity;
import com.telnono.weather.accuweather.channel.globals.AppGlobals;
import com.telnono.weather.accuweather.channel.globals.WebServiceOperations;
import com.telnono.weather.accuweather.channel.model.CurrentConditionModel;
import com.telnono.weather.accuweather.channel.model.LocationLatLong;
import com.telnono.weather.accuweather.channel.model.MainHourlyDailyCurrModel;
import com.telnono.weather.accuweather.channel.model.WeatherDailymodel;
import com.telnono.weather.accuweather.channel.model.WeatherHourlyModel;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class MyReceiver extends BroadcastReceiver {

    int MID = 0;
    MainActivity mainActivity;
    Double temp;
    private String cityName1;

    private WebServiceOperations webService;
    public ArrayList<WeatherHourlyModel> hourlyArrayData1 = new ArrayList<>();
    public WeatherDailymodel dailyArrayData1 = new WeatherDailymodel();
    public ArrayList<CurrentConditionModel> currConditionArrayData1 = new ArrayList<>();
    public ArrayList<MainHourlyDailyCurrModel> allModelData1 = new ArrayList<>();

    private String strHourlyRes1;
    private String strDailyRes1;
    private String strCurrConditionRes1;
    private String strMapRes1;
    private String strCurrConditionUrl1;
    private String strHourlyUrl1;
    private String strDailyUrl1;
    private String strMapUrl1;
    private String key1;
    private Double latitude1, longitude1;
    private ArrayList<LocationLatLong> latLongArray1;
    private Type type1;



    @Override
    public void onReceive(Context context, Intent intent) {
        webService = new WebServiceOperations(context);
        // The "normal" mode sets this apart from the foreground service, which starts the same
        // task class with "ongoing".
        AppGlobals.getMapDataAsync task = new AppGlobals.getMapDataAsync(context, "normal");
        task.execute();
    }
}
