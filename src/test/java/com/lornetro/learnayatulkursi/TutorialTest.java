/*
 * Opens the tutorial from the menu and checks that Next, Prev and Skip move a seven-page pager.
 * The indicator and buttons must stay in step with the page. It then checks that recreating the
 * activity keeps the page and reloads its image. Every click goes through click(), which steps the
 * looper and computeScroll so the smooth scroll settles before the pager is read.
 */
package com.lornetro.learnayatulkursi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lornetro.viewpager.ViewPager_Instructions;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class TutorialTest {

	private Activity tutorial;

	@Test
	public void nextPrevAndSkipFollowThePages() {
		IndexActivity menu = App.menu();
		// The tutorial start queued by the first menu visit is cleared, so next() gets the one
		// opened by the button.
		shadowOf(menu).clearNextStartedActivities();
		menu.findViewById(R.id.btn_Instruction).performClick();
		ActivityController<? extends Activity> controller = App.next(menu);
		tutorial = controller.get();
		assertTrue(tutorial instanceof ViewPager_Instructions);
		assertEquals(View.GONE, tutorial.findViewById(R.id.textViewPrev).getVisibility());

		// Six Next presses from page 0 reach index 6, the last page.
		for (int i = 0; i < 6; i++) {
			click(R.id.textViewNext);
		}
		assertEquals(6, ((ViewPager) tutorial.findViewById(R.id.pager)).getCurrentItem());
		// The indicator keeps its page in a private field, mCurrentPage, which is read by
		// reflection.
		assertEquals(6, (int) ReflectionHelpers.getField(tutorial.findViewById(R.id.indicator), "mCurrentPage"));
		assertEquals(View.GONE, tutorial.findViewById(R.id.textViewNext).getVisibility());
		// On the last page Next is hidden and Skip reads Finish; one Prev brings both back.
		assertEquals("Finish", App.text(tutorial, R.id.textViewSkip));

		click(R.id.textViewPrev);
		assertEquals(5, ((ViewPager) tutorial.findViewById(R.id.pager)).getCurrentItem());
		assertEquals(View.VISIBLE, tutorial.findViewById(R.id.textViewNext).getVisibility());
		assertEquals("Skip", App.text(tutorial, R.id.textViewSkip));

		// A rotation rebuilds the pages from their saved state.
		controller.recreate();
		// recreate builds a new activity, so the field must point at it before any lookup.
		tutorial = controller.get();
		ViewPager pager = (ViewPager) tutorial.findViewById(R.id.pager);
		assertEquals(5, pager.getCurrentItem());
		// This follows first children down to a leaf, expected to be the page's ImageView. A null
		// drawable would mean the image was not reloaded.
		View page = pager.getChildAt(0);
		while (page instanceof ViewGroup) {
			page = ((ViewGroup) page).getChildAt(0);
		}
		assertNotNull(((ImageView) page).getDrawable());

		click(R.id.textViewSkip);
		assertTrue(tutorial.isFinishing());
	}

	/** ViewPager's smooth scroll ends only when computeScroll runs, and nothing draws here. */
	private void click(int id) {
		tutorial.findViewById(id).performClick();
		ViewPager pager = (ViewPager) tutorial.findViewById(R.id.pager);
		// 60 frames of 16 ms give about 960 ms for the scroll to finish.
		for (int i = 0; i < 60; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			pager.computeScroll();
		}
	}
}
