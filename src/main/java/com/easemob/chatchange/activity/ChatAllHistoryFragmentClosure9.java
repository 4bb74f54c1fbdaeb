/*
 * Sorts conversation pairs by their Long key in descending order. Equal keys compare as 0, so
 * their relative order is left to the sorting algorithm.
 */
package com.easemob.chatchange.activity;

import android.util.Pair;

import com.easemob.chat.EMConversation;

import java.util.Comparator;

class ChatAllHistoryFragmentClosure9 implements Comparator<Pair<Long, EMConversation>> {
	final ChatAllHistoryFragment fragment;

	ChatAllHistoryFragmentClosure9(ChatAllHistoryFragment paramChatAllHistoryFragment) {
		this.fragment = paramChatAllHistoryFragment;
	}

	public int compare(final Pair<Long, EMConversation> con1,
			final Pair<Long, EMConversation> con2) {

		if (con1.first == con2.first || con1.first != null && con1.first.equals(con2.first)) {
			return 0;
		}
		// With keys 5 and 9, compare((5,a),(9,b)) returns 1, so the pair keyed 9 sorts first.
		if (con2.first > con1.first) {
			return 1;
		} else {
			return -1;
		}
	}

};
