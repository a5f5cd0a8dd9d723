/*
 * Shows the exit screen. If the one-shot "exit" flag is set, it opens Start_Act and clears the
 * flag. Connectivity at creation decides which of two button panels is visible. Only the online
 * panel gets the app wall view. Both panels offer home, rate and exit actions through separate but
 * identical handlers, and Back is swallowed, so the screen closes only through those buttons.
 */
package com.garvanor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.mobmatrix.mobmatrixappwall.AppWall.MobMatrixAppWall;
import com.mobmatrix.mobmatrixappwall.rest.AppStatus;

public class Exit_page extends Activity {

    final Context context = this;
    Dialog dialog;
    LinearLayout layout_ad, strip_ad;
    int val;

    SharedPreferences pref;


    AdClass adClass = new AdClass();
    MobMatrixAppWall mobmatrixAppWall = new MobMatrixAppWall();

    boolean isfirest = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit_page);

        // The flag is cleared right after use, so the next time this screen is created it stays in
        // place unless "exit" is set again.
        if (adClass.sharedPreferenceReturningBoolean(this, "exit")) {

            startActivity(new Intent(getApplicationContext(), Start_Act.class));
            adClass.sharedPreferenceAcceptingBoolean(this, "exit",false);

        }

        // Exactly one panel is visible. INVISIBLE keeps the hidden panel's space in the layout,
        // and the app wall is built only on the online path.
        if (AppStatus.getInstance(Exit_page.this).isOnline()) {
            findViewById(R.id.linearlayout_with_internet_id).setVisibility(View.VISIBLE);
            findViewById(R.id.linearlayout_without_internet_id).setVisibility(View.INVISIBLE);

            // The wall is set up with "ENJ" before layout_recycle builds the view that is added to
            // recyclerView_layout.
            mobmatrixAppWall.MobMatrixAppWall(this, "ENJ");
            layout_ad = (LinearLayout) findViewById(R.id.recyclerView_layout);
            strip_ad = mobmatrixAppWall.layout_recycle(this);
            layout_ad.addView(strip_ad);

        } else {
            findViewById(R.id.linearlayout_with_internet_id).setVisibility(View.INVISIBLE);
            findViewById(R.id.linearlayout_without_internet_id).setVisibility(View.VISIBLE);
        }


        findViewById(R.id.btn_home_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // CLEAR_TOP with SINGLE_TOP returns to an existing Start_Act instance and removes
                // the activities above it, instead of stacking a new one.
                startActivity(new Intent(getApplicationContext(), Start_Act.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));

            }
        });


        findViewById(R.id.btn_exit_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exit finishes only this activity; any activities below it on the stack remain.
                finish();
            }
        });


        findViewById(R.id.btn_rateus_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                adClass.rateMe(Exit_page.this);

            }
        });


        // The buttons with the 1 suffix sit in the offline panel and repeat the online panel's
        // home, rate and exit actions.
        findViewById(R.id.btn_home1_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(getApplicationContext(), Start_Act.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));

            }
        });


        findViewById(R.id.btn_rateus1_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                adClass.rateMe(Exit_page.this);

            }
        });


        findViewById(R.id.btn_exit1_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


    /**
     * The override is empty and does not call super, so Back does nothing on this screen.
     */
    @Override
    public void onBackPressed() {


    }
}
