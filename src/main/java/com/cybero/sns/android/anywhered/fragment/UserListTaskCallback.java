/*
 * Handles the results of user list loads for an MbcFragment. Id 119 carries a Pair of a BaseData
 * status and a list of top users, shown only when the status result is "success". Any other id is
 * read as a Pair whose second element is a ChanceData holding users and an address.
 */
package com.cybero.sns.android.anywhered.fragment;

import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.ixvodex.hissian.result.AddressData;
import com.ixvodex.hissian.result.BaseData;
import com.ixvodex.hissian.result.ChanceData;
import com.ixvodex.hissian.result.Pair;
import com.ixvodex.hissian.result.UserBaseData;
import com.ixvodex.hissian.result.UserData;

import com.cybero.sns.android.anywhered.widget.BaseGroupAdapter;

import java.util.List;

final class UserListTaskCallback extends TaskCallback {

	final MbcFragment owner;

	UserListTaskCallback(MbcFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onResult(int id, Object data, Exception exception) {
		// onLoadComplete(true) runs first for every result; every path except id 119 calls it
		// again below with a value based on the result.
		owner.onLoadComplete(true);
		if (id == 119) {
			if (data != null) {
				Pair vipPair = (Pair) data;
				BaseData baseData = (BaseData) vipPair.first;
				if (baseData != null && "success".equals(baseData.getResult())) {
					MbcFragment.showTopUsers(owner, (List<UserBaseData>) (vipPair.second));
				}
			}
		} else {
			if (owner.autoLoad || owner.loading) {
				owner.updateLoadingState();
				MbcFragment.clearLoading(owner);
			}

			Pair pair = (Pair) data;
			if (pair != null && pair.second != null) { // 调用成功
				ChanceData chanceData = (ChanceData) pair.second;
				if (chanceData != null && chanceData.getUsers() != null) {
					AddressData addrData = chanceData.getAddress();
					if (addrData != null) {
						owner.showAddress(addrData);
					}
					List<UserData> users = chanceData.getUsers();
					// An auto load replaces the list only when it brought users, so an empty
					// refresh keeps the old entries; other loads append.
					if (owner.autoLoad && users.size() > 0) {
						owner.dataLoader.users.clear();
					}
					owner.dataLoader.users.addAll(users);
					((BaseGroupAdapter) owner.currentAdapter).setItems(owner.dataLoader.users);
					// Passes true only for a batch of at least 20: 20 gives true, 19 gives false.
					owner.onLoadComplete(users.size() >= 20);
				} else {
					if (owner.autoLoad) { // 下拉刷新
						owner.onLoadComplete(false);

					} else { // 滑动加载
						owner.onLoadComplete(true);
					}
				}
			} else { // 调用失败
				// On failure, and likewise when no users came back, an auto load passes false and
				// any other load passes true.
				if (owner.autoLoad) { // 下拉刷新
					owner.onLoadComplete(false);

				} else { // 滑动加载
					owner.onLoadComplete(true);
				}
			}
		}
	}
}
