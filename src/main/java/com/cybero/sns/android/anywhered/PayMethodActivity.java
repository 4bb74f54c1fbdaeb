/*
 * Hosts a RechargeFragment under a payment-method title and adds a help button to the title bar.
 * inflateLayout creates and registers the fragment, and onCreate styles and shows the right
 * button. Clicking it starts WebViewActivity with a help page URL and a title passed as the "url"
 * and "title" extras.
 */
package com.cybero.sns.android.anywhered;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhered.app.BaseFragmentActivity;
import com.cybero.sns.android.anywhered.fragment.RechargeFragment;
import com.cybero.sns.android.anywhered.util.CommonUtil;

public class PayMethodActivity extends BaseFragmentActivity {

	private RechargeFragment contentFragment;

	@Override
	protected void inflateLayout() {
		contentFragment = new RechargeFragment();
		addDefaultFragment(contentFragment);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setTitle("支付方式");
		mRightTitleButton
				.setBackgroundResource(R.drawable.bg_common_title_button_selecter);
		setRightTitleButtonText("帮助");
		mRightTitleButton.setPadding(0, 0, CommonUtil.dpToPx(this, 10.0F), 0);
		showRightTitleButton(true);
	}

	@Override
	protected void onRightTitleButtonClicked(View v) {
		Intent intent = new Intent(this, WebViewActivity.class);
		// The page name and pkg query are appended directly to the client's web base URL.
		intent.putExtra("url", AnywhereClient.getInstance().getWebBaseUrl()
				+ "pay-help.html?pkg=com.qualera.peiban");
		intent.putExtra("title", "支付帮助");
		startActivity(intent);
	}
}
