/*
 * Drives the app's screens under Robolectric against the WeatherApiServer that WeatherStandIn
 * starts. Expected temperatures and winds come from that server's own answers, not from fixed
 * numbers. Most tests save locations, pass through the splash with splashOpensMain(), and build
 * MainActivity from the intent the splash used. Detail screens are then built from the intents
 * MainActivity records on a click. page() finds a ViewPager page by its city text, and row() waits
 * for a RecyclerView row to be bound.
 */
package com.telnono.weather.accuweather.channel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.telnono.weather.accuweather.channel.R;
import com.telnono.weather.accuweather.channel.WeatherStandIn;
import com.telnono.weather.accuweather.channel.globals.AppGlobals;
import com.telnono.weather.accuweather.channel.model.Days15DescModel;
import com.telnono.weather.accuweather.channel.model.LocationLatLong;
import com.telnono.weather.accuweather.channel.model.MainHourlyDailyCurrModel;
import com.telnono.weather.accuweather.channel.utils.CustomDialogClass;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        // start() keeps one server for the whole run and points API_BASE_URL at it again before
        // each test, so every activity built below talks to it.
        WeatherStandIn.start();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * The splash screen as the app starts it, until it asks for the main screen.
     */
    private Intent splashOpensMain() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(ShadowDialog.getLatestDialog() instanceof CustomDialogClass);
        // waitFor() runs the main looper until the splash finishes, so work ending there from
        // other threads can complete; after ten seconds it fails with "timed out".
        WeatherStandIn.waitFor(() -> splash.isFinishing());
        Intent intent = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private ActivityController<MainActivity> openMain() throws Exception {
        // MainActivity gets the splash's own intent and so every extra the splash put on it, such
        // as "allModelData".
        return Robolectric.buildActivity(MainActivity.class, splashOpensMain()).setup();
    }

    private View page(MainActivity main, String city) {
        ViewPager viewPager = main.findViewById(R.id.viewPager);
        // Only pages the ViewPager holds as children are searched, by default the current one and
        // its neighbours. A page further away, or a missing city, gives null.
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            View page = viewPager.getChildAt(i);
            if (((TextView) page.findViewById(R.id.tvCityName)).getText().toString().equals(city)) {
                return page;
            }
        }
        return null;
    }

    private View row(MainActivity main, int recyclerId, int position) throws Exception {
        RecyclerView recyclerView = main.findViewById(recyclerId);
        // Rows exist only once the adapter has data and the RecyclerView has laid them out on the
        // main looper, so this waits up to ten seconds.
        WeatherStandIn.waitFor(() -> recyclerView.findViewHolderForAdapterPosition(position) != null);
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void splashSavesDeviceLocationLoadsItAndMainShowsIt() throws Exception {
        // No locations are saved here, so the one read at index 0 below can only come from this
        // simulated device location.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(48.85);
        location.setLongitude(2.35);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);

        MainActivity main = openMain().get();

        LocationLatLong saved = AppGlobals.getObjectPreferences(app, "locationlatlong").get(0);
        assertEquals(48.85, saved.getLatitude(), 0);
        assertEquals(2.35, saved.getLongitude(), 0);
        View page = page(main, "Paris");
        // Expected text is the server's Metric value rounded; for example, 11.6 gives "12°C", as
        // shown before any unit is picked.
        assertEquals(WeatherStandIn.currentTemperature(48.85, 2.35, "Metric") + "°C", ((TextView) page.findViewById(R.id.tvTemp)).getText().toString());
    }

    @Test
    public void offlineSplashSaysSoAndLoadsNothing() throws Exception {
        WeatherStandIn.saveLocations(app, 48.85, 2.35);
        // A null active network leaves the device offline, while a saved location gives the splash
        // something it would load.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A fixed wait rather than waitFor(), since the test checks that nothing gets started.
        WeatherStandIn.settle();
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void openedFromNotificationWithoutDataGoesThroughSplash() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(SplashActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pageTitlesOpenDetailScreensWithThatPagesRows() throws Exception {
        // London is saved first, so clicks on its page are expected to carry position 0.
        WeatherStandIn.saveLocations(app, 51.51, -0.13, 35.68, 139.69);
        MainActivity main = openMain().get();
        View page = page(main, "London");

        page.findViewById(R.id.llTitleNext7Days).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // -1 as the default tells a missing extra apart from a real position 0.
        assertEquals(0, intent.getIntExtra("position", -1));
        Day15DescActivity days = Robolectric.buildActivity(Day15DescActivity.class, intent).setup().get();
        RecyclerView rv15DaysDesc = days.findViewById(R.id.rv15DaysDesc);
        assertEquals(15, rv15DaysDesc.getAdapter().getItemCount());
        WeatherStandIn.waitFor(() -> rv15DaysDesc.findViewHolderForAdapterPosition(0) != null);
        String maxMin = ((TextView) rv15DaysDesc.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvMaxMinDegree)).getText().toString();
        // The first day's row starts with the page's maximum and a slash; for example, a page
        // showing "14°" gives a row like "14° / ...".
        assertTrue(maxMin.startsWith(((TextView) page.findViewById(R.id.tvMaxTemp)).getText() + " / "));

        page.findViewById(R.id.llTitle24Hour).performClick();
        // The start from the first click was already taken at the earlier read, so this one comes
        // from the 24-hour title.
        intent = shadowOf(main).getNextStartedActivity();
        assertEquals("Europe/London", intent.getStringExtra("timeZoneName"));
        Hours72DescActivity hours = Robolectric.buildActivity(Hours72DescActivity.class, intent).setup().get();
        assertEquals(72, ((RecyclerView) hours.findViewById(R.id.rv72HoursDesc)).getAdapter().getItemCount());
    }

    @Test
    public void unitChangedInSettingsShowsWhenMainReturns() throws Exception {
        WeatherStandIn.saveLocations(app, 51.51, -0.13);
        ActivityController<MainActivity> controller = openMain();
        MainActivity main = controller.get();
        main.findViewById(R.id.tvSetting).performClick();
        MySettingsActivity settings = Robolectric.buildActivity(MySettingsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Main is paused and stopped while settings and units are open, then restarted later, so
        // the new units reach it only through that return.
        controller.pause().stop();
        settings.findViewById(R.id.llUnits).performClick();
        UnitsActivity units = Robolectric.buildActivity(UnitsActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        units.findViewById(R.id.tvF).performClick();
        // Temperature and wind units are picked separately: Fahrenheit, and kilometres an hour.
        units.findViewById(R.id.tvKph).performClick();

        controller.restart().start().resume();
        WeatherStandIn.settle();
        View page = page(main, "London");
        assertEquals(WeatherStandIn.currentTemperature(51.51, -0.13, "Imperial") + "°F", ((TextView) page.findViewById(R.id.tvTemp)).getText().toString());
        double kilometresAnHour = WeatherStandIn.currentConditions(51.51, -0.13).getJSONObject("Wind").getJSONObject("Speed").getJSONObject("Metric").getDouble("Value");
        // The wind is expected from the Metric speed even though temperature is Imperial; for
        // example, 13.4 gives "13 kph".
        assertEquals(Math.round(kilometresAnHour) + " kph", ((TextView) page.findViewById(R.id.tvWindSpeed)).getText().toString());
    }

    @Test
    public void windBetweenTheMainPointsShowsItsOwnDirection() throws Exception {
        // at any hour one of Reykjavik, Paris and Mumbai has such a wind, as NNE
        for (double[] at : new double[][]{{64.15, -21.94}, {48.85, 2.35}, {19.08, 72.88}}) {
            // A three-letter code lies between main points, as "WSW", while "SW" or "N" are
            // skipped. The first city with such a code is tested, and the method returns.
            String code = WeatherStandIn.currentConditions(at[0], at[1]).getJSONObject("Wind").getJSONObject("Direction").getString("English");
            if (code.length() == 3) {
                WeatherStandIn.saveLocations(app, at[0], at[1]);
                // The page is found by the server's own name for the coordinates, so no city name
                // is written into the test.
                View page = page(openMain().get(), WeatherStandIn.city(at[0], at[1]).getString("LocalizedName"));
                assertEquals(code, ((TextView) page.findViewById(R.id.tvWindDirection)).getText().toString());
                return;
            }
        }
        fail("no city has a wind between the main points");
    }

    @Test
    public void pageBuildsWhenNoDailyForecastIsForToday() throws Exception {
        WeatherStandIn.saveLocations(app, 51.51, -0.13);
        Intent intent = splashOpensMain();
        // The getter returns the model's own list, so removing the first daily forecast changes
        // the data. Putting the list back as the extra makes MainActivity see the change whether
        // or not the intent held a copy.
        ArrayList<MainHourlyDailyCurrModel> data = (ArrayList<MainHourlyDailyCurrModel>) intent.getSerializableExtra("allModelData");
        data.get(0).getWeatherDailymodel().getDailyForecasts().remove(0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent.putExtra("allModelData", data)).setup().get();
        assertTrue(page(main, "London") != null);
    }

    @Test
    public void hourlyRowsShowEachHoursWindAndTheCitysDaysOnADeviceInAnotherZone() throws Exception {
        TimeZone deviceZone = TimeZone.getDefault();
        // midnight on the device is ten or eleven in the morning in London
        TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT-14"));
        try {
            WeatherStandIn.saveLocations(app, 51.51, -0.13);
            MainActivity main = openMain().get();
            page(main, "London").findViewById(R.id.llTitle24Hour).performClick();
            Hours72DescActivity hours = Robolectric.buildActivity(Hours72DescActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
            RecyclerView rv72HoursDesc = hours.findViewById(R.id.rv72HoursDesc);
            RecyclerView.Adapter adapter = rv72HoursDesc.getAdapter();
            ArrayList<String> headers = new ArrayList<>();
            HashSet<String> winds = new HashSet<>();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                // A fresh holder is created and bound for each position, so every row is read, not
                // only those laid out on screen.
                RecyclerView.ViewHolder holder = adapter.createViewHolder(rv72HoursDesc, 0);
                adapter.bindViewHolder(holder, i);
                String wind = ((TextView) holder.itemView.findViewById(R.id.tvWindDesc)).getText().toString();
                // The text after the last " - " is the direction; for example, "... - SW" gives
                // "SW". With no separator, lastIndexOf gives -1 and the first two characters are
                // dropped.
                winds.add(wind.substring(wind.lastIndexOf(" - ") + 3));
                TextView header = holder.itemView.findViewById(R.id.tvHeaderDay);
                // Only rows that open a new day show this header; each is kept as "day at hour",
                // such as "Tomorrow at 12 am".
                if (header.getVisibility() == View.VISIBLE) {
                    headers.add(header.getText() + " at " + ((TextView) holder.itemView.findViewById(R.id.tvHour72)).getText());
                }
            }
            // the stand-in's wind turns through all sixteen points in 72 hours
            assertEquals(winds.toString(), 16, winds.size());
            assertTrue(headers.toString(), headers.contains("Tomorrow at 12 am"));
            for (String header : headers) {
                // This checks that days split at midnight in London, not on the device: apart from
                // the "Today" header, each header must fall at 12 am.
                assertTrue(header, header.startsWith("Today at ") || header.endsWith(" at 12 am"));
            }
        } finally {
            // Restored even when an assertion fails, so later tests run in the device's own zone.
            TimeZone.setDefault(deviceZone);
        }
    }

    @Test
    public void citySearchListsMatchesHighlightedAndPickingOneAddsItsPage() throws Exception {
        WeatherStandIn.saveLocations(app, 51.51, -0.13);
        MainActivity main = openMain().get();
        ((EditText) main.findViewById(R.id.etSearch)).setText("pAr");

        View result = row(main, R.id.rvSearch, 0);
        Spanned city = (Spanned) ((TextView) result.findViewById(R.id.tvCity)).getText();
        assertEquals("Paris", city.toString());
        // The highlight covers characters 0 to 3, the typed "par" within "Paris", whatever its
        // case.
        TextAppearanceSpan span = city.getSpans(0, city.length(), TextAppearanceSpan.class)[0];
        assertEquals(0, city.getSpanStart(span));
        assertEquals(3, city.getSpanEnd(span));

        result.performClick();
        ViewPager viewPager = main.findViewById(R.id.viewPager);
        // Picking the result adds a second page, makes it current at index 1 and saves a second
        // location.
        WeatherStandIn.waitFor(() -> viewPager.getAdapter().getCount() == 2);
        assertEquals(1, viewPager.getCurrentItem());
        assertEquals(2, AppGlobals.getObjectPreferences(app, "locationlatlong").size());
        // The new page's data arrives from other threads, so the looper runs a while before the
        // city name is looked for.
        WeatherStandIn.settle();
        assertTrue(page(main, "Paris") != null);
    }

    @Test
    public void removingACityRemovesItsPageAndSavedLocation() throws Exception {
        WeatherStandIn.saveLocations(app, 51.51, -0.13, 35.68, 139.69);
        MainActivity main = openMain().get();

        // The options icon on row 0, London's, removes that city, as the assertions below show.
        row(main, R.id.rvNavCity, 0).findViewById(R.id.ivNavOptions).performClick();
        WeatherStandIn.settle();

        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewPager)).getAdapter().getCount());
        ArrayList<LocationLatLong> saved = AppGlobals.getObjectPreferences(app, "locationlatlong");
        assertEquals(1, saved.size());
        assertEquals(35.68, saved.get(0).getLatitude(), 0);
        assertNull(page(main, "London"));
        // the detail screen gets the rows of the page left, not of the one removed
        View page = page(main, "Tokyo");
        page.findViewById(R.id.llTitleNext7Days).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        ArrayList<ArrayList<Days15DescModel>> rows = (ArrayList<ArrayList<Days15DescModel>>) intent.getSerializableExtra("mainDay15DescArray");
        // Rows are chosen by the position extra, so with London gone Tokyo's first row must match
        // its page; for example, a max degree of 20 gives "20°".
        assertEquals(((TextView) page.findViewById(R.id.tvMaxTemp)).getText(), rows.get(intent.getIntExtra("position", -1)).get(0).getMaxDegree() + "°");
    }
}
