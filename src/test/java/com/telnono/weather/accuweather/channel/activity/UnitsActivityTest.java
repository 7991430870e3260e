/*
 * Checks the units screen: a tapped unit is stored in preferences and highlighted, and a screen
 * rebuilt from those preferences looks the same. A unit counts as selected by its text colour
 * alone, black when chosen and white when not. The look helper also compares each view's
 * background drawable between two screens.
 */
package com.telnono.weather.accuweather.channel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.telnono.weather.accuweather.channel.R;
import com.telnono.weather.accuweather.channel.globals.AppConstants;
import com.telnono.weather.accuweather.channel.globals.AppGlobals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UnitsActivityTest {

    /**
     * Every unit view on the screen, in a fixed order, so two look strings can be compared
     * directly.
     */
    private static final int[] ROWS = {R.id.tvF, R.id.tvC, R.id.tvMi, R.id.tvKm, R.id.tvKph, R.id.tvMph,
            R.id.tvkmph, R.id.tvMps, R.id.tvBeaufort, R.id.tvmBar, R.id.tvinHg, R.id.tvPsi, R.id.tvBar, R.id.tvmmHg};

    private UnitsActivity open() {
        return Robolectric.buildActivity(UnitsActivity.class).setup().get();
    }

    /**
     * The resource entry name is the assertion message, so a failure names the view whose colour
     * is wrong.
     */
    private void assertSelected(UnitsActivity activity, int id, boolean selected) {
        int colour = activity.getResources().getColor(selected ? R.color.colorBlack : R.color.colorWhite);
        assertEquals(activity.getResources().getResourceEntryName(id), colour,
                ((TextView) activity.findViewById(id)).getCurrentTextColor());
    }

    /** Text colour and background of every unit view, to compare two screens. */
    private String look(UnitsActivity activity) {
        StringBuilder sb = new StringBuilder();
        for (int id : ROWS) {
            TextView view = activity.findViewById(id);
            // Each entry is the view's name, its text colour, a slash and the name of the drawable
            // resource its background was created from, which Robolectric's drawable shadow
            // records.
            sb.append(activity.getResources().getResourceEntryName(id)).append(view.getCurrentTextColor()).append('/')
                    .append(activity.getResources().getResourceEntryName(shadowOf(view.getBackground()).getCreatedFromResId()))
                    .append(' ');
        }
        return sb.toString();
    }

    @Test
    public void freshScreenShowsMetricUnits() {
        UnitsActivity activity = open();
        // With nothing stored, Celsius and kilometres are the selected units.
        assertSelected(activity, R.id.tvC, true);
        assertSelected(activity, R.id.tvF, false);
        assertSelected(activity, R.id.tvKm, true);
        assertSelected(activity, R.id.tvMi, false);
    }

    @Test
    public void tappingFahrenheitStoresItAndHighlightsIt() {
        UnitsActivity activity = open();
        activity.findViewById(R.id.tvF).performClick();
        // Fahrenheit is stored as a true boolean under the key isFerenhit.
        assertTrue(AppGlobals.getBooleanPreferences(activity, "isFerenhit"));
        assertSelected(activity, R.id.tvF, true);
        assertSelected(activity, R.id.tvC, false);
    }

    @Test
    public void tappingAPressureUnitStoresItAndResetsTheRow() {
        UnitsActivity activity = open();
        // Tapping mmHg and then bar checks that the second tap clears the first, so bar alone
        // stays highlighted in the pressure row.
        activity.findViewById(R.id.tvmmHg).performClick();
        activity.findViewById(R.id.tvBar).performClick();
        assertEquals("bar", AppGlobals.getStringPreferences(activity, AppConstants.PRESSURE_MEASURE_KEY));
        assertSelected(activity, R.id.tvBar, true);
        for (int id : new int[]{R.id.tvmBar, R.id.tvinHg, R.id.tvPsi, R.id.tvmmHg}) {
            assertSelected(activity, id, false);
        }
    }

    @Test
    public void reopenedScreenLooksAsItDidAfterTheTaps() {
        UnitsActivity activity = open();
        // One tap in each of four rows. The reopened screen must restore all four, and look also
        // covers the rows that were not tapped.
        for (int id : new int[]{R.id.tvF, R.id.tvMi, R.id.tvBeaufort, R.id.tvmBar}) {
            activity.findViewById(id).performClick();
        }
        // A second, fresh instance has only the stored preferences to go on.
        UnitsActivity reopened = open();
        assertSelected(reopened, R.id.tvBeaufort, true);
        assertSelected(reopened, R.id.tvmBar, true);
        assertEquals(look(activity), look(reopened));
    }
}
