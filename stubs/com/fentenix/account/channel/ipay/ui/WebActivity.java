// Stand-in for the FenteNix payment SDK (not available here): shows the address of the page the SDK would open after a payment; nothing is loaded.
package com.fentenix.account.channel.ipay.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class WebActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText(getIntent().getStringExtra("PARAM_REQUIRED_STRING_URL"));
		setContentView(text);
	}
}
