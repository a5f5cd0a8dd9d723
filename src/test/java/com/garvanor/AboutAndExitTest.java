/*
 * Robolectric tests for About_Act and Exit_page. Each test builds a screen, clicks its views and
 * checks the intents the application's shadow recorded. getNextStartedActivity removes the oldest
 * recorded intent, so the assertions must run in the same order as the clicks. The two Exit_page
 * tests share one helper and differ only in network state and in the view ids they pass.
 */
package com.garvanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class AboutAndExitTest {

    /**
     * The market prefix that AdClass uses plus the package name, so this holds only while the
     * package is com.garvanor.
     */
    private static final String STORE = "market://details?id=com.garvanor";

    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowApplication started = shadowOf(app);

    private void assertStarted(Class<?> expected) {
        // If nothing was started, the dequeued intent is null and getComponent throws, so the test
        // fails with an exception rather than an assertion.
        assertEquals(expected.getName(), started.getNextStartedActivity().getComponent().getClassName());
    }

    private void assertStoreOpened() {
        Intent rate = started.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(STORE, rate.getDataString());
    }

    @Test
    public void aboutRatesSharesAndGoesBackToStart() {
        About_Act about = Robolectric.buildActivity(About_Act.class).setup().get();
        ViewGroup banner = (ViewGroup) about.findViewById(R.id.Admob_id);
        // The banner sits two levels down: the strip that AdClass.layout_strip makes, then the
        // AdView that AdMobBanner1 adds to it.
        assertTrue(((ViewGroup) banner.getChildAt(0)).getChildAt(0) instanceof AdView);

        about.findViewById(R.id.like_it).performClick();
        assertStoreOpened();

        about.findViewById(R.id.relative_layout_share_id).performClick();
        Intent chooser = started.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Intent.createChooser wraps the ACTION_SEND intent under EXTRA_INTENT, so the share text
        // is read from the inner intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(STORE));

        about.onBackPressed();
        assertStarted(Start_Act.class);
    }

    /** Checks which set shows, then home, rate and exit of that set; back does nothing. */
    private void checkExitPage(int shown, int hidden, int home, int rate, int exit) {
        Activity page = Robolectric.buildActivity(Exit_page.class).setup().get();
        assertEquals(View.VISIBLE, page.findViewById(shown).getVisibility());
        assertEquals(View.INVISIBLE, page.findViewById(hidden).getVisibility());

        page.findViewById(home).performClick();
        assertStarted(Start_Act.class);
        page.findViewById(rate).performClick();
        assertStoreOpened();

        // Back must neither finish the page nor start anything; home and rate have already used up
        // their intents, so the queue must now be empty.
        page.onBackPressed();
        assertFalse(page.isFinishing());
        assertNull(started.getNextStartedActivity());
        page.findViewById(exit).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void exitPageOnlineShowsTheWallSet() {
        checkExitPage(R.id.linearlayout_with_internet_id, R.id.linearlayout_without_internet_id,
                R.id.btn_home_id, R.id.btn_rateus_id, R.id.btn_exit_id);
    }

    @Test
    public void exitPageOfflineShowsThePlainSet() {
        ConnectivityManager connectivity =
                (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, AppStatus.isOnline returns false. The online test needs no
        // set-up because Robolectric's default network counts as connected.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        checkExitPage(R.id.linearlayout_without_internet_id, R.id.linearlayout_with_internet_id,
                R.id.btn_home1_id, R.id.btn_rateus1_id, R.id.btn_exit1_id);
    }
}
