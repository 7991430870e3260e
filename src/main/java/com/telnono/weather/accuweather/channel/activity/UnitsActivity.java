/*
 * Settings screen where the user picks a unit for each of four measures: temperature (F or C),
 * distance (mi or km), wind speed (five options) and pressure (five options). onCreate inflates
 * the layout, requests an interstitial ad and calls init. init sets up the toolbar, looks up every
 * option view, paints each group from the values stored through AppGlobals, and registers the
 * activity as the click listener for all options. onClick then repaints the tapped group and
 * writes the new choice back under the same keys that init reads. Those keys are "isFerenhit",
 * "isMi", SPEED_MEASURE_KEY and PRESSURE_MEASURE_KEY.
 */
package com.telnono.weather.accuweather.channel.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.admodule.caller.GoogleAds;
import com.telnono.weather.accuweather.channel.R;
import com.telnono.weather.accuweather.channel.globals.AppConstants;
import com.telnono.weather.accuweather.channel.globals.AppGlobals;

/**
 * Each group of TextViews acts as one segmented control. The selected option gets the "_selected"
 * variant of its position drawable (left, center or right) and black text. The other options get
 * the plain drawable and white text. The activity is its own OnClickListener, so every option tap
 * arrives at the single onClick switch.
 */
public class UnitsActivity extends AppCompatActivity implements View.OnClickListener {


    /**
     * Assigned in setToolbarData and installed as the support action bar.
     */
    private Toolbar toolbar;
    /**
     * tvTitle lives inside the toolbar. The other fourteen views are the unit options, looked up
     * in init and each given this activity as click listener. Left-edge options are tvF, tvMi,
     * tvKph and tvmBar. Right-edge options are tvC, tvKm, tvBeaufort and tvmmHg. The rest sit in
     * the center, which decides the drawable each one uses.
     */
    private TextView tvTitle,tvF,tvC, tvKm, tvMi, tvKph, tvMph,tvkmph,tvMps,tvBeaufort,tvBar,tvinHg,tvmBar,tvmmHg,tvPsi;

    /**
     * Order matters: setContentView must run before init, because init finds every view by id in
     * the inflated layout and would get null views otherwise.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_units);
        // Ad request made through the ad module each time this screen is created, before the views
        // are wired; the argument is passed through unchanged.
        GoogleAds.interstitialAds(3);
        init();
    }
    /**
     * Installs the layout's toolbar as the action bar with a back arrow and a custom title, so the
     * screen's title comes only from tvTitle.
     */
    private void setToolbarData()
    {
        toolbar=findViewById(R.id.toolbar);
        // The title TextView is searched inside the toolbar rather than the whole layout, so it
        // must be a child of R.id.toolbar.
        tvTitle= toolbar.findViewById(R.id.tvTitle);
        tvTitle.setText(getResources().getString(R.string.title_unit_setting));
        // Every getSupportActionBar() call below depends on this line having installed the toolbar
        // first.
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The built-in action bar title is hidden so it does not appear alongside the custom
        // tvTitle text set above.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Replaces the default Up arrow with ic_back. A tap on it reaches onOptionsItemSelected as
        // android.R.id.home.
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        // The bar background is set to a ColorDrawable built from the colorBlackTransparent
        // resource.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorBlackTransparent)));
    }

