/*
 * Handles a tap on a call statistics row by reading the CallStatData stored as the view's tag and,
 * when it has a user id, passing it through three gates. If PreferenceCacheHelper.isVip is false,
 * a CustomDialog is shown with MembershipClickListener2 and DismissClickListener2 on its buttons.
 * If isVip is true but CommonUtil.isFlagSet is false, a confirm dialog backed by
 * BindPromptListener is shown. Otherwise a time throttle chooses between starting
 * CallAndChatDoCallActivity with the record and showing a wait toast; it reads and writes the
 * timestamp field on the owning CallStatAdapter, so every listener of one adapter shares it.
 */
package com.cybero.sns.android.anywhered.widget;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.cybero.sns.android.anywhered.CallAndChatDoCallActivity;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.cybero.sns.android.anywhered.util.DialogUtils;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.ixvodex.hissian.result.CallStatData;
import com.easemob.chatchange.widget.CustomDialog;

final class CallClickListener implements View.OnClickListener {
    final CallStatAdapter owner;

    CallClickListener(CallStatAdapter callStatAdapter) {
        this.owner = callStatAdapter;
    }

    @Override
    public final void onClick(View view) {
        CallStatData callStatData = (CallStatData) view.getTag();
        // A missing tag or a null user id makes the tap do nothing at all.
        if (callStatData != null && callStatData.getUserId() != null) {
            if (PreferenceCacheHelper.isVip(this.owner.context)) {
                if (CommonUtil.isFlagSet(this.owner.context)) {
                    // ignore repeated taps within two seconds
                    if ((System.currentTimeMillis() - this.owner.timestamp) / 1000 > 2) {
                        // Reached only when elapsed milliseconds divided by 1000 in integer
                        // division exceeds 2: a 2999 ms gap gives 2 and shows the toast, a 3000 ms
                        // gap gives 3 and starts the call.
                        Intent intent = new Intent(this.owner.context, CallAndChatDoCallActivity.class);
                        intent.putExtra("com.qualera.peiban.Anywhered.EXTRA_USER_PARCEL", (CallStatData) view.getTag());
                        this.owner.context.startActivity(intent);
                    } else {
                        Toast.makeText(this.owner.context, "正在准备中，请稍等一下", Toast.LENGTH_SHORT).show();
                    }
                    // Set after every throttled tap, including refused ones, so tapping once a
                    // second (gaps of 1000 ms, giving 1) never starts the call.
                    this.owner.timestamp = System.currentTimeMillis();
                } else {
                    // The cast requires the adapter's context to be an Activity; any other Context
                    // throws ClassCastException here.
                    DialogUtils.showConfirmDialog((Activity) this.owner.context, "注意", "您还未绑定手机号码，绑定后才能开启电聊功能！", "取消", "绑定", new BindPromptListener(this)).show();
                }
            } else {
                CustomDialog.Builder customDialog$Builder = new CustomDialog.Builder(this.owner.context);
                customDialog$Builder.setMessage("会员专属服务，您需要成为会员才能跟美女帅哥打电话哦！请开通会员！");
                customDialog$Builder.setTitle("注意");
                customDialog$Builder.setPositiveButton("充会员", new MembershipClickListener2(this, callStatData));
                customDialog$Builder.setNegativeButton("取消", new DismissClickListener2(this));
                customDialog$Builder.create().show();
            }
        }
    }
}
