package com.telnono.weather.accuweather.channel;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.telnono.weather.accuweather.channel.globals.AppConstants;
import com.telnono.weather.accuweather.channel.globals.AppGlobals;
import com.telnono.weather.accuweather.channel.model.LocationLatLong;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import weatherapi.WeatherApiServer;

/**
 * Test support: the weather API stand-in on 127.0.0.1 with the app pointed at it, saved locations,
 * and waiting for the app's requests, which run on other threads and end on the main looper.
 */
public class WeatherStandIn {

    public static WeatherApiServer server;

    public static void start() throws Exception {
        if (server == null) {
            server = WeatherApiServer.start(0);
        }
        AppConstants.API_BASE_URL = server.baseUrl();
    }

    public static void saveLocations(Context context, double... latLongs) {
        ArrayList<LocationLatLong> locations = new ArrayList<>();
        for (int i = 0; i < latLongs.length; i += 2) {
            locations.add(new LocationLatLong(latLongs[i], latLongs[i + 1]));
        }
        AppGlobals.setObjectPreferences(context, "locationlatlong", locations);
    }

    /**
     * Runs the main looper until the condition holds, for ten seconds at most.
     */
    public static void waitFor(BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * Idles the main looper for about a second, so that requests that would end do.
     */
    public static void settle() throws Exception {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    public static JSONObject city(double latitude, double longitude) throws Exception {
        return new JSONObject(get("/locations/v1/cities/geoposition/search.json?q=" + latitude + "," + longitude));
    }

    /**
     * The stand-in's current conditions at the city nearest the position.
     */
    public static JSONObject currentConditions(double latitude, double longitude) throws Exception {
        return new JSONArray(get("/currentconditions/v1/" + city(latitude, longitude).getString("Key") + ".json")).getJSONObject(0);
    }

    /**
     * The stand-in's current temperature at the city nearest the position, rounded as the app shows it.
     */
    public static long currentTemperature(double latitude, double longitude, String units) throws Exception {
        return Math.round(currentConditions(latitude, longitude).getJSONObject("Temperature").getJSONObject(units).getDouble("Value"));
    }

    private static String get(String path) throws Exception {
        try (InputStream in = new URL(server.baseUrl() + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
