/*
 * Shows a payment web page in a WebView and, when the page's script calls the bridge, clicks the
 * card-type link that matches the pay type passed in by intent. onCreate reads the URL and pay
 * type from the launching intent, clears cookies, cache and history, sets up the WebView,
 * registers the bridge as otherInterface and then loads the page. The bridge reads the activity's
 * webView and payType, so both are set before the page can call it.
 */
package com.cybero.sns.android.anywhered;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cybero.sns.android.anywhered.app.BaseFragmentActivity;
import com.qualera.peiban.R;

@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
public class SelectCardWebActivity extends BaseFragmentActivity {
	
	// Intent extra keys; if the URL key is absent, onCreate calls finish().
	public static String TO_WHERE_URL_KEY = "TOWHEREURL";
	public static String PAY_TYPE_KEY = "WHICHPAYTYPE";
	WebView webView;
	private WebViewClient webClient;
	// 1 selects the credit card link and 2 the debit card link; 0 (the default) or any other value
	// clicks nothing.
	int payType = 0;
	private String url = "";
	int retryCount = 0;
	
	final void loadPage() {
		this.webView.loadUrl(this.url);
	}
	
	@Override
	protected void inflateLayout() {
		addContentView(R.layout.select_card_web_layout);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		if(intent != null 
				&&  intent.getExtras() != null
				&& intent.getExtras().containsKey(SelectCardWebActivity.TO_WHERE_URL_KEY)) {
			this.url = intent.getStringExtra(SelectCardWebActivity.TO_WHERE_URL_KEY);
			// A missing pay type extra yields 0, so the bridge then does nothing.
			this.payType = intent.getIntExtra(SelectCardWebActivity.PAY_TYPE_KEY, 0);
		} else {
			
			this.finish();
		}
		this.webView = (WebView) findViewById(R.id.banklist);
		
		// Clearing cookies and cache, together with LOAD_NO_CACHE below, makes each visit fetch
		// the page fresh with no earlier session.
		CookieManager.getInstance().removeAllCookie();
		this.webView.clearCache(true);
		this.webView.clearHistory();
		WebSettings ws = this.webView.getSettings();
		ws.setJavaScriptEnabled(true);
		ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
		ws.setSupportZoom(false);
		ws.setBuiltInZoomControls(false);
		ws.setUseWideViewPort(true);
		ws.setLoadWithOverviewMode(true);
		// Page scripts reach clickOnAndroid through the global otherInterface object, which works
		// only because JavaScript is enabled above.
		this.webView.addJavascriptInterface(new otherInterface(this), "otherInterface");
		this.webClient = new SelectCardWebViewClient(this);
		this.webView.setWebViewClient(webClient);
		// Loads only after the interface and client are attached, so the first page already has
		// the bridge.
		loadPage();
	}

	public static class otherInterface {
		final SelectCardWebActivity activity;

		protected otherInterface(SelectCardWebActivity activity) {
			super();
			this.activity = activity;
		}

		// 根据支付类型在页面中点击信用卡或借记卡链接
		@JavascriptInterface
		public void clickOnAndroid() {
			// 页面脚本在 WebView 的后台线程调用, WebView 只能在主线程操作
			this.activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					switch (activity.payType) {
					case 1:
						// Scans every anchor and clicks the first one whose seed attribute is
						// link-creditcard, then stops.
						activity.webView.loadUrl("javascript:var ahref = document.getElementsByTagName(\"a\");"
										+ "for(i=0;i<ahref.length;i++)"
											+ "{"
												+ "var seed = ahref[i].getAttribute(\"seed\");"
												+ "alert(ahref[i].getAttribute(\"seed\"));"
												+ "if(seed == \"link-creditcard\"){"
												+ "ahref[i].click();"
												+ "break;" + "}" + "}");
						break;
					case 2:
						// Same scan as case 1, but clicks the first anchor whose seed is
						// link-debitcard.
						activity.webView.loadUrl("javascript:var ahref = document.getElementsByTagName(\"a\");"
										+ "for(i=0;i<ahref.length;i++)"
											+ "{"
												+ "var seed = ahref[i].getAttribute(\"seed\");"
												+ "alert(ahref[i].getAttribute(\"seed\"));"
												+ "if(seed == \"link-debitcard\"){"
												+ "ahref[i].click();"
												+ "break;" + "}" + "}");
						break;
					}
				}
			});
		}
	}
}
