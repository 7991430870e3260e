/*
 * Runs the first-launch welcome screen: a PrefManager flag decides whether it shows at all, and a
 * consent checkbox gates the button that leaves it. Once the box is ticked, the button calls
 * launchHomeScreen. On the first start that method stores a default daily notification time of
 * 08:00 AM and schedules it, then clears the flag and moves on to SplashActivity. Because the flag
 * is cleared there, later starts take the early branch in onCreate straight to the splash screen.
 */
package com.telnono.weather.accuweather.channel.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.telnono.weather.accuweather.channel.R;
import com.telnono.weather.accuweather.channel.globals.AppConstants;
import com.telnono.weather.accuweather.channel.globals.AppGlobals;
import com.telnono.weather.accuweather.channel.notification.NotificationUtils;

public class WelcomeActivity extends AppCompatActivity {

    private PrefManager prefManager;
    private Button btnNext;
    private Button btnSkip;
    boolean showingFirst = true;

    TextView PRIVACY;
    CheckBox checkbox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        prefManager = new PrefManager(this);
        // After the first launch the welcome UI is skipped, and launchHomeScreen finds the flag
        // already false, so it does not reset the stored notification time.
        if (!prefManager.isFirstTimeLaunch()) {
            launchHomeScreen();
            finish();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Constructed only on Android O and later and not kept; the constructor is called for
            // its side effects.
            new NotificationUtils(this);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets the layout draw behind the status and navigation bars.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        setContentView(R.layout.activity_welcome);

        btnSkip = findViewById(R.id.btn_skip);
        PRIVACY=findViewById(R.id.PRIVACY_txt);

        PRIVACY.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(WelcomeActivity.this,privacy_activity.class);
                startActivity(intent);
                // The welcome screen is finished without clearing the first-launch flag, so it
                // shows again on the next start.
                finish();
            }
        });
        checkbox = findViewById(R.id.checkbox);
        // The button starts disabled with the background_rate look; only a checked box enables it,
        // and unchecking restores both the look and the disabled state.
        btnSkip.setBackgroundResource(R.drawable.background_rate);
        btnSkip.setClickable(false);
        btnSkip.setEnabled(false);
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    btnSkip.setBackgroundResource(R.drawable.background_rate1);
                    btnSkip.setClickable(true);
                    btnSkip.setEnabled(true);
                } else {
                    btnSkip.setBackgroundResource(R.drawable.background_rate);
                    btnSkip.setClickable(false);
                    btnSkip.setEnabled(false);
                }
            }
        });


        btnSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                launchHomeScreen();
            }
        });
    }
    public void privacy ()
    {

        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy-policy.example/weather/"));
        startActivity(browserIntent);
    }
    private void launchHomeScreen() {
        // The first start stores the default daily notification time and schedules it, since the
        // daily notification is on until switched off.
        if (prefManager.isFirstTimeLaunch()) {
            AppGlobals.setStringPreferences(this, AppConstants.sHour, "08");
            AppGlobals.setStringPreferences(this, AppConstants.sMinute, "00");
            AppGlobals.setStringPreferences(this, AppConstants.AM_PM, "AM");
            AppGlobals.setAlarm(this, 8, 0, "AM");
        }
        // Cleared only after the defaults are stored, so the check above runs once.
        prefManager.setFirstTimeLaunch(false);
        startActivity(new Intent(WelcomeActivity.this, SplashActivity.class));
        finish();
    }

}
