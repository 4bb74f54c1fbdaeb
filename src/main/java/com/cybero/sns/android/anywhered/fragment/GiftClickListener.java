/*
 * Handles the cancel and send buttons of the gift popup in GiftGivingFragment. Send runs its
 * checks in order. First the remark must be at most 20 counted characters, using wordCount kept by
 * RemarkTextWatcher. Next userScore must cover requiredScore, which GiftSelectedHandler and
 * QuantityItemSelectedListener set; if it does not, the popup is replaced by a recharge dialog.
 * Only then is the message filled in and a GiftGivingTask started from the values held in
 * GiftSendState.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.view.View;
import android.widget.Toast;

import com.cybero.sns.android.anywhered.tasks.GiftGivingTask;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.easemob.chatchange.widget.CustomDialog;

final class GiftClickListener implements View.OnClickListener {
	final GiftGivingFragment fragment;

	GiftClickListener(GiftGivingFragment paramGiftGivingFragment) {
		this.fragment = paramGiftGivingFragment;
	}

	@Override
	public final void onClick(View paramView) {
		if (paramView.getId() == this.fragment.cancelButton.getId()) {
			this.fragment.giftPopup.dismiss();
		} else if (paramView.getId() == this.fragment.giftButton.getId()) {
			if (this.fragment.wordCount > 20) {
				Toast.makeText(this.fragment.getActivity(), "最多输入20个字,请重新输入", Toast.LENGTH_SHORT).show();
			} else if (this.fragment.giftState.userScore < this.fragment.giftState.requiredScore) {
				this.fragment.giftPopup.dismiss();
				CustomDialog.Builder localBuilder = new CustomDialog.Builder(
						this.fragment.getActivity());
				localBuilder.setMessage("赠送失败，积分不足，赶紧去赚取或充值积分吧");
				localBuilder.setTitle("赠送礼物失败");
				localBuilder.setPositiveButton("确定",
						new RechargeClickListener2(this));
				localBuilder.setNegativeButton("取消",
						new DismissClickListener3(this));
				localBuilder.create().show();
			} else {
				// An empty remark is replaced by a fixed default message, so the task is always
				// given non-empty text.
				if (this.fragment.messageInput.getText().toString().equals(""))
					this.fragment.giftState.message = "缘分就在一瞬间，喜欢绝不能错过";
				else
					this.fragment.giftState.message = this.fragment.messageInput
							.getText().toString();
				// selectedGiftCount and selectedGiftId hold the gift id and quantity of the
				// previous send. If either is missing or differs from the current choice,
				// pendingGiftName is dropped so a fresh one is made below.
				if (!((this.fragment.selectedGiftCount != null)
						&& (this.fragment.selectedGiftId != null)
						&& (this.fragment.giftState.gift.getId()
								.equals(this.fragment.selectedGiftCount))
						&& (this.fragment.giftState.quantity
								.equals(this.fragment.selectedGiftId))))
					this.fragment.pendingGiftName = null;
				// Sending the same gift and quantity again reuses the earlier value. Any other
				// choice gets the current time in milliseconds as a decimal string.
				if (this.fragment.pendingGiftName == null) {
					Long localLong = Long.valueOf(System
							.currentTimeMillis());
					this.fragment.pendingGiftName = localLong.toString();
				}
				this.fragment.selectedGiftCount = this.fragment.giftState.gift
						.getId();
				this.fragment.selectedGiftId = this.fragment.giftState.quantity;
				GiftSendState localGiftSendState = this.fragment.giftState;
				// A new task is created and run in parallel only when cancelRunningTask returns
				// true; otherwise the click sends nothing.
				if (CommonUtil.cancelRunningTask(localGiftSendState.sendTask)) {
					localGiftSendState.sendTask = new GiftGivingTask(
							localGiftSendState.fragment.getActivity(),
							localGiftSendState.fragment.taskCallback,
							localGiftSendState.gift.getId(),
							localGiftSendState.quantity,
							localGiftSendState.message,
							localGiftSendState.gender,
							localGiftSendState.fragment.pendingGiftName);
					localGiftSendState.sendTask.executeParallel(new Void[0]);
				}
			}
		}
	}
}
