/*
 * Runs a one-minute colour-matching round. showRandomPrompt picks an index from 0 to 11, shows
 * that prompt image, and keeps the index in randomNum, which all four colour-button listeners
 * read. A tap on the colour named in text_colors[randomNum] adds a point and draws a new prompt;
 * any other tap costs one of three lives and redraws the life icons. The round ends when lives
 * reach zero, when the timer finishes or when back is pressed. Each ending saves HIGHSCORE as the
 * larger of this score and the stored one, saves YOURSCORE, cancels the timer and opens the next
 * screen.
 */
package com.garvanor;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Random;

/**
 * this is where are the actual game functionality is written
 * 
 * */
public class GameStartActivity extends Activity implements OnClickListener {
	/**
	 * txt_change_id shows the current prompt image; the three lose views each show one life icon,
	 * which turns to lose_icon starting from lose1 as lives are lost.
	 */
	TextView txt_change_id, txt_time_id, txt_score_id, txt_score_lose1_id,
			txt_score_lose2_id, txt_score_lose3_id;

	Button btn_green_color_id, btn_yellow_color_id, btn_pink_color_id,
			btn_red_color_id;
	/**
	 * highscore is read from prefs once in onCreate, so every end-of-round comparison uses the
	 * value stored when this round began.
	 */
	int randomNum, highscore;
	/**
	 * max and min are inclusive bounds for showRandomPrompt: range = 11 - 0 + 1 = 12, so the valid
	 * indexes are 0..11. Raising max beyond 11 would run past the end of both arrays. countlose
	 * starts with three lives.
	 */
	int max = 11, min = 0, range, countlose = 3;
	AdClass adClass = new AdClass();
	CountDownTimer cdt;
	Typeface tf;
	SharedPreferences prefs;
	MediaPlayer mp;
	/**
	 * scorecount counts the correct taps in this round and is the value saved as YOURSCORE.
	 */
	int scorecount = 0;

	/**
	 * Parallel to text_colors: index i picks the background image and text_colors[i] names the
	 * colour that counts as correct for it. Both arrays must keep 12 entries in the same order,
	 * because showRandomPrompt picks an index from 0 to 11.
	 */
	int[] prompt_backgrounds = { R.drawable.yellowtxt_greenclr,
			R.drawable.pinktxt_greenclr, R.drawable.redtxt_greenclr,
			R.drawable.yellowtxt_pinkclr, R.drawable.redtxt_pinkclr,
			R.drawable.greentxt_pinkclr, R.drawable.yellowtxt_redclr,
			R.drawable.pinktxt_redclr, R.drawable.greentxt_redclr,
			R.drawable.pinktxt_yellowclr, R.drawable.redtxt_yellowclr,
			R.drawable.greentxt_yellowclr };

	/**
	 * The listeners compare with equalsIgnoreCase, so the "Yellow" entry at index 6 matches the
	 * yellow button just like the "YELLOW" entries.
	 */
	String[] text_colors = { "YELLOW", "PINK", "RED", "YELLOW", "RED",
			"GREEN", "Yellow", "PINK", "GREEN", "PINK", "RED", "GREEN" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game);
		
		// AdClass builds a layout strip that is placed inside the Admob_id container in the game
		// layout.
		LinearLayout Admob_id = (LinearLayout) findViewById(R.id.Admob_id);
		LinearLayout layouts = adClass.layout_strip(GameStartActivity.this);
		Admob_id.addView(layouts);
		adClass.AdMobBanner1(this);
		
		btn_red_color_id = (Button) findViewById(R.id.btn_red_color_id);
		btn_yellow_color_id = (Button) findViewById(R.id.btn_yellow_color_id);
		btn_green_color_id = (Button) findViewById(R.id.btn_green_color_id);
		txt_change_id = (TextView) findViewById(R.id.txt_change_id);
		btn_pink_color_id = (Button) findViewById(R.id.btn_pink_color_id);

		// The same private preferences file is written at every round end; when HIGHSCORE has
		// never been saved the default is 0, so the first positive score becomes the high score.
		prefs = getSharedPreferences("sharedPreferences", MODE_PRIVATE);

		highscore = prefs.getInt("HIGHSCORE", 0);

		txt_time_id = (TextView) findViewById(R.id.txt_time_id);
		txt_score_id = (TextView) findViewById(R.id.txt_score_id);

		txt_score_lose1_id = (TextView) findViewById(R.id.txt_score_lose1_id);
		txt_score_lose2_id = (TextView) findViewById(R.id.txt_score_lose2_id);
		txt_score_lose3_id = (TextView) findViewById(R.id.txt_score_lose3_id);

