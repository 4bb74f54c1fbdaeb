/*
 * Opens a link message in WebViewActivity with a fixed title and the URL taken from the message's
 * href attribute.
 */
package com.cybero.sns.android.anywhered.widget;

import android.content.Intent;
import android.view.View;

import com.cybero.sns.android.anywhered.WebViewActivity;
import com.easemob.chat.EMMessage;

final class LinkClickListener implements View.OnClickListener {

	final MessageListAdapter owner;
	private final EMMessage message;

	LinkClickListener(MessageListAdapter owner,EMMessage message){
		this.owner=owner;
		this.message=message;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.activity,WebViewActivity.class);
		intent.putExtra("title","陪伴");
		// A message without an href attribute gives an empty URL instead of null.
		intent.putExtra("url",message.getStringAttribute("href",""));
		owner.activity.startActivity(intent);
	}
}
