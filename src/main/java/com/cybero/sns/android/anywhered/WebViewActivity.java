/*
 * Screen that hosts a WebViewFragment, takes its title from the title extra, and turns on hardware
 * acceleration for its window.
 */
package com.cybero.sns.android.anywhered;

import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.cybero.sns.android.anywhered.app.BaseFragmentActivity;
import com.cybero.sns.android.anywhered.fragment.WebViewFragment;

/**
 * WebView
 *
 */
public class WebViewActivity extends BaseFragmentActivity {

	private WebViewFragment webFragment;
	/**
	 * Finishing first removes every view from the window's decor view, the web fragment's views
	 * included, and then runs the normal finish.
	 */
	@Override
	public void finish() {
		((ViewGroup) this.getWindow().getDecorView()).removeAllViews();
		super.finish();
	}

	@Override
	protected void inflateLayout() {
		webFragment = new WebViewFragment();
		addDefaultFragment(webFragment);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title comes from the title string extra.
		setTitle(getIntent().getStringExtra("title"));
		// enable hardware acceleration:
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, 
				WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
	}
}
