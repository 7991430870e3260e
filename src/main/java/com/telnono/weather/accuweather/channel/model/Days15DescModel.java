/*
 * Holds one row of the 15-day list, filled through the setters and read by the adapter.
 * Temperatures are kept as ready-to-show text, and the weather icon as the API's icon number.
 */
package com.telnono.weather.accuweather.channel.model;

import java.io.Serializable;

/**
 * One row of the 15-day detail screen.
 */
public class Days15DescModel implements Serializable {

    /**
     * Boxed, so a row whose flag was never set holds null.
     */
    private Boolean isDay;
    private Integer weatherIcon;
    private String date;
    private String dayDesc;
    private String nightDesc;
    /**
     * Text rather than numbers, so unit choice and formatting happen before the row is built.
     */
    private String minDegree;
    private String maxDegree;

    public Boolean getIsDay() {
        return isDay;
    }

    public void setIsDay(Boolean isDay) {
        this.isDay = isDay;
    }

    public Integer getWeatherIcon() {
        return weatherIcon;
    }

    public void setWeatherIcon(Integer weatherIcon) {
        this.weatherIcon = weatherIcon;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDayDesc() {
        return dayDesc;
    }

    public void setDayDesc(String dayDesc) {
        this.dayDesc = dayDesc;
    }

    public String getNightDesc() {
        return nightDesc;
    }

    public void setNightDesc(String nightDesc) {
        this.nightDesc = nightDesc;
    }

    public String getMinDegree() {
        return minDegree;
    }

    public void setMinDegree(String minDegree) {
        this.minDegree = minDegree;
    }

    public String getMaxDegree() {
        return maxDegree;
    }

    public void setMaxDegree(String maxDegree) {
        this.maxDegree = maxDegree;
    }
}
