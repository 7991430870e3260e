/*
 * Shows a pager of weather pages and a drawer listing the same locations, both built from one list
 * of models passed in by the splash screen. That list and the saved "locationlatlong" preference
 * list are kept index-aligned: the position of a card, a page and a saved location is the same
 * number, and additions and removals touch both lists together. Typing in the search field runs a
 * city search in the background, and tapping a result fetches that city's weather, appends it and
 * shows its page. Every change to the list ends in setAllData, which rebuilds both adapters.
 */
package com.telnono.weather.accuweather.channel.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telnono.weather.accuweather.channel.R;
import com.telnono.weather.accuweather.channel.adapter.CityAdapter;
import com.telnono.weather.accuweather.channel.adapter.MainPagerAdapter;
import com.telnono.weather.accuweather.channel.adapter.NavigationCityAdapter;
import com.telnono.weather.accuweather.channel.globals.AppConstants;
import com.telnono.weather.accuweather.channel.globals.AppGlobals;
import com.telnono.weather.accuweather.channel.globals.WebServiceOperations;
import com.telnono.weather.accuweather.channel.model.CurrentConditionModel;
import com.telnono.weather.accuweather.channel.model.LocationLatLong;
import com.telnono.weather.accuweather.channel.model.MainHourlyDailyCurrModel;
import com.telnono.weather.accuweather.channel.model.NavigationDataModel;
import com.telnono.weather.accuweather.channel.model.search.SearchMainModel;

