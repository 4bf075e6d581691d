/*
 * Keeps display, translation and playback settings, a last-read number, a first-run flag and a
 * device name in one preferences file named SettingsPref. The constructor opens the file and one
 * editor that every setter reuses, and each setter commits its own writes. The getters read values
 * with fixed defaults and return several of them grouped in hash maps keyed by the public
 * constants.
 */
package com.torvevex;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class SettingsSharedPref {
	// Shared Preferences
	SharedPreferences pref;

	// Editor for Shared preferences
	SharedPreferences.Editor editor;

	// Context
	Context _context;
	// Shared preferences mode
	int PRIVATE_MODE = 0;

	// Shared pref file name
	private static final String PREF_NAME = "SettingsPref";

	public static final String FONT_INDEX = "fontIndex";

	
	public static final String FONT_ARABIC = "fontArabic";
	public static final String FONT_ENGLISH = "fontEnglish";
	public static final String FONT_COLOR = "fontColor";
	public static final String BACKGROUND_COLOR = "backgrndColor";
	public static final String TRANSLATION = "translation";
	public static final String TRANSLITERATION = "transliteration";
	public static final String AUTOPLAY = "autoplay";

	public static final String LAST_READ = "lastRead";

	public static final String FIRST_TIME = "firstTime";
	
	public static final String DEVICE = "device";

	public static final String FACE_ARABIC = "faceArabic";
	

	// Constructor
	public SettingsSharedPref(Context context) {
		this._context = context;
		// Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
		pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
		editor = pref.edit();
	}

	/**
	 * Writes nine values in one commit; the last-read, first-time and device keys are left as they
	 * were.
	 */
	public void saveSettings(int fontIndex, int font_arabic, int font_english,
			String fontColor, String bgColor, boolean translation,
			boolean transliteration, boolean autoplay, int faceArabic) {
		editor.putInt(FONT_INDEX, fontIndex);
		editor.putInt(FONT_ARABIC, font_arabic);
		editor.putInt(FONT_ENGLISH, font_english);
		editor.putString(FONT_COLOR, fontColor);
		editor.putString(BACKGROUND_COLOR, bgColor);
		editor.putBoolean(TRANSLATION, translation);
		editor.putBoolean(TRANSLITERATION, transliteration);
		editor.putBoolean(AUTOPLAY, autoplay);
		editor.putInt(FACE_ARABIC, faceArabic);
		// commit writes synchronously and returns a success flag, which is ignored here.
		editor.commit();
	}
	
	public void setFirstTime(boolean value)
	{
		editor.putBoolean(FIRST_TIME,value);
		editor.commit();
	}

	public boolean getFirstTime()
	{
		// Returns false until setFirstTime has stored a value.
		return pref.getBoolean(FIRST_TIME, false);
	}
	
	public void setDevice(String deviceName)
	{
		editor.putString(DEVICE,deviceName);
		editor.commit();
	}
	
	public String getDevice()
	{
		// Falls back to "small" when no device name was saved.
		return pref.getString(DEVICE,"small");
	}
	
	public void putTrasliteration(boolean translitOn)
	{
		editor.putBoolean(TRANSLITERATION, translitOn);
		editor.commit();
	}
	
	public void setLastRead(int SurahNum)
	{
		editor.putInt(LAST_READ, SurahNum);
		editor.commit();
	}
	
	public void putAutoplay(boolean playSetting)
	{
		editor.putBoolean(AUTOPLAY, playSetting);
		editor.commit();
	}
	
	

	public HashMap<String, Boolean> getTransSettings() {
		HashMap<String, Boolean> settings = new HashMap<String, Boolean>();
		// Defaults when unset: translation on, transliteration off, autoplay on.
		settings.put(TRANSLATION, pref.getBoolean(TRANSLATION, true));
		settings.put(TRANSLITERATION, pref.getBoolean(TRANSLITERATION, false));
		settings.put(AUTOPLAY, pref.getBoolean(AUTOPLAY, true));
		return settings;
	}

	public HashMap<String, Integer> getFontSettings() {
		HashMap<String, Integer> settings = new HashMap<String, Integer>();
		settings.put(FONT_INDEX, pref.getInt(FONT_INDEX, -1));
		settings.put(FONT_ARABIC, pref.getInt(FONT_ARABIC, 0));
		settings.put(FONT_ENGLISH, pref.getInt(FONT_ENGLISH, 0));
		// The last-read number is returned in the font map, and it is -1 when never saved, as is
		// the font index.
		settings.put(LAST_READ, pref.getInt(LAST_READ, -1));
		settings.put(FACE_ARABIC, pref.getInt(FACE_ARABIC, 1));
		
		return settings;
	}

	public HashMap<String, String> getColorSettings() {
		HashMap<String, String> settings = new HashMap<String, String>();
		settings.put(FONT_COLOR, pref.getString(FONT_COLOR, ""));
		settings.put(BACKGROUND_COLOR, pref.getString(BACKGROUND_COLOR, ""));
		return settings;
	}

	public void clearStoredData() {
		// Removes every key in this file, including the first-time flag and the device name.
		editor.clear();
		editor.commit();
	}

}