    /**
     * Runs once from onCreate after the layout is inflated. It looks up the views, reflects the
     * stored choices, then attaches listeners, so no tap can arrive before the initial paint.
     */
    public void init() {
        setToolbarData();
        // Each lookup must succeed because every view is dereferenced below; a missing id in
        // activity_units would throw here.
        tvF = findViewById(R.id.tvF);
        tvC = findViewById(R.id.tvC);
        tvKm = findViewById(R.id.tvKm);
        tvMi = findViewById(R.id.tvMi);
        tvKph = findViewById(R.id.tvKph);
        tvMph = findViewById(R.id.tvMph);
        tvkmph=findViewById(R.id.tvkmph);
        tvMps = findViewById(R.id.tvMps);
        tvBeaufort = findViewById(R.id.tvBeaufort);
        tvmBar = findViewById(R.id.tvmBar);
        tvinHg=findViewById(R.id.tvinHg);
        tvPsi=findViewById(R.id.tvPsi);
        tvBar=findViewById(R.id.tvBar);
        tvmmHg=findViewById(R.id.tvmmHg);

        // Temperature is a boolean preference: true shows F selected and C plain, false shows C
        // selected. Every outcome of the boolean leaves exactly one of the pair highlighted.
        if (AppGlobals.getBooleanPreferences(this, "isFerenhit")) {
            tvF.setBackground(getResources().getDrawable(R.drawable.bg_unit_left_selected));
            tvF.setTextColor(getResources().getColor(R.color.colorBlack));
            tvC.setBackground(getResources().getDrawable(R.drawable.bg_unit_right));
            tvC.setTextColor(getResources().getColor(R.color.colorWhite));
        } else {
            tvC.setBackground(getResources().getDrawable(R.drawable.bg_unit_right_selected));
            tvC.setTextColor(getResources().getColor(R.color.colorBlack));
            tvF.setBackground(getResources().getDrawable(R.drawable.bg_unit_left));
            tvF.setTextColor(getResources().getColor(R.color.colorWhite));
        }

        // Distance follows the same boolean pattern with "isMi": true highlights miles on the
        // left, false highlights kilometres on the right.
        if (AppGlobals.getBooleanPreferences(this, "isMi")) {
            tvMi.setBackground(getResources().getDrawable(R.drawable.bg_unit_left_selected));
            tvMi.setTextColor(getResources().getColor(R.color.colorBlack));
            tvKm.setBackground(getResources().getDrawable(R.drawable.bg_unit_right));
            tvKm.setTextColor(getResources().getColor(R.color.colorWhite));
        } else {
            tvKm.setBackground(getResources().getDrawable(R.drawable.bg_unit_right_selected));
            tvKm.setTextColor(getResources().getColor(R.color.colorBlack));
            tvMi.setBackground(getResources().getDrawable(R.drawable.bg_unit_left));
            tvMi.setTextColor(getResources().getColor(R.color.colorWhite));
        }

        // Wind speed is stored as a string, compared case-sensitively against "kph", "mph",
        // "kmph", "mps" and "beaufort". Each branch highlights one option and resets the other
        // four. If the stored string matches none of the five, no branch runs and all five keep
        // whatever appearance the layout gives them. The preference is read again for each
        // comparison, up to five reads.
        if (AppGlobals.getStringPreferences(this, AppConstants.SPEED_MEASURE_KEY).equals("kph")) {
            tvKph.setBackground(getResources().getDrawable(R.drawable.bg_unit_left_selected));
            tvKph.setTextColor(getResources().getColor(R.color.colorBlack));
            tvMph.setBackground(getResources().getDrawable(R.drawable.bg_unit_center));
            tvMph.setTextColor(getResources().getColor(R.color.colorWhite));
            tvkmph.setBackground(getResources().getDrawable(R.drawable.bg_unit_center));
            tvkmph.setTextColor(getResources().getColor(R.color.colorWhite));
            tvMps.setBackground(getResources().getDrawable(R.drawable.bg_unit_center));
            tvMps.setTextColor(getResources().getColor(R.color.colorWhite));
            tvBeaufort.setBackground(getResources().getDrawable(R.drawable.bg_unit_right));
            tvBeaufort.setTextColor(getResources().getColor(R.color.colorWhite));
        } else if (AppGlobals.getStringPreferences(this, AppConstants.SPEED_MEASURE_KEY).equals("mph")) {
            tvMph.setBackground(getResources().getDrawable(R.drawable.bg_unit_center_selected));
            tvMph.setTextColor(getResources().getColor(R.color.colorBlack));
            tvKph.setBackground(getResources().getDrawable(R.drawable.bg_unit_left));
            tvKph.setTextColor(getResources().getColor(R.color.colorWhite));
            tvkmph.setBackground(getResources().getDrawable(R.drawable.bg_unit_center));
            tvkmph.setTextColor(getResources().getColor(R.color.colorWhite));
            tvMps.setBackground(getResources().getDrawable(R.drawable.bg_unit_center));
            tvMps.setTextColor(getResources().getColor(R.color.colorWhite));
            tvBeaufort.setBackground(getResources().getDrawable(R.drawable.bg_unit_right));
            tvBeaufort.setTextColor(getResources().getColor(R.color.colorWhite));
        } else if (AppGlobals.getStringPreferences(this, AppConstants.SPEED_MEASURE_KEY).equals("kmph")) {
            tvkmph.setBackground(getResources().getDrawable(R.drawable.bg_unit_center_selected));
            tvkmph.setTextColor(getResources().getColor(R.color.colorBlack));
            tvKph.setBackground(getResources().getDrawable(R.drawable.bg_unit_left));
            tvKph.setTextColor(getResources().getColor(R.color.colorWhite));
            tvMph.setBackground(getResources().getDrawable(R.drawable.bg_unit_center));
            tvMph.setTextColor(getResources().getColor(R.color.colorWhite));
            tvMps.setBackground(getResources().getDrawable(R.drawable.bg_unit_center));
            tvMps.setTextColor(getResources().getColor(R.color.colorWhite));
            tvBeaufort.setBackground(getResources().getDrawable(R.drawable.bg_unit_right));
            tvBeaufort.setTextColor(getResources().getColor(R.color.colorWhite));
        }  else if (AppGlobals.getStringPreferences(this, AppConstants.SPEED_MEASURE_KEY).equals("mps")) {
            tvMps.setBackground(getResources().getDrawable(R.drawable.bg_unit_center_selected));
            tvMps.setTextColor(getResources().getColor(R.color.colorBlack));
            tvKph.setBackground(getResources().getDrawable(R.drawable.bg_unit_left));
            tvKph.setTextColor(getResources().getColor(R.color.colorWhite));
            tvMph.setBackground(getResources().getDrawable(R.drawable.bg_unit_center));
            tvMph.setTextColor(getResources().getColor(R.color.colorWhite));
            tvkmph.setBackground(getResources().getDrawable(R.drawable.bg_unit_center));
            tvkmph.setTextColor(getResources().getColor(R.color.colorWhite));
            tvBeaufort.setBackground(getResources().getDrawable(R.drawable.bg_unit_right));
            tvBeaufort.setTextColor(getResources().getColor(R.color.colorWhite));
        } else if (AppGlobals.getStringPreferences(this, AppConstants.SPEED_MEASURE_KEY).equals("beaufort")) {
            // beaufort is the right-edge option, so its selected state uses the right drawable,
            // unlike the three center options.
            tvBeaufort.setBackground(getResources().getDrawable(R.drawable.bg_unit_right_selected));
            tvBeaufort.setTextColor(getResources().getColor(R.color.colorBlack));
            tvKph.setBackground(getResources().getDrawable(R.drawable.bg_unit_left));
            tvKph.setTextColor(getResources().getColor(R.color.colorWhite));
            tvMph.setBackground(getResources().getDrawable(R.drawable.bg_unit_center));
            tvMph.setTextColor(getResources().getColor(R.color.colorWhite));
            tvkmph.setBackground(getResources().getDrawable(R.drawable.bg_unit_center));
            tvkmph.setTextColor(getResources().getColor(R.color.colorWhite));
            tvMps.setBackground(getResources().getDrawable(R.drawable.bg_unit_center));
            tvMps.setTextColor(getResources().getColor(R.color.colorWhite));
        }


        // Pressure uses the same five-way string match with "mBar", "inHg", "psi", "bar" and
        // "mmHg". The check is case-sensitive, so "mBar" and "bar" are distinct values and select
        // different views. An unmatched value leaves the group unpainted.
        if (AppGlobals.getStringPreferences(this, AppConstants.PRESSURE_MEASURE_KEY).equals("mBar")) {
            tvmBar.setBackground(getResources().getDrawable(R.drawable.bg_unit_left_selected));
            tvmBar.setTextColor(getResources().getColor(R.color.colorBlack));
            tvinHg.setBackground(getResources().getDrawable(R.drawable.bg_unit_center));
            tvinHg.setTextColor(getResources().getColor(R.color.colorWhite));
            tvPsi.setBackground(getResources().getDrawable(R.drawable.bg_unit_center));
            tvPsi.setTextColor(getResources().getColor(R.color.colorWhite));
            tvBar.setBackground(getResources().getDrawable(R.drawable.bg_unit_center));
            tvBar.setTextColor(getResources().getColor(R.color.colorWhite));
            tvmmHg.setBackground(getResources().getDrawable(R.drawable.bg_unit_right));
            tvmmHg.setTextColor(getResources().getColor(R.color.colorWhite));
        } else if (AppGlobals.getStringPreferences(this, AppConstants.PRESSURE_MEASURE_KEY).equals("inHg")) {
            tvinHg.setBackground(getResources().getDrawable(R.drawable.bg_unit_center_selected));
            tvinHg.setTextColor(getResources().getColor(R.color.colorBlack));
            tvmBar.setBackground(getResources().getDrawable(R.drawable.bg_unit_left));
            tvmBar.setTextColor(getResources().getColor(R.color.colorWhite));
            tvPsi.setBackground(getResources().getDrawable(R.drawable.bg_unit_center));
            tvPsi.setTextColor(getResources().getColor(R.color.colorWhite));
            tvBar.setBackground(getResources().getDrawable(R.drawable.bg_unit_center));
            tvBar.setTextColor(getResources().getColor(R.color.colorWhite));
            tvmmHg.setBackground(getResources().getDrawable(R.drawable.bg_unit_right));
            tvmmHg.setTextColor(getResources().getColor(R.color.colorWhite));
        } else if (AppGlobals.getStringPreferences(this, AppConstants.PRESSURE_MEASURE_KEY).equals("psi")) {
            tvPsi.setBackground(getResources().getDrawable(R.drawable.bg_unit_center_selected));
            tvPsi.setTextColor(getResources().getColor(R.color.colorBlack));
            tvmBar.setBackground(getResources().getDrawable(R.drawable.bg_unit_left));
            tvmBar.setTextColor(getResources().getColor(R.color.colorWhite));
            tvinHg.setBackground(getResources().getDrawable(R.drawable.bg_unit_center));
            tvinHg.setTextColor(getResources().getColor(R.color.colorWhite));
            tvBar.setBackground(getResources().getDrawable(R.drawable.bg_unit_center));
            tvBar.setTextColor(getResources().getColor(R.color.colorWhite));
            tvmmHg.setBackground(getResources().getDrawable(R.drawable.bg_unit_right));
            tvmmHg.setTextColor(getResources().getColor(R.color.colorWhite));
        }else if (AppGlobals.getStringPreferences(this, AppConstants.PRESSURE_MEASURE_KEY).equals("bar")) {
            tvBar.setBackground(getResources().getDrawable(R.drawable.bg_unit_center_selected));
            tvBar.setTextColor(getResources().getColor(R.color.colorBlack));
            tvmBar.setBackground(getResources().getDrawable(R.drawable.bg_unit_left));
            tvmBar.setTextColor(getResources().getColor(R.color.colorWhite));
            tvinHg.setBackground(getResources().getDrawable(R.drawable.bg_unit_center));
            tvinHg.setTextColor(getResources().getColor(R.color.colorWhite));
            tvPsi.setBackground(getResources().getDrawable(R.drawable.bg_unit_center));
            tvPsi.setTextColor(getResources().getColor(R.color.colorWhite));
            tvmmHg.setBackground(getResources().getDrawable(R.drawable.bg_unit_right));
            tvmmHg.setTextColor(getResources().getColor(R.color.colorWhite));
        }else if (AppGlobals.getStringPreferences(this, AppConstants.PRESSURE_MEASURE_KEY).equals("mmHg")) {
            // mmHg is the right-edge option, so it is highlighted with bg_unit_right_selected.
            tvmmHg.setBackground(getResources().getDrawable(R.drawable.bg_unit_right_selected));
            tvmmHg.setTextColor(getResources().getColor(R.color.colorBlack));
            tvmBar.setBackground(getResources().getDrawable(R.drawable.bg_unit_left));
            tvmBar.setTextColor(getResources().getColor(R.color.colorWhite));
            tvinHg.setBackground(getResources().getDrawable(R.drawable.bg_unit_center));
            tvinHg.setTextColor(getResources().getColor(R.color.colorWhite));
            tvPsi.setBackground(getResources().getDrawable(R.drawable.bg_unit_center));
            tvPsi.setTextColor(getResources().getColor(R.color.colorWhite));
            tvBar.setBackground(getResources().getDrawable(R.drawable.bg_unit_center));
            tvBar.setTextColor(getResources().getColor(R.color.colorWhite));
        }
        // Listeners are attached only after the initial paint, so every tap handled in onClick
        // starts from a screen that already reflects storage.
        tvF.setOnClickListener(this);
        tvC.setOnClickListener(this);
        tvKm.setOnClickListener(this);
        tvMi.setOnClickListener(this);
        tvKph.setOnClickListener(this);
        tvMph.setOnClickListener(this);
        tvkmph.setOnClickListener(this);
        tvMps.setOnClickListener(this);
        tvBeaufort.setOnClickListener(this);
        tvmBar.setOnClickListener(this);
        tvinHg.setOnClickListener(this);
        tvPsi.setOnClickListener(this);
        tvBar.setOnClickListener(this);
        tvmmHg.setOnClickListener(this);

    }



