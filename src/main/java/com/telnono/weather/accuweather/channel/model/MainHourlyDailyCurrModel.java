/*
 * Holds everything loaded for one location in one object. The constructor sets every field and
 * there are no setters, so values are only read back through getters. It is Serializable so a list
 * of these can travel as an Intent extra, as the tests read one back under "allModelData". The
 * getters return the stored lists themselves, not copies, so a caller that removes entries changes
 * this model.
 */
package com.telnono.weather.accuweather.channel.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Everything loaded for one location: its name, time zone, image address and the hourly, daily
 * and current weather.
 */
public class MainHourlyDailyCurrModel implements Serializable {

    private String cityName;
    private String timeZoneCode;
    private String timeZoneName;
    private String image;
    /**
     * Stored by reference with no copy and no null check, so a null list passed in stays null.
     */
    private ArrayList<WeatherHourlyModel> weatherHourlyModels;
    private WeatherDailymodel weatherDailymodel;
    private ArrayList<CurrentConditionModel> currentConditionModels;

    public MainHourlyDailyCurrModel(String cityName, String timeZoneCode, String timeZoneName, String image,
                                    ArrayList<WeatherHourlyModel> weatherHourlyModels, WeatherDailymodel weatherDailymodel,
                                    ArrayList<CurrentConditionModel> currentConditionModels) {
        this.cityName = cityName;
        this.timeZoneCode = timeZoneCode;
        this.timeZoneName = timeZoneName;
        this.image = image;
        this.weatherHourlyModels = weatherHourlyModels;
        this.weatherDailymodel = weatherDailymodel;
        this.currentConditionModels = currentConditionModels;
    }

    public String getCityName() {
        return cityName;
    }

    public String getTimeZoneName() {
        return timeZoneName;
    }

    public String getImage() {
        return image;
    }

    public ArrayList<WeatherHourlyModel> getWeatherHourlyModels() {
        return weatherHourlyModels;
    }

    public WeatherDailymodel getWeatherDailymodel() {
        return weatherDailymodel;
    }

    public ArrayList<CurrentConditionModel> getCurrentConditionModels() {
        return currentConditionModels;
    }
}
