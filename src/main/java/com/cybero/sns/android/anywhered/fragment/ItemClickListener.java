/*
 * Routes taps on the head list of an MbcFragment by position. The last position opens the VIP
 * list, position 0 opens a gated top-user view when the adapter has a header, and any other
 * position opens that user's profile. The gate sends logged-out users to login, may send female
 * users to registration completion, and sends non-VIP users to membership. VIP users see the
 * current userList.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cybero.sns.android.anywhered.FriendAndStrangerInfoActivity;
import com.cybero.sns.android.anywhered.LoginActivity;
import com.cybero.sns.android.anywhered.MemberShipActivity;
import com.cybero.sns.android.anywhered.VipListActivity;
import com.cybero.sns.android.anywhered.util.DialogUtils;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.ixvodex.hissian.result.UserBaseData;
import com.ixvodex.hissian.result.UserData;

import java.util.ArrayList;
import java.util.List;

final class ItemClickListener implements AdapterView.OnItemClickListener {

	final MbcFragment owner;

	ItemClickListener(MbcFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		// The last-position test runs before the header test. So with a header and a count of 1,
		// position 0 equals 1 - 1 and opens the VIP list, not the gate.
		if (arg2 == owner.headAdapter.getCount() - 1) {
			Intent it1 = new Intent(owner.getActivity(), VipListActivity.class);
			owner.startActivity(it1);
		} else if (owner.headAdapter.isHasHeader() && arg2 == 0) {
			// A stored user id of 0 is treated as logged out.
			if(PreferenceCacheHelper.getUserId(owner.mAnywhered)==0){
				Intent it1 = new Intent(owner.getActivity(), LoginActivity.class);
				owner.startActivity(it1);
			}else {
				if ("女".equals(PreferenceCacheHelper.getUserData(owner.getActivity()).getSex())) {
					// For female users, nothing more happens when redirectToRegistComplement
					// returns true.
					if (!DialogUtils.redirectToRegistComplement(owner.getActivity(), true)) {
						if (!PreferenceCacheHelper.getUserData(owner.getActivity()).isVip()) {
							Intent it1 = new Intent(owner.getActivity(),
									MemberShipActivity.class);
							owner.startActivity(it1);
						} else {
							// showTopUsers gets a new list holding the entries of userList, not
							// userList itself.
							List<UserBaseData> accountQueuePeople = new ArrayList<UserBaseData>();
							accountQueuePeople.addAll(owner.userList);
							MbcFragment.showTopUsers(owner, accountQueuePeople);
						}
					}
				} else {
					if (!PreferenceCacheHelper.getUserData(owner.getActivity()).isVip()) {
						Intent it1 = new Intent(owner.getActivity(),
								MemberShipActivity.class);
						owner.startActivity(it1);
					} else {
						List<UserBaseData> accountQueuePeople = new ArrayList<UserBaseData>();
						accountQueuePeople.addAll(owner.userList);
						MbcFragment.showTopUsers(owner, accountQueuePeople);
					}
				}
			}
		} else {
			UserBaseData userBaseData = owner.headAdapter.getUser(arg2);
			Intent it1 = new Intent(owner.getActivity(), FriendAndStrangerInfoActivity.class);
			// The profile screen gets a UserData holding only id, photo, VIP flag, sex and name,
			// plus the id and photo again as separate extras.
			UserData mUserData = new UserData();
			mUserData.setId(userBaseData.getId());
			mUserData.setPhoto(userBaseData.getPhoto());
			mUserData.setVip(userBaseData.isVip());
			mUserData.setSex(userBaseData.getSex());
			mUserData.setName(userBaseData.getName());
					
			it1.putExtra("com.qualera.peiban.Anywhered.EXTRA_USER_PARCEL", mUserData);
			it1.putExtra("com.qualera.peiban.Anywhered.EXTRA_USER_ID", userBaseData.getId());
			it1.putExtra("com.qualera.peiban.Anywhered.EXTRA_USER_PHOTO", userBaseData.getPhoto());
			owner.startActivity(it1);
		}
	}
}
