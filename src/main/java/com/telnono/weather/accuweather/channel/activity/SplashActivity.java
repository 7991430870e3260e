/*
 * Decides where the location list comes from, loads the weather for it, and passes the result to
 * MainActivity. If locations are already saved it loads at once; otherwise it needs the location
 * permission, saves the device's position as the only location and then loads. The loading runs in
 * getAllWeatherAsync, which calls getWeatherData once per saved location in order, so the list
 * MainActivity gets matches the saved list index for index. getWeatherData is also used by
 * MainActivity to add one city.
 */
package com.telnono.weather.accuweather.channel.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telnono.weather.accuweather.channel.R;
import com.telnono.weather.accuweather.channel.globals.AppConstants;
import com.telnono.weather.accuweather.channel.globals.AppGlobals;
import com.telnono.weather.accuweather.channel.globals.WebServiceOperations;
import com.telnono.weather.accuweather.channel.model.CurrentConditionModel;
import com.telnono.weather.accuweather.channel.model.LocationLatLong;
import com.telnono.weather.accuweather.channel.model.MainHourlyDailyCurrModel;
import com.telnono.weather.accuweather.channel.model.WeatherDailymodel;
import com.telnono.weather.accuweather.channel.model.WeatherHourlyModel;
import com.telnono.weather.accuweather.channel.utils.CustomDialogClass;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Loading screen. With no saved location the device's location becomes the first one; then the
 * weather of every saved location is loaded and MainActivity opens with it.
 */
public class SplashActivity extends AppCompatActivity {

    /**
     * Created in loadWeather and dismissed in onPostExecute, so it is shown only while the weather
     * loads.
     */
    private CustomDialogClass customDialogClass;
    private LocationManager locationManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Saved locations skip the permission and location steps entirely.
        if (AppGlobals.getObjectPreferences(this, "locationlatlong").size() > 0) {
            loadWeather();
        } else if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            getDeviceLocation();
        } else {
            // The answer arrives in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a grant moves on to reading the location.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            getDeviceLocation();
        }
    }

    /**
     * Takes the last known fix, or waits for the next one when the device has none yet.
     */
    private void getDeviceLocation() {
        // Kept in a field while a single update is pending.
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location != null) {
            saveLocation(location);
        } else {
            // A null looper delivers the update on the calling thread, here the main thread, so
            // saveLocation runs there.
            locationManager.requestSingleUpdate(LocationManager.GPS_PROVIDER, new LocationListener() {
                @Override
                public void onLocationChanged(@NonNull Location location) {
                    saveLocation(location);
                }
            }, null);
        }
    }

    private void saveLocation(Location location) {
        // Writes a new list holding only this position; this path runs only when no location was
        // saved.
        ArrayList<LocationLatLong> latLongArray = new ArrayList<>();
        latLongArray.add(new LocationLatLong(location.getLatitude(), location.getLongitude()));
        AppGlobals.setObjectPreferences(this, "locationlatlong", latLongArray);
        loadWeather();
    }

    private void loadWeather() {
        // Without a network the dialog is never shown and no request starts.
        if (!AppGlobals.isNetworkAvailable(this)) {
            Toast.makeText(this, "No internet connection", Toast.LENGTH_LONG).show();
            return;
        }
        customDialogClass = new CustomDialogClass(this, "Loading");
        customDialogClass.show();
        new getAllWeatherAsync().execute();
    }

    /**
     * The same four requests as the chain in AppGlobals, for one location: city, 72 hours, 15 days
     * and current conditions. Throws when a reply is not what the API sends.
     */
    public static MainHourlyDailyCurrModel getWeatherData(WebServiceOperations webService, LocationLatLong latLong) throws Exception {
        // The coordinates go into the query as "latitude,longitude"; the reply's Key selects the
        // city in the three requests that follow.
        JSONObject object = new JSONObject(webService.getGETResponse(AppConstants.API_BASE_URL + "/locations/v1/cities/geoposition/search.json?q=" + latLong.getLatitude() + "," + latLong.getLongitude() + "&apikey=YOUR_ACCUWEATHER_API_KEY"));
        String key = object.getString("Key");
        JSONObject timeZoneObj = object.getJSONObject("TimeZone");
        // The same suffix is used for the hourly, daily and current requests.
        String query = ".json?apikey=YOUR_ACCUWEATHER_API_KEY&details=true&language=en";
        ArrayList<WeatherHourlyModel> hourly = new Gson().fromJson(webService.getGETResponse(AppConstants.API_BASE_URL + "/forecasts/v1/hourly/72hour/" + key + query), new TypeToken<ArrayList<WeatherHourlyModel>>() {
        }.getType());
        WeatherDailymodel daily = new Gson().fromJson(webService.getGETResponse(AppConstants.API_BASE_URL + "/forecasts/v1/daily/15day/" + key + query), WeatherDailymodel.class);
        ArrayList<CurrentConditionModel> current = new Gson().fromJson(webService.getGETResponse(AppConstants.API_BASE_URL + "/currentconditions/v1/" + key + query), new TypeToken<ArrayList<CurrentConditionModel>>() {
        }.getType());
        // Gson gives null for an empty body, so a failed request ends here instead of producing a
        // partial model.
        if (hourly == null || daily == null || daily.getDailyForecasts() == null || current == null) {
            throw new Exception("No weather for " + key);
        }
        // The city's localized name and the time zone's code and name come from the first reply.
        return new MainHourlyDailyCurrModel(object.getString("LocalizedName"), timeZoneObj.getString("Code"), timeZoneObj.getString("Name"), "", hourly, daily, current);
    }

    /**
     * Loads every saved location in the background and opens MainActivity with the list.
     */
    private class getAllWeatherAsync extends AsyncTask<Void, Void, ArrayList<MainHourlyDailyCurrModel>> {

        @Override
        protected ArrayList<MainHourlyDailyCurrModel> doInBackground(Void... voids) {
            WebServiceOperations webService = new WebServiceOperations(SplashActivity.this);
            ArrayList<MainHourlyDailyCurrModel> allModelData = new ArrayList<>();
            try {
                // Loops in the saved order, which MainActivity relies on to match pages with saved
                // locations.
                for (LocationLatLong latLong : AppGlobals.getObjectPreferences(SplashActivity.this, "locationlatlong")) {
                    allModelData.add(getWeatherData(webService, latLong));
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return allModelData;
        }

        @Override
        protected void onPostExecute(ArrayList<MainHourlyDailyCurrModel> allModelData) {
            // Dismissed before either branch, so the dialog closes on failure as well.
            customDialogClass.dismiss();
            if (allModelData == null) {
                Toast.makeText(SplashActivity.this, "Could not load the weather", Toast.LENGTH_LONG).show();
                return;
            }
            // The splash screen finishes, so back from MainActivity does not return to it.
            startActivity(new Intent(SplashActivity.this, MainActivity.class).putExtra("allModelData", allModelData));
            finish();
        }
    }
}
