/*
 * Holds one row of the 72-hour list, both the data shown and what the adapter needs to choose its
 * layout. The temperatures, hour and wind are stored as text already formatted for display; only
 * the type, the epoch time and the two Integer fields are numbers.
 */
package com.telnono.weather.accuweather.channel.model;

import java.io.Serializable;

/**
 * One row of the 72-hour detail screen. A type of 1 marks the row that shows its day header.
 */
public class HourDesc72Model implements Serializable {

    /**
     * A plain int, so an unset row has type 0.
     */
    private int type;
    /**
     * Epoch time of the day the header belongs to.
     */
    private long dayHeaderEpochTime;
    private String hour;
    /**
     * Formatted text, so the unit has already been applied.
     */
    private String temp;
    private String realTemp;
    private String hourDesc;
    private String windSpeedValue;
    private String windDirection;
    /**
     * The API's icon number.
     */
    private Integer weatherIcon;
    /**
     * Boxed, so a missing value stays null.
     */
    private Integer precipitationProbability;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getDayHeaderEpochTime() {
        return dayHeaderEpochTime;
    }

    public void setDayHeaderEpochTime(long dayHeaderEpochTime) {
        this.dayHeaderEpochTime = dayHeaderEpochTime;
    }

    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public String getTemp() {
        return temp;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public String getRealTemp() {
        return realTemp;
    }

    public void setRealTemp(String realTemp) {
        this.realTemp = realTemp;
    }

    public String getHourDesc() {
        return hourDesc;
    }

    public void setHourDesc(String hourDesc) {
        this.hourDesc = hourDesc;
    }

    public String getWindSpeedValue() {
        return windSpeedValue;
    }

    public void setWindSpeedValue(String windSpeedValue) {
        this.windSpeedValue = windSpeedValue;
    }

    public String getWindDirection() {
        return windDirection;
    }

    public void setWindDirection(String windDirection) {
        this.windDirection = windDirection;
    }

    public Integer getWeatherIcon() {
        return weatherIcon;
    }

    public void setWeatherIcon(Integer weatherIcon) {
        this.weatherIcon = weatherIcon;
    }

    public Integer getPrecipitationProbability() {
        return precipitationProbability;
    }

    public void setPrecipitationProbability(Integer precipitationProbability) {
        this.precipitationProbability = precipitationProbability;
    }
}
