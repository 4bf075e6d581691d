package com.lornetro.learnayatulkursi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.util.DataSource;

/** Drives the app as a user does, starting from the activity the manifest marks as launcher. */
final class App {

	static ActivityController<? extends Activity> start(Intent intent) {
		try {
			Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class);
			return Robolectric.buildActivity(cls, intent).setup();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	static Activity launch() {
		Context context = RuntimeEnvironment.getApplication();
		return start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).get();
	}

	static ActivityController<? extends Activity> next(Activity from) {
		return start(shadowOf(from).getNextStartedActivity());
	}

	/** Splash, then Continue: the menu. */
	static IndexActivity menu() {
		Activity splash = launch();
		splash.findViewById(R.id.img_free).performClick();
		return (IndexActivity) next(splash).get();
	}

	/** The Ayat screen from the menu, once its data has loaded in the background. */
	@SuppressWarnings("unchecked")
	static ActivityController<MainAyatActivity> ayat() throws InterruptedException {
		IndexActivity menu = menu();
		shadowOf(menu).clearNextStartedActivities();
		menu.findViewById(R.id.btn_qunoot).performClick();
		ActivityController<MainAyatActivity> ayat = (ActivityController<MainAyatActivity>) next(menu);
		ListView list = (ListView) ayat.get().findViewById(R.id.listviewDua);
		for (int i = 0; i < 500 && list.getAdapter() == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		shadowOf(Looper.getMainLooper()).idle();
		return ayat;
	}

	/** The media player knows each clip: word clips last 500 ms, the recitation 59 s. */
	static void knowClips() {
		Context context = RuntimeEnvironment.getApplication();
		DataSource reciter = DataSource.toDataSource("android.resource://" + context.getPackageName() + "/" + R.raw.reciter);
		ShadowMediaPlayer.setMediaInfoProvider(
				source -> new ShadowMediaPlayer.MediaInfo(source.equals(reciter) ? 59000 : 500, 0));
	}

	/**
	 * Lets the clock run while the recitation's loop reposts itself without delay, so idle() would
	 * never return: a few tasks every 10 ms. A pending layout pass moves the clock on by itself.
	 */
	static void play(long millis) {
		long end = SystemClock.uptimeMillis() + millis;
		while (SystemClock.uptimeMillis() < end) {
			ShadowSystemClock.advanceBy(Duration.ofMillis(10));
			for (int i = 0; i < 4; i++) {
				shadowOf(Looper.getMainLooper()).runOneTask();
			}
		}
	}

	static View byText(Activity activity, String text) {
		ArrayList<View> found = new ArrayList<>();
		activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		return found.get(0);
	}

	/** The Arabic line of a row of the Ayat list, as the list's adapter draws it. */
	static CharSequence arabic(ListView list, int position) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.arabic)).getText();
	}

	/** The one red span in a row, which must start at {@code start}; returns its text. */
	static String redWord(ListView list, int position, int start) {
		Spanned text = (Spanned) arabic(list, position);
		ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
		assertEquals(1, spans.length);
		assertEquals(Color.RED, spans[0].getForegroundColor());
		assertEquals(start, text.getSpanStart(spans[0]));
		return text.subSequence(start, text.getSpanEnd(spans[0])).toString();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
