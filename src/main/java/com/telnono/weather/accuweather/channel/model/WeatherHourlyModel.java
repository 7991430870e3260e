/*
 * Gson maps each hourly entry by the names in @SerializedName, nesting Temperature, Wind with its
 * Speed and Direction, and Rain for the JSON objects of the same names. Every field is a boxed
 * type, so a key missing from the JSON leaves null rather than zero, and callers must check before
 * unboxing. Every class, nested ones included, implements Serializable, so the whole object can be
 * written out along with whatever holds it.
 */
package com.telnono.weather.accuweather.channel.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One hour of the weather API's hourly forecast. Temperatures are whole degrees Fahrenheit.
 */
public class WeatherHourlyModel implements Serializable {

    @SerializedName("DateTime")
    private String dateTime;
    @SerializedName("EpochDateTime")
    private Long epochDateTime;
    @SerializedName("WeatherIcon")
    private Integer weatherIcon;
    @SerializedName("IconPhrase")
    private String iconPhrase;
    @SerializedName("PrecipitationProbability")
    private Integer precipitationProbability;
    @SerializedName("Temperature")
    private Temperature temperature;
    @SerializedName("RealFeelTemperature")
    private Temperature realFeelTemperature;
    @SerializedName("Wind")
    private Wind wind;
    @SerializedName("Rain")
    private Rain rain;

    public String getDateTime() {
        return dateTime;
    }

    public Long getEpochDateTime() {
        return epochDateTime;
    }

    public Integer getWeatherIcon() {
        return weatherIcon;
    }

    public String getIconPhrase() {
        return iconPhrase;
    }

    public Integer getPrecipitationProbability() {
        return precipitationProbability;
    }

    public Temperature getTemperature() {
        return temperature;
    }

    public Temperature getRealFeelTemperature() {
        return realFeelTemperature;
    }

    public Wind getWind() {
        return wind;
    }

    public Rain getRain() {
        return rain;
    }

    /**
     * Serves both Temperature and RealFeelTemperature, since each is a JSON object whose single
     * "Value" is read here.
     */
    public static class Temperature implements Serializable {
        /**
         * Read into an Integer, so a fractional number such as 57.5 makes Gson fail the parse
         * instead of rounding it.
         */
        @SerializedName("Value")
        private Integer value;

        public Integer getValue() {
            return value;
        }
    }

    public static class Wind implements Serializable {
        @SerializedName("Speed")
        private Speed speed;
        @SerializedName("Direction")
        private Direction direction;

        public Speed getSpeed() {
            return speed;
        }

        public Direction getDirection() {
            return direction;
        }
    }

    public static class Speed implements Serializable {
        @SerializedName("Value")
        private Double value;

        public Double getValue() {
            return value;
        }
    }

    /**
     * "English" holds the direction as text and is read as is, with no conversion to degrees.
     */
    public static class Direction implements Serializable {
        @SerializedName("English")
        private String english;

        public String getEnglish() {
            return english;
        }
    }

    public static class Rain implements Serializable {
        @SerializedName("Value")
        private Double value;

        public Double getValue() {
            return value;
        }
    }
}
