/*
 * Shows the privacy policy in a web view under a toolbar with a back arrow. Both the back button
 * and the toolbar arrow start WelcomeActivity and finish this screen, so leaving always lands on
 * the consent screen.
 */
package com.telnono.weather.accuweather.channel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.telnono.weather.accuweather.channel.R;

/**
 * Shows the privacy policy. WelcomeActivity finishes when it opens this screen, so leaving it
 * opens the consent screen again.
 */
public class privacy_activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        Toolbar toolbar = findViewById(R.id.toolbar);
        ((TextView) toolbar.findViewById(R.id.tvTitle)).setText(R.string.title_privacy);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        ((WebView) findViewById(R.id.webview)).loadUrl("https://privacy-policy.example/weather/");
    }

    /**
     * Starts the consent screen instead of returning to a previous one, since that screen is no
     * longer in the back stack.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, WelcomeActivity.class));
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Routes the toolbar arrow through the same path as the back button.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
