/*
 * Alerts the user after a detection by playing the default ringtone, running the find_mobile_anim
 * frame animation and blinking the camera torch from a Timer thread every 216 ms. The stopFlash
 * field coordinates the threads. The UI callbacks and SplashThread set it to 1, and the next timer
 * tick then turns the torch off instead of toggling it. SplashThread waits 30 seconds, stops the
 * ringtone, moves a silent or vibrating ringer back to normal, and finishes the activity while con
 * is 0. onDestroy cancels the timer and releases the camera.
 */
package com.garvanor;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import java.util.Timer;
import java.util.TimerTask;

public class ClapFunctinality extends Activity implements View.OnClickListener {

    AnimationDrawable animationDrawable;
    ImageView img_finging_mobile_id;
    Button btn_found_id;
    private Timer timer;
    /**
     * Set by turnOnFlash and turnOffFlash. The blink task reads it to decide which of the two to
     * call on each tick.
     */
    private boolean isFlashOn;
    Camera camera;
    Parameters params;
    /**
     * stopFlash 0 keeps blinking, and 1 forces the flash off; it is set to 1 on Found, pause, back
     * and timeout.
     */
    int stopFlash;
    Ringtone defaultRingtone;

    /**
     * SplashThread reads this field. While con is 0, the thread finishes the activity after its
     * 30-second wait.
     */
    int con;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clap_functinality);

        stopFlash = 0;


        img_finging_mobile_id = (ImageView) findViewById(R.id.img_finging_mobile_id);
        img_finging_mobile_id.setBackgroundResource(R.drawable.find_mobile_anim);

        // The cast works only because find_mobile_anim inflates to an AnimationDrawable when it is
        // set as the background.
        animationDrawable = (AnimationDrawable) img_finging_mobile_id.getBackground();

        animationDrawable.start();


        btn_found_id = (Button) findViewById(R.id.btn_found_id);
        btn_found_id.setOnClickListener(this);

        // getCamera must run before startBlinking so the timer task finds camera and params. If
        // opening fails, both stay null and the flash methods return without acting.
        getCamera();

        startBlinking();

        Uri defaultRingtoneUri = RingtoneManager.getActualDefaultRingtoneUri(getApplicationContext(), RingtoneManager.TYPE_RINGTONE);
        defaultRingtone = RingtoneManager.getRingtone(getApplicationContext(), defaultRingtoneUri);

        // If the ringtone URI lookup fails, getRingtone returns null and the screen shows without
        // sound.
        if (defaultRingtone != null) {
            defaultRingtone.play();
        }
        // The volume keys on this screen adjust the music stream.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // The 30-second timeout runs off the UI thread so its sleep does not block the screen.
        SplashThread splashThread = new SplashThread();
        splashThread.start();
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.btn_found_id:
                stopFlash = 1;

                if (defaultRingtone != null && defaultRingtone.isPlaying()) {
                    defaultRingtone.stop();
                }

                finish();

                break;
        }

        finish();
    }





    @Override
    protected void onStop() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // On stop the ringer is put back to normal mode and the ringtone is stopped, also when the
        // user pressed Found before the timeout.
        audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);

        if (defaultRingtone != null) {
            defaultRingtone.stop();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // timer is created in onCreate by startBlinking, so it is non-null here. Cancelling first
        // stops blink ticks before the camera they use is released.
        timer.cancel();
        if (camera != null) {
            camera.release();
        }
        super.onDestroy();
    }


    private void getCamera() {
        // Opens the camera only once. Any RuntimeException from opening it or reading its
        // parameters is swallowed, which leaves camera and params null.
        if (camera == null) {
            try {
                camera = Camera.open();
                params = camera.getParameters();
            } catch (RuntimeException e) {

            }
        }
    }






    public void startBlinking() {

        timer = new Timer();


        // Blinks the flash while stopFlash is 0, otherwise keeps it off
        TimerTask blinkTask = new TimerTask() {
            @Override
            public void run() {


                // stopFlash is written from the UI thread and from SplashThread, and read here on
                // the Timer thread.
                if (stopFlash == 0) {
                    if (isFlashOn) {

                        turnOffFlash();
                    } else {
                        turnOnFlash();
                    }

                } else {

                    turnOffFlash();
                }


            }

        };


        // The first run is after 1 ms, then every 216 ms. That is about 4.6 state changes a
        // second, or one full on-off cycle every 432 ms.
        timer.schedule(blinkTask, 1L, 216L);

    }

    private void turnOnFlash() {
        if (!isFlashOn) {
            if (camera == null || params == null) {
                return;
            }
            // The parameters are fetched fresh before each change. Torch mode plus startPreview
            // turns the light on.
            params = camera.getParameters();
            params.setFlashMode(Parameters.FLASH_MODE_TORCH);
            camera.setParameters(params);
            camera.startPreview();
            isFlashOn = true;
        }
    }

    // Off flash
    private void turnOffFlash() {
        if (isFlashOn) {
            if (camera == null || params == null) {

                stopService(this.getIntent());


                return;

            }


            params = camera.getParameters();
            params.setFlashMode(Parameters.FLASH_MODE_OFF);
            camera.setParameters(params);
            camera.stopPreview();
            isFlashOn = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (defaultRingtone != null) {
            defaultRingtone.stop();
        }
        // Setting stopFlash to 1 lets the still-running timer turn the flash off on its next tick;
        // the timer itself is cancelled only in onDestroy.
        stopFlash = 1;
    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();

        stopFlash = 1;
        if (defaultRingtone != null) {
            defaultRingtone.stop();
        }
    }


    class SplashThread extends Thread{
        public void run() {
            try {
                // Sleeps 1000*30 = 30,000 ms from creation, which gives the ringtone and flash a
                // 30-second window.
                sleep(1000*30);
                if(con == 0){
                    finish();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            if (defaultRingtone != null) {
                defaultRingtone.stop();
            }

            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            // Silent and vibrate modes are switched back to normal; normal mode is only logged.
            switch (audioManager.getRingerMode()) {
                case AudioManager.RINGER_MODE_SILENT:
                    Log.i("MyApp", "Silent mode");
                    audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);

                    break;
                case AudioManager.RINGER_MODE_NORMAL:
                    Log.i("MyApp", "Normal mode");

                    break;
                case AudioManager.RINGER_MODE_VIBRATE:
                    Log.i("MyApp", "Vibrate mode");
                    audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                    break;
            }


            // With con at 0, the flash is forced off and the activity is finished once the ringer
            // has been restored.
            if(con == 0){
                stopFlash = 1;
                finish();
            }
        }
    }



}
