/*
 * Holds one day of the daily forecast as Gson fills it, matched by the annotated names; a
 * WeatherDailymodel reply holds these days. Temperatures are Integer here, unlike the Double
 * values in the current conditions, and come in a single unit. All types are Serializable so the
 * loaded models can pass between activities, and fields missing from the reply stay null.
 */
package com.telnono.weather.accuweather.channel.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One day of the weather API's daily forecast. Temperatures are whole degrees Fahrenheit.
 */
public class DailyForecast implements Serializable {

    /**
     * Kept as the text the API sends.
     */
    @SerializedName("Date")
    private String date;
    @SerializedName("Sun")
    private Sun sun;
    @SerializedName("Moon")
    private Moon moon;
    @SerializedName("Temperature")
    private Temperature temperature;
    /**
     * A list, since the reply gives several air and pollen categories for a day.
     */
    @SerializedName("AirAndPollen")
    private ArrayList<AirAndPollen> airAndPollen;
    @SerializedName("Day")
    private DayNight day;
    @SerializedName("Night")
    private DayNight night;

    public String getDate() {
        return date;
    }

    public Sun getSun() {
        return sun;
    }

    public Moon getMoon() {
        return moon;
    }

    public Temperature getTemperature() {
        return temperature;
    }

    public ArrayList<AirAndPollen> getAirAndPollen() {
        return airAndPollen;
    }

    public DayNight getDay() {
        return day;
    }

    public DayNight getNight() {
        return night;
    }

    public static class Sun implements Serializable {
        @SerializedName("Rise")
        private String rise;
        /**
         * The rise time as an epoch number next to the text form, so time arithmetic needs no date
         * parsing.
         */
        @SerializedName("EpochRise")
        private Long epochRise;
        @SerializedName("Set")
        private String set;
        @SerializedName("EpochSet")
        private Long epochSet;

        public String getRise() {
            return rise;
        }

        public Long getEpochRise() {
            return epochRise;
        }

        public String getSet() {
            return set;
        }

        public Long getEpochSet() {
            return epochSet;
        }
    }

    public static class Moon implements Serializable {
        @SerializedName("Rise")
        private String rise;
        @SerializedName("Phase")
        private String phase;

        public String getRise() {
            return rise;
        }

        public String getPhase() {
            return phase;
        }
    }

    /**
     * The minimum and maximum of the day, each as a Value.
     */
    public static class Temperature implements Serializable {
        @SerializedName("Minimum")
        private Value minimum;
        @SerializedName("Maximum")
        private Value maximum;

        public Value getMinimum() {
            return minimum;
        }

        public Value getMaximum() {
            return maximum;
        }
    }

    /**
     * Integer, not Double: daily temperatures are whole degrees.
     */
    public static class Value implements Serializable {
        @SerializedName("Value")
        private Integer value;

        public Integer getValue() {
            return value;
        }
    }

    public static class AirAndPollen implements Serializable {
        @SerializedName("Name")
        private String name;
        @SerializedName("Category")
        private String category;

        public String getName() {
            return name;
        }

        public String getCategory() {
            return category;
        }
    }

    /**
     * Shared by the day and night halves of the forecast.
     */
    public static class DayNight implements Serializable {
        @SerializedName("Icon")
        private Integer icon;
        @SerializedName("LongPhrase")
        private String longPhrase;
        /**
         * Rain probability as a whole number; null if the reply lacks it.
         */
        @SerializedName("RainProbability")
        private Integer rainProbability;

        public Integer getIcon() {
            return icon;
        }

        public String getLongPhrase() {
            return longPhrase;
        }

        public Integer getRainProbability() {
            return rainProbability;
        }
    }
}
