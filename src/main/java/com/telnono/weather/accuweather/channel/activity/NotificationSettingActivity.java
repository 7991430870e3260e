/*
 * Lets the user turn the daily weather notification on or off, pick its time, and toggle an
 * ongoing notification, all backed by AppGlobals preferences. onCreate builds the AlarmManager and
 * the PendingIntent for MyReceiver before init runs. init restores each switch and the time label
 * from preferences and only then attaches the listeners, which write the preferences back and
 * schedule, cancel or stop work. Tapping the time row opens a picker whose 12-hour result is
 * saved, shown and passed to setNotification, which updates the alarmHour, alarmMinute and amPmVal
 * fields the daily switch reuses.
 */
package com.telnono.weather.accuweather.channel.activity;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.admodule.caller.GoogleAds;
import com.telnono.weather.accuweather.channel.R;
import com.telnono.weather.accuweather.channel.globals.AppConstants;
import com.telnono.weather.accuweather.channel.globals.AppGlobals;
import com.telnono.weather.accuweather.channel.model.MainHourlyDailyCurrModel;
import com.telnono.weather.accuweather.channel.notification.ForegroundEnablingService;
import com.telnono.weather.accuweather.channel.notification.MyReceiver;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Implements OnClickListener only so the time row's clicks arrive in onClick, which opens the time
 * picker.
 */
