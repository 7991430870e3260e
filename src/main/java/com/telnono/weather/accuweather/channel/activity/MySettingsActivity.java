/*
 * Settings screen that opens sub-screens for units, notifications and about, opens a privacy page
 * in an external viewer, and lets the user pick a data update frequency. The frequency is stored
 * as an int of milliseconds under AppConstants.FREQ_UPDATE_PERIOD through AppGlobals. Four values
 * are recognised: 1800000, 3600000, 7200000 and 10800000, shown as 30 minutes, 1 hour, 2 hours and
 * 3 hours. init reads the forecast list from the intent, shows the current frequency and registers
 * this activity as the click handler, and onClick routes each row by view id. The frequency dialog
 * writes the preference as soon as a radio button is checked and refreshes the summary label when
 * it is closed.
 */
package com.telnono.weather.accuweather.channel.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.telnono.weather.accuweather.channel.R;
import com.telnono.weather.accuweather.channel.globals.AppConstants;
import com.telnono.weather.accuweather.channel.globals.AppGlobals;
import com.telnono.weather.accuweather.channel.model.MainHourlyDailyCurrModel;

import java.util.ArrayList;

public class MySettingsActivity extends AppCompatActivity implements View.OnClickListener {

    private LinearLayout llUsername, llUnits, llNotifications, llUpdateFreq, llAlerts, llAbout,PRIVACY;
    private TextView tvFreqMinuts, tvTitle;
    private Toolbar toolbar;
    private Dialog dialog;
    /**
     * Last chosen frequency in milliseconds; it lives as long as the activity, so a label that
     * matches no case reuses the previous choice.
     */
    private int updatePeriod;

