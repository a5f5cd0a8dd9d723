// Stand-in for the StartApp ad SDK's set-up (an ad service, not rebuilt here): it does nothing.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppSDK {

    public static void init(Context context) {
    }
}
