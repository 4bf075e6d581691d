/*
 * Feeds a pager with one image fragment per page, building each TestFragment from a static table
 * of seven drawables that the constructor fills, and gives the page indicator an icon for each
 * page.
 */
package com.lornetro.viewpager;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lornetro.learnayatulkursi.R;
import com.viewpagerindicator.IconPagerAdapter;

class TestFragmentAdapter extends FragmentPagerAdapter implements IconPagerAdapter {
	protected static int[] Images = new int[7];

	protected static final int[] ICONS = new int[] {
			R.drawable.logo_lornetro,
			R.drawable.logo_lornetro,
			R.drawable.logo_lornetro,
			R.drawable.logo_lornetro,
			R.drawable.logo_lornetro,
			R.drawable.logo_lornetro,
			R.drawable.logo_lornetro
	};

	/**
	 * Read during field initialization, before the constructor body replaces Images; both arrays
	 * hold seven entries, so the count starts at 7.
	 */
	private int mCount = Images.length;
	
	Context context;
	
	public TestFragmentAdapter(Context cont, FragmentManager fm) {
		super(fm);
		this.context = cont;
		Images = getImages();
	}

	@Override
	public Fragment getItem(int position) {
		return new TestFragment(Images[position]);
	}

	@Override
	public int getCount() {
		return mCount;
	}

	@Override
	public int getIconResId(int index) {
		// The modulo keeps any index inside the icon table, e.g. index 9 gives 9 % 7 = 2.
		return ICONS[index % ICONS.length];
	}

	public void setCount(int count) {
		// Counts outside 1 to 10 are ignored and leave the pager unchanged.
		if (count > 0 && count <= 10) {
			mCount = count;
			notifyDataSetChanged();
		}
	}
	
	private int[] getImages() {
		return new int[] {
				R.drawable.pager_1,
				R.drawable.pager_2,
				R.drawable.pager_3,
				R.drawable.pager_4,
				R.drawable.pager_5,
				R.drawable.pager_6,
				R.drawable.pager_7				
		};
	}
	
	

}
