/*
 * Fragment that reads the raw introduce resource as UTF-8 and shows that text in the text view of
 * the introduce_fragment layout.
 */
package com.cybero.sns.android.anywhered;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cybero.sns.android.anywhered.fragment.BaseFragment;
import com.cybero.sns.android.anywhered.util.CommonUtil;

import java.io.InputStream;

@SuppressLint("ValidFragment")
public final class UserAgreementFragment extends BaseFragment {
	final UserAgreementActivity activity;
	String content = "";

	public UserAgreementFragment(UserAgreementActivity a) {
		activity = a;
	}

	@Override
	public final void inflateLayout() {
		addContentView(R.layout.introduce_fragment);
	}

	private TextView contentView;

	@Override
	public final void onViewCreated(final View contentView,
			final Bundle savedInstanceState) {
		super.onViewCreated(contentView, savedInstanceState);
		this.contentView = (TextView) contentView.findViewById(R.id.text);

		InputStream ins = getActivity().getResources().openRawResource(
				R.raw.introduce);
		// When readStream returns null, the view keeps its layout text; this local name shadows
		// the content field, which is not set here.
		String content = CommonUtil.readStream(ins, "UTF-8");
		if (null != content) {
			this.contentView.setText(content);
		}
	}
}