    /**
     * Received from the intent and forwarded unchanged to NotificationSettingActivity; nothing
     * else here reads it.
     */
    public ArrayList<MainHourlyDailyCurrModel> allModelData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.color.colorBlack);
        setContentView(R.layout.activity_my_settings);
        init();
    }

    private void setToolbarData() {
        toolbar = findViewById(R.id.toolbar);
        tvTitle = toolbar.findViewById(R.id.tvTitle);
        // The privacy row is wired here rather than in init, and it shares the onClick switch with
        // the other rows.
        PRIVACY =  findViewById(R.id.PRIVACY);
        PRIVACY.setOnClickListener(this);
        tvTitle.setText(R.string.title_setting);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_back));
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorBlackTransparent)));
    }

    public void init(){
        setToolbarData();
        allModelData = (ArrayList<MainHourlyDailyCurrModel>) getIntent().getSerializableExtra("allModelData");
        llUnits = findViewById(R.id.llUnits);
        llNotifications = findViewById(R.id.llNotifications);
        llUpdateFreq = findViewById(R.id.llUpdateFreq);
        llAbout = findViewById(R.id.llAbout);
        tvFreqMinuts = findViewById(R.id.tvFreqMinuts);

        // Worked example: 3600000 ms / 60000 = 60 minutes, shown as "1 hour". Any value outside
        // the four cases leaves the label as the layout defines it.
        int updateTime = AppGlobals.getIntPreferences(this,AppConstants.FREQ_UPDATE_PERIOD);
        if(updateTime==1800000){
            tvFreqMinuts.setText("30 minutes");
        }
        else if(updateTime==3600000){
            tvFreqMinuts.setText("1 hour");
        }
        else if(updateTime == 7200000){
            tvFreqMinuts.setText("2 hours");
        }
        else if(updateTime == 10800000){
            tvFreqMinuts.setText("3 hours");
        }

        llUnits.setOnClickListener(MySettingsActivity.this);
        llNotifications.setOnClickListener(MySettingsActivity.this);
        llUpdateFreq.setOnClickListener(MySettingsActivity.this);
        llAbout.setOnClickListener(MySettingsActivity.this);

    }

    public void setFreqDialog() {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_freq_dialog);

        RadioGroup rgFreq = dialog.findViewById(R.id.rgFreq);
        RadioButton rd30Min = dialog.findViewById(R.id.rd30Min);
        RadioButton rd1h = dialog.findViewById(R.id.rd1h);
        RadioButton rd2h = dialog.findViewById(R.id.rd2h);
        RadioButton rd3h = dialog.findViewById(R.id.rd3h);

        Button btnCancel = dialog.findViewById(R.id.btnCancel);


        // The matching button is checked here, before the change listener is attached below, so
        // opening the dialog does not write the preference again.
        int received = AppGlobals.getIntPreferences(this, AppConstants.FREQ_UPDATE_PERIOD);

        if (received == 1800000) {
            rd30Min.setChecked(true);
        } else if (received == 3600000) {
            rd1h.setChecked(true);
        } else if (received == 7200000) {
            rd2h.setChecked(true);
        } else if (received == 10800000) {
            rd3h.setChecked(true);
        }

        rgFreq.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {

                // checkedId is the checked button's id, and this resolves it to the RadioButton
                // itself.
                RadioButton checkedButton = (RadioButton) radioGroup.getChildAt(radioGroup.indexOfChild(radioGroup.findViewById(checkedId)));
                checkedButton.setChecked(true);
                String checkedText = checkedButton.getText().toString();

                // Maps by the button's visible text, so the labels must match these strings
                // exactly. Otherwise updatePeriod keeps its previous value (0 at first), and that
                // value is saved.
                if (checkedText.equals("30 minutes")) {
                    updatePeriod = 1800000;
                } else if (checkedText.equals("1 hour")) {
                    updatePeriod = 3600000;
                } else if (checkedText.equals("2 hours")) {
                    updatePeriod = 7200000;
                } else if (checkedText.equals("3 hours")) {
                    updatePeriod = 10800000;
                }
                // Saved on every check change while the dialog is still open; there is no separate
                // confirm step.
                AppGlobals.setIntPreferences(MySettingsActivity.this, AppConstants.FREQ_UPDATE_PERIOD, updatePeriod);
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-reads the stored value because the radio listener may have changed it while
                // the dialog was open, then converts it to a label with the same four-way mapping
                // as init.
                int received = AppGlobals.getIntPreferences(MySettingsActivity.this, AppConstants.FREQ_UPDATE_PERIOD);
                if(received==1800000){
                    tvFreqMinuts.setText("30 minutes");
                }
                else if(received==3600000){
                    tvFreqMinuts.setText("1 hour");
                }
                else if(received == 7200000){
                    tvFreqMinuts.setText("2 hours");
                }
                else if(received == 10800000){
                    tvFreqMinuts.setText("3 hours");
                }
                dialog.dismiss();
            }
        });

        dialog.show();

        // Copies the window's current attributes and overrides only width and height, so the
        // dialog spans the screen width and is as tall as its content.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
    }


    @Override
    public void onBackPressed() {
        // Finishes directly rather than delegating to the superclass.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // After finishing, the return value still comes from the superclass rather than a
            // fixed true.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        // Each row id maps to one action; any other id is ignored.
        switch (view.getId()) {
            case R.id.llAbout:
                startActivity(new Intent(MySettingsActivity.this, AboutActivity.class));
                break;
            case R.id.llNotifications:
                startActivity(new Intent(MySettingsActivity.this, NotificationSettingActivity.class).putExtra("allModelData", allModelData));
                break;
            case R.id.llUnits:
                startActivity(new Intent(MySettingsActivity.this, UnitsActivity.class));
                break;
            case R.id.llUpdateFreq:
                setFreqDialog();
                break;
            case R.id.PRIVACY:
                privacy();
                break;
            default:
                break;
        }
    }


    public void privacy()
    {
        // ACTION_VIEW hands the URL to whichever installed app handles it, such as a browser.
        Intent openurl = new Intent(Intent.ACTION_VIEW);
        openurl.setData(Uri.parse("https://privacy-policy.example/weather/"));
        startActivity(openurl);
    }
}
