/*
 * Stores one flag in a private preferences file named "WelcomePreferences"; each call reads or
 * writes it directly, so separate instances always see the same value.
 */
package com.telnono.weather.accuweather.channel.activity;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers whether the consent screen has been passed.
 */
public class PrefManager {
    private static final String PREF_NAME = "WelcomePreferences";
    private static final String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";

    private SharedPreferences pref;

    public PrefManager(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void setFirstTimeLaunch(boolean isFirstTime) {
        pref.edit().putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTime).apply();
    }

    public boolean isFirstTimeLaunch() {
        // Reads true until setFirstTimeLaunch stores something, so a fresh install counts as a
        // first launch.
        return pref.getBoolean(IS_FIRST_TIME_LAUNCH, true);
    }
}
