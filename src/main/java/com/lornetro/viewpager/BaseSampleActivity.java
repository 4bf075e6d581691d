/*
 * Fragment activity holding the adapter, pager and indicator fields that a subclass creates and
 * wires together.
 */
package com.lornetro.viewpager;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.viewpagerindicator.PageIndicator;

import java.util.Random;

public abstract class BaseSampleActivity extends FragmentActivity {
	private static final Random RANDOM = new Random();
	TestFragmentAdapter mAdapter;
	ViewPager mPager;
	PageIndicator mIndicator;
	
	
}
