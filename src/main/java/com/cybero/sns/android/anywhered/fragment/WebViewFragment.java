/*
 * Hosts a WebView that loads the url passed in the activity's intent and exposes two script
 * handler objects to the page. onViewCreated reads the url and type, closes when the url is empty,
 * sets up the settings, registers the handlers as temp and spinnerinterface, sets the client and
 * loads the page. Type "1", given outright or inferred from the wheel game path, skips
 * single-column layout and makes later resumes call the page's refreshCoinData script. The
 * handlers reach back into this fragment's webView, url and finish.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.cybero.sns.android.anywhered.R;

public final class WebViewFragment extends BaseFragment {
	private ItemListJavaScriptHandler itemListHandler;
	private ZhuanpanJavaScriptHandler zhuanpanHandler;
	/**
	 * Read by ZhuanpanJavaScriptHandler.openUrlAgain to reload the starting page.
	 */
	String url;
	// true until the first onResume has passed
	private boolean resumed = true;
	/**
	 * Stays "0" unless the intent supplies a type or the url contains the wheel game path.
	 */
	private String type = "0";
	private WebSettings webSettings;

	public WebViewFragment() {
		super();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void inflateLayout() {
		addContentView(R.layout.webview);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// webView is null when onViewCreated returned early for an empty url, hence the check.
		if (webView != null) {
			webView.stopLoading();
			webView.destroy();
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// The first resume follows the initial load, so only later resumes, such as after
		// returning from an activity the page opened, ask the page to refresh.
		if ("1".equals(type) && !resumed) {
			webView.loadUrl("javascript:refreshCoinData()");
		} else {
			resumed = false;
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		final Intent intent = getActivity().getIntent();
		url = intent.getStringExtra("url");
		// Returning here leaves webView, loadingView and both handlers unset.
		if(TextUtils.isEmpty(url)) {
			finish();
			return;
		}

		// getExtras() is non-null here because a url extra was just read; an explicit type takes
		// priority over the url check.
		if (intent.getExtras().containsKey("type"))
			type = intent.getStringExtra("type");
		else {
			if (url.contains("/game/wheel/index.html")) {
				this.type = "1";
			}
		}

		itemListHandler = new ItemListJavaScriptHandler(WebViewFragment.this);
		zhuanpanHandler = new ZhuanpanJavaScriptHandler(WebViewFragment.this);

		loadingView = view.findViewById(R.id.loadingView);
		webView = (WebView) view.findViewById(R.id.webView);
		netErrorView = view.findViewById(R.id.wrapper_no_network);

		// Scale 1 together with overview mode and wide viewport zooms the page out to fit the
		// screen width.
		webView.setInitialScale(1);
		webSettings = webView.getSettings();
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setUseWideViewPort(true);

		if (!"1".equals(type)) {
			webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);  //支持内容重新布局
		}

		webSettings.setJavaScriptEnabled(true);   //support java script
		webSettings.setLoadsImagesAutomatically(true);
		webSettings.setSaveFormData(true);
		webSettings.setSavePassword(true);

		// Tracing the branches, only API level 20 reaches the last one, which blocks network
		// images; every other level leaves them unblocked.
		if (Build.VERSION.SDK_INT == 19) {
			webSettings.setBlockNetworkImage(false);
		} else if (Build.VERSION.SDK_INT == 17) { //4.2.2
			webSettings.setBlockNetworkImage(false);
		} else if (Build.VERSION.SDK_INT < 19) {
			webSettings.setBlockNetworkImage(false);
		} else if (Build.VERSION.SDK_INT == 22) {	//5.1.1
			webSettings.setBlockNetworkImage(false);
		} else if (Build.VERSION.SDK_INT > 22) {
			webSettings.setBlockNetworkImage(false);
		} else if (Build.VERSION.SDK_INT == 21) {	//5.0
			webSettings.setBlockNetworkImage(false);
		} else {
			webSettings.setBlockNetworkImage(true);
		}

		webSettings.setSupportMultipleWindows(false); //Not support on Multiple Windwos
		webSettings.setJavaScriptCanOpenWindowsAutomatically(false);  //Not support open windows by js automatic

		//设置缓存
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);  //default
		webSettings.setAllowFileAccess(true);  //default ture
		webSettings.setAppCacheEnabled(true);
		// 20 * 1024 * 1024 = 20971520 bytes for the application cache.
		webSettings.setAppCacheMaxSize(20 * 1024 * 1024);
		webSettings.setDatabaseEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setGeolocationEnabled(true);
		webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setNeedInitialFocus(true);
		webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);

		// Page scripts reach the two handlers through the names temp and spinnerinterface, which
		// works only because JavaScript is enabled above.
		webView.addJavascriptInterface(itemListHandler, "temp");
		webView.addJavascriptInterface(zhuanpanHandler, "spinnerinterface");

		webView.setWebViewClient(new WebViewFragmentClient(WebViewFragment.this));

		webView.loadUrl(url);

		// Prints a marker when running on the main thread, then the current thread's name.
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			System.out.println("Thread.currentThread() == Looper.getMainLooper().getThread()");
		}

		System.out.println("onViewCreated::" + Thread.currentThread().getName());
	}

	/**
	 * Static helper the script handler uses to load a url into the given WebView.
	 */
	public static void loadUrl(WebView webView, String url) {
		webView.loadUrl(url);
	}

	private View loadingView;
	/**
	 * Package-private so that ZhuanpanJavaScriptHandler can load pages into it.
	 */
	WebView webView;
	View netErrorView;
}
