/*
 * Shows the game description screen with a strip view from adClass placed in the Admob_id1
 * container. Its one button opens GameStartActivity. Back finishes this screen, then brings
 * Select_Option_Act forward; the CLEAR_TOP and SINGLE_TOP flags reuse an instance already on the
 * stack instead of adding a new one.
 */
package com.garvanor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class AboutGame extends Activity implements View.OnClickListener {
    Button btn_next_game_id;

    AdClass adClass = new AdClass();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_game);



        LinearLayout layout_ad1 = (LinearLayout) findViewById(R.id.Admob_id1);
        // layout_strip builds the view, and it is added to the container before AdMobBanner1 is
        // called with this activity.
        LinearLayout strip_ad1 = adClass.layout_strip(this);
        layout_ad1.addView(strip_ad1);
        adClass.AdMobBanner1(AboutGame.this);


        btn_next_game_id = (Button) findViewById(R.id.btn_next_game_id);
        btn_next_game_id.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next_game_id:

                startActivity(new Intent(getApplicationContext(), GameStartActivity.class));

                break;
        }
    }




    @Override
    public void onBackPressed() {
        super.onBackPressed();

        startActivity(new Intent(getApplicationContext(),Select_Option_Act.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }
}
