/*
 * Launches the app through the package's launcher intent and lets the main looper run three
 * seconds of queued work. It then prints the visible text views and asserts that the first screen
 * is the splash with its header fully typed.
 */
package com.lornetro.learnayatulkursi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app from its launcher activity and prints what the screen shows: each visible text
 * view's id and text. README's start command runs this class.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void startsFromTheLauncherActivity() {
		Activity screen = App.launch();
		// Three seconds covers the header typing at 150 ms a character: the 19-character header
		// needs 19 × 150 = 2850 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		System.out.println("Screen: " + screen.getClass().getName());
		print(screen.getWindow().getDecorView());

		assertTrue(screen instanceof SplashActivity);
		// The newline is part of the header text, so the expected string must include it.
		assertEquals("Learn \nAyatul Kursi", App.text(screen, R.id.headerText_Splash));
	}

	private static void print(View view) {
		// A hidden or gone view is skipped together with its whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			// getResourceEntryName would throw for NO_ID, so views without an id print a
			// placeholder.
			String id = view.getId() == View.NO_ID ? "(no id)" : view.getResources().getResourceEntryName(view.getId());
			System.out.println(id + ": " + ((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
