/*
 * Gson fills one search result from the JSON. One Area class serves both "AdministrativeArea" and
 * "Country", because each only contributes its "LocalizedName". GeoPosition carries the
 * coordinates as boxed Doubles, so a result that lacks them gives null rather than 0.
 */
package com.telnono.weather.accuweather.channel.model.search;

import com.google.gson.annotations.SerializedName;

/**
 * One result of the weather API's city search.
 */
public class SearchMainModel {

    @SerializedName("LocalizedName")
    private String localizedName;
    /**
     * Shares the Area type with country below; either is null when the result omits it, and then
     * no name can be read through it.
     */
    @SerializedName("AdministrativeArea")
    private Area administrativeArea;
    @SerializedName("Country")
    private Area country;
    @SerializedName("GeoPosition")
    private GeoPosition geoPosition;

    public String getLocalizedName() {
        return localizedName;
    }

    public Area getAdministrativeArea() {
        return administrativeArea;
    }

    public Area getCountry() {
        return country;
    }

    public GeoPosition getGeoPosition() {
        return geoPosition;
    }

    /**
     * An administrative area or a country.
     */
    public static class Area {
        @SerializedName("LocalizedName")
        private String localizedName;

        public String getLocalizedName() {
            return localizedName;
        }
    }

    public static class GeoPosition {
        @SerializedName("Latitude")
        private Double latitude;
        @SerializedName("Longitude")
        private Double longitude;

        public Double getLatitude() {
            return latitude;
        }

        public Double getLongitude() {
            return longitude;
        }
    }
}
