package com.garvanor;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

/**
 * The screens' helper for ads (AdMob banner and interstitial, StartApp), rating, sharing and the
 * boolean flags kept in the default shared preferences.
 */
public class AdClass {

    private static final String MARKET = "market://details?id=";
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=";

    /**
     * Set only by layout_strip, which must run first: AdMobBanner1 adds its banner to this field
     * and fails while it is still null.
     */
    LinearLayout strip;

    /** A new strip for the banner; the caller adds it to its layout. */
    public LinearLayout layout_strip(Context context) {
        strip = new LinearLayout(context);
        return strip;
    }

    public void AdMobBanner1(Activity activity) {
        AdView adView = new AdView(activity);
        strip.addView(adView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        adView.loadAd(new AdRequest.Builder().build());
    }

    public void AdMobInterstitial1(Activity activity) {
        final InterstitialAd interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The ad is shown as soon as it finishes loading, whenever that happens. No other
                // call shows it.
                interstitialAd.show();
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public void StartAppAds(Activity activity) {
        StartAppSDK.init(activity);
    }

    public void StartAppFullPage(Activity activity) {
        StartAppAd.showAd(activity);
    }

    /** Opens this app's store page, in the store app or else on the web. */
    public void rateMe(Activity activity) {
        String id = activity.getPackageName();
        try {
            // Opening the store app comes first. The web page is used only when nothing handles
            // the market: link.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MARKET + id)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_PAGE + id)));
        }
    }

    public void share(Activity activity) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        // The shared text is the market: link, not the web address that rateMe falls back to.
        send.putExtra(Intent.EXTRA_TEXT, MARKET + activity.getPackageName());
        activity.startActivity(Intent.createChooser(send, activity.getString(R.string.share)));
    }

    /** Reads a flag; false when it was never set. */
    public boolean sharedPreferenceReturningBoolean(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false);
    }

    public void sharedPreferenceAcceptingBoolean(Context context, String key, boolean value) {
        // commit() writes before returning, so a read straight after sees the new value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).commit();
    }
}
