/*
 * Lets the user set how the verse text is shown and stored: Arabic and English text sizes, text
 * and background colors, the Arabic typeface, and the translation, transliteration and autoplay
 * toggles. onCreate binds the views, then initialize loads the saved values from
 * SettingsSharedPref, picks size tables by device size class and typeface, and paints a live
 * preview. Clicks and seek bar moves change only the fields and the preview. Save or Reset then
 * writes everything through saveSettings and closes the screen. initialize also writes the chosen
 * face, padding and sizes into the GlobalClass application object.
 */
package com.lornetro.learnayatulkursi;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tellevo.GlobalClass;
import com.torvevex.SettingsSharedPref;

import java.util.HashMap;

public class SettingsActivity extends Activity implements SeekBar.OnSeekBarChangeListener{

	TextView settingTxt;
	SeekBar seekControl;
	TextView tvArabic, tvTrans;
	/**
	 * Working copies of the three toggles; initialize overwrites them with the stored values, and
	 * only Save or Reset persists them.
	 */
	boolean chkTranslation = true,chkTransliteration =false,chkAutoplay; 
	ImageView img_translation,img_transliteration, img_autoplay;
	LinearLayout txt_change_layout;
	SettingsSharedPref settngPref;
	String  fontColor, bgColor;
	/**
	 * f_index is one position shared by the Arabic table, the English table and the seek bar
	 * progress; fontArabic and fontEnglish hold the sizes read from the tables at that position.
	 */
	int f_index = -1,f_arabic_small,f_arabic_med,f_arabic_large,fontArabic, fontEnglish
	,  f_eng_small,f_eng_med,f_eng_large;
	/**
	 * topPadding is the top padding the Arabic preview gets under face 2 and is replaced per
	 * device size class; faceArabic selects face 1, 2 or 3.
	 */
	int topPadding = 15, faceArabic = 1;
	/**
	 * Each constant matches the integer tag of a button in the layout; onButtonClick parses the
	 * tag and switches on these values. The size constants 1 to 3 also serve as table positions
	 * and seek bar positions.
	 */
	public static final int 
		btn_fsize_1 = 1, btn_fsize_2 = 2,btn_fsize_3 = 3, 
		btn_fcolor_1 =4, btn_fcolor_2 =5, btn_fcolor_3 =6,
		btn_bcolor_1 =7, btn_bcolor_2 = 8, btn_bcolor_3 =9,
		 btn_translation =10, btn_transliteration =11, 
		 btn_autoplay =12, btn_font_Style_1 = 14,
		 btn_font_Style_2 = 15, btn_font_Style_3 = 16
		 ;

	
	/**
	 * fontSize_A is the Arabic table in use and points at either fontSize_A_1 or fontSize_A_2
	 * depending on the face; all four start empty and are replaced in initialize.
	 */
	int[]fontSize_A = new int[0];
	int[]fontSize_A_1 = new int[0];
	int[]fontSize_A_2 = new int[0];
	int[]fontSize_E = new int[0];
	
	
	
