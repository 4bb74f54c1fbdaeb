/*
 * Shows a tip screen with one action button that closes the host activity. The button label
 * depends on whether the activity intent carried a UserData extra.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cybero.sns.android.anywhered.R;
import com.ixvodex.hissian.result.UserData;

public final class TipFragment extends BaseFragment {
	private UserData user;
	private Button actionButton;

	public void inflateLayout() {
		this.addContentView(R.layout.vip_payment_layout);
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// user stays null unless the intent has extras containing the user-parcel key.
		if ((getActivity().getIntent().getExtras() != null)
				&& (getActivity().getIntent().getExtras()
						.containsKey("com.qualera.peiban.Anywhered.EXTRA_USER_PARCEL")))
			this.user = ((UserData) getActivity().getIntent().getExtras()
					.getSerializable(
							"com.qualera.peiban.Anywhered.EXTRA_USER_PARCEL"));
	}

	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		this.actionButton = ((Button) view.findViewById(R.id.action_button));

		TextView tipText2 = (TextView) view.findViewById(R.id.tip_text2);

		// Html.fromHtml turns the fixed tip markup, with its line break and coloured, enlarged
		// span, into styled text.
		tipText2.setText(Html
				.fromHtml("温馨提示：<br>1、受网络影响，会员状态会在<font color='#ff8000'><big>１~５分钟</big></font>内更新,请耐心等待2、超过24小时内未到帐，请联系客服QQ：100000000进行处理"));

		// A present user parcel picks the first label and its absence picks the second. Either
		// way, a click only finishes the activity.
		if (this.user != null)
			this.actionButton.setText("继续和她聊天");
		else
			this.actionButton.setText("返回个人中心");

		this.actionButton.setOnClickListener(new FinishClickListener(this));
	}
}
