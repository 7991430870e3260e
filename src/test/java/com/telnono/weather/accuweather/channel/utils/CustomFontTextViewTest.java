/*
 * Checks that CustomFontTextView takes its typeface from a font asset named in XML, and that
 * setCustomFont returns false and keeps the current typeface when the asset is missing. The title
 * view is inflated from activity_about with no parent, so each call yields a new, detached view.
 */
package com.telnono.weather.accuweather.channel.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.telnono.weather.accuweather.channel.R;
import com.telnono.weather.accuweather.channel.activity.AboutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

// the legacy typeface shadow keeps the asset path a typeface was loaded from
@GraphicsMode(GraphicsMode.Mode.LEGACY)
@RunWith(RobolectricTestRunner.class)
public class CustomFontTextViewTest {

    private CustomFontTextView inflateTitle(AboutActivity activity) {
        return LayoutInflater.from(activity).inflate(R.layout.activity_about, null).findViewById(R.id.tvTitle);
    }

    @Test
    public void inflatedViewUsesTheFontAssetFromXml() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        Typeface typeface = inflateTitle(activity).getTypeface();
        // Differing from a plain TextView's default typeface shows that a font was applied at
        // inflation.
        assertNotEquals(new TextView(activity).getTypeface(), typeface);
        // Under the legacy graphics mode the shadow records the asset path as the family name.
        assertEquals("fonts/DejaVuSans-Bold.ttf", shadowOf(typeface).getFontDescription().getFamilyName());
    }

    @Test
    public void missingAssetKeepsTheTypeface() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        CustomFontTextView title = inflateTitle(activity);
        Typeface before = title.getTypeface();
        // A missing file must return false and leave the very same Typeface object in place,
        // checked by identity.
        assertFalse(title.setCustomFont(activity, "fonts/missing.ttf"));
        assertSame(before, title.getTypeface());
    }
}
