/*
 * Walks the launch flow and the menu. The splash types its header, Continue opens the menu and
 * stores a screen-size class, the tutorial opens on the first menu visit only, and the Benefits,
 * About and Share entries open their targets. Each test clicks real views and reads the intent the
 * clicked activity started.
 */
package com.lornetro.learnayatulkursi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.lornetro.viewpager.ViewPager_Instructions;
import com.torvevex.SettingsSharedPref;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@Test
	public void splashTypesItsHeaderAndContinueOpensTheMenu() {
		Activity splash = App.launch();
		assertEquals("", App.text(splash, R.id.headerText_Splash));
		// Three 150 ms steps type three characters, which gives "Lea".
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150 * 3));
		assertEquals("Lea", App.text(splash, R.id.headerText_Splash));
		assertEquals(View.INVISIBLE, splash.findViewById(R.id.img_update).getVisibility());

		splash.findViewById(R.id.img_free).performClick();
		assertTrue(App.next(splash).get() instanceof IndexActivity);
		assertTrue(splash.isFinishing());
		// The default test screen is stored as "small"; the sw600dp config below expects "medium"
		// instead.
		assertEquals("small", new SettingsSharedPref(splash).getDevice());
	}

	@Test
	@Config(qualifiers = "sw600dp")
	public void aBiggerScreenStoresItsSizeClass() {
		IndexActivity menu = App.menu();
		assertEquals("medium", new SettingsSharedPref(menu).getDevice());
	}

	@Test
	public void tutorialOpensOnTheFirstLaunchOnly() {
		// Both menu() calls run in the same app state, so the second launch sees what the first
		// one stored and starts no tutorial.
		IndexActivity first = App.menu();
		assertEquals(ViewPager_Instructions.class.getName(),
				shadowOf(first).getNextStartedActivity().getComponent().getClassName());

		IndexActivity second = App.menu();
		assertNull(shadowOf(second).getNextStartedActivity());
	}

	@Test
	public void menuOpensBenefitsAboutAndShare() {
		IndexActivity menu = App.menu();
		// The tutorial intent queued by the menu is cleared first, so next() picks up the activity
		// the click opens.
		shadowOf(menu).clearNextStartedActivities();

		menu.findViewById(R.id.btn_Beneftis).performClick();
		Activity benefits = App.next(menu).get();
		assertTrue(benefits instanceof BenefitsActivity);
		assertEquals(menu.getString(R.string.benefits_text), App.text(benefits, R.id.txt_benefits));

		menu.findViewById(R.id.imageAbout).performClick();
		Activity about = App.next(menu).get();
		assertTrue(about instanceof AboutActivity);
		assertEquals(menu.getString(R.string.about_text), App.text(about, R.id.txt_about));

		menu.findViewById(R.id.imageShare).performClick();
		Intent chooser = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// Share goes through a chooser, so the send intent is read from its EXTRA_INTENT extra.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertEquals("Learn Ayatul Kursi", share.getStringExtra(Intent.EXTRA_SUBJECT));
		// The text only has to contain the quoted app name, so the rest of the message can change.
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("\"Learn Ayatul Kursi\""));
	}
}
