/*
 * Checks the Ayat screen's full-recitation mode, where one long clip plays while the list
 * highlights the current row and colours its first word red. Each test starts with the screen
 * loaded and Full selected. App.knowClips gives the 59 s recitation a length, so positions can be
 * timed. Each test ends with Back, which must clear the static full-mode flag and leave the player
 * stopped. Time moves through App.play, advancing the clock in 10 ms steps.
 */
package com.lornetro.learnayatulkursi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.Spanned;
import android.view.View;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class FullRecitationTest {

	private ActivityController<MainAyatActivity> controller;
	private MainAyatActivity ayat;
	private ListView list;

	@Before
	public void openInFullMode() throws InterruptedException {
		// knowClips runs before the screen is built, so the players it creates get the clip
		// lengths.
		App.knowClips();
		controller = App.ayat();
		ayat = controller.get();
		list = (ListView) ayat.findViewById(R.id.listviewDua);
		ayat.findViewById(R.id.radio_full).performClick();
		// isAudioFull is static and outlives the activity instance, which is why back() checks it
		// is cleared.
		assertTrue(MainAyatActivity.isAudioFull);
		assertEquals(View.VISIBLE, ayat.findViewById(R.id.img_Stop).getVisibility());
		assertEquals(View.GONE, ayat.findViewById(R.id.dua_main1).getVisibility());
	}

	@After
	public void back() {
		ayat.onBackPressed();
		assertFalse(MainAyatActivity.isAudioFull);
		assertFalse(ayat.mpFull.isPlaying());
	}

	@Test
	public void highlightFollowsTheRecitation() {
		ayat.findViewById(R.id.img_play).performClick();
		// After 11.8 s of playback the current row must be 2, no later.
		App.play(11800);
		assertEquals(2, MainAyatActivity.ayahPos);
		assertFirstWordRed(2);
		// Rows before the current one lose their span and keep the plain background, while row 2
		// gets the darker highlight colour.
		for (int row = 0; row < 2; row++) {
			View view = list.getAdapter().getView(row, null, list);
			assertFalse(App.arabic(list, row) instanceof Spanned);
			assertEquals(Color.parseColor("#21585F"), ((ColorDrawable) view.getBackground()).getColor());
		}
		assertEquals(Color.parseColor("#022C38"),
				((ColorDrawable) list.getAdapter().getView(2, null, list).getBackground()).getColor());

		// Switching to word mode must release the word player and reset ayahPos to 0. Switching
		// back must restore row 2 and resume from at least the saved position.
		int place = ayat.mpFull.getCurrentPosition();
		MediaPlayer word = ayat.mpWord;
		ayat.findViewById(R.id.radio_word).performClick();
		assertEquals(ShadowMediaPlayer.State.END, Shadows.shadowOf(word).getState());
		assertEquals(0, MainAyatActivity.ayahPos);
		assertFalse(ayat.mpFull.isPlaying());
		ayat.findViewById(R.id.radio_full).performClick();
		assertEquals(2, MainAyatActivity.ayahPos);
		ayat.findViewById(R.id.img_play).performClick();
		App.play(200);
		assertTrue(ayat.mpFull.getCurrentPosition() >= place);
		assertEquals(2, MainAyatActivity.ayahPos);
	}

	@Test
	public void tappingARowJumpsThere() {
		ayat.findViewById(R.id.img_play).performClick();
		App.play(2000);
		// With a null view, performItemClick still calls the list's item click listener with
		// position 5.
		list.performItemClick(null, 5, 5);
		App.play(500);
		assertEquals(5, MainAyatActivity.ayahPos);
		// 29600 ms and 44500 ms are the lowest positions the jumps to rows 5 and 7 may land at.
		assertTrue(ayat.mpFull.getCurrentPosition() >= 29600);
		assertFirstWordRed(5);

		// This pauses first, so the row tap must move the position without restarting playback.
		ayat.findViewById(R.id.img_play).performClick();
		list.performItemClick(null, 7, 7);
		assertFalse(ayat.mpFull.isPlaying());
		ayat.findViewById(R.id.img_play).performClick();
		App.play(200);
		assertEquals(7, MainAyatActivity.ayahPos);
		assertTrue(ayat.mpFull.getCurrentPosition() >= 44500);
	}

	@Test
	public void aCallPausesAndIdleResumes() {
		ayat.findViewById(R.id.img_play).performClick();
		App.play(1000);
		TelephonyManager phone = (TelephonyManager) ayat.getSystemService(Context.TELEPHONY_SERVICE);
		// Ringing and off-hook must pause the recitation, and idle must resume it, through the
		// screen's reaction to call-state changes.
		Shadows.shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
		assertFalse(ayat.mpFull.isPlaying());
		Shadows.shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
		assertTrue(ayat.mpFull.isPlaying());
		Shadows.shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		assertFalse(ayat.mpFull.isPlaying());
	}

	@Test
	public void destroyReleasesThePlayersAndStopsTheLoop() {
		ayat.findViewById(R.id.img_play).performClick();
		App.play(1000);
		// After destroy both players must be released (END). If the loop reposted itself, 100 ms
		// more play would leave the main looper busy.
		controller.pause().stop().destroy();
		assertEquals(ShadowMediaPlayer.State.END, Shadows.shadowOf(ayat.mpFull).getState());
		assertEquals(ShadowMediaPlayer.State.END, Shadows.shadowOf(ayat.mpWord).getState());
		App.play(100);
		assertTrue(Shadows.shadowOf(Looper.getMainLooper()).isIdle());
	}

	/**
	 * The row text must start with the red span plus a space, so the span covers exactly the first
	 * word.
	 */
	private void assertFirstWordRed(int position) {
		assertTrue(App.arabic(list, position).toString().startsWith(App.redWord(list, position, 0) + " "));
	}
}
