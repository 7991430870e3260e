/*
 * Builds a plain screen with a toolbar and two text views filled from string resources and the
 * build config. The toolbar's home arrow finishes the activity, so the screen beneath it in the
 * back stack shows again.
 */
package com.telnono.weather.accuweather.channel.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.telnono.weather.accuweather.channel.BuildConfig;
import com.telnono.weather.accuweather.channel.R;

/**
 * Shows the app's name and version.
 */
public class AboutActivity extends AppCompatActivity {

    /**
     * Sets up the toolbar first, then fills the name and the version text, such as "Version "
     * followed by the build's version name.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        Toolbar toolbar = findViewById(R.id.toolbar);
        ((TextView) toolbar.findViewById(R.id.tvTitle)).setText(R.string.title_about);
        // Must run before the getSupportActionBar calls below, which would otherwise get no action
        // bar.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The built-in title is hidden because the layout's own tvTitle view already shows the
        // about title.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        ((TextView) findViewById(R.id.tvAppName)).setText(R.string.app_name);
        ((TextView) findViewById(R.id.tvVersion)).setText("Version " + BuildConfig.VERSION_NAME);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home id is the toolbar's back arrow enabled above; other items go to the default
        // handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
