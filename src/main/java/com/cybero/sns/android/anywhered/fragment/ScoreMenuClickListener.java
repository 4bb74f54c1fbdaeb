/*
 * Sends each click on the score home screen to its activity by comparing the clicked view's id.
 * The IconTextView entries are matched by the ids ScoreFragment set, and the two rows by their
 * layout ids. The points and coins rows both open ScoreRechargeActivity. The coins row and the
 * coin record differ from their points counterparts only by a "recharge" extra of "2". A view with
 * no matching id starts nothing.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.Intent;
import android.view.View;

import com.cybero.sns.android.anywhered.R;
import com.cybero.sns.android.anywhered.ScoreGiftListActivity;
import com.cybero.sns.android.anywhered.ScoreHistoryActivity;
import com.cybero.sns.android.anywhered.ScoreRechargeActivity;
import com.cybero.sns.android.anywhered.ScoreTaskListActivity;

final class ScoreMenuClickListener implements View.OnClickListener {

	final ScoreFragment owner;

	ScoreMenuClickListener(ScoreFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		ScoreFragment o = owner;
		Intent intent = null;
		// Ids are read from the owner's views at click time, which works because the listener is
		// attached only after onViewCreated has created them.
		if (v.getId() == o.earnPointsView.getId()) {
			intent = new Intent(o.getActivity(), ScoreTaskListActivity.class);
			o.startActivity(intent);
		} else if (v.getId() == o.historyView.getId()) {
			intent = new Intent(o.getActivity(), ScoreHistoryActivity.class);
			o.startActivity(intent);
		} else if (v.getId() == o.exchangeView.getId()) {
			intent = new Intent(o.getActivity(), ScoreGiftListActivity.class);
			o.startActivity(intent);
		} else if (v.getId() == R.id.points_row) {
			intent = new Intent(o.getActivity(), ScoreRechargeActivity.class);
			o.startActivity(intent);
		} else if (v.getId() == R.id.coins_row) {
			intent = new Intent(o.getActivity(), ScoreRechargeActivity.class);
			// The extra is a String, not an int, so the receiving activity must read it with
			// getStringExtra.
			intent.putExtra("recharge",
					String.valueOf(2));
			o.startActivity(intent);
		} else if (v.getId() == o.coinRecordView.getId()) {
			intent = new Intent(o.getActivity(), ScoreHistoryActivity.class);
			intent.putExtra("recharge",
					String.valueOf(2));
			o.startActivity(intent);
		}
	}
}
