/*
 * Drives the settings screen under Robolectric. It clicks each row and checks which screen or
 * intent the row starts, and it checks the update-frequency dialog against the stored preference.
 * The click helper reads the next started activity from the activity's shadow. Each click should
 * therefore be followed by one read, so that intents from different rows are not mixed up.
 */
package com.telnono.weather.accuweather.channel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.RadioButton;
import android.widget.TextView;

import com.telnono.weather.accuweather.channel.R;
import com.telnono.weather.accuweather.channel.globals.AppConstants;
import com.telnono.weather.accuweather.channel.globals.AppGlobals;
import com.telnono.weather.accuweather.channel.model.MainHourlyDailyCurrModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MySettingsActivityTest {

    /**
     * Returns the intent the click queued, or null if the row started nothing.
     * getNextStartedActivity also removes that intent from the shadow's queue, so a second call
     * for the same click would not see it.
     */
    private Intent click(MySettingsActivity activity, int rowId) {
        activity.findViewById(rowId).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eachRowOpensItsScreen() {
        // The list goes in as a serializable extra under allModelData, so the test can check that
        // the notifications row passes it on.
        ArrayList<MainHourlyDailyCurrModel> data = new ArrayList<>();
        data.add(new MainHourlyDailyCurrModel("Paris", "CET", "Europe/Paris", "", null, null, null));
        Intent start = new Intent().putExtra("allModelData", data);
        MySettingsActivity activity = Robolectric.buildActivity(MySettingsActivity.class, start).setup().get();

        assertEquals(UnitsActivity.class.getName(), click(activity, R.id.llUnits).getComponent().getClassName());
        Intent notifications = click(activity, R.id.llNotifications);
        assertEquals(NotificationSettingActivity.class.getName(), notifications.getComponent().getClassName());
        // The notifications intent must carry the same list under the same key, and the first
        // element's city name shows the content survived.
        ArrayList<?> forwarded = (ArrayList<?>) notifications.getSerializableExtra("allModelData");
        assertEquals("Paris", ((MainHourlyDailyCurrModel) forwarded.get(0)).getCityName());
        // Privacy does not open an app activity but fires a view intent, and the intent's data is
        // the policy address.
        Intent privacy = click(activity, R.id.PRIVACY);
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(Uri.parse("https://privacy-policy.example/weather/"), privacy.getData());

        // The About intent is handed to a real AboutActivity, so the app name and version text it
        // shows are checked on the screen that row opens.
        Intent about = click(activity, R.id.llAbout);
        AboutActivity aboutActivity = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        assertEquals(aboutActivity.getString(R.string.app_name), ((TextView) aboutActivity.findViewById(R.id.tvAppName)).getText().toString());
        assertEquals("Version 1.5", ((TextView) aboutActivity.findViewById(R.id.tvVersion)).getText().toString());
    }

    @Test
    public void pickingOneHourStoresItAndCancelShowsIt() {
        // With no stored period, picking the one-hour radio must write 3600000, one hour in
        // milliseconds, as soon as it is tapped, before any button closes the dialog.
        MySettingsActivity activity = Robolectric.buildActivity(MySettingsActivity.class).setup().get();
        activity.findViewById(R.id.llUpdateFreq).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.rd1h).performClick();
        assertEquals(3600000, AppGlobals.getIntPreferences(activity, AppConstants.FREQ_UPDATE_PERIOD));
        // Cancel only closes the dialog and does not undo the pick: the label afterwards still
        // shows the value just chosen.
        dialog.findViewById(R.id.btnCancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("1 hour", ((TextView) activity.findViewById(R.id.tvFreqMinuts)).getText().toString());
    }

    @Test
    public void storedPeriodIsShownAndPreselected() {
        // Storing 10800000, three hours in milliseconds, before the activity starts shows that
        // both the label and the preselected radio are read from the preference.
        AppGlobals.setIntPreferences(RuntimeEnvironment.getApplication(), AppConstants.FREQ_UPDATE_PERIOD, 10800000);
        MySettingsActivity activity = Robolectric.buildActivity(MySettingsActivity.class).setup().get();
        assertEquals("3 hours", ((TextView) activity.findViewById(R.id.tvFreqMinuts)).getText().toString());
        activity.findViewById(R.id.llUpdateFreq).performClick();
        // The dialog exists only after the row is clicked, so the preselected radio is looked up
        // in the latest dialog.
        assertTrue(((RadioButton) ShadowDialog.getLatestDialog().findViewById(R.id.rd3h)).isChecked());
    }
}
