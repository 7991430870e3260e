/*
 * Checks the notification settings screen end to end: the daily alarm it schedules, what that
 * alarm posts, and the ongoing notification kept by ForegroundEnablingService. Each test reaches
 * the screen by the path a new user takes, through the welcome consent, the settings screen and
 * its notifications row, so the first-start defaults are in place. Robolectric only queues service
 * starts. serviceStarted takes the queued start and runs it on a ServiceController, and later
 * refreshes are reached by idling the main looper. Locations are saved through WeatherStandIn, and
 * the expected text is built from its values for the same coordinates.
 */
package com.telnono.weather.accuweather.channel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.telnono.weather.accuweather.channel.R;
import com.telnono.weather.accuweather.channel.WeatherStandIn;
import com.telnono.weather.accuweather.channel.globals.AppGlobals;
import com.telnono.weather.accuweather.channel.notification.ForegroundEnablingService;
import com.telnono.weather.accuweather.channel.notification.MyReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class NotificationSettingActivityTest {

    /**
     * Coordinates used both to save a location and to build the expected temperature and city text
     * for it.
     */
    private static final double LONDON_LAT = 51.51, LONDON_LON = -0.13, TOKYO_LAT = 35.68, TOKYO_LON = 139.69;

    private Application app;
    private NotificationManager notificationManager;
    private NotificationSettingActivity activity;

    /**
     * Runs before each test. Ticking consent and tapping skip performs the first-start setup that
     * the alarm tests rely on. The settings screen's notifications click then supplies the intent,
     * extras included, that opens the screen under test.
     */
    @Before
    public void freshInstallOpensNotificationSettings() throws Exception {
        WeatherStandIn.start();
        app = RuntimeEnvironment.getApplication();
        notificationManager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ((CheckBox) welcome.findViewById(R.id.checkbox)).setChecked(true);
        welcome.findViewById(R.id.btn_skip).performClick();
        MySettingsActivity settings = Robolectric.buildActivity(MySettingsActivity.class).setup().get();
        settings.findViewById(R.id.llNotifications).performClick();
        activity = Robolectric.buildActivity(NotificationSettingActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Turns an alarm time in milliseconds into a Calendar in the default time zone, so hour and
     * minute can be compared with what the screen shows.
     */
    private static Calendar at(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    @Test
    public void freshInstallShowsEightAmOnWithTheDailyAlarmSet() {
        // 08:00 AM is the first-start default from the setup. The scheduled alarm must match it
        // and must target MyReceiver through its PendingIntent's saved intent.
        assertEquals("08:00 AM", text(R.id.tvTimeVal));
        assertEquals("On", text(R.id.tvNotifyOnOffVal));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        assertEquals(8, at(alarm.getTriggerAtMs()).get(Calendar.HOUR_OF_DAY));
        assertEquals(0, at(alarm.getTriggerAtMs()).get(Calendar.MINUTE));
        assertEquals(MyReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void switchingDailyOffCancelsTheAlarm() {
        // The activity's public switch is clicked directly; once it is off, no alarm may remain
        // scheduled.
        activity.switchDailyNotify.performClick();
        assertEquals("Off", text(R.id.tvNotifyOnOffVal));
        assertNull(alarms().peekNextScheduledAlarm());
    }

    @Test
    public void pickedTimeReschedulesTheAlarm() {
        // The picker is taken as the latest dialog. Calling updateTime(21, 30) and pressing the
        // positive button mimics choosing 21:30, which the 12-hour label shows as 09:30 PM.
        activity.findViewById(R.id.llTime).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(21, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("09:30 PM", text(R.id.tvTimeVal));
        Calendar trigger = at(alarms().peekNextScheduledAlarm().getTriggerAtMs());
        assertEquals(21, trigger.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, trigger.get(Calendar.MINUTE));
        // switched off and on again, the daily alarm keeps the time just picked
        activity.switchDailyNotify.performClick();
        activity.switchDailyNotify.performClick();
        // The trigger time must be exactly equal, so re-enabling builds the alarm from the stored
        // 21:30 and not from the 08:00 default.
        assertEquals(trigger.getTimeInMillis(), alarms().peekNextScheduledAlarm().getTriggerAtMs());
    }

    @Test
    public void firedAlarmPostsTodaysTemperatureAndStaysSetForTheNextDay() throws Exception {
        // Saving Tokyo before firing means the posted temperature must be the one for those
        // coordinates.
        WeatherStandIn.saveLocations(app, TOKYO_LAT, TOKYO_LON);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        // fireAlarm runs the alarm's operation. The next alarm must then lie exactly INTERVAL_DAY
        // later, which shows the daily alarm repeats.
        alarms().fireAlarm(alarm);
        assertEquals(alarm.getTriggerAtMs() + AlarmManager.INTERVAL_DAY, alarms().peekNextScheduledAlarm().getTriggerAtMs());
        // The notification is awaited with waitFor rather than read straight after the alarm
        // fires.
        WeatherStandIn.waitFor(() -> shadowOf(notificationManager).getNotification(AppGlobals.NID) != null);
        String title = shadowOf(notificationManager).getNotification(AppGlobals.NID).extras.getString(Notification.EXTRA_TITLE);
        // The title starts with the temperature and a degree sign, followed by " - "; only the
        // part before that separator is compared.
        assertEquals(WeatherStandIn.currentTemperature(TOKYO_LAT, TOKYO_LON, "Metric") + "°", title.substring(0, title.indexOf(" - ")));
    }

    /**
     * Waits for the "ongoing" chain to start the service and hands that start to it.
     */
    private ServiceController<ForegroundEnablingService> serviceStarted(ServiceController<ForegroundEnablingService> running) throws Exception {
        // Waits until a start is queued, then takes it off the queue. The intent must name
        // ForegroundEnablingService and carry a notification under "note".
        WeatherStandIn.waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ForegroundEnablingService.class.getName(), started.getComponent().getClassName());
        assertNotNull(started.getParcelableExtra("note"));
        // With no controller yet, the service is built from that intent, created and sent its
        // first start with start id 1. Otherwise the running controller gets the new intent as
        // start id 2, which is the refresh after one period.
        if (running == null) {
            return Robolectric.buildService(ForegroundEnablingService.class, started).create().startCommand(0, 1);
        }
        return running.withIntent(started).startCommand(0, 2);
    }

    private String tempCity(ForegroundEnablingService service) {
        // Reads the notification the service last put in the foreground; it must use the sticky
        // notification layout.
        Notification note = shadowOf(service).getLastForegroundNotification();
        assertEquals(R.layout.layout_sticky_notification, note.contentView.getLayoutId());
        // The RemoteViews are applied into a throwaway FrameLayout so the text of tvTempCity can
        // be read. The text has the form temperature, degree sign, " - ", city name, which
        // expectedTempCity rebuilds.
        return ((TextView) note.contentView.apply(app, new FrameLayout(app)).findViewById(R.id.tvTempCity)).getText().toString();
    }

    private String expectedTempCity(double lat, double lon) throws Exception {
        return WeatherStandIn.currentTemperature(lat, lon, "Metric") + "° - " + WeatherStandIn.city(lat, lon).getString("LocalizedName");
    }

    @Test
    public void ongoingOnPutsTheServiceInTheForegroundWithTheCustomLayout() throws Exception {
        WeatherStandIn.saveLocations(app, LONDON_LAT, LONDON_LON);
        // Turning ongoing on must put the service in the foreground under id OGID.
        activity.switchOnGoing.performClick();
        ForegroundEnablingService service = serviceStarted(null).get();
        assertFalse(shadowOf(service).isForegroundStopped());
        assertEquals(AppGlobals.OGID, shadowOf(service).getLastForegroundNotificationId());
        assertEquals(expectedTempCity(LONDON_LAT, LONDON_LON), tempCity(service));
    }

    @Test
    public void ongoingOffStopsTheServiceAndRemovesTheNotification() throws Exception {
        WeatherStandIn.saveLocations(app, LONDON_LAT, LONDON_LON);
        activity.switchOnGoing.performClick();
        ServiceController<ForegroundEnablingService> service = serviceStarted(null);
        // While the service runs, the manager holds a notification under OGID.
        assertNotNull(shadowOf(notificationManager).getNotification(AppGlobals.OGID));

        activity.switchOnGoing.performClick();
        // Turning ongoing off must stop the service and remove that notification.
        assertEquals(ForegroundEnablingService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertNull(shadowOf(notificationManager).getNotification(AppGlobals.OGID));
        // once destroyed, the service schedules no further refresh
        service.destroy();
        // Advances main-looper time by 1,800,000 ms, thirty minutes, the same span after which the
        // next test expects a refresh. After settle, no new service start may be queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1800000));
        WeatherStandIn.settle();
        assertNull(shadowOf(app).peekNextStartedService());
    }

    @Test
    public void afterOnePeriodTheOngoingNotificationShowsFreshData() throws Exception {
        WeatherStandIn.saveLocations(app, LONDON_LAT, LONDON_LON);
        activity.switchOnGoing.performClick();
        ServiceController<ForegroundEnablingService> service = serviceStarted(null);
        assertEquals(expectedTempCity(LONDON_LAT, LONDON_LON), tempCity(service.get()));

        // The location changes before the period passes, so the refreshed notification must show
        // Tokyo's values instead of London's.
        WeatherStandIn.saveLocations(app, TOKYO_LAT, TOKYO_LON);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1800000));
        // The refresh reaches the already running service as a second start.
        assertEquals(expectedTempCity(TOKYO_LAT, TOKYO_LON), tempCity(serviceStarted(service).get()));
    }
}
