/*
 * Handles the outcome of the SwitchCallTask that BannerItemClickListener starts for the
 * "open_call" type. On success, the returned switch-call value is merged into the cached
 * SettingData. On failure, the error code chooses a dialog, a redirect or a toast. The dialog
 * buttons are this package's small listener classes, which reach the activity through owner. Only
 * result is read, and a null result or a task id other than 147 does nothing.
 */
package com.cybero.sns.android.anywhered.widget;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.cybero.sns.android.anywhered.SystemSettingActivity;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.util.DialogUtils;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.ixvodex.hissian.result.SettingData;
import com.easemob.chatchange.widget.CustomDialog.Builder;

final class SettingResultListener extends TaskCallback {
    final BannerPagerAdapter owner;

    SettingResultListener(BannerPagerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(int taskId, Object result, Exception e) {
        if (null != result && 147 == taskId) {
            SettingData settingData = (SettingData) result;
            if (settingData.isSuccess()) {
                if (settingData.getSwitchCall() != null) {
                    // Loads the full cached settings and overwrites only switchCall, so other
                    // cached fields survive; a null switchCall leaves the cache untouched.
                    SettingData cacheData = PreferenceCacheHelper
                            .getSettingData(owner.activity);
                    cacheData.setSwitchCall(settingData.getSwitchCall());
                    PreferenceCacheHelper.saveSettingData(
                            owner.activity, cacheData);
                }
            } else {
                if (null != settingData.getErrcode()) {
                    // Codes 811, 812 and 805 each show a two-button dialog whose message is desc
                    // or a fixed fallback; 815 and 816 navigate away. Each of these returns at
                    // once.
                    switch (settingData.getErrcode()) {
                        case 811: {
                            Builder builder = new Builder(owner.activity);
                            builder.setMessage(null != settingData.getDesc() ? settingData
                                    .getDesc() : "未绑定手机");
                            builder.setTitle("注意");
                            builder.setPositiveButton("绑定",
                                    new BindPhoneClickListener(this));
                            builder.setNegativeButton("取消",
                                    new DismissClickListener(this));
                            builder.create().show();
                            return;
                        }
                        case 812: {
                            Builder builder = new Builder(owner.activity);
                            builder.setMessage(null != settingData.getDesc() ? settingData.getDesc() : "你当前积分不足");
                            builder.setTitle("注意");
                            builder.setPositiveButton("充值", new RechargeClickListener(this));
                            builder.setNegativeButton("取消",
                                    new CancelClickListener2(this));
                            builder.create().show();
                            return;
                        }
                        case 813:
                        // Codes 813, 814 and 817 break out of the switch and reach the desc toast
                        // at the end of the method.
                        case 814: {
                            break;
                        }
                        case 815: {
                            // Sends the user to the registration-completion flow, passing true.
                            DialogUtils.redirectToRegistComplement(owner.activity,
                                    true);
                            return;
                        }
                        case 816: {
                            // Opens the system settings screen with no extras.
                            Intent i = new Intent(owner.activity, SystemSettingActivity.class);
                            owner.activity.startActivity(i);
                            return;
                        }
                        case 817: {
                            break;
                        }
                        case 805: {
                            Builder builder = new Builder(owner.activity);
                            builder.setMessage(null != settingData.getDesc() ? settingData
                                    .getDesc() : "你当前不是VIP");
                            builder.setTitle("注意");
                            builder.setPositiveButton("充值",
                                    new MembershipClickListener(this));
                            builder.setNegativeButton("取消",
                                    new CancelVipClickListener(this));
                            builder.create().show();
                            return;
                        }
                        default:
                            // Unlisted codes toast desc, or a fixed fallback text when desc is
                            // empty.
                            if (TextUtils.isEmpty(settingData.getDesc())) {
                                Toast.makeText(owner.activity,
                                        "开启失败",
                                        Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(owner.activity,
                                        settingData.getDesc(),
                                        Toast.LENGTH_SHORT).show();
                            }
                            return;
                    }
                } else {
                    // Without an errcode, the same desc-or-fallback toast is shown.
                    if (TextUtils.isEmpty(settingData.getDesc())) {
                        Toast.makeText(owner.activity, "开启失败",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(owner.activity,
                                settingData.getDesc(),
                                Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                // Reached only from the break cases; unlike the other paths, it shows desc with no
                // fallback text.
                Toast.makeText(owner.activity,
                        settingData.getDesc(),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }
}
