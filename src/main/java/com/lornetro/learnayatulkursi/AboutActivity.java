/*
 * Shows the About screen full screen: it inflates the about layout, then gives its header a
 * typeface built from the EraserDust.ttf asset.
 */
package com.lornetro.learnayatulkursi;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * About screen, opened from the menu: a header and the text in strings.xml.
 */
public class AboutActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.about);

		TextView txtHeader = (TextView) findViewById(R.id.Header_About);
		// The header lookup has to follow setContentView, or findViewById returns null.
		// Typeface.createFromAsset throws if the font file is missing from assets.
		txtHeader.setTypeface(Typeface.createFromAsset(getAssets(), "EraserDust.ttf"));
	}
}