import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * One page per saved location, in the order of "locationlatlong". The drawer lists the saved
 * cities and searches the API for more.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Models in the order of the saved locations, with index i being page i and drawer card i;
     * null until onCreate reads the intent extra.
     */
    private ArrayList<MainHourlyDailyCurrModel> allModelData;
    /**
     * Replaced by each search answer that matches the current text, so a tapped result's tag
     * indexes into the list on screen.
     */
    private ArrayList<SearchMainModel> searchData = new ArrayList<>();
    private DrawerLayout drawerLayout;
    private ViewPager viewPager;
    private MainPagerAdapter mainPagerAdapter;
    private NavigationCityAdapter navigationCityAdapter;
    private CityAdapter cityAdapter;
    private RecyclerView rvSearch;
    private EditText etSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The splash screen puts the loaded list under this key, and the settings screen is
        // started with the same key.
        allModelData = (ArrayList<MainHourlyDailyCurrModel>) getIntent().getSerializableExtra("allModelData");
        // Opened from a notification there is no data yet: the splash screen loads it.
        if (allModelData == null) {
            startActivity(new Intent(this, SplashActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        ((TextView) toolbar.findViewById(R.id.tvTitle)).setText(R.string.app_name);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        drawerLayout = findViewById(R.id.drawerLayout);
        findViewById(R.id.tvMenu).setOnClickListener(this);
        findViewById(R.id.tvSetting).setOnClickListener(this);

        viewPager = findViewById(R.id.viewPager);
        mainPagerAdapter = new MainPagerAdapter(this, allModelData);
        viewPager.setAdapter(mainPagerAdapter);

        RecyclerView rvNavCity = findViewById(R.id.rvNavCity);
        rvNavCity.setLayoutManager(new LinearLayoutManager(this));
        // This activity is passed as the click listener, so drawer card and options taps arrive in
        // onClick below.
        navigationCityAdapter = new NavigationCityAdapter(this, getNavigationData(), this);
        rvNavCity.setAdapter(navigationCityAdapter);

        rvSearch = findViewById(R.id.rvSearch);
        rvSearch.setLayoutManager(new LinearLayoutManager(this));
        // The search list starts empty and is filled only by getSearchAsync.
        cityAdapter = new CityAdapter(this, searchData, this);
        rvSearch.setAdapter(cityAdapter);
        etSearch = findViewById(R.id.etSearch);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit starts its own search; answers for older text are dropped in
                // onPostExecute.
                new getSearchAsync().execute(s.toString());
            }
        });
    }

    /**
     * Back from settings: the pages and cards are built again in the units now chosen.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        setAllData();
    }

    private void setAllData() {
        // Both adapters get the current list, so units chosen in settings or a removed or added
        // city show on the pages and in the drawer.
        mainPagerAdapter.setAllData(allModelData);
        navigationCityAdapter.filterNavigationData(getNavigationData());
    }

    /**
     * Builds one drawer card per model, in the same order, from the first current-conditions
     * entry. The unit follows the "isFerenhit" preference: 72.6 imperial becomes 73, shown as "73"
     * plus the degree string.
     */
    private ArrayList<NavigationDataModel> getNavigationData() {
        ArrayList<NavigationDataModel> navData = new ArrayList<>();
        for (MainHourlyDailyCurrModel model : allModelData) {
            CurrentConditionModel current = model.getCurrentConditionModels().get(0);
            long temperature;
            if (AppGlobals.getBooleanPreferences(this, "isFerenhit")) {
                temperature = Math.round(current.getTemperature().getImperial().getValue());
            } else {
                temperature = Math.round(current.getTemperature().getMetric().getValue());
            }
            navData.add(new NavigationDataModel(model.getCityName(), temperature + getString(R.string.degree2), model.getImage(), current.getWeatherIcon()));
        }
        return navData;
    }

    @Override
    public void onClick(View view) {
        // Drawer cards and options buttons carry their list position as the view tag; search rows
        // carry their index in searchData.
        switch (view.getId()) {
            case R.id.tvMenu:
                drawerLayout.openDrawer(GravityCompat.START);
                break;
            case R.id.tvSetting:
                startActivity(new Intent(this, MySettingsActivity.class).putExtra("allModelData", allModelData));
                break;
            case R.id.cvNavCity:
                viewPager.setCurrentItem((int) view.getTag());
                drawerLayout.closeDrawers();
                break;
            case R.id.ivNavOptions:
                // The saved list and the pages are removed together, so they stay index-aligned.
                int position = (int) view.getTag();
                // Read from preferences so the stored list and the in-memory list lose the same
                // index.
                ArrayList<LocationLatLong> latLongArray = AppGlobals.getObjectPreferences(this, "locationlatlong");
                // An int argument makes this remove by position, not by value.
                latLongArray.remove(position);
                AppGlobals.setObjectPreferences(this, "locationlatlong", latLongArray);
                allModelData.remove(position);
                setAllData();
                break;
            case R.id.llSearchItem:
                // The chosen city is not saved here; getCityWeatherAsync saves it only after its
                // weather loads.
                SearchMainModel city = searchData.get((int) view.getTag());
                new getCityWeatherAsync().execute(new LocationLatLong(city.getGeoPosition().getLatitude(), city.getGeoPosition().getLongitude()));
                break;
        }
    }

    /**
     * Runs a city search for one text and shows the result only if the field still holds that
     * text.
     */
    private class getSearchAsync extends AsyncTask<String, Void, ArrayList<SearchMainModel>> {
        String text;

        @Override
        protected ArrayList<SearchMainModel> doInBackground(String... strings) {
            // Kept in a field so onPostExecute can compare it with the field's current text.
            text = strings[0];
            ArrayList<SearchMainModel> result = new ArrayList<>();
            try {
                // Empty text sends no request and yields an empty list, which clears the results.
                if (!text.isEmpty()) {
                    // The text is URL-encoded, so spaces and other special characters in a city
                    // name still form a valid query.
                    result = new Gson().fromJson(new WebServiceOperations(MainActivity.this).getGETResponse(AppConstants.API_BASE_URL + "/locations/v1/cities/search.json?q=" + URLEncoder.encode(text, "UTF-8") + "&apikey=YOUR_ACCUWEATHER_API_KEY"), new TypeToken<ArrayList<SearchMainModel>>() {
                    }.getType());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Gson returns null for an empty body, which is what getGETResponse returns on
            // failure, so the caller always gets a list.
            return result == null ? new ArrayList<SearchMainModel>() : result;
        }

        @Override
        protected void onPostExecute(ArrayList<SearchMainModel> result) {
            // Only the answer to the text now in the field is shown.
            if (text.equals(etSearch.getText().toString())) {
                searchData = result;
                cityAdapter.filterNewData(searchData, text);
            }
        }
    }

    /**
     * Loads one new city's weather and, on success, adds it to the saved list and to the pages.
     */
    private class getCityWeatherAsync extends AsyncTask<LocationLatLong, Void, MainHourlyDailyCurrModel> {
        LocationLatLong latLong;

        @Override
        protected MainHourlyDailyCurrModel doInBackground(LocationLatLong... latLongs) {
            // Kept so onPostExecute saves the same coordinates the weather was loaded for.
            latLong = latLongs[0];
            try {
                return SplashActivity.getWeatherData(new WebServiceOperations(MainActivity.this), latLong);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(MainHourlyDailyCurrModel model) {
            // On failure nothing is saved, so the two lists stay the same length.
            if (model == null) {
                Toast.makeText(MainActivity.this, "Could not load the weather", Toast.LENGTH_LONG).show();
                return;
            }
            ArrayList<LocationLatLong> latLongArray = AppGlobals.getObjectPreferences(MainActivity.this, "locationlatlong");
            // Appended to both lists at the end, so the new location gets the same index in each.
            latLongArray.add(latLong);
            AppGlobals.setObjectPreferences(MainActivity.this, "locationlatlong", latLongArray);
            allModelData.add(model);
            setAllData();
            // Clearing the field triggers afterTextChanged with empty text, whose search returns
            // an empty list and clears the results.
            etSearch.setText("");
            // The new page is the last one: with two saved cities, adding one gives size 3 and
            // page 2.
            viewPager.setCurrentItem(allModelData.size() - 1);
            drawerLayout.closeDrawers();
        }
    }
}
