/*
 * When an image row is long-pressed, starts ContextMenu for result under request code 3. The row's
 * position and the IMAGE type ordinal go as the "position" and "type" extras.
 */
package com.cybero.sns.android.anywhered.widget;

import android.content.Intent;
import android.view.View;

import com.easemob.chat.EMMessage;
import com.easemob.chatchange.activity.ContextMenu;

final class ImageLongMenuListener implements View.OnLongClickListener {

	final MessageListAdapter owner;
	private final int position;

	ImageLongMenuListener(MessageListAdapter owner,int position){
		this.owner=owner;
		this.position=position;
	}

	@Override
	public boolean onLongClick(View v) {
		owner.activity.startActivityForResult(
				(new Intent(owner.activity, ContextMenu.class)).putExtra(
						"position", this.position).putExtra("type",
						EMMessage.Type.IMAGE.ordinal()), 3);
		// Returning true marks the long click as handled, so the view does not go on to fire a
		// normal click.
		return true;
	}
}
