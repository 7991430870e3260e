/*
 * Holds one current-conditions entry as Gson fills it from the API reply, the fields matched by
 * the names in the annotations. Each quantity is a Measure holding a metric and an imperial Value,
 * and callers choose one of them; MainActivity picks by the "isFerenhit" preference and rounds the
 * value. Boxed types stay null when the reply lacks a field. The class and its nested types are
 * Serializable so the lists holding them can go through an intent extra.
 */
package com.telnono.weather.accuweather.channel.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One entry of the current conditions answer of the weather API.
 */
public class CurrentConditionModel implements Serializable {

    /**
     * Kept as the text the API sends; nothing here parses it.
     */
    @SerializedName("LocalObservationDateTime")
    private String localObservationDateTime;
    @SerializedName("WeatherText")
    private String weatherText;
    /**
     * Read by MainActivity for the drawer card's icon.
     */
    @SerializedName("WeatherIcon")
    private Integer weatherIcon;
    @SerializedName("RelativeHumidity")
    private Integer relativeHumidity;
    @SerializedName("UVIndex")
    private Integer uVIndex;
    /**
     * MainActivity reads the metric or imperial value from here and rounds it.
     */
    @SerializedName("Temperature")
    private Measure temperature;
    @SerializedName("RealFeelTemperature")
    private Measure realFeelTemperature;
    @SerializedName("DewPoint")
    private Measure dewPoint;
    @SerializedName("Visibility")
    private Measure visibility;
    @SerializedName("Pressure")
    private Measure pressure;
    @SerializedName("Wind")
    private Wind wind;

    public String getLocalObservationDateTime() {
        return localObservationDateTime;
    }

    public String getWeatherText() {
        return weatherText;
    }

    public Integer getWeatherIcon() {
        return weatherIcon;
    }

    public Integer getRelativeHumidity() {
        return relativeHumidity;
    }

    public Integer getUVIndex() {
        return uVIndex;
    }

    public Measure getTemperature() {
        return temperature;
    }

    public Measure getRealFeelTemperature() {
        return realFeelTemperature;
    }

    public Measure getDewPoint() {
        return dewPoint;
    }

    public Measure getVisibility() {
        return visibility;
    }

    public Measure getPressure() {
        return pressure;
    }

    public Wind getWind() {
        return wind;
    }

    /**
     * A quantity given in both unit systems.
     */
    public static class Measure implements Serializable {
        @SerializedName("Metric")
        private Value metric;
        @SerializedName("Imperial")
        private Value imperial;

        public Value getMetric() {
            return metric;
        }

        public Value getImperial() {
            return imperial;
        }
    }

    public static class Value implements Serializable {
        /**
         * A Double because current readings can have decimals, for example 72.6.
         */
        @SerializedName("Value")
        private Double value;
        @SerializedName("Unit")
        private String unit;

        public Double getValue() {
            return value;
        }

        public String getUnit() {
            return unit;
        }
    }

    public static class Wind implements Serializable {
        @SerializedName("Direction")
        private Direction direction;
        /**
         * Uses the same two-unit Measure as temperature.
         */
        @SerializedName("Speed")
        private Measure speed;

        public Direction getDirection() {
            return direction;
        }

        public Measure getSpeed() {
            return speed;
        }
    }

    public static class Direction implements Serializable {
        /**
         * The direction as an English text, such as a compass label.
         */
        @SerializedName("English")
        private String english;

        public String getEnglish() {
            return english;
        }
    }
}
