/*
 * Home screen: a full-screen menu whose text buttons and icons open the other screens or a share
 * chooser. On first launch it also opens the instructions pager once and records that in
 * SettingsSharedPref so later launches skip it. The text buttons and header share one typeface
 * loaded from assets. A single onClick dispatches every click by view id.
 */
package com.lornetro.learnayatulkursi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornetro.viewpager.ViewPager_Instructions;
import com.torvevex.SettingsSharedPref;

public class IndexActivity extends Activity implements OnClickListener {
	/**
	 * Static reference to the most recently created instance, assigned in onCreate.
	 */
	public static Activity activity;
	/**
	 * Alias of this activity used as the Context for intents and asset loading; it is only used
	 * from onCreate on, once the activity is attached.
	 */
	Context context = IndexActivity.this;
	
	TextView txtHeader, btnInstruction, btnQunoot, btnBenefits;
	ImageView lockImg, imgAbout, imgShare, imgSearch;
	LinearLayout menuLayout;

	SettingsSharedPref settingsPref;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.index);
		
		settingsPref = new SettingsSharedPref(IndexActivity.this);
		// A false flag means the instructions have not been shown yet; it is set true right after
		// starting them so this runs once.
		if (!settingsPref.getFirstTime()) {
			Intent intent = new Intent(context, ViewPager_Instructions.class);
			startActivity(intent);
			settingsPref.setFirstTime(true);
		}
		
		// Loaded on every onCreate; createFromAsset fails if the font file is absent from assets.
		Typeface face = Typeface.createFromAsset(context.getAssets(),
				"EraserDust.ttf");
		
		activity = IndexActivity.this;
		lockImg = (ImageView) findViewById(R.id.upgrade_image);
		menuLayout = (LinearLayout) findViewById(R.id.linearlayoutImages);
		txtHeader = (TextView) findViewById(R.id.Header_Index);
		btnQunoot = (TextView) findViewById(R.id.btn_qunoot);
		btnBenefits = (TextView) findViewById(R.id.btn_Beneftis);
		btnInstruction = (TextView) findViewById(R.id.btn_Instruction);

		imgAbout = (ImageView) findViewById(R.id.imageAbout);
		imgShare = (ImageView) findViewById(R.id.imageShare);
		
		btnQunoot.setOnClickListener(this);
		btnQunoot.setTypeface(face);
		
		btnBenefits.setOnClickListener(this);
		btnBenefits.setTypeface(face);
		
		btnInstruction.setOnClickListener(this);
		btnInstruction.setTypeface(face);
		
		txtHeader.setTypeface(face);
		
		imgAbout.setOnClickListener(this);
		imgShare.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		// Views registered with this listener are routed by id; unrecognized ids fall through to
		// default and do nothing.
		switch (v.getId()) {
		case R.id.btn_qunoot:
			Intent qunootIntent = new Intent(context, MainAyatActivity.class);
			startActivity(qunootIntent);
			break;

		case R.id.btn_Beneftis:
			Intent benefitsIntent = new Intent(context, BenefitsActivity.class);
			startActivity(benefitsIntent);
			break;

		case R.id.btn_Instruction:
			Intent instructionsIntent = new Intent(context, ViewPager_Instructions.class);
			startActivity(instructionsIntent);
			break;

		case R.id.imageAbout:
			Intent aboutIntent = new Intent(context, AboutActivity.class);
			startActivity(aboutIntent);
			break;

		case R.id.imageShare:
			// Sent as plain text through a system chooser, so the user picks the receiving app.
			String shareBody = "I just found this wonderful Islamic Kids App \"Learn Ayatul Kursi\" - Download here: https://play.google.com/store/apps/details?id=com.lornetro.learnayatulkursi";
	        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
	        sharingIntent.setType("text/plain");
	        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Learn Ayatul Kursi");
	        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
	        startActivity(Intent.createChooser(sharingIntent, "Share via"));
			break;
			
		default:
			break;
		}

	}
	
	public void onClickAdImage(View v) {
    	
    }
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
        super.onDestroy();
	}

}
