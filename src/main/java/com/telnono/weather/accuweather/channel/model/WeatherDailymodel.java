/*
 * Gson fills the one list from "DailyForecasts", leaving it null when that key is absent. The
 * getter returns the list itself, so removing entries changes this model.
 */
package com.telnono.weather.accuweather.channel.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The weather API's daily forecast answer.
 */
public class WeatherDailymodel implements Serializable {

    @SerializedName("DailyForecasts")
    private ArrayList<DailyForecast> dailyForecasts;

    public ArrayList<DailyForecast> getDailyForecasts() {
        return dailyForecasts;
    }
}
