/*
 * Receives the result of the membership list fetch. A Pair whose second element is a non-empty
 * list replaces the cached list in the application's member list helper, saves it, and refreshes
 * the activity's vipList and adapter; an empty or missing result leaves the cache as it was.
 */
package com.cybero.sns.android.anywhered;

import android.widget.Toast;

import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.ixvodex.hissian.result.BuyVipData;
import com.ixvodex.hissian.result.Pair;

import java.util.ArrayList;
import java.util.List;

final class MemberListCallback extends TaskCallback {
	final MemberShipActivity activity;

	@SuppressWarnings("unchecked")
	@Override
	public final void onResult(final int requestCode, final Object result,
			final Exception ex) {
		Pair pair = (Pair) result;
		// On failure the toast appears only when the cached list is also null or empty, so a
		// screen already showing saved items is left as it is.
		if (pair == null || pair.second == null || ((List) pair.second).size() <= 0) {
			ArrayList<BuyVipData> buyVipDatas = activity.getMyApplication().getMemberListHelper().getMemberList();
			if (buyVipDatas == null || buyVipDatas.isEmpty()){
				Toast.makeText(activity, "获取失败,请刷新!", Toast.LENGTH_SHORT).show();
			}
		} else {
			List<BuyVipData> buyVipDatas = (List<BuyVipData>) pair.second;
			if (buyVipDatas != null && buyVipDatas.size() > 0) {
				ArrayList<BuyVipData> datas = activity.getMyApplication().getMemberListHelper()
						.getMemberList();
				datas.clear();
				datas.addAll(buyVipDatas);
				activity.getMyApplication().getMemberListHelper().memberList = datas;
				activity.getMyApplication().getMemberListHelper().saveMemberList();
				activity.vipList.clear();
				activity.vipList.addAll(buyVipDatas);
				activity.memberAdapter.notifyDataSetChanged();
			}
		}
	}

	MemberListCallback(MemberShipActivity memberShipActivity) {
		activity = memberShipActivity;
	}
}
