// Stand-in for the StartApp ad SDK's full-page ad (an ad service, not rebuilt here): it shows
// nothing.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppAd {

    public static void showAd(Context context) {
    }
}
