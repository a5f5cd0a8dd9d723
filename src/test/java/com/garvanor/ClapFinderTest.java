/*
 * Robolectric tests for the clap finder. They cover the on/off switch screen, the "TEST" flag that
 * arms the finder, the rate dialog and its "RATEME" flag, BackgroudService reacting to microphone
 * levels, and the ClapFunctinality alert. The flags live in the default shared preferences, which
 * AdClass also writes, so this test reads what the app stored. A helper arms the flag and feeds
 * the microphone a fixed sample level before the service is created, and the main looper is then
 * advanced to run its polling.
 */
package com.garvanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ImageView;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ClapFinderTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowApplication started = shadowOf(app);
    /**
     * The same store that AdClass.sharedPreferenceAcceptingBoolean writes to.
     */
    private final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(app);

    private Main_Functionality_Act openSwitch() {
        Main_Functionality_Act act = Robolectric.buildActivity(Main_Functionality_Act.class).setup().get();
        // Opening the switch screen must start BackgroudService. Dequeuing that intent here also
        // means later activity checks see only what the test's clicks started.
        assertEquals(BackgroudService.class.getName(),
                started.getNextStartedService().getComponent().getClassName());
        return act;
    }

    private void toggle(Main_Functionality_Act act) {
        act.findViewById(R.id.img_onAndoff).performClick();
    }

    private int shownSwitch(Main_Functionality_Act act) {
        ImageView image = (ImageView) act.findViewById(R.id.img_onAndoff);
        // Reports which drawable resource the switch image was made from, which tells on from off.
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void switchOnThenStartArmsTheFinderAndGoesHome() {
        Main_Functionality_Act act = openSwitch();
        assertEquals(R.drawable.buttonoff, shownSwitch(act));

        toggle(act);
        assertEquals(R.drawable.buttonon, shownSwitch(act));
        assertEquals("Start Clap", ShadowToast.getTextOfLatestToast());
        assertTrue(((AnimationDrawable) act.img_animation_splash_id.getBackground()).isRunning());

        act.findViewById(R.id.btn_start_id).performClick();
        assertTrue(pref.getBoolean("TEST", false));
        assertTrue(started.getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(act.isFinishing());
    }

    @Test
    public void switchOnThenOffThenStartDisarmsAndOnlyFinishes() {
        // The flag is set beforehand so that a false value afterwards shows Start actually cleared
        // it.
        pref.edit().putBoolean("TEST", true).commit();
        Main_Functionality_Act act = openSwitch();
        toggle(act);
        toggle(act);
        assertEquals(R.drawable.buttonoff, shownSwitch(act));

        act.findViewById(R.id.btn_start_id).performClick();
        // The default here is true, so a missing key fails; only an explicitly written false
        // passes.
        assertFalse(pref.getBoolean("TEST", true));
        assertNull(started.getNextStartedActivity());
        assertTrue(act.isFinishing());
    }

    @Test
    public void rateDialogNoComesBackAndYesOpensTheStoreOnce() {
        Main_Functionality_Act act = openSwitch();
        toggle(act);
        Dialog first = ShadowDialog.getLatestDialog();
        first.findViewById(R.id.btnNo).performClick();
        assertFalse(first.isShowing());
        // No writes nothing, which is why the next toggle shows the dialog again.
        assertFalse(pref.contains("RATEME"));

        toggle(act);
        Dialog second = ShadowDialog.getLatestDialog();
        assertTrue(second.isShowing());
        second.findViewById(R.id.btnYes).performClick();
        Intent store = started.getNextStartedActivity();
        assertEquals("market://details?id=com.garvanor", store.getDataString());
        // Yes stores false under the key, so the dialog is meant to stay away after this.
        assertFalse(pref.getBoolean("RATEME", true));
        assertFalse(second.isShowing());
    }

    /** Arms the finder, feeds every microphone read with samples of the given level, and starts
     * the service. */
    private ServiceController<BackgroudService> armedServiceHearing(short level) {
        pref.edit().putBoolean("TEST", true).commit();
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean isBlocking) {
                // Every read is filled to the requested length with one value, so DetectionSound's
                // peak is exactly that level.
                Arrays.fill(data, offset, offset + size, level);
                return size;
            }
        });
        // create() runs only onCreate. The service must begin listening there, because
        // onStartCommand is never called.
        return Robolectric.buildService(BackgroudService.class).create();
    }

    private void poll() {
        // Advances the main looper's clock by 300 ms and runs whatever was posted in that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @Test
    public void armedServiceOpensTheAlertOnceOnALoudSound() {
        // 30000 / 2700 is about 11.1, above DetectionSound's 8-level mark (a peak over 21,600), so
        // this level counts as loud.
        armedServiceHearing((short) 30000);
        poll();
        assertEquals(ClapFunctinality.class.getName(),
                started.getNextStartedActivity().getComponent().getClassName());
        // The trigger disarms the finder, so the second poll must start nothing.
        assertFalse(pref.getBoolean("TEST", true));
        assertEquals("started Clap", ShadowToast.getTextOfLatestToast());

        poll();
        assertNull(started.getNextStartedActivity());
    }

    @Test
    public void armedServiceIgnoresQuietSounds() {
        // 20000 / 2700 is about 7.4, below 8, so this level is quiet and the flag stays set.
        armedServiceHearing((short) 20000);
        poll();
        assertNull(started.getNextStartedActivity());
        assertTrue(pref.getBoolean("TEST", false));
    }

    @Test
    public void destroyedServiceStopsListening() {
        armedServiceHearing((short) 30000).destroy();
        // Destroying the service must release the wake lock it last took and stop further polls.
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        poll();
        assertNull(started.getNextStartedActivity());
    }

    @Test
    public void alertRingsUntilFoundThenFreesTheCamera() {
        // The device's set-up: a default ringtone that the media player knows, and the ringer
        // volume up.
        Uri ringtone = Uri.parse("content://media/internal/audio/media/1");
        RingtoneManager.setActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE, ringtone);
        // Registers the ringtone's data source as a 5000 ms clip with no preparation delay, so the
        // shadow media player can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, ringtone),
                new ShadowMediaPlayer.MediaInfo(5000, 0));
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Ring volume is raised to 5 so the stream is not silent.
        audio.setStreamVolume(AudioManager.STREAM_RING, 5, 0);

        ActivityController<ClapFunctinality> screen = Robolectric.buildActivity(ClapFunctinality.class).setup();
        ClapFunctinality alert = screen.get();
        assertTrue(alert.defaultRingtone.isPlaying());
        assertTrue(alert.animationDrawable.isRunning());

        alert.findViewById(R.id.btn_found_id).performClick();
        assertFalse(alert.defaultRingtone.isPlaying());
        assertTrue(alert.isFinishing());
        // The camera is checked only after pause, stop and destroy have run, the stages in which
        // the alert can let it go.
        screen.pause().stop().destroy();
        assertTrue(shadowOf(alert.camera).isReleased());
    }

    @Test
    public void alertOpensAndClosesWithoutADefaultRingtone() {
        // No default ringtone is set here, yet the alert must still open, animate and finish.
        ClapFunctinality alert = Robolectric.buildActivity(ClapFunctinality.class).setup().get();
        assertTrue(alert.animationDrawable.isRunning());
        alert.findViewById(R.id.btn_found_id).performClick();
        assertTrue(alert.isFinishing());
    }
}
