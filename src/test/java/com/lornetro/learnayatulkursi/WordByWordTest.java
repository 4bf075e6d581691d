/*
 * Exercises the Ayat screen's default word-by-word mode. Next and Prev move a current word through
 * the rows. Each step updates the English, transliteration and Arabic word views, colours the word
 * red in its row and loads its clip, named rowN_M, into the word player. It also checks row taps,
 * the play toggle, and that the autoplay and transliteration toggles survive reopening the screen.
 */
package com.lornetro.learnayatulkursi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.ListView;

import com.tellevo.GlobalClass;
import com.torvevex.SettingsSharedPref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class WordByWordTest {

	private MainAyatActivity ayat;

	@Before
	public void open() throws InterruptedException {
		App.knowClips();
		ayat = App.ayat().get();
	}

	@Test
	public void nextAndPrevStepThroughWordsAcrossRows() {
		assertEquals("In the name", App.text(ayat, R.id.txtEngWords));
		assertEquals("Bismi ", App.text(ayat, R.id.txtTranslterationWords));
		assertRed(0, 0);

		// Row 0 has four words, so four Next presses reach row 1 word 0. The clip row1_0 is then
		// loaded and playing.
		for (int i = 0; i < 4; i++) {
			ayat.findViewById(R.id.imageViewNext).performClick();
		}
		assertEquals(1, MainAyatActivity.ayahPos);
		assertEquals("Allah", App.text(ayat, R.id.txtEngWords));
		assertEquals("Allahu ", App.text(ayat, R.id.txtTranslterationWords));
		assertRed(1, 0);
		assertClip("row1_0");
		assertTrue(ayat.mpWord.isPlaying());

		ayat.findViewById(R.id.imageViewPrev).performClick();
		assertEquals(0, MainAyatActivity.ayahPos);
		assertEquals("the Most Merciful", App.text(ayat, R.id.txtEngWords));
		// Prev wraps back to the last word of row 0, so its red span starts at the row length
		// minus the word's length.
		assertRed(0, App.arabic(list(), 0).length() - App.text(ayat, R.id.txtArabicWords).length());
		assertClip("row0_3");
	}

	@Test
	public void tappingARowSelectsItsFirstWord() {
		ayat.findViewById(R.id.imageViewNext).performClick();
		// A row tap jumps to that row's first word and loads its clip, but leaves it paused.
		list().performItemClick(null, 3, 3);
		assertEquals(3, MainAyatActivity.ayahPos);
		assertEquals("To Him belongs", App.text(ayat, R.id.txtEngWords));
		assertRed(3, 0);
		assertClip("row3_0");
		assertFalse(ayat.mpWord.isPlaying());
	}

	@Test
	public void playTogglesTheWordClip() {
		ImageView play = (ImageView) ayat.findViewById(R.id.img_play);
		play.performClick();
		assertClip("row0_0");
		assertTrue(ayat.mpWord.isPlaying());
		// getCreatedFromResId shows which image the button holds: pause while the clip plays, play
		// once it stops.
		assertEquals(R.drawable.back_pause, shadowOf(play.getDrawable()).getCreatedFromResId());

		play.performClick();
		assertFalse(ayat.mpWord.isPlaying());
		assertEquals(R.drawable.back_play, shadowOf(play.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void autoPlayAndTransliterationTogglesPersist() throws InterruptedException {
		ayat.findViewById(R.id.autoplay_lin_lay).performClick();
		ayat.findViewById(R.id.transliterationLayout).performClick();
		// The screen is finished and reopened. The new screen's checkbox images and the stored
		// AUTOPLAY value must then match the toggled state.
		ayat.finish();

		MainAyatActivity again = App.ayat().get();
		GlobalClass app = (GlobalClass) again.getApplication();
		assertFalse(app.isAutoPlay);
		assertTrue(app.showTransliteration);
		assertEquals(R.drawable.unchecked, drawable(again, R.id.img_autoPlay));
		assertEquals(R.drawable.check, drawable(again, R.id.img_check_translitration));
		assertFalse(new SettingsSharedPref(again).getTransSettings().get(SettingsSharedPref.AUTOPLAY));
	}

	private ListView list() {
		return (ListView) ayat.findViewById(R.id.listviewDua);
	}

	/** The current word is red in its row, starting at {@code start}. */
	private void assertRed(int position, int start) {
		assertEquals(App.text(ayat, R.id.txtArabicWords), App.redWord(list(), position, start));
	}

	private void assertClip(String name) {
		// getIdentifier returns 0 for an unknown name, which cannot match the player's data
		// source.
		int id = ayat.getResources().getIdentifier(name, "raw", ayat.getPackageName());
		assertEquals(DataSource.toDataSource("android.resource://" + ayat.getPackageName() + "/" + id),
				shadowOf(ayat.mpWord).getDataSource());
	}

	static int drawable(android.app.Activity activity, int id) {
		// getCreatedFromResId gives the resource id the drawable was built from, so callers
		// compare it with R.drawable ids.
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}
}
