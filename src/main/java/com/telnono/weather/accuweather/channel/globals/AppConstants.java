package com.telnono.weather.accuweather.channel.globals;

/**
 * Preference keys shared by the screens.
 */
public class AppConstants {
    public static final String sHour = "sHour";
    public static final String sMinute = "sMinute";
    public static final String AM_PM = "AM_PM";
    public static final String FREQ_UPDATE_PERIOD = "FREQ_UPDATE_PERIOD";
    public static final String PRESSURE_MEASURE_KEY = "PRESSURE_MEASURE_KEY";
    public static final String SPEED_MEASURE_KEY = "SPEED_MEASURE_KEY";

    // base address of the weather API; tests and the start point it at the stand-in in stubs/
    public static String API_BASE_URL = "https://api.accuweather.com";
}
