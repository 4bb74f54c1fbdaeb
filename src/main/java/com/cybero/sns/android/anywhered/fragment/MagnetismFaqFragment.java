package com.cybero.sns.android.anywhered.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cybero.sns.android.anywhered.R;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.ixvodex.hissian.result.UserData;

/**
 * 魅力说明：我的魅力值，以及魅力值怎么来
 */
public final class MagnetismFaqFragment extends BaseFragment {

	/** 问与答 */
	private static final String[][] FAQ = {
			{ "什么是魅力值？", "魅力值体现你受欢迎的程度，魅力值越高，在附近的人和魅力榜中越靠前。" },
			{ "怎样提高魅力值？", "收到礼物、被别人喜欢、被关注，都会增加魅力值；完善资料、上传头像能让更多人认识你。" },
			{ "魅力榜怎么排？", "按魅力值从高到低排列，点右上角“红人馆”查看魅力榜和土豪榜。" } };

	@Override
	public void inflateLayout() {
		addContentView(R.layout.charms_info_layout);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		UserData user = PreferenceCacheHelper.getUserData(getActivity());
		((TextView) view.findViewById(R.id.charms_value)).setText(String.valueOf(
				user.getCharms() == null ? 0 : user.getCharms().intValue()));
		StringBuilder text = new StringBuilder();
		for (String[] item : FAQ) {
			text.append(item[0]).append('\n').append(item[1]).append("\n\n");
		}
		((TextView) view.findViewById(R.id.charms_faq)).setText(text.toString().trim());
	}
}
