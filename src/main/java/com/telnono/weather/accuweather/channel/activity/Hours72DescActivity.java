/*
 * Displays the detail rows for one entry of a 72-hour forecast in a vertical list on a black
 * window background, after requesting an interstitial ad. The launching intent provides a nested
 * list with one inner list per entry, the index to show and a time zone name. The toolbar title
 * comes from a string resource, so init can build the toolbar before reading any extras. The
 * chosen inner list and the time zone name then go to HourDesc72Adapter, and the up arrow finishes
 * the activity.
 */
package com.telnono.weather.accuweather.channel.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.admodule.caller.GoogleAds;
import com.telnono.weather.accuweather.channel.R;
import com.telnono.weather.accuweather.channel.adapter.HourDesc72Adapter;
import com.telnono.weather.accuweather.channel.model.HourDesc72Model;

import java.util.ArrayList;

public class Hours72DescActivity extends AppCompatActivity {

    private ArrayList<ArrayList<HourDesc72Model>> mainHour72Array;

    private RecyclerView rv72HoursDesc;
    private int pos;
    private Toolbar toolbar;
    private LinearLayoutManager manager;
    private TextView tvTitle;
    /**
     * Passed unchanged to the adapter; getStringExtra yields null if the intent has no such extra.
     */
    private String timeZoneName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.color.colorBlack);
        setContentView(R.layout.activity_hours72_desc);
        GoogleAds.interstitialAds(3);
        init();
    }

    private void setToolbarData() {
        toolbar = findViewById(R.id.toolbar);
        tvTitle = toolbar.findViewById(R.id.tvTitle);
        tvTitle.setText(getResources().getString(R.string.title_next72Hour));
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorBlackTransparent)));
    }

    public void init(){

        setToolbarData();

        Intent intent = getIntent();
        pos = intent.getIntExtra("position",0);
        timeZoneName = intent.getStringExtra("timeZoneName");
        mainHour72Array = (ArrayList<ArrayList<HourDesc72Model>>) intent.getSerializableExtra("mainHour72Array");

        rv72HoursDesc = findViewById(R.id.rv72HoursDesc);

        manager = new LinearLayoutManager(this,RecyclerView.VERTICAL,false);
        rv72HoursDesc.setLayoutManager(manager);

        // Only the inner list at pos reaches the adapter, so the outer list must hold at least pos
        // + 1 entries; a missing "position" extra selects index 0.
        HourDesc72Adapter adapter = new HourDesc72Adapter(this,mainHour72Array.get(pos),timeZoneName);
        rv72HoursDesc.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Consumes the up press and closes the screen instead of letting the superclass handle it.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
