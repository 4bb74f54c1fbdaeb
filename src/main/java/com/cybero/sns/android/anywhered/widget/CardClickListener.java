/*
 * Opens FriendAndStrangerInfoActivity for one fate card. The click copies the card's UserFateData
 * into a new UserData, then sends its id, its photo and the whole object as Intent extras.
 */
package com.cybero.sns.android.anywhered.widget;

import android.content.Intent;
import android.view.View;

import com.cybero.sns.android.anywhered.FriendAndStrangerInfoActivity;
import com.ixvodex.hissian.result.UserData;
import com.ixvodex.hissian.result.UserFateData;

final class CardClickListener implements View.OnClickListener
{
	final FateCardAdapter adapter;
	/**
	 * Bound to one card, because FateCardAdapter creates a new listener each time it binds a cell.
	 */
	private final UserFateData fate;

	CardClickListener(FateCardAdapter adapter, UserFateData fate)
	{
		this.adapter = adapter;
		this.fate = fate;
	}

	@Override
	public final void onClick(View v)
	{
		final UserFateData fate = this.fate;
		// Only these nine fields are copied, so nothing else in UserFateData reaches the next
		// screen.
		UserData user = new UserData();
		user.setId(fate.getId());
		user.setType(fate.getType());
		user.setName(fate.getName());
		user.setSex(fate.getSex());
		user.setPhoto(fate.getPhoto());
		user.setBirthday(fate.getBirthday());
		user.setAge(fate.getAge());
		user.setProvince(fate.getProvince());
		user.setCharms(fate.getCharms());

		Intent intent = new Intent(adapter.activity, FriendAndStrangerInfoActivity.class);
		intent.putExtra("com.qualera.peiban.Anywhered.EXTRA_USER_ID", user.getId());
		intent.putExtra("com.qualera.peiban.Anywhered.EXTRA_USER_PHOTO", user.getPhoto());
		intent.putExtra("com.qualera.peiban.Anywhered.EXTRA_USER_PARCEL", user);
		adapter.activity.startActivity(intent);
	}
}
