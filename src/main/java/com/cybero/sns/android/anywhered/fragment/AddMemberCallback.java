/*
 * Reports the result of an add-group-member request to the user and, on success, tells other
 * screens to reload and closes the picker. onResult acts on a non-null result only when the task
 * id is 175. A null result, whatever the id, is treated as a failed server connection. Success is
 * decided by the result string equalling "success"; the error argument is never read.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.ixvodex.hissian.result.GroupDetailData;

final class AddMemberCallback extends TaskCallback {

    final FriendsListFragment owner;
    AddMemberCallback(FriendsListFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onResult(int id, Object result, Exception error) {
        if (result != null) {
            if (id == 175) {
                GroupDetailData rs = (GroupDetailData) result;
                System.out.println("添加成员后的数据:" + rs);

                // On success the refresh action goes out through LocalBroadcastManager, so only
                // receivers registered in this app process get it, and this happens before the
                // owner is finished. A failure shows the server's description, or a generic
                // failure message when that description is null or empty.
                if ("success".equals(rs.getResult())) {
                    Toast.makeText(owner.mAnywhered, "添加成功", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent("com.cybero.sns.android.anywhere.intent.action.INTENT_ACTION_REFRESH");
                    LocalBroadcastManager.getInstance(owner.mAnywhered).sendBroadcast(intent);
                    owner.finish();
                } else {
                    String message = rs.getDesc();
                    if (!TextUtils.isEmpty(message)) {
                        Toast.makeText(owner.mAnywhered, message, Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        Toast.makeText(owner.mAnywhered, "添加失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } else {
            Toast.makeText(owner.mAnywhered, "连接服务器失败，请稍后重试",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