		/**
		 * if Color matches with text color then randomly again text color,
		 * background color and score will increase else decrease live count by
		 * one
		 * */

		btn_red_color_id.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// randomNum must have been set by showRandomPrompt before any click. onCreate calls
				// showRandomPrompt once after the listeners are attached and before the screen shows.
				if (text_colors[randomNum].equalsIgnoreCase("RED")) {
					// A match draws a new prompt first and then raises the score; a miss leaves
					// the same prompt on screen, so the player can try that prompt again.
					showRandomPrompt();
					scorecount = scorecount + 1;
					txt_score_id.setText(scorecount + "");
					txt_score_id.setTypeface(tf, Typeface.BOLD);

				} else {
					// Worked trace from three lives: the first miss gives 2 and marks only lose1
					// lost, the second gives 1 and marks lose1 and lose2, and the third gives 0
					// and marks all three.
					countlose = countlose - 1;
					if (countlose == 3) {
						txt_score_lose1_id
								.setBackgroundResource(R.drawable.live_icon);
						txt_score_lose2_id
								.setBackgroundResource(R.drawable.live_icon);
						txt_score_lose3_id
								.setBackgroundResource(R.drawable.live_icon);
					} else if (countlose == 2) {
						txt_score_lose1_id
								.setBackgroundResource(R.drawable.lose_icon);
						txt_score_lose2_id
								.setBackgroundResource(R.drawable.live_icon);
						txt_score_lose3_id
								.setBackgroundResource(R.drawable.live_icon);
					} else if (countlose == 1) {
						txt_score_lose1_id
								.setBackgroundResource(R.drawable.lose_icon);
						txt_score_lose2_id
								.setBackgroundResource(R.drawable.lose_icon);
						txt_score_lose3_id
								.setBackgroundResource(R.drawable.live_icon);
					} else if (countlose == 0) {
						txt_score_lose1_id
								.setBackgroundResource(R.drawable.lose_icon);
						txt_score_lose2_id
								.setBackgroundResource(R.drawable.lose_icon);
						txt_score_lose3_id
								.setBackgroundResource(R.drawable.lose_icon);
					}

				}

