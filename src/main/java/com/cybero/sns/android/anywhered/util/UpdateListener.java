/*
 * Handles the Umeng update result: a found update picks which dialog to show, and "no update"
 * shows a toast only when the caller asked for one.
 */
package com.cybero.sns.android.anywhered.util;

import android.widget.Toast;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

final class UpdateListener implements UmengUpdateListener {
	final UpdateChecker checker;
	private final boolean showLatestToast;

	UpdateListener(UpdateChecker updateChecker, boolean showToast) {
		checker = updateChecker;
		showLatestToast = showToast;
	}

	/**
	 * Status 0 uses the app's own confirm dialog only when the config flag is "1" and the URL is
	 * longer than 3 characters; otherwise Umeng's standard dialog is shown. Status 1 toasts only
	 * if showLatestToast is set. Any other status is ignored.
	 */
	public final void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
		switch (updateStatus) {
		case 0: // has update
			if (checker.updateFlag != null
					&& checker.updateFlag.equals("1")
					&& checker.updateUrl != null && checker.updateUrl.length() > 3) {
				ButtonCallback callback = new UpdateDialogListener(UpdateListener.this);
				DialogUtils.showConfirmDialog(checker.activity, "有新版本啦", "你确定要升级么？", "取消",
						"确定", callback);
			} else {
				UmengUpdateAgent.showUpdateDialog(checker.activity, updateInfo);
			}
			break;
		case 1: // has no update
			if (showLatestToast) {
				Toast.makeText(checker.activity, "已经是最新版本！", Toast.LENGTH_SHORT).show();
			}
			break;
		}

	}

}
