/*
 * Menu screen that sends the user to one of two features. onCreate finds both buttons and
 * registers the activity itself as their click listener, and onClick switches on the clicked
 * view's id to start either Main_Functionality_Act or AboutGame.
 */
package com.garvanor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * Menu screen: one button opens the clap finder, the other the colour game.
 */
public class Select_Option_Act extends Activity implements View.OnClickListener {

    /**
     * Assigned in onCreate and only read there.
     */
    Button btn_clap_id, btn_game_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_option);

        // The layout must hold this id; otherwise the lookup yields null and the next line throws.
        btn_clap_id = (Button) findViewById(R.id.btn_clap_id);
        btn_clap_id.setOnClickListener(this);

        btn_game_id = (Button) findViewById(R.id.btn_game_id);
        btn_game_id.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A view id not listed here falls through and does nothing.
        switch (v.getId()) {
            case R.id.btn_clap_id:

                // The menu is not finished, so it stays below the new screen on the back stack.
                startActivity(new Intent(getApplicationContext(), Main_Functionality_Act.class));

                break;
            case R.id.btn_game_id:

                startActivity(new Intent(getApplicationContext(), AboutGame.class));

                break;
        }
    }
}
