/*
 * Mutable state for one gift-giving screen, shared by GiftGivingFragment's listeners. It holds the
 * chosen gift, quantity and message, the user's score against the required score, the two bonus
 * ratios, and the query and send tasks.
 */
package com.cybero.sns.android.anywhered.fragment;

import com.ixvodex.hissian.result.GiftData;
import com.cybero.sns.android.anywhered.tasks.GiftGivingTask;
import com.cybero.sns.android.anywhered.tasks.VirtualGiftsTask;

import java.util.ArrayList;
import java.util.List;

final class GiftSendState {
	Integer gender;
	private List<GiftData> giftList;
	final GiftGivingFragment fragment;
	GiftData gift;
	Integer quantity;
	String message;
	long userScore;
	VirtualGiftsTask queryTask;
	GiftGivingTask sendTask;
	/**
	 * Rewritten on every gift or quantity choice, and compared with userScore before a send.
	 */
	long requiredScore;
	double ratioOne;
	double ratioTwo;

	public GiftSendState(GiftGivingFragment paramGiftGivingFragment) {
		this.fragment = paramGiftGivingFragment;
		this.giftList = new ArrayList<GiftData>();
	}
}
