/*
 * Shows the launch screen with an animated title, records the device size class, and leads into
 * IndexActivity. The size class is read from the text of a TextView in the inflated layout and
 * saved with setDevice. SettingsActivity later reads it and compares it against "small", "medium"
 * and "large".
 */
package com.lornetro.learnayatulkursi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvevex.SettingsSharedPref;

public class SplashActivity extends Activity {

	private TextView Check_TV;
	private Context context = this;
	private String screenSize;
	private Typewriter txtHeader;
	private ImageView btnFree, btnUpgrade;
	private Typeface tf;
	private SettingsSharedPref settingsPref;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.splash);

		settingsPref = new SettingsSharedPref(this);

		btnFree = (ImageView) findViewById(R.id.img_free);
		btnUpgrade = (ImageView) findViewById(R.id.img_update);
		txtHeader = (Typewriter)findViewById(R.id.headerText_Splash);
		Check_TV = (TextView) findViewById(R.id.textViewScreenSize);
		tf = Typeface.createFromAsset(context.getAssets(), "EraserDust.ttf");
		txtHeader.setCharacterDelay(150);
		txtHeader.setTypeface(tf);
		txtHeader.animateText("Learn \nAyatul Kursi");
		tf = Typeface.createFromAsset(context.getAssets(), "EraserDust.ttf");

		
		getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.BLACK));
		// Whatever string the layout puts in this view becomes the stored device size class.
		screenSize = Check_TV.getText().toString();
		settingsPref.setDevice(screenSize);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each time the screen returns, the upgrade button is hidden and the free button shows the
		// continue image.
		btnUpgrade.setVisibility(View.INVISIBLE);
		btnFree.setBackgroundResource(R.drawable.back_continue);
	}

	/**
	 * Opens IndexActivity and finishes the splash, so pressing Back on the index does not come
	 * back here.
	 */
	public void OpenIndex(View v) {
		startActivity(new Intent(this, IndexActivity.class));
		finish();
	}
}
