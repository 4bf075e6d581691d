package com.lornetro.learnayatulkursi;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Header of the splash screen. animateText shows the text one more character after each delay,
 * driven by a Handler on the main thread.
 */
public class Typewriter extends TextView {

	private CharSequence mText;
	private int mIndex;
	private long mDelay = 150;
	private final Handler mHandler = new Handler();

	public Typewriter(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private final Runnable characterAdder = new Runnable() {
		@Override
		public void run() {
			setText(mText.subSequence(0, ++mIndex));
			if (mIndex < mText.length()) {
				mHandler.postDelayed(this, mDelay);
			}
		}
	};

	public void animateText(CharSequence text) {
		mText = text;
		mIndex = 0;
		setText("");
		mHandler.removeCallbacks(characterAdder);
		mHandler.postDelayed(characterAdder, mDelay);
	}

	public void setCharacterDelay(long millis) {
		mDelay = millis;
	}
}
