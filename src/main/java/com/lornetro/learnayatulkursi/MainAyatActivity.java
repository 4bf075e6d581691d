/*
 * Shows the verses of one recitation as a list and teaches them in two modes chosen by a radio
 * group: word by word, where next and previous buttons step through the words of an ayah and play
 * a short raw clip for each word, and full ayah, where one long raw recording plays while a
 * handler loop moves the highlight using fixed millisecond tables. An AsyncTask builds the verse
 * list in the background, then on the UI thread applies the stored settings, attaches the adapter
 * and creates both players; play and stop cannot be clicked until then. The position fields
 * ayahPos, currentIndex, delayIndex and delayIndexWords, plus the static wordtoHighlight, are set
 * before each notifyDataSetChanged call. Each mode saves its position in its own temp fields, so
 * switching tabs returns each mode to where it stopped. A phone state listener pauses the full
 * recitation during calls and restarts it afterwards.
 */
package com.lornetro.learnayatulkursi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.TalreTor.WordsListAdapter;
import com.PelraTia.SurahData;
import com.arabicutils.ArabicUtilities;
import com.tellevo.GlobalClass;
import com.torvevex.SettingsSharedPref;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Both players register this activity as their completion listener, and onCompletion resets
 * whichever mode is active.
 */
public class MainAyatActivity extends Activity implements
		MediaPlayer.OnCompletionListener {

	ImageView btn_prev, btn_next, img_translitration, img_lock_main,
			img_autoplay;
	public ImageView btnAudio, btnStop;
	TelephonyManager telephonyManeger;

	/**
	 * Hold the current ayah split into words: the Arabic on single spaces, the translation on " .
	 * " and the transliteration on "`". The three arrays are read with the same index, so each
	 * ayah must split into at least as many translation and transliteration parts as it has Arabic
	 * words.
	 */
	public String[] verse_words, verse_trasliteration, verse_translation;
	String[] ArabicArray, TransliterationArray, TranslationArray;
	TextView txtArabicWord, txtEngWord, txtTranslterationWords, txt_header;
	public LinearLayout autoPlayLayout, transliterationLayout;
	MediaPlayer mpFull, mpWord;
	public String wordTransShow, wordTrsliterationShow;
	private String headerString = "Ayatul Kursi";
	/**
	 * Static, so these positions belong to the class, not to one activity instance; ayahPos is the
	 * list row of the ayah being studied or played.
	 */
	public static int ayahPos, lastIndex;
	private ListView list;
	private WordsListAdapter adapter;
	boolean isFirstTime = true;
	RelativeLayout menuLayout, layout_wordbyword;
	private RadioGroup radiogroup_Search;
	// start time (ms) of each ayah in the full recitation
	int[] timeDua = { 0, 4500, 11450, 16900, 22100, 29600, 35250, 44500, 49400,
			54000, 58500, 60000 };

	// start time (ms) of each word per ayah, ending with the ayah's end time
	int[][] timeDuaWords = { { 0, 800, 1300, 2400, 4500 },
			{ 4500, 5300, 6500, 7200, 8000, 8400, 9400, 11450 },
			{ 11450, 12000, 13380, 14600, 15300, 16900 },
			{ 16900, 17700, 18150, 18380, 19900, 20650, 20950, 22100 },
			{ 22100, 23000, 23330, 24300, 25010, 26900, 27950, 29600 },
			{ 29600, 30450, 31150, 31700, 33000, 33775, 35250 },
			{ 35250, 36250, 37750, 39250, 39475, 40800, 41675, 42450, 44500 },
			{ 44500, 45050, 46300, 48000, 49400 },
			{ 49400, 50300, 51775, 54000 },
			{ 54000, 54800, 55700, 58500, 60000 } };

	/**
	 * Copies of the stored settings, filled by initializeSettings; chkSettngs marks that
	 * SettingsActivity was opened, so onPause, onResume and onPostExecute handle the return from
	 * it differently.
	 */
	boolean chkTransliteration = false;
	boolean chkTranslation = true, chkSettngs = false, chkUpdate = false;
	/**
	 * True after a list tap or the first load: chkWordSelection then starts at word 0, and
	 * playwordAudio stays silent.
	 */
	boolean chkListClick = false;
	/**
	 * True after a tab switch; like chkListClick, it keeps playwordAudio from starting a clip.
	 */
	boolean ChkTabClick = false;
	/**
	 * Set when focusOnView moves on to the next ayah, so the last word of that ayah is marked once
	 * more when its words run out.
	 */
	boolean chkRowLastIndex = false;
	/**
	 * In word mode this is the index of the word shown; in full mode it counts the words already
	 * highlighted in the current ayah, because focusOnView increments it after each highlight.
	 */
	public int currentIndex = 0;
	int count = 0;
	/**
	 * Saved positions for switching tabs: tempCurrentIndex and tempAyahPos belong to full mode,
	 * the two ...Word fields to word mode.
	 */
	public int tempCurrentIndex = 0;
	public int tempCurrentIndexWord = 0;
	public int tempAyahPos = 0;
	public int tempAyahPosWord = 0;
	public int verse_length = 0;
	/**
	 * Playback position saved when the full recitation pauses, used by onPlayClick to resume from
	 * the same spot.
	 */
	public int currentPlayingPosition = 0;
	private Typeface tf;
	Context context = this;
	/**
	 * A field initializer runs on the UI thread during construction, so this handler posts to the
	 * main looper.
	 */
	private final Handler handler = new Handler();
	/**
	 * Static mode flags; each tab switch sets one to true and the other to false, and
	 * onBackPressed puts word mode back.
	 */
	public static boolean isAudioFull = false;
	public static boolean isAudioWord = true;

	/**
	 * Set by reset so that the next play press seeks to the start of ayah delayIndex instead of
	 * currentPlayingPosition.
	 */
	boolean firstTimeAudio = false;
	public static boolean chkNext = false, chkPrev = false;
	boolean chkAutoPlay = true;
	private ArrayList<SurahData> surahDataList = new ArrayList<SurahData>();

	/**
	 * Set when a row is tapped while the full recitation is paused, so the next play press jumps
	 * to that ayah's start time.
	 */
	private boolean rowClick = false;
	/**
	 * Index into the current ayah's timeDuaWords row of the next word start time that focusOnView
	 * waits for.
	 */
	private int delayIndexWords = 0;
	/**
	 * Full-mode play toggle: 0 means paused or stopped, 1 means playing.
	 */
	int play = 0;
	/**
	 * In full mode, the list row that focusOnView moves to when the current ayah's end time
	 * passes; after a row tap, it is the ayah to seek to.
	 */
	int delayIndex = 0;
	int topPadding = 15;
	/**
	 * faceArabic picks one of three typefaces, 1 to 3, for the single-word Arabic view.
	 */
	int f_index, fontArabic, fontEnglish, faceArabic = 1;
	String fontColor, bgColor;
	ProgressBar progressBar;
	SettingsSharedPref settngPref;
	/**
	 * Static text of the word currently highlighted; it is reset to empty by reset.
	 */
	public static String wordtoHighlight = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before setContentView, so the window opens without a status bar.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.main_ayat);
		// The first chkWordSelection call, made from showData, sees this flag, starts at word 0
		// and plays nothing.
		chkListClick = true;

		menuLayout = (RelativeLayout) findViewById(R.id.relativelayoutMedia);

		autoPlayLayout = (LinearLayout) findViewById(R.id.autoplay_lin_lay);
		transliterationLayout = (LinearLayout) findViewById(R.id.transliterationLayout);
		// The transliteration toggle is shown only in full mode; the screen opens in word mode.
		transliterationLayout.setVisibility(View.GONE);
		settngPref = new SettingsSharedPref(context);

		layout_wordbyword = (RelativeLayout) findViewById(R.id.dua_main1);

		list = (ListView) findViewById(R.id.listviewDua);
		btnAudio = (ImageView) findViewById(R.id.img_play);
		btnStop = (ImageView) findViewById(R.id.img_Stop);

		radiogroup_Search = (RadioGroup) findViewById(R.id.radio_Search);

		img_autoplay = (ImageView) findViewById(R.id.img_autoPlay);
		img_lock_main = (ImageView) findViewById(R.id.img_lock_main);
		img_translitration = (ImageView) findViewById(R.id.img_check_translitration);

		btn_next = (ImageView) findViewById(R.id.imageViewNext);
		btn_prev = (ImageView) findViewById(R.id.imageViewPrev);
		btn_prev.setImageResource(R.drawable.next_hover);

		txtEngWord = (TextView) findViewById(R.id.txtEngWords);
		txtTranslterationWords = (TextView) findViewById(R.id.txtTranslterationWords);
		txtArabicWord = (TextView) findViewById(R.id.txtArabicWords);

		txt_header = (TextView) findViewById(R.id.Header_Dua_read);

		tf = Typeface.createFromAsset(context.getAssets(), "EraserDust.ttf");
		txt_header.setTypeface(tf);
		txt_header.setText(headerString);

		list.setDividerHeight(0);

		// onPreExecute needs btnAudio and btnStop, so this call must come after those views are
		// found.
		startAsyncTask();

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				// Full mode rewinds the word counters and stops the highlight loop; word mode
				// clears its saved word so the tapped ayah starts at word 0.
				if (isAudioFull == true) {
					tempCurrentIndex = 0;
					currentIndex = 0;
					handler.removeCallbacks(sendUpdatesToUI);
				} else if (isAudioWord == true) {
					tempCurrentIndexWord = 0;
				}
				handler.removeCallbacks(sendUpdatesToUI);
				chkListClick = true;
				chkWordSelection(position);
			}
		});
		radiogroup_Search
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {

						RadioButton chkRadio = (RadioButton) findViewById(checkedId);
						String nam = chkRadio.getText().toString();

						// The mode is chosen by the button's label: "Full Ayah" selects full mode,
						// and any other button selects word mode.
						if (nam.equals("Full Ayah")) {
							chkNext = true;
							chkPrev = false;
							ChkTabClick = true;
							chkListClick = false;
							// Saves the word-mode position before reset and reset1 set it to zero.
							tempCurrentIndexWord = currentIndex;
							tempAyahPosWord = ayahPos;

							reset();
							reset1();
							// reset set ayahPos to 0, so the saved full-mode position is put back
							// after it.
							ayahPos = tempAyahPos;
							currentIndex = tempCurrentIndex;
							// Recreates the full player, which rewinds it to the start and sets
							// delayIndex to 0.
							initializeAudios();
							layout_wordbyword.setVisibility(View.GONE);
							autoPlayLayout.setVisibility(View.GONE);
							transliterationLayout.setVisibility(View.VISIBLE);
							btnStop.setVisibility(View.VISIBLE);
							list.setDividerHeight(1);
							isAudioFull = true;
							isAudioWord = false;
							// With isAudioFull true and the player stopped, this takes the paused
							// branch and selects the row; the two flags below are then cleared, so
							// the next play press seeks to currentPlayingPosition.
							chkWordSelection(ayahPos);
							rowClick = false;
							firstTimeAudio = false;
							// setSelection is posted so it runs after the list has laid out its
							// rows.
							list.post(new Runnable() {

								@Override
								public void run() {
									list.setSelection(ayahPos);
								}
							});

						} else {

							// Leaving full mode: the highlight loop stops, and a playing
							// recitation pauses with its position saved.
							handler.removeCallbacks(sendUpdatesToUI);
							if (mpFull.isPlaying()) {
								mpFull.pause();
								currentPlayingPosition = mpFull
										.getCurrentPosition();
								rowClick = false;

							}
							play = 0;
							btnAudio.setImageResource(R.drawable.back_play);

							chkNext = true;
							chkPrev = false;
							ChkTabClick = true;
							chkListClick = false;

							autoPlayLayout.setVisibility(View.VISIBLE);
							transliterationLayout.setVisibility(View.GONE);
							btnStop.setVisibility(View.GONE);
							layout_wordbyword.setVisibility(View.VISIBLE);
							list.setDividerHeight(0);
							tempCurrentIndex = currentIndex;
							tempAyahPos = ayahPos;

							reset();
							reset1();
							// Puts back the word-mode position saved when full mode was entered,
							// then loads that word's clip.
							ayahPos = tempAyahPosWord;
							currentIndex = tempCurrentIndexWord;
							initializeAudios1();
							isAudioFull = false;
							isAudioWord = true;
							chkWordSelection(ayahPos);

						}
					}
				});

		telephonyManeger = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		if (telephonyManeger != null) {
			telephonyManeger.listen(phoneStateListener,
					PhoneStateListener.LISTEN_CALL_STATE);
		}
	}

	/**
	 * Reloads verse_words for ayahPos; verse_length is both the limit for stepping through words
	 * and the index of the ayah's end time in its timeDuaWords row.
	 */
	private void setWordtoHighlight() {
		verse_words = surahDataList.get(ayahPos).getArabic().split(" ");
		verse_length = verse_words.length;
	}

	/**
	 * Word mode: selects the ayah, starts at word 0 after a list tap or else at
	 * tempCurrentIndexWord, fills the three word views, loads that word's clip and plays it if
	 * autoplay is on. For example, tapping row 3 gives currentIndex 0 and clip row3_0, and no
	 * sound, because chkListClick is true. Full mode: this moves the playing recitation to the
	 * tapped ayah, or, when paused, records it for the next play press.
	 */
	public void chkWordSelection(int position) {
		if (isAudioWord == true) {
			ayahPos = position;

			if (chkListClick == true) {
				currentIndex = 0;
				lastIndex = 0;
				delayIndexWords = 0;
			} else {
				currentIndex = tempCurrentIndexWord;
				lastIndex = 0;
				delayIndexWords = tempCurrentIndexWord;
			}
			setWordtoHighlight();

			verse_translation = surahDataList.get(ayahPos).getTranslation()
					.split(" . ");
			verse_trasliteration = surahDataList.get(ayahPos)
					.getTranslitration().split("`");

			// currentIndex must be below the word count of the new ayah, or this index is out of
			// range.
			wordtoHighlight = verse_words[currentIndex];
			wordTransShow = verse_translation[currentIndex];

			txtArabicWord.setText(wordtoHighlight);
			txtEngWord.setText(wordTransShow);

			wordTrsliterationShow = verse_trasliteration[currentIndex];
			txtTranslterationWords.setText(wordTrsliterationShow);

			if (mpWord != null) {
				mpWord.release();
			}
			initializeAudios1();
			// The autoplay flag is kept on the application object, so a change made on the
			// settings screen applies here.
			if (((GlobalClass) getApplication()).isAutoPlay == true) {
				playwordAudio();
			}
			adapter.notifyDataSetChanged();
			list.post(new Runnable() {

				@Override
				public void run() {
					list.setSelection(ayahPos);

				}
			});
		} else {

			// Playing: jumps to the tapped ayah's start time and restarts the loop. For example,
			// tapping row 2 seeks to timeDua[2] = 11450 ms and sets delayIndex to 3, the next row
			// to move to.
			if (isAudioFull == true && mpFull != null) {
				if (mpFull.isPlaying()) {
					mpFull.pause();
					delayIndex = position;
					play = 1;
					if (chkListClick == true) {
						currentIndex = 0;
						lastIndex = 0;
						delayIndexWords = 0;
						firstTimeAudio = false;
					} else {
						currentIndex = tempCurrentIndex;
						lastIndex = 0;
						delayIndexWords = tempCurrentIndexWord;
					}
					ayahPos = delayIndex;
					adapter.notifyDataSetChanged();
					list.setSelection(ayahPos);
					// Advanced past the tapped row so focusOnView moves to the following ayah when
					// this one ends.
					delayIndex++;
					mpFull.seekTo(timeDua[ayahPos]);
					mpFull.start();

					setWordtoHighlight();

					wordtoHighlight = verse_words[currentIndex];
					verse_translation = surahDataList.get(ayahPos)
							.getTranslation().split(" . ");
					verse_trasliteration = surahDataList.get(ayahPos)
							.getTranslitration().split("`");
					handler.removeCallbacks(sendUpdatesToUI);
					// removeCallbacks before posting keeps a single copy of the loop queued.
					handler.postDelayed(sendUpdatesToUI, 0);

				} else {
					// Paused: only the row is recorded, and onPlayClick later seeks to
					// timeDua[delayIndex].
					rowClick = true;

					delayIndex = position;
					ayahPos = position;

					setWordtoHighlight();
					lastIndex = 0;
					firstTimeAudio = false;
					delayIndexWords = currentIndex;
					// In full mode currentIndex counts words already highlighted, so the last one
					// marked is at currentIndex - 1.
					if (currentIndex != 0) {
						wordtoHighlight = verse_words[currentIndex - 1];
					} else if (currentIndex == 0) {
						wordtoHighlight = verse_words[0];
					}

					adapter.notifyDataSetChanged();
				}

			}
		}

	}

	/**
	 * Runs on every pass of the handler loop. It first moves on to row delayIndex once playback
	 * passes the ayah's end time, timeDuaWords[ayahPos][verse_length]; it then highlights one more
	 * word when playback passes that word's start time. For ayah 0, whose row is {0, 800, 1300,
	 * 2400, 4500}, words 0 to 3 light up at 0, 800, 1300 and 2400 ms, and at 4500 ms the loop
	 * moves to row 1. Each row must therefore hold one more entry than its ayah has words.
	 */
	private final void focusOnView() {
		if (isAudioFull == true) {

			if (mpFull.getCurrentPosition() >= timeDuaWords[ayahPos][verse_length]) {

				Log.e("ENTER MAIN POSITION", "" + delayIndex);
				ayahPos = delayIndex;
				currentIndex = 0;
				delayIndexWords = 0;
				lastIndex = 0;
				chkRowLastIndex = true;

				setWordtoHighlight();
				wordtoHighlight = verse_words[currentIndex];
				adapter.notifyDataSetChanged();
				list.post(new Runnable() {
					@Override
					public void run() {

						list.setSelection(ayahPos);

					}
				});
				delayIndex++;
			}

			// After a row change, the first pass that finds every word of the ayah highlighted
			// marks the last word again and clears the flag. The currentIndex < verse_length test
			// in the other branch stops verse_words from being read past its end.
			if (currentIndex == verse_length && chkRowLastIndex) {
				wordtoHighlight = verse_words[currentIndex - 1];
				adapter.notifyDataSetChanged();
				chkRowLastIndex = false;
			} else if (mpFull.getCurrentPosition() >= timeDuaWords[ayahPos][delayIndexWords]
					&& currentIndex < verse_length) {
				Log.e(mpFull.getCurrentPosition() + "",
						timeDuaWords[ayahPos][delayIndexWords] + "-----"
								+ delayIndexWords);
				wordtoHighlight = verse_words[currentIndex];
				adapter.notifyDataSetChanged();

				// Both counters go up together, so the next pass waits for the following word's
				// start time.
				currentIndex++;
				delayIndexWords++;
			}
		}
	}

	/**
	 * At the last word of any ayah but the final one, this moves to word 0 of the next ayah
	 * through chkWordSelection, which starts at tempCurrentIndexWord because chkListClick is now
	 * false. Otherwise it steps one word forward in the same ayah. For example, with 5 words,
	 * currentIndex 4 and ayahPos 2, it moves to ayah 3, word 0. At the last word of the final
	 * ayah, only the button image changes.
	 */
	public void nextWord(View view) {
		btn_next.setImageResource(R.drawable.back_previousword);
		btn_prev.setImageResource(R.drawable.back_nextword);
		chkNext = true;
		chkPrev = false;
		chkListClick = false;
		ChkTabClick = false;
		if (currentIndex == (verse_length - 1)
				&& ayahPos < (surahDataList.size() - 1)) {
			ayahPos = ayahPos + 1;
			tempCurrentIndexWord = 0;
			chkWordSelection(ayahPos);

		} else if (ayahPos <= (surahDataList.size() - 1)
				&& currentIndex < verse_words.length - 1) {
			currentIndex = currentIndex + 1;
			wordtoHighlight = verse_words[currentIndex];
			wordTransShow = verse_translation[currentIndex];
			wordTrsliterationShow = verse_trasliteration[currentIndex];
			if (mpWord != null) {
				mpWord.release();
			}
			initializeAudios1();
			if (((GlobalClass) getApplication()).isAutoPlay == true) {
				playwordAudio();
			}

			adapter.notifyDataSetChanged();
		} else {
			btn_next.setImageResource(R.drawable.prev_hover);
		}

		// Runs in every branch; in the end-of-list branch it writes back the values already shown.
		txtArabicWord.setText(wordtoHighlight);
		txtEngWord.setText(wordTransShow);
		txtTranslterationWords.setText(wordTrsliterationShow);
		list.post(new Runnable() {

			@Override
			public void run() {
				list.setSelection(ayahPos);
			}
		});

	}

	/**
	 * The reverse of nextWord: at word 0 of any ayah after the first, chkWordSelectionPrev opens
	 * the previous ayah at its last word; at word 0 of ayah 0, only the button image changes.
	 */
	public void prevWord(View view) {
		btn_next.setImageResource(R.drawable.back_previousword);
		btn_prev.setImageResource(R.drawable.back_nextword);
		chkNext = false;
		chkPrev = true;
		chkListClick = false;
		ChkTabClick = false;
		if ((currentIndex == 0) && (ayahPos > 0)) {
			ayahPos = ayahPos - 1;
			chkWordSelectionPrev(ayahPos);

		} else if (ayahPos >= 0 && currentIndex > 0) {
			currentIndex = currentIndex - 1;
			wordtoHighlight = verse_words[currentIndex];
			wordTransShow = verse_translation[currentIndex];
			wordTrsliterationShow = verse_trasliteration[currentIndex];
			if (mpWord != null) {
				mpWord.release();
			}
			initializeAudios1();
			if (((GlobalClass) getApplication()).isAutoPlay == true) {
				playwordAudio();
			}

			adapter.notifyDataSetChanged();
		} else {

			btn_prev.setImageResource(R.drawable.next_hover);
		}

		txtArabicWord.setText(wordtoHighlight);
		txtEngWord.setText(wordTransShow);
		txtTranslterationWords.setText(wordTrsliterationShow);
		list.post(new Runnable() {

			@Override
			public void run() {
				list.setSelection(ayahPos);
			}
		});

	}

	/**
	 * Flips the application-wide transliteration flag, updates the check image, redraws the rows
	 * and stores the choice in preferences.
	 */
	public void TransliterationChk(View view) {
		if (((GlobalClass) getApplication()).showTransliteration == true) {
			((GlobalClass) getApplication()).showTransliteration = false;
			img_translitration.setImageResource(R.drawable.unchecked);
			adapter.notifyDataSetChanged();

			settngPref.putTrasliteration(false);

		} else {
			((GlobalClass) getApplication()).showTransliteration = true;
			img_translitration.setImageResource(R.drawable.check);
			adapter.notifyDataSetChanged();

			settngPref.putTrasliteration(true);
		}

	}

	/**
	 * Runs on the AsyncTask's background thread and builds one SurahData per translation entry,
	 * with the Arabic reshaped by ArabicUtilities. The Arabic and transliteration arrays must be
	 * at least as long as the translation array. The adapter is built here but attached in
	 * showData on the UI thread.
	 */
	public void initializaSurahData() {
		surahDataList = new ArrayList<SurahData>();
		ArabicArray = getResources().getStringArray(
				R.array.arabic_array);
		TranslationArray = getResources().getStringArray(
				R.array.translation_array1);
		TransliterationArray = getResources().getStringArray(
				R.array.transliteration_array1);

		for (int i = 0; i < TranslationArray.length; i++) {
			SurahData surahData = new SurahData(
					ArabicUtilities.reshapeSentence(ArabicArray[i]),
					TransliterationArray[i], TranslationArray[i]);
			surahDataList.add(surahData);
		}
		adapter = new WordsListAdapter(context, surahDataList);

	}

	/**
	 * chkWordSelection(0) uses chkListClick, set in onCreate, so the first ayah opens at word 0
	 * with no sound.
	 */
	public void showData() {
		list.setAdapter(adapter);
		txt_header.setText(headerString);
		chkWordSelection(0);
	}

	/**
	 * Looks up the raw resource "reciter" by name; getIdentifier returns 0 when it is missing, and
	 * the unprepared player just created is kept. MediaPlayer.create returns a player that is
	 * already prepared.
	 */
	public void initializeAudios() {
		delayIndex = 0;
		if (mpFull != null) {
			mpFull.release();
		}
		mpFull = new MediaPlayer();
		int resId = getResources().getIdentifier("reciter", "raw",
				getPackageName());
		if (resId > 0) {
			mpFull.release();
			mpFull = MediaPlayer.create(this, resId);
			mpFull.setOnCompletionListener(this);
		}
		btnAudio.setImageResource(R.drawable.back_play);
	}

	/**
	 * Loads the clip for the current word, named row<ayahPos>_<currentIndex>, e.g. row2_3 for ayah
	 * 2, word 3. This also zeroes delayIndex and releases the player it replaces.
	 */
	public void initializeAudios1() {
		delayIndex = 0;
		if (mpWord != null) {
			mpWord.release();
		}
		mpWord = new MediaPlayer();

		int resId1 = getResources().getIdentifier(
				"row" + ayahPos + "_" + currentIndex, "raw", getPackageName());
		// A word with no clip leaves the unprepared player just created in place.
		if (resId1 > 0) {

			mpWord.release();
			mpWord = MediaPlayer.create(this, resId1);
			mpWord.setOnCompletionListener(this);

		}
		btnAudio.setImageResource(R.drawable.back_play);
	}

	/**
	 * The Boolean and Integer map values are unboxed into primitives, so every key read here must
	 * be present in the maps. The values go to both the local fields and the application object,
	 * which other screens share.
	 */
	public void initializeSettings() {

		String deviceSize = settngPref.getDevice();

		HashMap<String, Boolean> transSettings_map = settngPref
				.getTransSettings();
		HashMap<String, String> colorSettings_map = settngPref
				.getColorSettings();
		HashMap<String, Integer> fontSettings_map = settngPref
				.getFontSettings();

		chkTranslation = transSettings_map.get(SettingsSharedPref.TRANSLATION);
		chkTransliteration = transSettings_map.get(SettingsSharedPref.TRANSLITERATION);
		chkAutoPlay = transSettings_map.get(SettingsSharedPref.AUTOPLAY);

		fontColor = colorSettings_map.get(SettingsSharedPref.FONT_COLOR);
		bgColor = colorSettings_map.get(SettingsSharedPref.BACKGROUND_COLOR);

		f_index = fontSettings_map.get(SettingsSharedPref.FONT_INDEX);
		fontArabic = fontSettings_map.get(SettingsSharedPref.FONT_ARABIC);
		fontEnglish = fontSettings_map.get(SettingsSharedPref.FONT_ENGLISH);
		faceArabic = fontSettings_map.get(SettingsSharedPref.FACE_ARABIC);

		// -1 means no font size was saved. Defaults then come from the size tables for the device
		// class: entry 4 for English and entry 2 for Arabic, using the _1 Arabic tables for
		// typeface 1. A device size other than small, medium or large leaves the application font
		// sizes unchanged.
		if (f_index == -1) {
			f_index = 2;
			if (deviceSize.equals("small")) {
				((GlobalClass) getApplication()).font_size_eng = ((GlobalClass) getApplication()).fontSize_E_small[4];
				if (faceArabic == 1) {
					((GlobalClass) getApplication()).font_size_arabic = ((GlobalClass) getApplication()).fontSize_A_small_1[2];
				} else {
					((GlobalClass) getApplication()).font_size_arabic = ((GlobalClass) getApplication()).fontSize_A_small[2];
				}

			} else if (deviceSize.equals("medium")) {
				((GlobalClass) getApplication()).font_size_eng = ((GlobalClass) getApplication()).fontSize_E_med[4];
				if (faceArabic == 1) {
					((GlobalClass) getApplication()).font_size_arabic = ((GlobalClass) getApplication()).fontSize_A_med_1[2];
				} else {

					((GlobalClass) getApplication()).font_size_arabic = ((GlobalClass) getApplication()).fontSize_A_med[2];
				}

			} else if (deviceSize.equals("large")) {
				((GlobalClass) getApplication()).font_size_eng = ((GlobalClass) getApplication()).fontSize_E_large[4];
				if (faceArabic == 1) {
					((GlobalClass) getApplication()).font_size_arabic = ((GlobalClass) getApplication()).fontSize_A_large_1[2];
				} else {

					((GlobalClass) getApplication()).font_size_arabic = ((GlobalClass) getApplication()).fontSize_A_large[2];
				}

			}
		} else {

			((GlobalClass) getApplication()).font_size_arabic = fontArabic;
			((GlobalClass) getApplication()).font_size_eng = fontEnglish;

		}

		// text size and top padding of the single-word Arabic view per typeface
		int fontSizeArabic1, fontSizeArabic2, fontSizeArabic3;
		int paddingTop1, paddingTop2, paddingTop3;

		// Default sizes and paddings, which the device-size branches below replace.
		fontSizeArabic1 = 38;
		fontSizeArabic2 = 30;
		fontSizeArabic3 = 75;

		paddingTop1 = 7;
		paddingTop2 = 5;

		// paddingTop3 has no starting value, so every branch assigns it; Java requires that before
		// it is read.
		if (deviceSize.equals("small")) {
			topPadding = 40;
			fontSizeArabic3 = 34;
			paddingTop3 = 10;
			paddingTop1 = 5;
			paddingTop2 = 20;

		} else if (deviceSize.equals("medium")) {
			topPadding = 50;
			paddingTop2 = 18;
			paddingTop3 = 10;
			fontSizeArabic3 = 60;
			fontSizeArabic1 = 60;
			fontSizeArabic2 = 50;

		} else if (deviceSize.equals("large")) {
			topPadding = 30;
			paddingTop2 = 15;
			paddingTop3 = 10;
			fontSizeArabic1 = 75;
			fontSizeArabic2 = 60;

		} else {
			paddingTop3 = 3;
			fontSizeArabic3 = 30;
			paddingTop1 = 5;
		}

		// A faceArabic value outside 1 to 3 leaves the single-word view's size, padding and
		// typeface unchanged.
		if (faceArabic == 1) {
			txtArabicWord.setTextSize(fontSizeArabic1);
			txtArabicWord.setPadding(0, paddingTop1, 0, 0);
			txtArabicWord
					.setTypeface(((GlobalClass) getApplication()).faceArabic1);
			((GlobalClass) getApplication()).ayahPadding = 10;
			((GlobalClass) getApplication()).faceArabic = ((GlobalClass) getApplication()).faceArabic1;
		} else if (faceArabic == 2) {
			txtArabicWord.setTextSize(fontSizeArabic2);
			txtArabicWord.setPadding(0, paddingTop2, 0, 0);
			txtArabicWord
					.setTypeface(((GlobalClass) getApplication()).faceArabic2);
			((GlobalClass) getApplication()).ayahPadding = topPadding;
			((GlobalClass) getApplication()).faceArabic = ((GlobalClass) getApplication()).faceArabic2;
		} else if (faceArabic == 3) {

			txtArabicWord.setTextSize(fontSizeArabic3);
			txtArabicWord.setPadding(0, paddingTop3, 0, 0);
			txtArabicWord
					.setTypeface(((GlobalClass) getApplication()).faceArabic3);
			((GlobalClass) getApplication()).ayahPadding = 10;
			((GlobalClass) getApplication()).faceArabic = ((GlobalClass) getApplication()).faceArabic3;
		}

		// An empty stored color falls back to the first entry of the application's palette.
		if (fontColor.equals("")) {
			((GlobalClass) getApplication()).fontColor = ((GlobalClass) getApplication()).fontColors[0];
		} else {
			((GlobalClass) getApplication()).fontColor = fontColor;
		}

		if (bgColor.equals("")) {
			((GlobalClass) getApplication()).bgcolor = ((GlobalClass) getApplication()).bgColors[0];
		} else {
			((GlobalClass) getApplication()).bgcolor = bgColor;
		}

		((GlobalClass) getApplication()).showTranslation = chkTranslation;
		((GlobalClass) getApplication()).showTransliteration = chkTransliteration;
		((GlobalClass) getApplication()).isAutoPlay = chkAutoPlay;
		if (chkAutoPlay == true) {
			img_autoplay.setImageResource(R.drawable.check);
		} else {
			img_autoplay.setImageResource(R.drawable.unchecked);
		}
		if (chkTransliteration == true) {
			img_translitration.setImageResource(R.drawable.check);
		} else {
			img_translitration.setImageResource(R.drawable.unchecked);
		}

		// Color.parseColor throws IllegalArgumentException on a string it cannot read, so bgcolor
		// must hold a form it accepts, such as "#RRGGBB".
		layout_wordbyword.setBackgroundColor(Color
				.parseColor(((GlobalClass) getApplication()).bgcolor));

	}

	/**
	 * Does nothing until the full player exists. It stops the loop, rewinds the recitation to 0,
	 * sets the positions, including ayahPos, back to the first ayah, and sets firstTimeAudio so
	 * that the next play press seeks to timeDua[0]. Callers that switch modes restore ayahPos from
	 * the temp fields afterwards.
	 */
	public void reset() {
		if (mpFull != null) {
			handler.removeCallbacks(sendUpdatesToUI);
			if (mpFull.isPlaying()) {

				mpFull.pause();
			}
			mpFull.seekTo(0);
			ayahPos = 0;
			currentIndex = 0;
			lastIndex = 0;
			delayIndexWords = 0;
			wordtoHighlight = "";
			// ayahPos was just set to 0, so this reloads the first ayah's words.
			setWordtoHighlight();
			adapter.notifyDataSetChanged();

			btnAudio.setImageResource(R.drawable.back_play);
			btnStop.setEnabled(false);
			delayIndex = 0;
			setListOnTop();
			play = 0;
			firstTimeAudio = true;
			rowClick = false;

		}

	}

	/**
	 * Rewinds only the word clip and leaves the word position alone, so the same word stays
	 * selected.
	 */
	public void reset1() {
		if (mpWord != null) {
			if (mpWord.isPlaying()) {
				mpWord.pause();
			}
			mpWord.seekTo(0);
			btnAudio.setImageResource(R.drawable.back_play);
			btnStop.setEnabled(false);
			delayIndex = 0;
			play = 0;
			firstTimeAudio = true;
			rowClick = false;
		}

	}

	public void onSettingClick1(View view) {
		chkSettngs = true;
		startActivity(new Intent(context, SettingsActivity.class));

	}

	public void onClickAdImage(View v) {
	}

	/**
	 * Stop acts only on the player of the current mode.
	 */
	public void onStopClick(View view) {
		if (isAudioFull == true) {
			reset();
		} else {
			reset1();
		}
	}

	/**
	 * Word mode toggles the current clip. In full mode, when play is 0, playback starts: after a
	 * row tap it seeks to that ayah's start, for example row 4 to 22100 ms, and sets delayIndex to
	 * 5; otherwise it resumes at currentPlayingPosition, or, after reset, at timeDua[delayIndex].
	 * The highlight loop is then started. When play is 1, the loop stops and the position is
	 * saved.
	 */
	public void onPlayClick(View view) {

		chkListClick = false;
		ChkTabClick = false;
		chkNext = true;
		chkPrev = false;

		if (isAudioWord == true) {
			if (mpWord != null) {
				if (mpWord.isPlaying()) {
					mpWord.pause();
					btnStop.setEnabled(true);
					btnAudio.setImageResource(R.drawable.back_play);
				} else {
					mpWord.start();
					btnStop.setEnabled(true);
					btnAudio.setImageResource(R.drawable.back_pause);
				}
			}

		} else if (isAudioFull == true) {
			if ((play == 0) && (mpFull != null)) {
				play = 1;
				if (rowClick == true) {
					rowClick = false;
					mpFull.seekTo(timeDua[delayIndex]);
					mpFull.start();
					list.setSelection(delayIndex);
					delayIndex++;
				} else {
					mpFull.seekTo(currentPlayingPosition);
					if (firstTimeAudio) {
						mpFull.seekTo(timeDua[delayIndex]);
						list.setSelection(delayIndex);
						firstTimeAudio = false;
					}
					mpFull.start();
				}
				handler.removeCallbacks(sendUpdatesToUI);
				handler.postDelayed(sendUpdatesToUI, 0);
				btnAudio.setImageResource(R.drawable.back_pause);
			} else {
				handler.removeCallbacks(sendUpdatesToUI);
				if (mpFull.isPlaying()) {

					mpFull.pause();
					currentPlayingPosition = mpFull.getCurrentPosition();
					rowClick = false;

				}
				play = 0;
				btnAudio.setImageResource(R.drawable.back_play);
			}

			btnStop.setEnabled(true);
		}
	}

	/**
	 * Flips the application-wide autoplay flag, updates its check image and stores the choice.
	 */
	public void openAutoPlay(View view) {
		if (((GlobalClass) getApplication()).isAutoPlay == true) {
			((GlobalClass) getApplication()).isAutoPlay = false;
			img_autoplay.setImageResource(R.drawable.unchecked);
			adapter.notifyDataSetChanged();

			settngPref.putAutoplay(false);

		} else {
			((GlobalClass) getApplication()).isAutoPlay = true;
			img_autoplay.setImageResource(R.drawable.check);
			adapter.notifyDataSetChanged();

			settngPref.putAutoplay(true);
		}
	}

	public void startAsyncTask() {
		// The argument is ignored by doInBackground.
		new AsyncTaskHandler().execute("s");

	}

	/**
	 * onPreExecute disables play and stop, doInBackground loads the verses, and onPostExecute runs
	 * on the UI thread. An exception while loading is only printed, so onPostExecute still runs.
	 */
	private class AsyncTaskHandler extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			btnAudio.setClickable(false);
			btnStop.setClickable(false);
		}

		@Override
		protected String doInBackground(String... params) {
			try {
				initializaSurahData();
			} catch (Exception e) {
				e.printStackTrace();
			}

			return "";
		}

		@Override
		protected void onPostExecute(String result) {
			initializeSettings();
			// If the settings screen was opened before loading finished, only the rows are
			// redrawn; otherwise the first load attaches the list and creates both players.
			if (chkSettngs) {
				chkSettngs = false;
				adapter.notifyDataSetChanged();
			} else {

				showData();
				initializeAudios();
				initializeAudios1();

			}
			btnAudio.setClickable(true);
			btnStop.setClickable(true);
		}

	}

	/**
	 * Word mode only: loads the verse arrays of the given ayah and opens its last word. For
	 * example, an ayah of 7 words gives currentIndex 6 and clip row<ayahPos>_6.
	 */
	public void chkWordSelectionPrev(int position) {
		if (isAudioWord == true) {
			ayahPos = position;

			verse_words = surahDataList.get(ayahPos).getArabic().split(" ");
			verse_translation = surahDataList.get(ayahPos).getTranslation()
					.split(" . ");
			verse_trasliteration = surahDataList.get(ayahPos)
					.getTranslitration().split("`");
			verse_length = verse_words.length;
			currentIndex = verse_length - 1;
			lastIndex = surahDataList.get(ayahPos).getArabic().length() - 1;

			wordtoHighlight = verse_words[currentIndex];
			wordTransShow = verse_translation[currentIndex];
			txtArabicWord.setText(wordtoHighlight);
			wordTrsliterationShow = verse_trasliteration[currentIndex];
			txtTranslterationWords.setText(wordTrsliterationShow);
			if (mpWord != null) {
				mpWord.release();
			}
			initializeAudios1();
			if (((GlobalClass) getApplication()).isAutoPlay == true) {
				playwordAudio();
			}

			txtEngWord.setText(wordTransShow);
			txtTranslterationWords.setText(wordTrsliterationShow);
			adapter.notifyDataSetChanged();
			list.post(new Runnable() {

				@Override
				public void run() {
					list.setSelection(ayahPos);

				}
			});

		}

	}

	/**
	 * Plays the new word's clip only when the step came from next, previous or play, not from a
	 * list tap or a tab switch.
	 */
	private void playwordAudio() {
		if (!chkListClick && !ChkTabClick) {
			if (mpWord != null) {
				mpWord.start();
				btnStop.setEnabled(true);
				btnAudio.setImageResource(R.drawable.back_pause);

			}
		}

	}

	/**
	 * Posts itself again with no delay, so focusOnView runs on each pass of the main looper until
	 * removeCallbacks stops it. The code that starts it removes any queued copy first.
	 */
	private final Runnable sendUpdatesToUI = new Runnable() {
		@Override
		public void run() {
			focusOnView();
			handler.postDelayed(this, 0);
		}
	};

	/**
	 * Posted so the list scrolls to the top after its next layout.
	 */
	private final void setListOnTop() {
		list.post(new Runnable() {
			@Override
			public void run() {
				list.setSelection(0);
			}
		});
	}

	/**
	 * onPostExecute applies the settings after the first load, so the first onResume skips them;
	 * later calls apply them again, for example after the settings screen closes. When returning
	 * from settings, word mode reloads the current clip.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (isFirstTime != true) {
			initializeSettings();
		}
		if (isFirstTime == true) {
			isFirstTime = false;
		}
		if (chkSettngs) {
			chkSettngs = false;
			if (isAudioWord == true) {
				initializeAudios1();
				btnAudio.setImageResource(R.drawable.back_play);
				adapter.notifyDataSetChanged();
			} else if (isAudioFull == true) {
				adapter.notifyDataSetChanged();
			}

		}
	}

	/**
	 * The full recitation is paused only when the settings screen opens, while the word clip is
	 * paused on every pause.
	 */
	@Override
	protected void onPause() {

		super.onPause();
		if (chkSettngs) {
			if (null != mpFull) {
				if (mpFull.isPlaying()) {
					currentPlayingPosition = mpFull.getCurrentPosition();
					mpFull.pause();
					handler.removeCallbacks(sendUpdatesToUI);
					play = 0;
					btnAudio.setImageResource(R.drawable.back_play);
				}
			}
		}

		if (null != mpWord) {
			if (mpWord.isPlaying()) {
				mpWord.pause();
				play = 0;
			}
		}

	}

	/**
	 * callCheck records that this listener paused the recitation, so an idle state restarts it
	 * only in that case; the word clip is not handled here.
	 */
	PhoneStateListener phoneStateListener = new PhoneStateListener() {
		private boolean callCheck = false;

		@Override
		public void onCallStateChanged(int state, String incomingNumber) {

			if (null != mpFull) {
				if (state == TelephonyManager.CALL_STATE_RINGING) {
					if (mpFull.isPlaying()) {
						callCheck = true;
						mpFull.pause();
					}
				} else if (state == TelephonyManager.CALL_STATE_IDLE) {
					if (callCheck) {
						if (null != mpFull) {
							callCheck = false;
							mpFull.start();
						}
					}
				} else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
					if (mpFull.isPlaying()) {
						callCheck = true;
						mpFull.pause();
					}
				}
			}

			super.onCallStateChanged(state, incomingNumber);
		}
	};

	/**
	 * super.onBackPressed finishes the activity first; the static mode flags then go back to word
	 * mode, because static fields keep their values for the life of the process.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		reset();
		reset1();
		isAudioFull = false;
		isAudioWord = true;
	}

	/**
	 * Stops the highlight loop, releases both players and unregisters the call listener.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		handler.removeCallbacks(sendUpdatesToUI);
		if (mpFull != null) {
			mpFull.release();
		}
		if (mpWord != null) {
			mpWord.release();
		}

		if (telephonyManeger != null) {
			telephonyManeger.listen(phoneStateListener,
					PhoneStateListener.LISTEN_NONE);
		}
	}

	/**
	 * Both players share this callback, so the mode flag decides which reset runs.
	 */
	@Override
	public void onCompletion(MediaPlayer mp) {
		if (isAudioFull == true) {
			reset();
		} else {
			reset1();
		}

	}

}
