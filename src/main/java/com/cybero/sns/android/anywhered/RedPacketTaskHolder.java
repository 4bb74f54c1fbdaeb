/*
 * Holds the activity's current OpenRedPkgTask so the open button can check it before starting
 * another; the byte constructor ignores its extra argument.
 */
package com.cybero.sns.android.anywhered;

import com.cybero.sns.android.anywhered.tasks.OpenRedPkgTask;

final class RedPacketTaskHolder {
	OpenRedPkgTask openTask;
	final OpenRedPackgeActivity activity;

	RedPacketTaskHolder(OpenRedPackgeActivity openactivity) {
		activity = openactivity;
	}

	RedPacketTaskHolder(OpenRedPackgeActivity openactivity, byte byte0) {
		this(openactivity);
	}
}
