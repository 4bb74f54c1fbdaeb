/*
 * Merges pictures from a broadcast carrying an ActivityData extra into the fragment's cached
 * activity list, then redraws the share row. New pictures go to the front of the userStatus acts
 * list. The list is cut back to its first three entries, and the share item's layout is rebuilt
 * from what remains.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cybero.sns.android.anywhered.R;
import com.ixvodex.hissian.result.ActivityData;

final class ActivityPicturesReceiver extends BroadcastReceiver {

	final PersonCenterFragment fragment;

	ActivityPicturesReceiver(final PersonCenterFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// 处理分享完毕后返回的对象
		ActivityData data = (ActivityData) intent
				.getSerializableExtra("com.qualera.peibanEXTRA_MBCSHAREINFO_PARCEL");
		// A missing extra, a null picture list or an empty one leaves both the cache and the views
		// untouched.
		if (data != null &&
				data.getPictures() != null &&
				data.getPictures().size() > 0) {
			// 对历史列表的最新3组做缓存
			fragment.personData.userStatus.getActs().addAll(0,
					data.getPictures());
			if (fragment.personData.userStatus.getActs().size() > 3) {
				// Removes entries from the tail down to size 3. For example, 2 cached plus 2 new
				// gives size 4, so i=4 removes index 3 and the loop stops.
				for (int i = fragment.personData.userStatus.getActs().size(); i > 3; i--) {
					fragment.personData.userStatus.getActs().remove(i - 1);
				}
			}

			// Clearing first keeps old avatars from sitting beside the rebuilt ones.
			fragment.shareItem.getDataLayout().removeAllViews();
			for (int i = 0; i < fragment.personData.userStatus.getActs().size(); i++) {
				fragment.shareItem.addAvatarItemSized(
						fragment.personData.userStatus.getActs().get(i).getMidPic(),
						-1,
						R.drawable.personcenter_share_item_default,
						-1);
			}
		}
	}

}
