/*
 * Reacts to taps on the switch control, whose tag holds its current status. Status 0 starts
 * SwitchCallTask with true unless redirectToRegistComplement returns true. Status 1 asks for
 * confirmation first, and CloseSwitchDialogListener then starts the task with false. Any other
 * status does nothing.
 */
package com.cybero.sns.android.anywhered.widget;

import android.app.Activity;
import android.view.View;

import com.cybero.sns.android.anywhered.tasks.SwitchCallTask;
import com.cybero.sns.android.anywhered.util.DialogUtils;

final class SwitchClickListener implements View.OnClickListener {
	final CallRecordAdapter owner;

	SwitchClickListener(CallRecordAdapter recordAdapter) {
		owner = recordAdapter;
	}

	@Override
	public final void onClick(final View v) {
		Integer status = (Integer) v.getTag();
		if (status.intValue() == 0) {
			if (!DialogUtils.redirectToRegistComplement((Activity) owner.context,
					true)) {
				new SwitchCallTask(true, owner.avatarLoadCallback)
						.executeParallel(new Void[0]);
			}
		} else if (status.intValue() == 1) {
			DialogUtils
					.showConfirmDialog((Activity) owner.context, "注意",
							"若关闭，则不能使用电聊功能，不能获取丰厚奖励，确定关闭？", "取消", "关闭",
							new CloseSwitchDialogListener(this)).show();
		}

	}
}
