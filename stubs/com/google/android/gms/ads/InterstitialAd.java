// Stand-in for the AdMob SDK's interstitial ad (an ad service, not rebuilt here): it loads
// nothing, so its listener never hears of a loaded ad and nothing is shown.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdListener(AdListener listener) {
    }

    public void loadAd(AdRequest request) {
    }

    public void show() {
    }
}
