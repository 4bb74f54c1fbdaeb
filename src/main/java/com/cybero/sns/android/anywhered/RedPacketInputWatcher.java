package com.cybero.sns.android.anywhered;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class RedPacketInputWatcher implements TextWatcher {
    final CreatRedPackgeActivity activity;

    RedPacketInputWatcher(CreatRedPackgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
            int count) {

        String str = s.toString();// 个数
        String coinStr = activity.editCount.getText().toString();// 金额
        try {
            if (!TextUtils.isEmpty(activity.editCoins.getText())) {
                int curCountInt = Integer.parseInt(str);
                int coinsInt = Integer.parseInt(coinStr);
                int totoalCount = curCountInt * coinsInt;

                if (activity.packetType == 2) {
                    if (!TextUtils.isEmpty(str)) {
                        if (curCountInt > 100) {
                            CreatRedPackgeActivity.showError(activity, true, "一次最多可发100个红包");
                            CreatRedPackgeActivity.updateModeViews(activity, false);
                        } else if (curCountInt <= 0) {
                            CreatRedPackgeActivity.showError(activity, true, "至少需要设置一个红包");
                            CreatRedPackgeActivity.updateModeViews(activity, false);
                        } else if (totoalCount < activity.minCoins) {
                            CreatRedPackgeActivity.showError(activity, true, "红包金额不可低于" + activity.minCoins
                                    + "金币");
                            CreatRedPackgeActivity.updateModeViews(activity, false);
                        } else if (totoalCount >= activity.minCoins) {
                            activity.textNotice.setText(totoalCount + "");
                            CreatRedPackgeActivity.showError(activity, false, null);
                            CreatRedPackgeActivity.updateModeViews(activity, true);
                        }
                    }

                } else if (activity.packetType == 1
                        || activity.packetType == 3) {
                    if (!TextUtils.isEmpty(str)) {
                        if (curCountInt > 100) {
                            CreatRedPackgeActivity.showError(activity, true, "一次最多可发100个红包");
                            CreatRedPackgeActivity.updateModeViews(activity, false);
                        } else if (curCountInt <= 0) {
                            CreatRedPackgeActivity.showError(activity, true, "至少需要设置一个红包");
                            CreatRedPackgeActivity.updateModeViews(activity, false);
                        } else if (!TextUtils.isEmpty(coinStr)) {
                            if (coinsInt / curCountInt <= 0) {
                                CreatRedPackgeActivity.showError(activity, true, "每个人至少1金币");
                                CreatRedPackgeActivity.updateModeViews(activity, false);
                            } else if (coinsInt < activity.minCoins) {
                                CreatRedPackgeActivity.showError(activity, true, "红包金额不可低于"
                                        + activity.minCoins + "金币");
                                CreatRedPackgeActivity.updateModeViews(activity, false);
                            } else{
                                activity.textNotice.setText(coinsInt + "");
                                CreatRedPackgeActivity.showError(activity, false, null);
                                CreatRedPackgeActivity.updateModeViews(activity, true);
                            }
                        } else {
                            CreatRedPackgeActivity.showError(activity, false, null);
                            CreatRedPackgeActivity.updateModeViews(activity, false);
                        }
                    } else {
                        CreatRedPackgeActivity.showError(activity, false, null);
                        CreatRedPackgeActivity.updateModeViews(activity, false);
                    }
                }
            } else {
                CreatRedPackgeActivity.showError(activity, true, "至少需要设置一个红包");
                CreatRedPackgeActivity.updateModeViews(activity, false);
                if (activity.packetType == 2) {
                    activity.textNotice.setText("0");
                }
            }
        } catch (Exception e) {
        }
    }
}
