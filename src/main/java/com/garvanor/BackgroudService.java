/*
 * Polls detectionSound.getAmplitude every 300 ms on a Handler. When a reading exceeds mThreshold
 * while the "TEST" preference is true, it opens ClapFunctinality in a new task, clears "TEST" and
 * shows a toast. onCreate sets the threshold and starts the loop while holding a dim-screen wake
 * lock. The poll runnable reposts itself, so the loop ends only when stopListening, called from
 * onDestroy, removes the callbacks, stops detectionSound and releases the lock. onBind returns
 * null, so clients cannot bind to this service.
 */
package com.garvanor;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class BackgroudService extends Service {

    /**
     * armed is reread from the "TEST" preference on each loud sample. Its initial value of true
     * only decides which branch onCreate takes.
     */
    boolean armed = true;
    SharedPreferences pref;

    private TextView mStatusView;
    private DetectionSound detectionSound;
    private PowerManager.WakeLock mWakeLock;
    private boolean mRunning;

    private Handler mHandler;

    private Runnable mSleepTask;
    private Runnable mPollTask;

    /**
     * A sample must be strictly above this level to count as loud. It is set to 8 before polling
     * starts, so a reading of 8.0 is ignored and 8.5 triggers.
     */
    private int mThreshold;

    /**
     * Milliseconds between amplitude reads, used for the first post and for every repost, which
     * gives about 3.3 reads per second.
     */
    private static final int POLL_INTERVAL = 300;

    /**
     * The no-argument Handler binds to the looper of the thread that creates the service, so
     * mPollTask runs on that thread.
     */
    public BackgroudService() {
        mRunning = false;
        mHandler = new Handler();
        mSleepTask = new Runnable() {
            public void run() {
                Log.d("Noise", "runnable mSleepTask");
              startListening();
            }
        };

        mPollTask = new Runnable() {
            public void run() {
                // Each run reads one sample and, whatever the result, reposts itself at the end,
                // so polling continues until stopListening removes the callback.
                double amp = detectionSound.getAmplitude();


                Log.d("Noise", "runnable mPollTask");


                if ((amp > mThreshold)) {
                    pref = PreferenceManager.getDefaultSharedPreferences(BackgroudService.this);
                    // "TEST" defaults to false when absent. After a trigger it is written as
                    // false, so later loud samples only repost the poll until "TEST" is set true
                    // again.
                    armed = pref.getBoolean("TEST", false);

                    Log.d("Noise", armed+"");


                    if (armed) {

                        // FLAG_ACTIVITY_NEW_TASK is required because a Service context has no task
                        // of its own to start an activity into.
                        startActivity(new Intent(BackgroudService.this, ClapFunctinality.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

                        SharedPreferences.Editor edit = pref.edit();
                        edit.putBoolean("TEST", false);
                        // commit writes synchronously, so the flag is already false when the next
                        // poll reads it 300 ms later.
                        edit.commit();

                        Toast.makeText(getApplicationContext(), "started Clap", Toast.LENGTH_LONG).show();

                    }

                }

                // Runnable(mPollTask) will again execute after POLL_INTERVAL
                mHandler.postDelayed(mPollTask, POLL_INTERVAL);
            }
        };


    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();



        XmlResourceParser xmlResourceParser = getResources().getLayout(R.layout.activity_main);
        int eventType = XmlPullParser.START_DOCUMENT;
        try {

            eventType = xmlResourceParser.next();

        } catch (XmlPullParserException e2) {
            e2.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        }

        // Advance the parser to the first TextView start tag or the end of the document
        while (!((eventType == XmlPullParser.START_TAG
                && xmlResourceParser.getName().equals("TextView"))
                || eventType == XmlPullParser.END_DOCUMENT)) {

            try {
                eventType = xmlResourceParser.next();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        mStatusView = new TextView(this);
        mStatusView.setVisibility(View.INVISIBLE);
        detectionSound = new DetectionSound();
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // A SCREEN_DIM wake lock keeps the device awake while polling, and it is released in
        // stopListening().
        mWakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK,
                "NoiseAlert");


        // armed starts true here, so a new service always sets the threshold and begins
        // monitoring.
        if (armed) {

            initializeApplicationConstantsValue();

            // mRunning keeps the poll loop from being started twice; stopListening clears it.
            if (!mRunning) {
                mRunning = true;

               startListening();
            }


        } else {
           stopListening();
        }

    }

    private void stopListening() {
        Log.d("Noise", "==== Stop Noise Monitoring===");
        // The held check comes first because releasing a wake lock that is not held throws.
        if (mWakeLock.isHeld()) {
            mWakeLock.release();
        }
        mHandler.removeCallbacks(mSleepTask);
        mHandler.removeCallbacks(mPollTask);
        detectionSound.stop();
        mRunning = false;
    }

    private void startListening() {
        detectionSound.start();
        // The check keeps this reference-counted lock at a single acquisition, so the one release
        // in stopListening frees it.
        if (!mWakeLock.isHeld()) {
            mWakeLock.acquire();
        }
        mHandler.postDelayed(mPollTask, POLL_INTERVAL);
    }

    /**
     * Method for Initialize application constants value.
     */


    private void initializeApplicationConstantsValue() {

        mThreshold = 8;
    }


    @Override
    public void onDestroy() {
        // Stops polling before teardown so that no runnable fires on a destroyed service and the
        // wake lock is not left held.
        stopListening();
        super.onDestroy();
    }
}
