/*
 * Shows the Benefits screen full screen. It inflates the benefits layout and loads the
 * EraserDust.ttf asset as the header's typeface, in the same way as the About screen.
 */
package com.lornetro.learnayatulkursi;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * Benefits screen, opened from the menu: a header and the text in strings.xml.
 */
public class BenefitsActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.benefits);

		// This lookup only works after setContentView. Before it, findViewById returns null and
		// setTypeface throws.
		TextView txtHeader = (TextView) findViewById(R.id.Header_Benefits);
		txtHeader.setTypeface(Typeface.createFromAsset(getAssets(), "EraserDust.ttf"));
	}
}
