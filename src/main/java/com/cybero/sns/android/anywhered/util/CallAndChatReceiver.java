/*
 * Tracks phone call state through static fields on Anywhered. A ringing number is saved, and going
 * off-hook with a number ending in the fixed value sets a flag. On idle, it may post
 * DelayedDialogRunnable two seconds later, then resets both fields. queryCallOverInfo starts a
 * CallOverInfoTask whose result goes to CallOverResultHandler.
 */
package com.cybero.sns.android.anywhered.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.cybero.sns.android.anywhered.Anywhered;
import com.cybero.sns.android.anywhered.tasks.CallOverInfoTask;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;

public class CallAndChatReceiver extends BroadcastReceiver{
    Handler handler = new Handler();
    Context context;
    TaskCallback listener = new CallOverResultHandler(this);
    CallOverInfoTask task;

    void postCallOverQuery() {
        // A zero delay still runs the query later through the handler, after onReceive returns,
        // instead of inline.
        handler.postDelayed(new CallOverQueryRunnable(this), 0L);
    }

    // 通话结束后积分不足：提示充值
    static void handleCallOverError(CallAndChatReceiver receiver) {
        new InsufficientCreditDialog(receiver).show();
    }

    void queryCallOverInfo() {
        // 仅在上一个任务未在运行时启动新任务
        if (CommonUtil.cancelRunningTask(task)) {
            String userId = PreferenceCacheHelper.getCallAndChatCallId(context);
            task = new CallOverInfoTask(listener, userId);
            task.executeParallel(new Void[0]);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The context is kept so that later callbacks such as queryCallOverInfo can read
        // preferences with it.
        this.context = context;
        String mobile = null;
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);

        switch (tm.getCallState()) {
        case TelephonyManager.CALL_STATE_RINGING://响铃
            mobile = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER); // 获取来电号码
            Anywhered.reciverPhoneNo = mobile;
            break;
        case TelephonyManager.CALL_STATE_OFFHOOK://摘机
            if(!TextUtils.isEmpty(Anywhered.reciverPhoneNo) && Anywhered.reciverPhoneNo.endsWith("4001234567")){
                Anywhered.needShowPhoneDialog = true;
            }
            break;
        case TelephonyManager.CALL_STATE_IDLE://拨号空闲
            if(!TextUtils.isEmpty(Anywhered.reciverPhoneNo) && Anywhered.reciverPhoneNo.endsWith("4001234567")){
                // 通话结束后延时处理
                if("男".equals(PreferenceCacheHelper.getUserData(context).getSex())
                        && PreferenceCacheHelper.getUserType(context)!=0 && Anywhered.needShowPhoneDialog){

                    handler.postDelayed(new DelayedDialogRunnable(this), 2000);
                }
            }
            // These fields are cleared on every idle state, so the next call starts with no stale
            // number or flag.
            Anywhered.reciverPhoneNo = "";//清空数据
            Anywhered.needShowPhoneDialog = false;//清空标记
            break;
        }
    }
}
