/*
 * Launcher screen with a single route forward: onCreate wires the only button to this activity as
 * listener, and onClick starts About_Act when that button's id comes in.
 */
package com.garvanor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * Launcher screen: the app's name and a button that opens About_Act.
 */
public class Start_Act extends Activity implements View.OnClickListener {

    Button btn_next_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        btn_next_id = (Button) findViewById(R.id.btn_next_id);
        btn_next_id.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only one id is handled; any other clicked view does nothing, and this screen is not
        // finished.
        switch (v.getId()) {
            case R.id.btn_next_id:

                startActivity(new Intent(getApplicationContext(), About_Act.class));

                break;
        }
    }
}
