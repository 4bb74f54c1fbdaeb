/*
 * Fragment for the about screen: it inflates activity_about_us and, once the view exists, fills
 * the version_name label with the text from CommonUtil.getUserAgentVersion, prefixed with 陪伴.
 */
package com.cybero.sns.android.anywhered;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cybero.sns.android.anywhered.fragment.BaseFragment;
import com.cybero.sns.android.anywhered.util.CommonUtil;

/**
 * 关于我们
 * 
 */
@SuppressLint("ValidFragment")
public final class AboutUsFragment extends BaseFragment {

	private TextView versionText;
	/**
	 * Set by the constructor and kept by the fragment; the version lookup uses getActivity()
	 * instead.
	 */
	final AboutUsActivity activity;

	public AboutUsFragment(AboutUsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void inflateLayout() {
		addContentView(R.layout.activity_about_us);
	}

	@Override
	public final void onViewCreated(final View view, final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		versionText = (TextView) view.findViewById(R.id.version_name);
		String ua = CommonUtil.getUserAgentVersion(getActivity());
		// When the version string is null, the label keeps whatever text the layout gives it.
		if (ua != null) {
			versionText.setText("陪伴" + ua);
		}
	}
}
