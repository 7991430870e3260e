/*
 * Opens the loading dialog on a running AboutActivity and checks that after show it is showing and
 * its avi view is shown, meaning it and all its parents are visible.
 */
package com.telnono.weather.accuweather.channel.utils;

import static org.junit.Assert.assertTrue;

import com.telnono.weather.accuweather.channel.R;
import com.telnono.weather.accuweather.channel.activity.AboutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomDialogClassTest {

    @Test
    public void loaderShowsItsIndicator() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        CustomDialogClass loader = new CustomDialogClass(activity, "Loading");
        loader.show();
        assertTrue(loader.isShowing());
        assertTrue(loader.findViewById(R.id.avi).isShown());
    }
}
