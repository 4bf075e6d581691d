/*
 * Checks the settings screen opened from the Ayat screen. Its buttons, found by android:tag,
 * change a preview line. Save and Reset write preferences and close the screen. The Ayat list
 * shows the saved look once it resumes. The Ayat controller is paused before settings opens and
 * resumed after it closes, so the list picks up the new settings on resume.
 */
package com.lornetro.learnayatulkursi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tellevo.GlobalClass;
import com.torvevex.SettingsSharedPref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	private ActivityController<MainAyatActivity> ayat;
	private Activity settings;
	/**
	 * The application object holds the size tables, colour arrays and typefaces the assertions
	 * compare against.
	 */
	private GlobalClass app;

	@Before
	public void openFromTheAyatScreen() throws InterruptedException {
		App.knowClips();
		ayat = App.ayat();
		// The button is found by its visible text, so the label must stay "Settings".
		App.byText(ayat.get(), "Settings").performClick();
		ayat.pause();
		settings = App.next(ayat.get()).get();
		app = (GlobalClass) settings.getApplication();
	}

	@Test
	public void savedSettingsShowOnTheAyatScreen() {
		((SeekBar) settings.findViewById(R.id.seek_bar)).setProgress(4);
		for (String tag : new String[] {"5", "8", "15", "11"}) {
			tap(tag);
		}
		TextView sample = (TextView) settings.findViewById(R.id.txt_arabic);
		assertEquals(app.fontSize_A_small[4], sample.getTextSize(), 0);
		assertEquals(Color.parseColor("#9BD4D6"), sample.getCurrentTextColor());
		App.byText(settings, "Save").performClick();
		assertTrue(settings.isFinishing());

		ayat.resume();
		ListView list = (ListView) ayat.get().findViewById(R.id.listviewDua);
		View row = list.getAdapter().getView(1, null, list);
		TextView arabic = (TextView) row.findViewById(R.id.arabic);
		assertEquals(app.fontSize_A_small[4], arabic.getTextSize(), 0);
		assertEquals(Color.parseColor("#9BD4D6"), arabic.getCurrentTextColor());
		// assertSame requires the row to use the shared typeface instance held by the application.
		assertSame(app.faceArabic2, arabic.getTypeface());
		assertEquals(Color.parseColor("#363954"), ((ColorDrawable) row.getBackground()).getColor());

		// In full mode, row 1 must show its transliteration and its English translation.
		ayat.get().findViewById(R.id.radio_full).performClick();
		row = list.getAdapter().getView(1, null, list);
		assertEquals(View.VISIBLE, row.findViewById(R.id.transiltration).getVisibility());
		assertEquals("Allahu la ilaha illa huwa al-hayyu al-qayyum",
				((TextView) row.findViewById(R.id.transiltration)).getText().toString());
		assertEquals(View.VISIBLE, row.findViewById(R.id.engtranslation).getVisibility());
		// Back leaves full mode, so the static full-mode flag is not carried on.
		ayat.get().onBackPressed();
	}

	@Test
	public void resetStoresTheDefaults() {
		// Reset must undo these taps and store the defaults: index 2, the first font and
		// background colours, translation on, transliteration and autoplay off.
		tap("6");
		tap("11");
		App.byText(settings, "Reset").performClick();
		assertTrue(settings.isFinishing());

		SettingsSharedPref pref = new SettingsSharedPref(settings);
		assertEquals(2, (int) pref.getFontSettings().get(SettingsSharedPref.FONT_INDEX));
		// The default Arabic size comes from fontSize_A_small_1, the table of style 0.
		assertEquals(app.fontSize_A_small_1[2], (int) pref.getFontSettings().get(SettingsSharedPref.FONT_ARABIC));
		assertEquals(app.fontColors[0], pref.getColorSettings().get(SettingsSharedPref.FONT_COLOR));
		assertEquals(app.bgColors[0], pref.getColorSettings().get(SettingsSharedPref.BACKGROUND_COLOR));
		assertTrue(pref.getTransSettings().get(SettingsSharedPref.TRANSLATION));
		assertFalse(pref.getTransSettings().get(SettingsSharedPref.TRANSLITERATION));
		assertFalse(pref.getTransSettings().get(SettingsSharedPref.AUTOPLAY));
	}

	@Test
	public void eachFontStylePicksItsOwnSizeTable() {
		TextView sample = (TextView) settings.findViewById(R.id.txt_arabic);
		// Style 0 uses fontSize_A_small_1 and styles 1 and 2 use fontSize_A_small. Only style 1
		// adds 40 px top padding.
		int[] sizes = {app.fontSize_A_small_1[2], app.fontSize_A_small[2], app.fontSize_A_small[2]};
		int[] padding = {0, 40, 0};
		android.graphics.Typeface[] faces = {app.faceArabic1, app.faceArabic2, app.faceArabic3};
		for (int style = 0; style < 3; style++) {
			// Tags 14, 15 and 16 select styles 0, 1 and 2.
			tap(String.valueOf(14 + style));
			assertEquals(sizes[style], sample.getTextSize(), 0);
			assertEquals(padding[style], sample.getPaddingTop());
			assertSame(faces[style], sample.getTypeface());
		}
	}

	/** Clicks the settings button with this android:tag. */
	private void tap(String tag) {
		// An unknown tag makes findViewWithTag return null, and the click then throws.
		settings.getWindow().getDecorView().findViewWithTag(tag).performClick();
	}
}
