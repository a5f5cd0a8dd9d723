/*
 * Shows an about screen whose three click targets all go through the single onClick switch.
 * like_it hands off to adClass.rateMe, the share row to adClass.share, and the next row opens
 * Select_Option_Act. On create it calls adClass.StartAppAds and fills the Admob_id container with
 * a strip view. Back finishes this screen and brings Start_Act forward with CLEAR_TOP and
 * SINGLE_TOP.
 */
package com.garvanor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class About_Act extends Activity implements View.OnClickListener {

    Button like_it;
    RelativeLayout relative_layout_share_id,relative_layout_nxt_id;

    AdClass adClass = new AdClass();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_);

      adClass.StartAppAds(this);

        LinearLayout layout_ad = (LinearLayout) findViewById(R.id.Admob_id);
        LinearLayout strip_ad = adClass.layout_strip(this);
        layout_ad.addView(strip_ad);
        adClass.AdMobBanner1(About_Act.this);


        like_it = (Button) findViewById(R.id.like_it);
        like_it.setOnClickListener(this);

        relative_layout_share_id = (RelativeLayout) findViewById(R.id.relative_layout_share_id);
        relative_layout_share_id.setOnClickListener(this);


        relative_layout_nxt_id = (RelativeLayout) findViewById(R.id.relative_layout_nxt_id);
        relative_layout_nxt_id.setOnClickListener(this);


    }

    /**
     * Dispatches on the view id. The next row starts Select_Option_Act without flags and without
     * calling finish, so this screen stays on the back stack beneath it.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.like_it:

                adClass.rateMe(this);

                break;
            case R.id.relative_layout_share_id:

                adClass.share(this);


                break;

            case R.id.relative_layout_nxt_id:

                startActivity(new Intent(getApplicationContext(), Select_Option_Act.class));

                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        startActivity(new Intent(getApplicationContext(), Start_Act.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

}