    /**
     * Ends the activity directly, the same outcome as the toolbar's back arrow. Each choice was
     * already persisted at tap time, so there is nothing left to save here.
     */
    @Override
    public void onBackPressed() {
        finish();
    }



    /**
     * Handles the toolbar back arrow enabled in setToolbarData.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the id the framework gives the Up/home button.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Super is still called and its value returned, even after finish() for the home item.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Handles a tap on any of the fourteen option views by switching on the view id. Each case
     * repaints every member of the tapped view's group, never other groups, and stores the
     * matching value. Tapping an already-selected option rewrites the same value and the same
     * look, so repeated taps change nothing. Stored strings here must match the ones init compares
     * against, or the choice will not be shown next time.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Distance pair: choosing miles stores isMi=true; the km case below stores false,
            // which init reads back into the same highlight.
            case R.id.tvMi:
                tvMi.setBackground(getResources().getDrawable(R.drawable.bg_unit_left_selected));
                tvMi.setTextColor(getResources().getColor(R.color.colorBlack));
                tvKm.setBackground(getResources().getDrawable(R.drawable.bg_unit_right));
                tvKm.setTextColor(getResources().getColor(R.color.colorWhite));
                AppGlobals.setBooleanPreferences(this, "isMi", true);
                break;
            case R.id.tvKm:
                tvKm.setBackground(getResources().getDrawable(R.drawable.bg_unit_right_selected));
                tvKm.setTextColor(getResources().getColor(R.color.colorBlack));
                tvMi.setBackground(getResources().getDrawable(R.drawable.bg_unit_left));
                tvMi.setTextColor(getResources().getColor(R.color.colorWhite));
                AppGlobals.setBooleanPreferences(this, "isMi", false);
                break;
            // Temperature pair: F stores isFerenhit=true and C stores false. The key spelling
            // "isFerenhit" must stay identical to the one init reads.
            case R.id.tvF:
                tvF.setBackground(getResources().getDrawable(R.drawable.bg_unit_left_selected));
                tvF.setTextColor(getResources().getColor(R.color.colorBlack));
                tvC.setBackground(getResources().getDrawable(R.drawable.bg_unit_right));
                tvC.setTextColor(getResources().getColor(R.color.colorWhite));
                AppGlobals.setBooleanPreferences(this, "isFerenhit", true);
                break;
            case R.id.tvC:
                tvC.setBackground(getResources().getDrawable(R.drawable.bg_unit_right_selected));
                tvC.setTextColor(getResources().getColor(R.color.colorBlack));
                tvF.setBackground(getResources().getDrawable(R.drawable.bg_unit_left));
                tvF.setTextColor(getResources().getColor(R.color.colorWhite));
                AppGlobals.setBooleanPreferences(this, "isFerenhit", false);
                break;

            // Speed group: each of the five cases highlights its own view and resets the other
            // four to their position drawables. The preference write sits between the UI calls,
            // but all of it runs on the main thread in one call, so the order does not change the
            // outcome.
            case R.id.tvKph:
                tvKph.setBackground(getResources().getDrawable(R.drawable.bg_unit_left_selected));
                tvKph.setTextColor(getResources().getColor(R.color.colorBlack));
                // Example: tapping kph stores "kph". On the next visit init matches its first
                // speed branch and highlights tvKph again.
                AppGlobals.setStringPreferences(this, AppConstants.SPEED_MEASURE_KEY, "kph");
                tvMph.setBackground(getResources().getDrawable(R.drawable.bg_unit_center));
                tvMph.setTextColor(getResources().getColor(R.color.colorWhite));
                tvkmph.setBackground(getResources().getDrawable(R.drawable.bg_unit_center));
                tvkmph.setTextColor(getResources().getColor(R.color.colorWhite));
                tvMps.setBackground(getResources().getDrawable(R.drawable.bg_unit_center));
                tvMps.setTextColor(getResources().getColor(R.color.colorWhite));
                tvBeaufort.setBackground(getResources().getDrawable(R.drawable.bg_unit_right));
                tvBeaufort.setTextColor(getResources().getColor(R.color.colorWhite));
                break;

            case R.id.tvMph:
                tvMph.setBackground(getResources().getDrawable(R.drawable.bg_unit_center_selected));
                tvMph.setTextColor(getResources().getColor(R.color.colorBlack));
                AppGlobals.setStringPreferences(this, AppConstants.SPEED_MEASURE_KEY, "mph");
                tvKph.setBackground(getResources().getDrawable(R.drawable.bg_unit_left));
                tvKph.setTextColor(getResources().getColor(R.color.colorWhite));
                tvkmph.setBackground(getResources().getDrawable(R.drawable.bg_unit_center));
                tvkmph.setTextColor(getResources().getColor(R.color.colorWhite));
                tvMps.setBackground(getResources().getDrawable(R.drawable.bg_unit_center));
                tvMps.setTextColor(getResources().getColor(R.color.colorWhite));
                tvBeaufort.setBackground(getResources().getDrawable(R.drawable.bg_unit_right));
                tvBeaufort.setTextColor(getResources().getColor(R.color.colorWhite));
                break;


            case R.id.tvkmph:
                tvkmph.setBackground(getResources().getDrawable(R.drawable.bg_unit_center_selected));
                tvkmph.setTextColor(getResources().getColor(R.color.colorBlack));
                AppGlobals.setStringPreferences(this, AppConstants.SPEED_MEASURE_KEY, "kmph");
                tvKph.setBackground(getResources().getDrawable(R.drawable.bg_unit_left));
                tvKph.setTextColor(getResources().getColor(R.color.colorWhite));
                tvMph.setBackground(getResources().getDrawable(R.drawable.bg_unit_center));
                tvMph.setTextColor(getResources().getColor(R.color.colorWhite));
                tvMps.setBackground(getResources().getDrawable(R.drawable.bg_unit_center));
                tvMps.setTextColor(getResources().getColor(R.color.colorWhite));
                tvBeaufort.setBackground(getResources().getDrawable(R.drawable.bg_unit_right));
                tvBeaufort.setTextColor(getResources().getColor(R.color.colorWhite));
                break;


       // Stores "mps"; tvMps is a center option, so it reuses the center_selected drawable like
       // mph and kmph.
       case R.id.tvMps:
                tvMps.setBackground(getResources().getDrawable(R.drawable.bg_unit_center_selected));
                tvMps.setTextColor(getResources().getColor(R.color.colorBlack));
                AppGlobals.setStringPreferences(this, AppConstants.SPEED_MEASURE_KEY, "mps");
                tvKph.setBackground(getResources().getDrawable(R.drawable.bg_unit_left));
                tvKph.setTextColor(getResources().getColor(R.color.colorWhite));
                tvMph.setBackground(getResources().getDrawable(R.drawable.bg_unit_center));
                tvMph.setTextColor(getResources().getColor(R.color.colorWhite));
                tvkmph.setBackground(getResources().getDrawable(R.drawable.bg_unit_center));
                tvkmph.setTextColor(getResources().getColor(R.color.colorWhite));
                tvBeaufort.setBackground(getResources().getDrawable(R.drawable.bg_unit_right));
                tvBeaufort.setTextColor(getResources().getColor(R.color.colorWhite));
                break;

            // Stores "beaufort". The other four speed options are reset, kph to its left shape and
            // the rest to center.
            case R.id.tvBeaufort:
                tvBeaufort.setBackground(getResources().getDrawable(R.drawable.bg_unit_right_selected));
                tvBeaufort.setTextColor(getResources().getColor(R.color.colorBlack));
                AppGlobals.setStringPreferences(this, AppConstants.SPEED_MEASURE_KEY, "beaufort");
                tvKph.setBackground(getResources().getDrawable(R.drawable.bg_unit_left));
                tvKph.setTextColor(getResources().getColor(R.color.colorWhite));
                tvMph.setBackground(getResources().getDrawable(R.drawable.bg_unit_center));
                tvMph.setTextColor(getResources().getColor(R.color.colorWhite));
                tvkmph.setBackground(getResources().getDrawable(R.drawable.bg_unit_center));
                tvkmph.setTextColor(getResources().getColor(R.color.colorWhite));
                tvMps.setBackground(getResources().getDrawable(R.drawable.bg_unit_center));
                tvMps.setTextColor(getResources().getColor(R.color.colorWhite));
                break;


            // Pressure group: the five cases mirror the speed group, each highlighting one view
            // and resetting the other four.
            case R.id.tvinHg:
                tvinHg.setBackground(getResources().getDrawable(R.drawable.bg_unit_center_selected));
                tvinHg.setTextColor(getResources().getColor(R.color.colorBlack));
                AppGlobals.setStringPreferences(this, AppConstants.PRESSURE_MEASURE_KEY, "inHg");
                tvmBar.setBackground(getResources().getDrawable(R.drawable.bg_unit_left));
                tvmBar.setTextColor(getResources().getColor(R.color.colorWhite));
                tvPsi.setBackground(getResources().getDrawable(R.drawable.bg_unit_center));
                tvPsi.setTextColor(getResources().getColor(R.color.colorWhite));
                tvBar.setBackground(getResources().getDrawable(R.drawable.bg_unit_center));
                tvBar.setTextColor(getResources().getColor(R.color.colorWhite));
                tvmmHg.setBackground(getResources().getDrawable(R.drawable.bg_unit_right));
                tvmmHg.setTextColor(getResources().getColor(R.color.colorWhite));
                break;

            // Example: tapping psi stores "psi", gives tvPsi the center selected look, returns
            // tvmBar to bg_unit_left and tvmmHg to bg_unit_right, and leaves inHg and bar plain
            // center.
            case R.id.tvPsi:
                tvPsi.setBackground(getResources().getDrawable(R.drawable.bg_unit_center_selected));
                tvPsi.setTextColor(getResources().getColor(R.color.colorBlack));
                AppGlobals.setStringPreferences(this, AppConstants.PRESSURE_MEASURE_KEY, "psi");
                tvmBar.setBackground(getResources().getDrawable(R.drawable.bg_unit_left));
                tvmBar.setTextColor(getResources().getColor(R.color.colorWhite));
                tvinHg.setBackground(getResources().getDrawable(R.drawable.bg_unit_center));
                tvinHg.setTextColor(getResources().getColor(R.color.colorWhite));
                tvBar.setBackground(getResources().getDrawable(R.drawable.bg_unit_center));
                tvBar.setTextColor(getResources().getColor(R.color.colorWhite));
                tvmmHg.setBackground(getResources().getDrawable(R.drawable.bg_unit_right));
                tvmmHg.setTextColor(getResources().getColor(R.color.colorWhite));
                break;

            // Lowercase "bar" is stored here, distinct from "mBar" stored by the tvmBar case; init
            // relies on that exact spelling.
            case R.id.tvBar:
                tvBar.setBackground(getResources().getDrawable(R.drawable.bg_unit_center_selected));
                tvBar.setTextColor(getResources().getColor(R.color.colorBlack));
                AppGlobals.setStringPreferences(this, AppConstants.PRESSURE_MEASURE_KEY, "bar");
                tvmBar.setBackground(getResources().getDrawable(R.drawable.bg_unit_left));
                tvmBar.setTextColor(getResources().getColor(R.color.colorWhite));
                tvinHg.setBackground(getResources().getDrawable(R.drawable.bg_unit_center));
                tvinHg.setTextColor(getResources().getColor(R.color.colorWhite));
                tvPsi.setBackground(getResources().getDrawable(R.drawable.bg_unit_center));
                tvPsi.setTextColor(getResources().getColor(R.color.colorWhite));
                tvmmHg.setBackground(getResources().getDrawable(R.drawable.bg_unit_right));
                tvmmHg.setTextColor(getResources().getColor(R.color.colorWhite));
                break;

            // mmHg is the right-edge option, so its highlight uses bg_unit_right_selected and the
            // others revert to left or center.
            case R.id.tvmmHg:
                tvmmHg.setBackground(getResources().getDrawable(R.drawable.bg_unit_right_selected));
                tvmmHg.setTextColor(getResources().getColor(R.color.colorBlack));
                AppGlobals.setStringPreferences(this, AppConstants.PRESSURE_MEASURE_KEY, "mmHg");
                tvmBar.setBackground(getResources().getDrawable(R.drawable.bg_unit_left));
                tvmBar.setTextColor(getResources().getColor(R.color.colorWhite));
                tvinHg.setBackground(getResources().getDrawable(R.drawable.bg_unit_center));
                tvinHg.setTextColor(getResources().getColor(R.color.colorWhite));
                tvPsi.setBackground(getResources().getDrawable(R.drawable.bg_unit_center));
                tvPsi.setTextColor(getResources().getColor(R.color.colorWhite));
                tvBar.setBackground(getResources().getDrawable(R.drawable.bg_unit_center));
                tvBar.setTextColor(getResources().getColor(R.color.colorWhite));
                break;

            // Left-edge pressure option. Its stored value "mBar" has a capital B, which init's
            // first pressure comparison expects.
            case R.id.tvmBar:
                tvmBar.setBackground(getResources().getDrawable(R.drawable.bg_unit_left_selected));
                tvmBar.setTextColor(getResources().getColor(R.color.colorBlack));
                AppGlobals.setStringPreferences(this, AppConstants.PRESSURE_MEASURE_KEY, "mBar");

                tvinHg.setBackground(getResources().getDrawable(R.drawable.bg_unit_center));
                tvinHg.setTextColor(getResources().getColor(R.color.colorWhite));
                tvPsi.setBackground(getResources().getDrawable(R.drawable.bg_unit_center));
                tvPsi.setTextColor(getResources().getColor(R.color.colorWhite));
                tvBar.setBackground(getResources().getDrawable(R.drawable.bg_unit_center));
                tvBar.setTextColor(getResources().getColor(R.color.colorWhite));
                tvmmHg.setBackground(getResources().getDrawable(R.drawable.bg_unit_right));
                tvmmHg.setTextColor(getResources().getColor(R.color.colorWhite));
                break;

        }
    }


}
