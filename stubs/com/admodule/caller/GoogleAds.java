// Stand-in for the GoogleAds ad module, which these machines cannot get: an ad service that shows no ads.
package com.admodule.caller;

import android.widget.RelativeLayout;

public class GoogleAds {

    // No banner is placed; the layout stays as it is.
    public static void bannerAds(RelativeLayout layout) {
    }

    // No interstitial is shown.
    public static void interstitialAds(int count) {
    }
}
