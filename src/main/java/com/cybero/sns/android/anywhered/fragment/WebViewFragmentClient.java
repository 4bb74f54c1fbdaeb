/*
 * Keeps page loads inside the fragment's WebView and drives its netErrorView: the view is shown
 * while a page loads and hidden when the page finishes or fails. On an error, it loads the bundled
 * err_net.html asset into the fragment's webView.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebViewFragmentClient extends WebViewClient {
	final WebViewFragment fragment;

	WebViewFragmentClient(WebViewFragment webViewFragment) {
		fragment = webViewFragment;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		fragment.netErrorView.setVisibility(View.GONE);
		super.onPageFinished(view, url);
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		fragment.netErrorView.setVisibility(View.VISIBLE);
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		fragment.netErrorView.setVisibility(View.GONE);
		// Loading the error page starts a new load, so onPageStarted shows the view again until
		// that page finishes.
		WebViewFragment.loadUrl(fragment.webView, "file:///android_asset/err_net.html");
		super.onReceivedError(view, errorCode, description, failingUrl);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning true tells WebView this client has handled the URL, so every link opens
		// through WebViewFragment.loadUrl in this view.
		WebViewFragment.loadUrl(view, url);
		return true;
	}
}
