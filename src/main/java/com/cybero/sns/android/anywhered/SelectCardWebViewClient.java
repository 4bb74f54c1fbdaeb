/*
 * WebViewClient for the payment page in SelectCardWebActivity. Every link is loaded in the same
 * WebView. Load errors trigger up to three reloads, counted in activity.retryCount. On API level
 * 18 only, finishing a page under the Alipay wap cashier path runs a JavaScript call to
 * otherInterface.clickOnAndroid.
 */
package com.cybero.sns.android.anywhered;

import android.os.Build;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

/**
 * 
 * 支付宝充值的事件
 *
 */
final class SelectCardWebViewClient extends WebViewClient {
	final SelectCardWebActivity activity;
	SelectCardWebViewClient(SelectCardWebActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onPageFinished(WebView view, String url) {
		if (url != null && url.startsWith("https://wappaygw.alipay.com/cashier/") && Build.VERSION.SDK_INT == 18) {
			 view.loadUrl("javascript:window.otherInterface.clickOnAndroid();");
		}
		super.onPageFinished(view, url);
	}
	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		if (AppConfig.debug) {
			Toast.makeText(activity, errorCode + ":" + description,
					Toast.LENGTH_SHORT).show();
		}
		// With retryCount at 0, 1 and 2 the page reloads and the count rises, so at 3 only the
		// failure toast appears.
		if (activity.retryCount <= 2) {
			// reload是为了重试。
			activity.loadPage();
			++activity.retryCount;
		} else {
			// 重试次数满后就不再提供
			Toast.makeText(activity, "加载出错了，请重试", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		// Returning true after loading the URL here keeps navigation inside this WebView instead
		// of handing it to another app.
		return true;
	}
	

}
