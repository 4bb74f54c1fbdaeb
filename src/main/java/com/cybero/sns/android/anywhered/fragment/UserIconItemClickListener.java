/*
 * Photo grid item handler that opens UserIconsActivity read-only at the tapped position, showing
 * the viewed user's photo list.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cybero.sns.android.anywhered.UserIconsActivity;
import com.cybero.sns.android.anywhered.util.DialogUtils;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;

import java.util.ArrayList;

final class UserIconItemClickListener implements AdapterView.OnItemClickListener {
	final OtherPersonCenterFragment fragment;

	UserIconItemClickListener(OtherPersonCenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		
		
		// When the current user's cached sex is "男" (male), a true result from
		// redirectToRegistComplement ends handling here.
		if ("男".equals(
				PreferenceCacheHelper.getUserData(fragment.getActivity()).getSex())) {
			boolean isRegist = DialogUtils.redirectToRegistComplement(fragment.getActivity(),
					true);
			if (isRegist) {
				return;
			}
		}
		
		// Without a session (sessionState 0), only the login or register prompt appears.
		if (fragment.sessionState == 0) {
			DialogUtils.openLoginOrRegister(fragment.getActivity());
			
		}else {
			Intent i = new Intent(fragment.getActivity(), UserIconsActivity.class);

			// The name extra is added only when viewing someone else, so the viewer's own album
			// opens without it.
			if (!fragment.personState.isSelf) {
				i.putExtra("com.qualera.peibanAnywhered.EXTRA_NAME", fragment.personState.userData.getName());
			}
			
			i.putExtra("com.qualera.peiban.Anywhered.EXTRA_ALBUM",
					(ArrayList) fragment.personState.userData.getPhotos());
			
			i.putExtra("com.qualera.peiban.EXTRA_CURRENT_SELECTION", position);
			i.putExtra("com.qualera.peiban.EXTRA_EDITABLE", false);
			
			fragment.startActivity(i);
		}
	}
}