public class NotificationSettingActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView tvTitle;
    private Toolbar toolbar;
    public Switch switchDailyNotify, switchOnGoing;
    private LinearLayout llTime;
    private TextView tvTimeVal, tvNotifyOnOffVal, tvTimeTitle;

    private ArrayList<MainHourlyDailyCurrModel> allModelData;
    private int alarmHour;
    private int alarmMinute;
    /**
     * Holds "AM" or "PM" exactly as stored in preferences. onTimeSet declares a local variable
     * with the same name, so there the field is set only through setNotification.
     */
    private String amPmVal;

    private Calendar calSet;
    private PendingIntent pendingIntent;
    /**
     * Used only to seed the time picker with the current clock time.
     */
    private Calendar mCurrentTime;
    private String hourText;
    private String minuteText;

    private Intent alarmIntent;
    public AlarmManager alarmManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_setting);

        // Kept so the daily alarm can be cancelled when notifications are switched off. The
        // PendingIntent is the one AppGlobals.setAlarm schedules: same receiver, request code 0.
        alarmManager = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
        alarmIntent = new Intent(this, MyReceiver.class);
        pendingIntent = PendingIntent.getBroadcast(this, 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        GoogleAds.interstitialAds(3);
        // init runs last, after alarmManager and pendingIntent exist, because the switch listeners
        // and setNotification cancel through them.
        init();
    }

    /**
     * Shows the screen title in the toolbar's own TextView and hides the default action bar title.
     * The up arrow it enables arrives as android.R.id.home in onOptionsItemSelected.
     */
    private void setToolbarData() {
        toolbar = findViewById(R.id.toolbar);
        tvTitle = toolbar.findViewById(R.id.tvTitle);
        tvTitle.setText(getResources().getString(R.string.title_notification));
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources()
                .getColor(R.color.colorBlackTransparent)));

    }


    public void init() {
        setToolbarData();
        allModelData = (ArrayList<MainHourlyDailyCurrModel>) getIntent().getSerializableExtra("allModelData");

        llTime = findViewById(R.id.llTime);
        tvTimeVal = findViewById(R.id.tvTimeVal);
        tvNotifyOnOffVal = findViewById(R.id.tvNotifyOnOffVal);
        tvTimeTitle = findViewById(R.id.tvTimeTitle);
        switchDailyNotify = findViewById(R.id.switchDailyNotify);
        switchOnGoing = findViewById(R.id.switchOnGoing);

        // The flag is stored in negative form, true meaning off. The off state greys the switch
        // thumb, the on state tints it with map1, and the track gets the white filter in both. The
        // time row accepts clicks only when the notification is on.
        if (AppGlobals.getBooleanPreferences(this, "isDailyNotificationOff")) {
            llTime.setEnabled(false);
            llTime.setClickable(false);
            switchDailyNotify.setChecked(false);
            switchDailyNotify.getThumbDrawable().setColorFilter(getResources().getColor(R.color.colorGrey500), PorterDuff.Mode.MULTIPLY);
            switchDailyNotify.getTrackDrawable().setColorFilter(getResources().getColor(R.color.colorWhite), PorterDuff.Mode.MULTIPLY);
            tvNotifyOnOffVal.setText("Off");
        } else {
            llTime.setEnabled(true);
            llTime.setClickable(true);
            switchDailyNotify.setChecked(true);
            switchDailyNotify.getThumbDrawable().setColorFilter(getResources().getColor(R.color.map1), PorterDuff.Mode.MULTIPLY);
            switchDailyNotify.getTrackDrawable().setColorFilter(getResources().getColor(R.color.colorWhite), PorterDuff.Mode.MULTIPLY);
            tvNotifyOnOffVal.setText("On");
        }

        // The stored parts are zero-padded again for display: "7" or "07" becomes "07", and "12"
        // stays "12". If a stored value is not an integer string, parseInt throws here and the
        // screen fails to open.
        String shour = AppGlobals.getStringPreferences(this, AppConstants.sHour);
        String smin = AppGlobals.getStringPreferences(this, AppConstants.sMinute);
        String amPm = AppGlobals.getStringPreferences(this, AppConstants.AM_PM);
        if (Integer.parseInt(shour) < 10) {
            shour = "0" + Integer.parseInt(shour);
        } else {
            shour = "" + Integer.parseInt(shour);
        }

        if (Integer.parseInt(smin) < 10) {
            smin = "0" + Integer.parseInt(smin);
        } else {
            smin = "" + Integer.parseInt(smin);
        }
        tvTimeVal.setText(shour + ":" + smin + " " + amPm);

        // The ongoing switch gets the same restore pattern as the daily switch, using a positive
        // flag that is true when on.
        if (AppGlobals.getBooleanPreferences(this, "isNotifyOnGoingOn")) {
            switchOnGoing.setChecked(true);
            switchOnGoing.getThumbDrawable().setColorFilter(getResources().getColor(R.color.map1), PorterDuff.Mode.MULTIPLY);
            switchOnGoing.getTrackDrawable().setColorFilter(getResources().getColor(R.color.colorWhite), PorterDuff.Mode.MULTIPLY);
        } else {
            switchOnGoing.setChecked(false);
            switchOnGoing.getThumbDrawable().setColorFilter(getResources().getColor(R.color.colorGrey500), PorterDuff.Mode.MULTIPLY);
            switchOnGoing.getTrackDrawable().setColorFilter(getResources().getColor(R.color.colorWhite), PorterDuff.Mode.MULTIPLY);
        }

        // These values are read here and kept up to date by setNotification, and the daily switch
        // listener schedules with them.
        alarmHour = Integer.parseInt(AppGlobals.getStringPreferences(this, AppConstants.sHour));
        alarmMinute = Integer.parseInt(AppGlobals.getStringPreferences(this, AppConstants.sMinute));
        amPmVal = AppGlobals.getStringPreferences(this, AppConstants.AM_PM);

        // The listener is attached only after setChecked has restored the state above, so that
        // restore does not fire it, rewrite the preference or reschedule the alarm.
        switchDailyNotify.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    AppGlobals.setBooleanPreferences(NotificationSettingActivity.this, "isDailyNotificationOff", false);
                    tvNotifyOnOffVal.setText("On");
                    llTime.setEnabled(true);
                    llTime.setClickable(true);
                    switchDailyNotify.getThumbDrawable().setColorFilter(getResources().getColor(R.color.map1), PorterDuff.Mode.MULTIPLY);
                    switchDailyNotify.getTrackDrawable().setColorFilter(getResources().getColor(R.color.colorWhite), PorterDuff.Mode.MULTIPLY);
                    tvTimeTitle.setTextColor(getResources().getColor(R.color.colorWhite));
                    // Schedules the alarm with the cached fields, so a time picked earlier on this
                    // screen is used even before the activity is recreated.
                    AppGlobals.setAlarm(NotificationSettingActivity.this,alarmHour, alarmMinute, amPmVal);

                } else {
                    AppGlobals.setBooleanPreferences(NotificationSettingActivity.this, "isDailyNotificationOff", true);
                    tvNotifyOnOffVal.setText("Off");
                    llTime.setEnabled(false);
                    llTime.setClickable(false);
                    switchDailyNotify.getThumbDrawable().setColorFilter(getResources().getColor(R.color.colorGrey500), PorterDuff.Mode.MULTIPLY);
                    switchDailyNotify.getTrackDrawable().setColorFilter(getResources().getColor(R.color.colorWhite), PorterDuff.Mode.MULTIPLY);
                    tvTimeTitle.setTextColor(getResources().getColor(R.color.colorGrey700));
                    // The off path matches setNotification's off path: setAlarm runs first, then
                    // cancel is called on the PendingIntent built in onCreate.
                    AppGlobals.setAlarm(NotificationSettingActivity.this, alarmHour, alarmMinute, amPmVal);
                    alarmManager.cancel(pendingIntent);
                }
            }
        });

        switchOnGoing.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    AppGlobals.setBooleanPreferences(NotificationSettingActivity.this, "isNotifyOnGoingOn", true);
                    switchOnGoing.getThumbDrawable().setColorFilter(getResources().getColor(R.color.map1), PorterDuff.Mode.MULTIPLY);
                    switchOnGoing.getTrackDrawable().setColorFilter(getResources().getColor(R.color.colorWhite), PorterDuff.Mode.MULTIPLY);
                    // Turning the switch on saves the flag, then starts AppGlobals.getMapDataAsync
                    // with the "ongoing" argument.
                    new AppGlobals.getMapDataAsync(NotificationSettingActivity.this, "ongoing").execute();

                } else {
                    AppGlobals.setBooleanPreferences(NotificationSettingActivity.this, "isNotifyOnGoingOn", false);
                    switchOnGoing.getThumbDrawable().setColorFilter(getResources().getColor(R.color.colorGrey500), PorterDuff.Mode.MULTIPLY);
                    switchOnGoing.getTrackDrawable().setColorFilter(getResources().getColor(R.color.colorWhite), PorterDuff.Mode.MULTIPLY);
                    // stopService identifies the service by its component, so the empty
                    // Notification extra plays no part in which service is stopped.
                    Intent intentForeGroundService = new Intent(NotificationSettingActivity.this, ForegroundEnablingService.class)
                            .putExtra("note", new Notification());
                    stopService(intentForeGroundService);
                    // Also removes the ongoing notification posted under the AppGlobals.OGID id.
                    AppGlobals.cancelOnGoingNotification(NotificationSettingActivity.this, AppGlobals.OGID);
                }
            }
        });

        llTime.setOnClickListener(this);

    }

    /**
     * The picker opens at the current clock time, not at the saved time. The last constructor
     * argument, false, asks for a 12-hour picker; the listener still receives the hour as 0 to 23.
     */
    public void setTime() {

        mCurrentTime = Calendar.getInstance();
        int hour = mCurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mCurrentTime.get(Calendar.MINUTE);
        TimePickerDialog mTimePicker;

        mTimePicker = new TimePickerDialog(NotificationSettingActivity.this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                // Converts the picker's 24-hour value to 12-hour form. 0 becomes 12 AM, 9 stays 9
                // AM, 12 stays 12 PM and 18 becomes 6 PM. Because the picker never gives 24, the
                // inner else branch is reached only for 12.
                String amPmVal = "AM";
                if (selectedHour >= 12) {

                    if (selectedHour >= 13 && selectedHour < 24) {
                        selectedHour -= 12;
                        amPmVal = "PM";
                    } else {
                        amPmVal = "PM";
                        selectedHour = 12;
                    }
                } else if (selectedHour == 0)
                    selectedHour = 12;
                // Hour and minute are padded to two digits, for example 6:05 PM becomes "06" and
                // "05". The padded strings are what init later reads back and pads again.
                String shour = "";
                if (selectedHour < 10)
                    shour = "0" + selectedHour;
                else
                    shour += "" + selectedHour;
                String smin = "";
                if (selectedMinute < 10)
                    smin = "0" + selectedMinute;
                else
                    smin += "" + selectedMinute;
                // The time is saved before scheduling, so reopening the screen shows the same time
                // label.
                AppGlobals.setStringPreferences(NotificationSettingActivity.this, AppConstants.sHour, shour);
                AppGlobals.setStringPreferences(NotificationSettingActivity.this, AppConstants.sMinute, smin);
                AppGlobals.setStringPreferences(NotificationSettingActivity.this, AppConstants.AM_PM, amPmVal);
                tvTimeVal.setText(shour + ":" + smin + " " + amPmVal);
                // parseInt drops the padding, so "06" is passed as 6 together with "PM".
                setNotification(Integer.parseInt(shour), Integer.parseInt(smin), amPmVal);

            }

        }, hour, minute, false);
        mTimePicker.setTitle("Set Time");
        mTimePicker.show();


    }

    /**
     * Expects a 12-hour hour from 1 to 12, a minute and "AM" or "PM", as produced by onTimeSet.
     */
    public void setNotification(int hourVal, int minuteVal, String amPmVal) {
        // The new time is kept for the daily switch and passed to setAlarm whether or not daily
        // notifications are off; the off branch also calls cancel on pendingIntent.
        alarmHour = hourVal;
        alarmMinute = minuteVal;
        this.amPmVal = amPmVal;
        if (AppGlobals.getBooleanPreferences(this, "isDailyNotificationOff")) {
            AppGlobals.setAlarm(this,hourVal, minuteVal, amPmVal);
            alarmManager.cancel(pendingIntent);
        } else {
            AppGlobals.setAlarm(this,hourVal, minuteVal, amPmVal);
        }
    }

    @Override
    public void onBackPressed() {
        // Back only finishes this activity; nothing is saved here, because each change was already
        // written to preferences when it was made.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home case finishes the activity but does not return early, so the call to super
        // still runs for every item.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        // Only the time row registers this activity as its click listener, so the id check selects
        // that row alone.
        if (view.getId() == R.id.llTime) {
            setTime();
        }
    }
}
