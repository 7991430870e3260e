package com.telnono.weather.accuweather.channel.model;

/**
 * One saved city in the navigation list.
 */
public class NavigationDataModel {

    private String cityName;
    private String temprature;
    private String imageUrl;
    private int weatherIcon;

    public NavigationDataModel(String cityName, String temprature, String imageUrl, int weatherIcon) {
        this.cityName = cityName;
        this.temprature = temprature;
        this.imageUrl = imageUrl;
        this.weatherIcon = weatherIcon;
    }

    public String getCityName() {
        return cityName;
    }

    public String getTemprature() {
        return temprature;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getWeatherIcon() {
        return weatherIcon;
    }
}
