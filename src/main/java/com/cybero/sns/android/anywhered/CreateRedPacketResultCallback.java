/*
 * Task callback for the red-packet send task (id 159) that turns the server reply into updates on
 * CreatRedPackgeActivity. A null reply or a null result string re-enables the send button and
 * stops. Any other reply first caches the server's minimum coin amount, both in preferences and in
 * activity.minCoins. On "success" it saves the new coin balance, broadcasts the change, toasts,
 * may call sendMessage, and finishes. On failure it re-enables sending; error code 831 opens a
 * recharge dialog handled by RechargeDialogOkListener and DismissDialogListener, while other
 * failures only toast.
 */
package com.cybero.sns.android.anywhered;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.ixvodex.hissian.result.RedPkgBaseData;
import com.easemob.chatchange.widget.CustomDialog;

final class CreateRedPacketResultCallback extends TaskCallback {
    final CreatRedPackgeActivity activity;

    CreateRedPacketResultCallback(CreatRedPackgeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResult(int taskId, Object result, Exception ex) {
        // 159: create red packet task
        if (taskId == 159) {
            RedPkgBaseData redPkgBaseData = (RedPkgBaseData) result;
            String pkgResult = null;
            // The assignment inside the condition captures pkgResult for the checks below.
            // Re-enabling the button lets the user try again after an empty reply.
            if (redPkgBaseData == null || (pkgResult = redPkgBaseData.getResult()) == null) {
                activity.sendButton.setEnabled(true);
                return;
            }
            // The minimum is updated whether or not the send succeeded. The input watchers read
            // activity.minCoins, so the next edit is checked against the server's latest value.
            if (redPkgBaseData.getSendRedPkgMinCoin() != null) {
                PreferenceCacheHelper.saveMiniCount(activity,
                        redPkgBaseData.getSendRedPkgMinCoin().intValue());
                activity.minCoins = redPkgBaseData.getSendRedPkgMinCoin();
            }
            if (redPkgBaseData != null && "success".equals(pkgResult)) {
                Integer coins = redPkgBaseData.getCurrentCoin();
                if (coins != null) {
                    PreferenceCacheHelper.saveUserCoins(activity, coins.intValue());
                    // The balance is saved and broadcast through the activity's broadcastManager
                    // only when the reply carries a current coin value.
                    Intent i = new Intent("com.cybero.sns.android.anywhere.intent.action.INTENT_ACTION_CHANGE_SCOREORCOIN");
                    activity.broadcastManager.sendBroadcast(i);
                }
                String desc = redPkgBaseData.getDesc();
                // A description that is null, empty or only whitespace falls back to the default
                // "sent successfully" text.
                if (TextUtils.isEmpty(desc) || desc.trim().equals("")) {
                    Toast.makeText(activity, "发送成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, desc, Toast.LENGTH_SHORT).show();
                }

                // sendMessage runs for packetType 3 in any scene, and for other types only when
                // sceneType is 4. For example, packetType 1 with sceneType 2 finishes without
                // calling it.
                if (activity.packetType == 3) {
                    activity.sendMessage(redPkgBaseData, activity.packetType);
                } else {
                    if (activity.sceneType == 4) {
                        activity.sendMessage(redPkgBaseData, activity.packetType);
                    }
                }
                activity.finish();
            } else {
                activity.sendButton.setEnabled(true);
                // pkgResult cannot be null here because of the early return above. Only a
                // "failure" result with errcode 831 gets the recharge dialog; the server's
                // description is preferred over the default "not enough coins" text.
                if (pkgResult.equals("failure") && redPkgBaseData.getErrcode() != null
                        && redPkgBaseData.getErrcode() == 831) {
                    CustomDialog.Builder alert = new CustomDialog.Builder(activity);
                    String cont = redPkgBaseData.getDesc();
                    if (cont == null) {
                        cont = "发送失败，金币不足，赶紧去充值金币吧";
                    }
                    alert.setMessage(cont);
                    alert.setTitle("发送红包失败");
                    // Both button listeners receive this callback so they can reach its activity.
                    alert.setPositiveButton("充金币", new RechargeDialogOkListener(this));
                    alert.setNegativeButton("取消", new DismissDialogListener(this));
                    alert.create().show();
                } else {
                    if (redPkgBaseData.getDesc() != null) {
                        Toast.makeText(activity, redPkgBaseData.getDesc(), Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        Toast.makeText(activity, "发送失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }
}
