package com.cybero.sns.android.anywhered;

import android.webkit.JavascriptInterface;

public class SelectCardWebActivity$otherInterface {
	final SelectCardWebActivity activity;

	protected SelectCardWebActivity$otherInterface(SelectCardWebActivity activity) {
		super();
		this.activity = activity;
	}

	// 根据支付类型在页面中点击信用卡或借记卡链接
	@JavascriptInterface
	public void clickOnAndroid() {
		switch (this.activity.payType) {
		case 1:
			this.activity.webView.loadUrl("javascript:var ahref = document.getElementsByTagName(\"a\");"
							+ "for(i=0;i<ahref.length;i++)"
								+ "{"
									+ "var seed = ahref[i].getAttribute(\"seed\");"
									+ "alert(ahref[i].getAttribute(\"seed\"));"
									+ "if(seed == \"link-creditcard\"){"
									+ "ahref[i].click();"
									+ "break;" + "}" + "}");
			break;
		case 2:
			this.activity.webView.loadUrl("javascript:var ahref = document.getElementsByTagName(\"a\");"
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
}
