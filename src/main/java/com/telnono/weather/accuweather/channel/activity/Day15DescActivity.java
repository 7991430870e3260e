/*
 * Shows the detail rows for one day chosen from a multi-day forecast, with a banner and an
 * interstitial ad request. The launching intent supplies a nested list with one inner list per
 * day, the index of the chosen day, and a day count that is used only in the title. init reads
 * those extras first, then builds the toolbar, then hands the chosen inner list to
 * DayDesc15Adapter in a vertical list. The toolbar's up arrow closes the screen.
 */
package com.telnono.weather.accuweather.channel.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.admodule.caller.GoogleAds;
import com.telnono.weather.accuweather.channel.R;
import com.telnono.weather.accuweather.channel.adapter.DayDesc15Adapter;
import com.telnono.weather.accuweather.channel.model.Days15DescModel;

import java.util.ArrayList;

public class Day15DescActivity extends AppCompatActivity {

    /**
     * The outer index is the day and the inner list holds that day's detail rows; only the entry
     * at pos is displayed.
     */
    private ArrayList<ArrayList<Days15DescModel>> mainDay15ListData;

    private RecyclerView rv15DaysDesc;
    private int pos, dayCount;
    private Toolbar toolbar;
    private TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_day15_desc);
        GoogleAds.bannerAds((RelativeLayout)findViewById(R.id.layout_bannerAds));
        GoogleAds.interstitialAds(3);
        init();
    }

    private void setToolbarData() {
        toolbar = findViewById(R.id.toolbar);
        tvTitle = toolbar.findViewById(R.id.tvTitle);
        tvTitle.setText("Next "+dayCount+" Days");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorBlackTransparent)));
    }

    public void init(){

        Intent intent = getIntent();
        // dayCount must be read before setToolbarData runs, because the title is built from it; a
        // missing extra defaults to 0, giving "Next 0 Days".
        dayCount = intent.getIntExtra("count",0);
        pos = intent.getIntExtra("position",0);
        mainDay15ListData = (ArrayList<ArrayList<Days15DescModel>>) intent.getSerializableExtra("mainDay15DescArray");

        setToolbarData();

        rv15DaysDesc = findViewById(R.id.rv15DaysDesc);

        LinearLayoutManager manager = new LinearLayoutManager(this,RecyclerView.VERTICAL,false);
        rv15DaysDesc.setLayoutManager(manager);

        // Expects the list extra to be present and to have an entry at pos; with the default pos
        // of 0, the first day is shown.
        DayDesc15Adapter adapter = new DayDesc15Adapter(this,mainDay15ListData.get(pos));
        rv15DaysDesc.setAdapter(adapter);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Returning true marks the up press as handled, so the superclass does not process it too.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