				// This check runs after both branches but can only be true after a miss;
				// cancelling the timer stops onFinish from saving and opening the results screen a
				// second time.
				if (countlose == 0) {
					cdt.cancel();
					// Example: with highscore 7, a score of 9 stores 9, while a score of 5 stores
					// 7 again.
					if (scorecount > highscore) {
						SharedPreferences.Editor editor = prefs.edit();
						editor.putInt("HIGHSCORE", scorecount);
						editor.commit();
					} else {
						// if the score is less than high score, high score will
						// not change
						SharedPreferences.Editor editor = prefs.edit();
						editor.putInt("HIGHSCORE", highscore);
						editor.commit();
					}
					// final score will store in prefs
					SharedPreferences.Editor editor = prefs.edit();
					// YOURSCORE is written whether or not the score is a record, so it holds the
					// score of the last finished round.
					editor.putInt("YOURSCORE", scorecount);
					editor.commit();

					// finish removes this round from the back stack, so pressing back on the
					// results screen does not return to the finished game.
					startActivity(new Intent(getApplicationContext(),
							GameFinalOutPutActivity.class));
					finish();

				}

			}
		});

		btn_yellow_color_id.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// The yellow listener follows the same flow as the red one; only the colour it
				// matches differs.
				if (text_colors[randomNum].equalsIgnoreCase("YELLOW")) {
					showRandomPrompt();

					scorecount = scorecount + 1;
					txt_score_id.setText(scorecount + "");
					txt_score_id.setTypeface(tf, Typeface.BOLD);

				} else {
					countlose = countlose - 1;
					if (countlose == 3) {
						txt_score_lose1_id
								.setBackgroundResource(R.drawable.live_icon);
						txt_score_lose2_id
								.setBackgroundResource(R.drawable.live_icon);
						txt_score_lose3_id
								.setBackgroundResource(R.drawable.live_icon);
					} else if (countlose == 2) {
						txt_score_lose1_id
								.setBackgroundResource(R.drawable.lose_icon);
						txt_score_lose2_id
								.setBackgroundResource(R.drawable.live_icon);
						txt_score_lose3_id
								.setBackgroundResource(R.drawable.live_icon);
					} else if (countlose == 1) {
						txt_score_lose1_id
								.setBackgroundResource(R.drawable.lose_icon);
						txt_score_lose2_id
								.setBackgroundResource(R.drawable.lose_icon);
						txt_score_lose3_id
								.setBackgroundResource(R.drawable.live_icon);
					} else if (countlose == 0) {
						txt_score_lose1_id
								.setBackgroundResource(R.drawable.lose_icon);
						txt_score_lose2_id
								.setBackgroundResource(R.drawable.lose_icon);
						txt_score_lose3_id
								.setBackgroundResource(R.drawable.lose_icon);
					}

				}

				if (countlose == 0) {
					cdt.cancel();
					if (scorecount > highscore) {
						SharedPreferences.Editor editor = prefs.edit();
						editor.putInt("HIGHSCORE", scorecount);
						editor.commit();
					} else {
						SharedPreferences.Editor editor = prefs.edit();
						editor.putInt("HIGHSCORE", highscore);
						editor.commit();
					}

					SharedPreferences.Editor editor = prefs.edit();
					editor.putInt("YOURSCORE", scorecount);
					editor.commit();

					startActivity(new Intent(getApplicationContext(),
							GameFinalOutPutActivity.class));
					finish();

				}

			}
		});

		btn_green_color_id.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// The green listener follows the same flow as the red one, matching the "GREEN"
				// entries at indexes 5, 8 and 11.
				if (text_colors[randomNum].equalsIgnoreCase("GREEN")) {
					showRandomPrompt();
					scorecount = scorecount + 1;
					txt_score_id.setText(scorecount + "");
					txt_score_id.setTypeface(tf, Typeface.BOLD);

				} else {
					countlose = countlose - 1;
					if (countlose == 3) {
						txt_score_lose1_id
								.setBackgroundResource(R.drawable.live_icon);
						txt_score_lose2_id
								.setBackgroundResource(R.drawable.live_icon);
						txt_score_lose3_id
								.setBackgroundResource(R.drawable.live_icon);
					} else if (countlose == 2) {
						txt_score_lose1_id
								.setBackgroundResource(R.drawable.lose_icon);
						txt_score_lose2_id
								.setBackgroundResource(R.drawable.live_icon);
						txt_score_lose3_id
								.setBackgroundResource(R.drawable.live_icon);
					} else if (countlose == 1) {
						txt_score_lose1_id
								.setBackgroundResource(R.drawable.lose_icon);
						txt_score_lose2_id
								.setBackgroundResource(R.drawable.lose_icon);
						txt_score_lose3_id
								.setBackgroundResource(R.drawable.live_icon);
					} else if (countlose == 0) {
						txt_score_lose1_id
								.setBackgroundResource(R.drawable.lose_icon);
						txt_score_lose2_id
								.setBackgroundResource(R.drawable.lose_icon);
						txt_score_lose3_id
								.setBackgroundResource(R.drawable.lose_icon);
					}

				}

				if (countlose == 0) {
					cdt.cancel();
					if (scorecount > highscore) {
						SharedPreferences.Editor editor = prefs.edit();
						editor.putInt("HIGHSCORE", scorecount);
						editor.commit();
					} else {
						SharedPreferences.Editor editor = prefs.edit();
						editor.putInt("HIGHSCORE", highscore);
						editor.commit();
					}

					SharedPreferences.Editor editor = prefs.edit();
					editor.putInt("YOURSCORE", scorecount);
					editor.commit();

					startActivity(new Intent(getApplicationContext(),
							GameFinalOutPutActivity.class));
					finish();

				}

			}
		});

		btn_pink_color_id.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// The pink listener follows the same flow as the red one, matching the "PINK"
				// entries at indexes 1, 7 and 9.
				if (text_colors[randomNum].equalsIgnoreCase("PINK")) {
					showRandomPrompt();
					scorecount = scorecount + 1;
					txt_score_id.setText(scorecount + "");
					txt_score_id.setTypeface(tf, Typeface.BOLD);

				} else {
					countlose = countlose - 1;

					if (countlose == 3) {
						txt_score_lose1_id
								.setBackgroundResource(R.drawable.live_icon);
						txt_score_lose2_id
								.setBackgroundResource(R.drawable.live_icon);
						txt_score_lose3_id
								.setBackgroundResource(R.drawable.live_icon);
					} else if (countlose == 2) {
						txt_score_lose1_id
								.setBackgroundResource(R.drawable.lose_icon);
						txt_score_lose2_id
								.setBackgroundResource(R.drawable.live_icon);
						txt_score_lose3_id
								.setBackgroundResource(R.drawable.live_icon);
					} else if (countlose == 1) {
						txt_score_lose1_id
								.setBackgroundResource(R.drawable.lose_icon);
						txt_score_lose2_id
								.setBackgroundResource(R.drawable.lose_icon);
						txt_score_lose3_id
								.setBackgroundResource(R.drawable.live_icon);
					} else if (countlose == 0) {
						txt_score_lose1_id
								.setBackgroundResource(R.drawable.lose_icon);
						txt_score_lose2_id
								.setBackgroundResource(R.drawable.lose_icon);
						txt_score_lose3_id
								.setBackgroundResource(R.drawable.lose_icon);
					}

				}

				if (countlose == 0) {
					cdt.cancel();
					if (scorecount > highscore) {
						SharedPreferences.Editor editor = prefs.edit();
						editor.putInt("HIGHSCORE", scorecount);
						editor.commit();
					} else {
						SharedPreferences.Editor editor = prefs.edit();
						editor.putInt("HIGHSCORE", highscore);
						editor.commit();
					}

					SharedPreferences.Editor editor = prefs.edit();
					editor.putInt("YOURSCORE", scorecount);
					editor.commit();

					startActivity(new Intent(getApplicationContext(),
							GameFinalOutPutActivity.class));
					finish();

				}

			}
		});

		// The first prompt is drawn after all four listeners are set and before the timer starts,
		// so randomNum names a shown image before any tap can arrive.
		showRandomPrompt();

		// This text is shown until the first onTick replaces it.
		txt_time_id.setText("00:00:60");
		// The round lasts 60000 ms with a tick every 1000 ms; the listeners refer to cdt, which is
		// assigned here, and taps can only be handled after onCreate returns.
		cdt = new CountDownTimer(60000, 1000) {

			@Override
			public void onTick(long millisUntilFinished) {

				// Integer division keeps whole seconds: 42500 ms left gives 42, shown as "0:42".
				txt_time_id
						.setText("0:" + (millisUntilFinished / 1000));
				txt_time_id.setTypeface(tf, Typeface.BOLD);

			}

			@Override
			public void onFinish() {

				// When time runs out, the scores are saved and the results screen is opened.
				cdt.cancel();
				if (scorecount > highscore) {
					SharedPreferences.Editor editor = prefs.edit();
					editor.putInt("HIGHSCORE", scorecount);
					editor.commit();
				} else {
					SharedPreferences.Editor editor = prefs.edit();
					editor.putInt("HIGHSCORE", highscore);
					editor.commit();
				}

				SharedPreferences.Editor editor = prefs.edit();
				editor.putInt("YOURSCORE", scorecount);
				editor.commit();

				startActivity(new Intent(getApplicationContext(),
						GameFinalOutPutActivity.class));
				finish();

			}
		}.start();

	}

	private void showRandomPrompt() {

		// A new Random is made on each call and nothing excludes the previous index, so the same
		// prompt can be drawn twice in a row and the image then does not change.
		Random rn = new Random();
		range = max - min + 1;
		randomNum = rn.nextInt(range) + min;

		// Only the image is shown; text_colors[randomNum] stays the hidden answer until the next
		// call replaces randomNum.
		txt_change_id.setBackgroundResource(prompt_backgrounds[randomNum]);

	}

	@Override
	public void onClick(View arg0) {

	}

	/**
	 * when the back button is pressed save the score and directs to about
	 * activity with Ad flag
	 * */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The score is saved on back even in the middle of a game, so leaving early can still set
		// a new HIGHSCORE. The timer is cancelled so that it does not save or end this game later.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			cdt.cancel();
			if (scorecount > highscore) {
				SharedPreferences.Editor editor = prefs.edit();
				editor.putInt("HIGHSCORE", scorecount);
				editor.commit();
			} else {
				// if the score is less than high score, high score will
				// not change
				SharedPreferences.Editor editor = prefs.edit();
				editor.putInt("HIGHSCORE", highscore);
				editor.commit();
			}

			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt("YOURSCORE", scorecount);
			editor.commit();

			// With CLEAR_TOP and SINGLE_TOP, an AboutGame already in the task is brought forward
			// and the activities above it, including this one, are removed rather than a new
			// AboutGame being stacked on top.
			startActivity(new Intent(getApplicationContext(), AboutGame.class)
					.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
					.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));

			adClass.AdMobInterstitial1(GameStartActivity.this);

		}

		// For back, the default handling also runs after the save and navigation, and it finishes
		// this activity; other keys get only the default handling.
		return super.onKeyDown(keyCode, event);
	}

}