	String FONTS_Heading = "EraserDust.ttf";
	Typeface tf ;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must come before setContentView, because Android rejects window feature requests once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		 this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
		                             WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.settings);
		
		tf = Typeface.createFromAsset(getAssets(),FONTS_Heading);
		settngPref = new SettingsSharedPref(this);
		settingTxt = (TextView) findViewById(R.id.settings_txtHead);
		settingTxt.setTypeface(tf);
		
		seekControl = (SeekBar) findViewById(R.id.seek_bar);
		seekControl.setOnSeekBarChangeListener(this);
		
		tvArabic = (TextView) findViewById(R.id.txt_arabic);
		tvTrans = (TextView) findViewById(R.id.txt_trans);
		txt_change_layout = (LinearLayout) findViewById(R.id.txt_layout);
		img_translation = (ImageView) findViewById(R.id.img_translation);
		img_transliteration = (ImageView) findViewById(R.id.img_transliteration);
		img_autoplay = (ImageView) findViewById(R.id.img_autoPlay);
		// initialize runs last because it writes to every view found above.
		initialize();
		
	}

	/**
	 * Loads stored settings into the fields and the preview. The size tables must be chosen by
	 * device size and face before any size is read from them by index.
	 */
	public void initialize(){
		
		String device_Size = settngPref.getDevice();
		HashMap<String, Boolean> transSettings = settngPref.getTransSettings();
		HashMap<String, String> colorSettings = settngPref.getColorSettings();
		HashMap<String, Integer> fontSettings = settngPref.getFontSettings();

		// Each get result is unboxed into a primitive, so every key must be present in the
		// returned maps.
		chkTranslation = transSettings.get(SettingsSharedPref.TRANSLATION);
		chkTransliteration = transSettings.get(SettingsSharedPref.TRANSLITERATION);
		chkAutoplay = transSettings.get(SettingsSharedPref.AUTOPLAY);

		fontColor = colorSettings.get(SettingsSharedPref.FONT_COLOR);
		bgColor = colorSettings.get(SettingsSharedPref.BACKGROUND_COLOR);

		f_index = fontSettings.get(SettingsSharedPref.FONT_INDEX);
		fontArabic = fontSettings.get(SettingsSharedPref.FONT_ARABIC);
		fontEnglish = fontSettings.get(SettingsSharedPref.FONT_ENGLISH);
		faceArabic = fontSettings.get(SettingsSharedPref.FACE_ARABIC);
		// A stored index of -1 means no size was chosen yet; it becomes 2, the middle size button,
		// so the lookups below read fontSize_A[2] and fontSize_E[2].
		if(f_index == -1)
			f_index = 2;

		// The size class is the value SplashActivity stored with setDevice; each class brings its
		// own two Arabic tables, English table and padding, e.g. "medium" gives topPadding 50.
		if(device_Size.equals("small")){
			
			topPadding = 40;
			fontSize_A_1 = ((GlobalClass) getApplication()).fontSize_A_small;
			fontSize_A_2 = ((GlobalClass) getApplication()).fontSize_A_small_1;
			fontSize_E = ((GlobalClass) getApplication()).fontSize_E_small;
			
		}
		else if (device_Size.equals("medium")){
			
			topPadding = 50;
			fontSize_A_1 = ((GlobalClass) getApplication()).fontSize_A_med;
			fontSize_A_2 = ((GlobalClass) getApplication()).fontSize_A_med_1;
			fontSize_E = ((GlobalClass) getApplication()).fontSize_E_med;
			
		}
		else if (device_Size.equals("large")){
			
			topPadding = 30;
			fontSize_A_1 = ((GlobalClass) getApplication()).fontSize_A_large;
			fontSize_A_2 = ((GlobalClass) getApplication()).fontSize_A_large_1;
			fontSize_E = ((GlobalClass) getApplication()).fontSize_E_large;
			
		}
		// Face 1 reads sizes from fontSize_A_2 with no padding; faces 2 and 3 read from
		// fontSize_A_1, and only face 2 adds topPadding above the Arabic text. The chosen face and
		// padding are also written to GlobalClass.
		if (faceArabic == 1){
			
			fontSize_A = fontSize_A_2;
			((GlobalClass) getApplication()).ayahPadding = 0;
			((GlobalClass) getApplication()).faceArabic = ((GlobalClass) getApplication()).faceArabic1;
			tvArabic.setPadding(0, 0, 0, 0);;
			tvArabic.setTypeface(((GlobalClass) getApplication()).faceArabic1);
			
		}
		else if (faceArabic == 2){
			
			fontSize_A = fontSize_A_1;
			((GlobalClass) getApplication()).ayahPadding = topPadding;
			((GlobalClass) getApplication()).faceArabic = ((GlobalClass) getApplication()).faceArabic2;
			tvArabic.setPadding(0, topPadding, 0, 0);
			tvArabic.setTypeface(((GlobalClass) getApplication()).faceArabic2);
			
		}
		else if (faceArabic == 3){
			
			fontSize_A = fontSize_A_1;
			((GlobalClass) getApplication()).ayahPadding = 0;
			((GlobalClass) getApplication()).faceArabic = ((GlobalClass) getApplication()).faceArabic3;
			tvArabic.setPadding(0, 0, 0, 0);
			tvArabic.setTypeface(((GlobalClass) getApplication()).faceArabic3);
			
		}
		
		
		if(f_index == -1){
			
			fontArabic = f_arabic_med;
			fontEnglish = f_eng_med;
			
			f_index = 2;
			fontArabic = fontSize_A[f_index];
			fontEnglish = fontSize_E[f_index];
			((GlobalClass) getApplication()).font_size_arabic = fontSize_A[f_index];
			((GlobalClass) getApplication()).font_size_eng = fontSize_E[f_index];
			
			fontArabic = fontSize_A[f_index];
			fontEnglish = fontSize_E[f_index];
			
			tvArabic.setTextSize(fontArabic);
			tvTrans.setTextSize(fontEnglish);
			seekControl.setProgress(f_index);
			
		}
		else{
			
			// Both sizes come from the same index, e.g. with f_index 2 the preview uses
			// fontSize_A[2] and fontSize_E[2]; the sizes also go to GlobalClass.
			fontArabic = fontSize_A[f_index];
			fontEnglish = fontSize_E[f_index];
			((GlobalClass) getApplication()).font_size_arabic = fontSize_A[f_index];
			((GlobalClass) getApplication()).font_size_eng = fontSize_E[f_index];

			tvArabic.setTextSize(fontArabic);
			tvTrans.setTextSize(fontEnglish);
			// If this changes the progress, onProgressChanged fires and recomputes the same sizes
			// from the same index.
			seekControl.setProgress(f_index);
			
		}
	
		// An empty stored color falls back to the first palette entry; Color.parseColor throws
		// IllegalArgumentException for a string it cannot parse.
		if (fontColor.equals("")) {
			
			fontColor = ((GlobalClass) getApplication()).fontColors[0];
			tvArabic.setTextColor(Color.parseColor(fontColor));
			tvTrans.setTextColor(Color.parseColor(fontColor));
			
		} else {
			
			tvArabic.setTextColor(Color.parseColor(fontColor));
			tvTrans.setTextColor(Color.parseColor(fontColor));
			
		}
		
		if (bgColor.equals("")) {
			
			bgColor = ((GlobalClass) getApplication()).bgColors[0];
			txt_change_layout.setBackgroundColor(Color.parseColor(bgColor));
			
		} else {
		    
			txt_change_layout.setBackgroundColor(Color.parseColor(bgColor));
			
		}
		
		// Each toggle icon shows check or unchecked to mirror its field.
		if (chkTranslation) {
			
			img_translation.setImageResource(R.drawable.check);
			
		} else {
			
			img_translation.setImageResource(R.drawable.unchecked);
			
		}
		
		if (chkTransliteration) {
			
			img_transliteration.setImageResource(R.drawable.check);
			
		} else {
			
			img_transliteration.setImageResource(R.drawable.unchecked);
			
		}
		
		if (chkAutoplay) {
			
			img_autoplay.setImageResource(R.drawable.check);
			
		} else {
			
			img_autoplay.setImageResource(R.drawable.unchecked);
			
		}
		
	}
	
	
	public void onClickAdImage(View v){
	}
	/**
	 * Stores all current fields, the face included, in one call and closes the screen; nothing is
	 * persisted before this point.
	 */
	public void onSaveButtonClick(View view){
		settngPref.saveSettings(f_index, fontArabic, fontEnglish,
								fontColor, bgColor, chkTranslation, 
								chkTransliteration, chkAutoplay, faceArabic);
		finish();
	}
	/**
	 * Restores size, colors and toggles to their defaults but keeps the current faceArabic, then
	 * saves and closes at once without waiting for Save.
	 */
	public void onResetButtonClick(View view){
		// Reset uses btn_fsize_2, whose value is 2, as the size index: the default index, as in
		// initialize.
		f_index = btn_fsize_2;
		fontArabic = fontSize_A[f_index];
		fontEnglish = fontSize_E[f_index];
		// The first palette entries are the same fallbacks initialize uses for empty stored
		// colors.
		fontColor = ((GlobalClass) getApplication()).fontColors[0];
		bgColor = ((GlobalClass) getApplication()).bgColors[0];
		chkTranslation = true;
		chkTransliteration = false;
		chkAutoplay = false;
		

		tvArabic.setTextSize(fontArabic);
		tvTrans.setTextSize(fontEnglish);
		tvArabic.setTextColor(Color.parseColor(fontColor));
		tvTrans.setTextColor(Color.parseColor(fontColor));
		txt_change_layout.setBackgroundColor(Color.parseColor(bgColor));
		img_translation.setImageResource(R.drawable.check);
		img_transliteration.setImageResource(R.drawable.unchecked);
		img_autoplay.setImageResource(R.drawable.unchecked);
			
		// Moves the bar to match; if the progress changes, onProgressChanged sets the same sizes
		// again before the save.
		seekControl.setProgress(f_index);
		settngPref.saveSettings(f_index, fontArabic, fontEnglish,
								fontColor, bgColor, chkTranslation, 
								chkTransliteration, chkAutoplay, faceArabic);
		finish();
		
	}
	
	

	/**
	 * The clicked view's tag must be an integer string, or parseInt throws NumberFormatException.
	 * A tag that matches no constant, such as 13, changes nothing.
	 */
	public void onButtonClick(View view) {
		
		Integer identifier = Integer.parseInt(view.getTag().toString());
		 if (identifier == null) 
		    return;

		 switch(identifier) {
		 
		    	// A size button moves the seek bar to its own index, and onProgressChanged sets the
		    	// sizes and f_index from the tables, so Save stores them together.
		    	case btn_fsize_1: {
		    		
		    	    seekControl.setProgress(btn_fsize_1);
					// Applies the sizes held in the fields; when the bar already sat at this
					// position no callback fires, and the fields already hold the sizes for it.
					tvArabic.setTextSize(fontArabic);
					tvTrans.setTextSize(fontEnglish);
					break;
					
		    	}
		    	case btn_fsize_2: {
		    		
		    		seekControl.setProgress(btn_fsize_2);
					tvArabic.setTextSize(fontArabic);
					tvTrans.setTextSize(fontEnglish);
					break;
					
		    	}
		    	case btn_fsize_3:{
		    		
		    		seekControl.setProgress(btn_fsize_3);
					tvArabic.setTextSize(fontArabic);
					tvTrans.setTextSize(fontEnglish);
					break;
					
		    	}
		    	// Each color button picks a fixed palette position from 0 to 2 and repaints both
		    	// preview text views; the background buttons below do the same for the layout.
		    	case btn_fcolor_1: {
		    		
		    		fontColor = ((GlobalClass) getApplication()).fontColors[0];
		    		tvArabic.setTextColor(Color.parseColor(fontColor));
					tvTrans.setTextColor(Color.parseColor(fontColor));
		    		break;
		    		
		    	}
		    	case btn_fcolor_2: {
		    		
		    		fontColor = ((GlobalClass) getApplication()).fontColors[1];
		    		tvArabic.setTextColor(Color.parseColor(fontColor));
					tvTrans.setTextColor(Color.parseColor(fontColor));
		    		break;
		    		
		    	}
		    	case btn_fcolor_3: {
		    		
		    		fontColor = ((GlobalClass) getApplication()).fontColors[2];
		    		tvArabic.setTextColor(Color.parseColor(fontColor));
					tvTrans.setTextColor(Color.parseColor(fontColor));	
					break;
					
		    	}
		    	case btn_bcolor_1: {
		    		
		    		bgColor = ((GlobalClass) getApplication()).bgColors[0];
		    		txt_change_layout.setBackgroundColor(Color.parseColor(bgColor));
					break;
					
		    	}
		    	case btn_bcolor_2: {
		    		
		    		bgColor = ((GlobalClass) getApplication()).bgColors[1];
		    		txt_change_layout.setBackgroundColor(Color.parseColor(bgColor));
		    		break;
		    		
		    	}
		    	case btn_bcolor_3: {
		    		
		    		bgColor = ((GlobalClass) getApplication()).bgColors[2];
		    		txt_change_layout.setBackgroundColor(Color.parseColor(bgColor));
		    		break;
		    		
		    	}
		    	// Each toggle button flips its field and swaps the icon; the change is stored only
		    	// on Save or lost on Reset.
		    	case btn_translation: {
		    		
		    		if(chkTranslation) {
		    			
		    			chkTranslation = false;
		    			img_translation.setImageResource(R.drawable.unchecked);
		    			
		    		} else {
		    			
		    			chkTranslation = true;
		    			img_translation.setImageResource(R.drawable.check);
		    			
		    		}
		    		break;
		    		
		    	}
		    	case btn_transliteration:{
		    		
		    		if(chkTransliteration) {
		    			
		    			chkTransliteration = false;
		    			img_transliteration.setImageResource(R.drawable.unchecked);
		    			
		    		} else {
		    			
		    			chkTransliteration = true;
		    			img_transliteration.setImageResource(R.drawable.check);
		    			
		    		}
		    		break;
		    		
		    	}
		    	case btn_autoplay: {
		    		
		    		if(chkAutoplay) {
		    			
		    			chkAutoplay = false;
		    			img_autoplay.setImageResource(R.drawable.unchecked);
		    			
		    		} else {
		    			
		    			chkAutoplay = true;
		    			img_autoplay.setImageResource(R.drawable.check);
		    			
		    		}
		    		break;
		    	}
		    	// Switching face swaps the Arabic table and re-reads the size at the current
		    	// f_index, so the Arabic size can change while the index and English size stay the
		    	// same.
		    	case btn_font_Style_1: {
		    		
		    		faceArabic = 1;
		    		fontSize_A = fontSize_A_2;
		    		fontArabic = fontSize_A[f_index];
					tvArabic.setTextSize(fontArabic);
					tvArabic.setPadding(0, 0, 0, 0);;
					tvArabic.setTypeface(((GlobalClass) getApplication()).faceArabic1);
					break;
					
		    	}
		    	case btn_font_Style_2: {
		    		
		    		faceArabic = 2;
		    		fontSize_A = fontSize_A_1;	
		    		fontArabic = fontSize_A[f_index];
					tvArabic.setTextSize(fontArabic);
					tvArabic.setPadding(0, topPadding, 0, 0);
					tvArabic.setTypeface(((GlobalClass) getApplication()).faceArabic2);
					break;
					
		    	}
		    	case btn_font_Style_3:{
		    		
		    		faceArabic = 3;
		    		fontSize_A = fontSize_A_1;
		    		fontArabic = fontSize_A[f_index];
					tvArabic.setTextSize(fontArabic);
					tvArabic.setPadding(0, 0, 0, 0);
	    			tvArabic.setTypeface(((GlobalClass) getApplication()).faceArabic3);
					break;
					
		    	}
		 }
	}
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// The progress is used directly as the table index, so the seek bar range must stay within
		// the table lengths; e.g. progress 3 shows fontSize_A[3] and fontSize_E[3]. This fires for
		// user drags and for setProgress calls that change the value.
		f_index = progress;
		fontArabic = fontSize_A[f_index];
		fontEnglish = fontSize_E[f_index];

		tvArabic.setTextSize(fontArabic);
		tvTrans.setTextSize(fontEnglish);

	}
	/**
	 * Nothing is needed at the start or end of a drag, since onProgressChanged already updates at
	 * each step.
	 */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		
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
