package com.telnono.weather.accuweather.channel.model;

/**
 * A saved location, kept as JSON in the "locationlatlong" preference.
 */
public class LocationLatLong {

    private Double latitude;
    private Double longitude;

    public LocationLatLong(Double latitude, Double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }
}
