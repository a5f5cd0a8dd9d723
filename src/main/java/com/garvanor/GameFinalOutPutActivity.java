/*
 * Shows the last and best game scores read from the "sharedPreferences" file. Play again returns
 * to GameStartActivity, Next opens Exit_page, and Back finishes this screen and also goes to
 * GameStartActivity. The navigation calls use CLEAR_TOP and SINGLE_TOP, so an instance already on
 * the back stack is reused.
 */
package com.garvanor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class GameFinalOutPutActivity extends Activity implements View.OnClickListener
{

    Button btn_play_again_id, btn_nxt_id;
    SharedPreferences sharedPreferences;
    int highScoreValue, myScoreValue;

    TextView txt_your_score_id, txt_high_score_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_final_out_put);



        // The scores are read once here. A missing key shows as 0, for example on the first run
        // before any game has stored a score.
        sharedPreferences    = getSharedPreferences("sharedPreferences", Context.MODE_PRIVATE);
        highScoreValue = sharedPreferences.getInt("HIGHSCORE", 0);
        myScoreValue = sharedPreferences.getInt("YOURSCORE", 0);


        txt_your_score_id = (TextView) findViewById(R.id.txt_your_score_id);
        txt_high_score_id = (TextView) findViewById(R.id.txt_high_score_id);

        // Concatenating with "" turns the int into its decimal text, so 42 shows as "42".
        // setText(int) would instead treat the value as a string resource id.
        txt_your_score_id.setText(""+myScoreValue);
        txt_high_score_id.setText(""+highScoreValue);



        btn_play_again_id = (Button) findViewById(R.id.btn_play_again_id);
        btn_play_again_id.setOnClickListener(this);

        btn_nxt_id = (Button) findViewById(R.id.btn_nxt_id);
        btn_nxt_id.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_play_again_id:


                    // If GameStartActivity is below this screen, CLEAR_TOP brings that instance
                    // back and removes this screen above it.
                    startActivity(new Intent(getApplicationContext(), GameStartActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));

                break;

            case R.id.btn_nxt_id:

                startActivity(new Intent(getApplicationContext(), Exit_page.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                break;
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Back finishes this screen first and then still starts GameStartActivity, so it behaves
        // like Play again.
        startActivity(new Intent(getApplicationContext(),GameStartActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }
}
