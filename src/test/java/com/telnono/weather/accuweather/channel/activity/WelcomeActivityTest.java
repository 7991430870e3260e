/*
 * Checks the consent screen shown first. Skip works only after the checkbox is ticked, and the
 * first pass stores a default daily notification time and schedules it. Later launches go straight
 * to the splash screen, and the privacy link leads to its own screen and back.
 */
package com.telnono.weather.accuweather.channel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.CheckBox;

import com.telnono.weather.accuweather.channel.R;
import com.telnono.weather.accuweather.channel.globals.AppConstants;
import com.telnono.weather.accuweather.channel.globals.AppGlobals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Test
    public void skipNeedsConsentThenOpensSplash() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Button skip = activity.findViewById(R.id.btn_skip);
        // Skip starts disabled and becomes enabled only when the box is ticked.
        assertFalse(skip.isEnabled());
        ((CheckBox) activity.findViewById(R.id.checkbox)).setChecked(true);
        assertTrue(skip.isEnabled());
        skip.performClick();
        assertEquals(SplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The welcome screen finishes itself, so back from the splash screen does not return to
        // it.
        assertTrue(activity.isFinishing());
        // the first start sets the daily notification to 08:00 AM and schedules it
        assertEquals("08", AppGlobals.getStringPreferences(activity, AppConstants.sHour));
        assertEquals("AM", AppGlobals.getStringPreferences(activity, AppConstants.AM_PM));
        // Only the presence of an alarm is checked here; its hour is checked by the notification
        // settings tests.
        assertNotNull(shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm());
    }

    @Test
    public void secondLaunchGoesStraightToSplashAndKeepsTheChosenTime() {
        WelcomeActivity first = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ((CheckBox) first.findViewById(R.id.checkbox)).setChecked(true);
        first.findViewById(R.id.btn_skip).performClick();
        // Setting the hour to 09 after the first pass lets the second launch show that the 08
        // default is not applied again.
        AppGlobals.setStringPreferences(first, AppConstants.sHour, "09");

        WelcomeActivity second = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The second launch starts the splash screen during setup, with no tap.
        assertEquals(SplashActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        assertTrue(second.isFinishing());
        assertEquals("09", AppGlobals.getStringPreferences(second, AppConstants.sHour));
    }

    @Test
    public void privacyTextOpensPolicyAndBackReturnsToWelcome() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Opening the policy also finishes the welcome screen. Back on the policy screen must
        // therefore start WelcomeActivity again, since the back stack no longer holds it.
        activity.findViewById(R.id.PRIVACY_txt).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(privacy_activity.class.getName(), started.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        privacy_activity privacy = Robolectric.buildActivity(privacy_activity.class, started).setup().get();
        privacy.onBackPressed();
        assertEquals(WelcomeActivity.class.getName(), shadowOf(privacy).getNextStartedActivity().getComponent().getClassName());
        assertTrue(privacy.isFinishing());
    }
}
