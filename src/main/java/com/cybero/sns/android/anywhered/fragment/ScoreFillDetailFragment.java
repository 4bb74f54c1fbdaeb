/*
 * Screen listing five profile items (account, signature, birthday, vocation, home province) with a
 * done or not-done label, and a submit button. Each onResume re-reads the cached user data and a
 * reminder flag to recompute the five flags. completed is set only when all five are done, and the
 * button text then switches to the points-claim label. The button's listener and the task holder
 * get this fragment. ScoreFillTaskCallback later reads broadcastManager and submitButton to finish
 * the flow.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cybero.sns.android.anywhered.R;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.ixvodex.hissian.result.UserData;

public final class ScoreFillDetailFragment extends BaseFragment {

	private TextView accountView;
	private TextView signView;
	private TextView birthdayView;
	private TextView vocationView;
	private TextView homeView;
	TextView submitButton;

	/**
	 * These flags are recomputed on each onResume. They start false.
	 */
	private boolean accountDone = false;
	private boolean signDone = false;
	private boolean birthdayDone = false;
	private boolean vocationDone = false;
	private boolean homeDone = false;
					 /**
					  * completed is package-visible, so other classes in this package can read it.
					  * It is true only when all five flags are true.
					  */
					 boolean completed = false;

	LocalBroadcastManager broadcastManager;
	PersonCenterTaskHolder taskHolder;
	TaskCallback callback = new ScoreFillTaskCallback(this);

	/**
	 * Views are null before onViewCreated, so the null check makes calls safe to skip then.
	 * "(已完成)" (done) is shown in green, and "(未完成)" (not done) in gray.
	 */
	private void updateItemStatus(TextView tv, boolean isComplete) {
		if (tv != null) {
			if (isComplete) {
				tv.setText("(已完成)");
				tv.setTextColor(getResources().getColor(R.color.green));
			} else {
				tv.setText("(未完成)");
				tv.setTextColor(getResources().getColor(R.color.gray));
			}
		}
	}

	/**
	 * When complete, the button reads "领取积分" (claim points). Otherwise it reads "完善资料" (complete
	 * profile).
	 */
	private void updateSubmitText(boolean isComplete) {
		if (isComplete) {
			submitButton.setText("领取积分");
		} else {
			submitButton.setText("完善资料");
		}
	}

	@Override
	public final void inflateLayout() {
		addContentView(R.layout.fragment_score_detail);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		broadcastManager = LocalBroadcastManager.getInstance(getActivity());

		taskHolder = new PersonCenterTaskHolder(this);
	}

	@Override
	public final void onResume() {
		super.onResume();

		// If no cached user exists, the sign, birthday, vocation and home flags keep their
		// previous values.
		UserData userDetial = PreferenceCacheHelper.getUserData(getActivity());
		if (userDetial != null) {
			if (!TextUtils.isEmpty(userDetial.getSign())) {
				updateItemStatus(signView, true);
				this.signDone = true;
			} else {
				updateItemStatus(signView, false);
				this.signDone = false;
			}

			// A birthday of 0 or less counts as not filled.
			if (userDetial.getBirthday() > 0) {
				updateItemStatus(birthdayView, true);
				this.birthdayDone = true;
			} else {
				updateItemStatus(birthdayView, false);
				this.birthdayDone = false;
			}

			// The vocation counts only when its short value is above 0. For example, 0 is not done
			// and 3 is done.
			if (userDetial.getVocation().shortValue() > 0) {
				updateItemStatus(vocationView, true);
				this.vocationDone = true;
			} else {
				updateItemStatus(vocationView, false);
				this.vocationDone = false;
			}

			if (!TextUtils.isEmpty(userDetial.getHomeProv())) {
				updateItemStatus(homeView, true);
				this.homeDone = true;
			} else {
				updateItemStatus(homeView, false);
				this.homeDone = false;
			}
		}

		// A true return for key "999" means the account reminder is still pending, so the account
		// item is marked not done.
		boolean isAccountRemind = PreferenceCacheHelper.removeRemindItem(getActivity(), "999", false);
		if (!isAccountRemind) {
			updateItemStatus(accountView, true);
			accountDone = true;
		} else {
			updateItemStatus(accountView, false);
			accountDone = false;
		}

		// All five flags must be true. For example, four done with the birthday missing keeps
		// completed false and the button text "完善资料".
		if (accountDone && signDone && birthdayDone && vocationDone && homeDone) {
			updateSubmitText(true);
			completed = true;
		} else {
			updateSubmitText(false);
			completed = false;
		}
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		accountView = (TextView)view.findViewById(R.id.account_done);
		signView = (TextView)view.findViewById(R.id.sign_done);
		birthdayView = (TextView)view.findViewById(R.id.birthday_done);
		vocationView = (TextView)view.findViewById(R.id.vocation_done);
		homeView = (TextView)view.findViewById(R.id.home_done);
		submitButton = (TextView)view.findViewById(R.id.btn_accept);
		// Taps on the submit button go to a listener given this fragment.
		submitButton.setOnClickListener(new PersonCenterClickListener(this));
	}
}
