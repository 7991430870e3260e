/*
 * Holds one row of the navigation city list. The constructor sets all four values and only getters
 * read them back. The temperature is kept as ready-made text rather than a number, so it is shown
 * as given.
 */
package com.telnono.weather.accuweather.channel.model;

/**
 * One saved city in the navigation list.
 */
public class NavigationDataModel {

    private String cityName;
    private String temperature;
    private String imageUrl;
    private int weatherIcon;

    public NavigationDataModel(String cityName, String temperature, String imageUrl, int weatherIcon) {
        this.cityName = cityName;
        this.temperature = temperature;
        this.imageUrl = imageUrl;
        this.weatherIcon = weatherIcon;
    }

    public String getCityName() {
        return cityName;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getWeatherIcon() {
        return weatherIcon;
    }
}
