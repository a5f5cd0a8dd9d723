package com.garvanor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mobmatrix.mobmatrixappwall.rest.AppStatus;

/**
 * SharedPreferances are also declared here. it is for giving always On and off Sate of your alarm
 * inside this we are on the back grand service for the identify the Mobile Alarm bt clap or noise
 * */

public class Main_Functionality_Act extends Activity implements
		OnClickListener {

	ImageView img_onAndoff, img_animation_splash_id;
	/**
	 * switchState tracks the toggle: 0 means on and 1 means off. startState is 0 for on and 1 for
	 * off when the start button is pressed. onState is 1 while on and 0 while off, so onFunctionality and
	 * offFunctionality each run their body only after the other.
	 */
	int onState = 0, startState, switchState, val2;

	TextView txt_on_id;
	SharedPreferences pref;
	AnimationDrawable animationDrawable;
	
	Button btn_start_id;
	Dialog dialog;
	boolean askToRate = true;
	AdClass adClass = new AdClass();

	/**
	 *Layout is set inside this function
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main__functionality_);
		adClass.StartAppAds(Main_Functionality_Act.this);
		startState = 0;
		/*'switchState' variable is for maintain the on off state in the back ground*/
		switchState = 1;

		pref = PreferenceManager.getDefaultSharedPreferences(this);

		img_onAndoff = (ImageView) findViewById(R.id.img_onAndoff);
		img_onAndoff.setOnClickListener(this);

		txt_on_id = (TextView) findViewById(R.id.txt_on_id);
		txt_on_id.setOnClickListener(this);

		btn_start_id = (Button) findViewById(R.id.btn_start_id);
		btn_start_id.setOnClickListener(this);
		btn_start_id.setVisibility(View.INVISIBLE);

		img_animation_splash_id = (ImageView) findViewById(R.id.img_animation_splash_id);

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.img_onAndoff:

			// switchState flips after each branch runs, so the next tap calls the opposite function.
			if (switchState == 0) {

				offFunctionality();
				// We will change the background Image here so, that it will
				// differentiate the two state.
				img_onAndoff.setImageDrawable(getResources().getDrawable(
						R.drawable.buttonoff));

				switchState = 1;

			} else {
				// We will change the background Image here so, that it will
				// differentiate the two state.
				img_onAndoff.setImageDrawable(getResources().getDrawable(
						R.drawable.buttonon));
				onFunctionality();
				switchState = 0;
			}
			// The "startOnce" flag is cleared after the first use, so Start_Act opens only once
			// per true value.
			if (adClass.sharedPreferenceReturningBoolean(Main_Functionality_Act.this, "startOnce")) {

				startActivity(new Intent(getApplicationContext(),
						Start_Act.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
						.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));

				adClass.sharedPreferenceAcceptingBoolean(Main_Functionality_Act.this, "startOnce", false);
			}

			// Here if one first time app is start and will be click fro start
			// so it will open rate me dailogBox
			pref = PreferenceManager
					.getDefaultSharedPreferences(getApplicationContext());
			// RATEME defaults to true and is set to false only when the user taps Yes. Tapping No
			// lets the dialog appear again on later toggles.
			askToRate = pref.getBoolean("RATEME", true);

			// set first time true and if app is connect to network and one time
			// rateme button click below code is often will not come

			if (AppStatus.getInstance(getApplicationContext()).isOnline()) {
				if (askToRate)
					customDialog();
			}

			break;

		case R.id.btn_start_id:
			startButtonFunctionality();
			break;

		}

	}

	/**
	 * 0 for on state and 1 for off state
	 * */
	private void startButtonFunctionality() {
		// startState == 0 (on) stores TEST = true and sends the user to the home screen; 1 (off)
		// stores TEST = false. In both cases the activity then finishes.
		if (startState == 0) {

			SharedPreferences.Editor editor = pref.edit();
			editor.putBoolean("TEST", true);
			editor.commit();
			// go to the home screen
			Intent homeIntent = new Intent(Intent.ACTION_MAIN);
			homeIntent.addCategory(Intent.CATEGORY_HOME);
			// FLAG_ACTIVITY_NEW_TASK is set because the home screen starts outside this task.
			homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(homeIntent);

		}

		if (startState == 1) {

			SharedPreferences.Editor editor = pref.edit();
			editor.putBoolean("TEST", false);
			editor.commit();
		}

		finish();
	}

	/**
	 * when the button is off then below code will be run
	 * */
	private void offFunctionality() {
		btn_start_id.setVisibility(View.VISIBLE);
		// Runs only after onFunctionality, and sets onState back to 0 so that on runs again.
		if (onState == 1) {
			onState = 0;
			startState = 1;

			txt_on_id.setBackgroundResource(R.drawable.txt_off_name);

		}
	}

	/**
	 * when the button is on then below code will be run
	 * */
	private void onFunctionality() {
		btn_start_id.setVisibility(View.VISIBLE);
		if (onState == 0) {
			onState = 1;
			startState = 0; 

			img_animation_splash_id
					.setBackgroundResource(R.drawable.splash_light_anim);

			// The cast depends on splash_light_anim being an animation-list drawable. Any other
			// drawable type throws ClassCastException here.
			animationDrawable = (AnimationDrawable) img_animation_splash_id
					.getBackground();

			animationDrawable.start();

			Toast.makeText(getApplicationContext(), "Start Clap",
					Toast.LENGTH_SHORT).show();

		}
	}

	/** when the activity is no longer visible this method will be called */
	@Override
	public void onStop() {

		super.onStop();

	}

	/** when the activity is destroyed totally this method will be called */
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/** when the activity is started from stopped state or first time launch */
	@Override
	protected void onStart() {

		// BackgroudService is started again every time the activity becomes visible. startService
		// does not create a second instance of a service that is already running.
		startService(new Intent(getApplicationContext(), BackgroudService.class));
		super.onStart();
	}

	/** Rate Me CustomDailog box code is below **/
	public void customDialog() {

		dialog = new Dialog(this, R.style.AppTheme);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// A transparent window background, so only the layout of the dialog shows.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.yes_no_dialogfragment);

		if (askToRate) {
			TextView text = (TextView) dialog.findViewById(R.id.text);
			text.setTextColor(Color.BLACK);
			TextView btnYes = (TextView) dialog.findViewById(R.id.btnYes);
			TextView btnNo = (TextView) dialog.findViewById(R.id.btnNo);

			btnNo.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					dialog.dismiss();

				}
			});

			btnYes.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					adClass.rateMe(Main_Functionality_Act.this);

					SharedPreferences.Editor editor = pref.edit();
					editor.putBoolean("RATEME", false);
					editor.commit();
					dialog.dismiss();
				}
			});

			dialog.show();
			// Back cannot dismiss the dialog, so the user must tap Yes or No.
			dialog.setCancelable(false);

		}

	}
	
	/**
	 * when back button is pressed then the select option page is opened
	 * */
	@Override
	public void onBackPressed() {

		// super.onBackPressed finishes this activity first, and then Select_Option_Act is brought
		// to the front with CLEAR_TOP and SINGLE_TOP.
		super.onBackPressed();
		
		startActivity(new Intent(getApplicationContext(),Select_Option_Act.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
		
		adClass.StartAppFullPage(Main_Functionality_Act.this);
	}

}
