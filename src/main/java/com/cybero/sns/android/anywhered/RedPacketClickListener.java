package com.cybero.sns.android.anywhered;

import android.text.TextUtils;
import android.view.View;

final class RedPacketClickListener implements View.OnClickListener {
    final CreatRedPackgeActivity activity;

    RedPacketClickListener(CreatRedPackgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (view == activity.textSwitch) {
            if (activity.packetType == 2) {
                CreatRedPackgeActivity.applyPacketType(activity, 1);
                if (!TextUtils.isEmpty(activity.editCoins.getText())
                        && !TextUtils.isEmpty(activity.editCount.getText())) {
                    try {
                        String coins = activity.editCount.getText().toString();
                        String count = activity.editCoins.getText().toString();
                        int acount = Integer.parseInt(coins);
                        int ncount = Integer.parseInt(count);
                        // 金币
                        activity.textNotice.setText(coins + "");
                        if (acount >= 500) {
                            CreatRedPackgeActivity.showError(activity, false, null);
                            CreatRedPackgeActivity.updateModeViews(activity, true);
                        } else {
                            if (acount <= 500) {
                                CreatRedPackgeActivity.showError(activity, true,
                                        "红包金额不可低于" + activity.minCoins + "金币");
                                CreatRedPackgeActivity.updateModeViews(activity, false);
                            }

                            if (ncount > 100) {
                                CreatRedPackgeActivity.showError(activity, true, "一次最多可发100个红包");
                                CreatRedPackgeActivity.updateModeViews(activity, false);
                            } else if (ncount <= 0) {
                                CreatRedPackgeActivity.showError(activity, true, "至少需要设置一个红包");
                                CreatRedPackgeActivity.updateModeViews(activity, false);
                            }
                        }
                    } catch (Exception e) {

                    }
                }
                activity.textNotice.setText(activity.editCount.getText());
            } else if (activity.packetType == 1) {
                CreatRedPackgeActivity.applyPacketType(activity, 2);
                if (!TextUtils.isEmpty(activity.editCoins.getText())
                        && !TextUtils.isEmpty(activity.editCount.getText())) {
                    try {
                        String coins = activity.editCount.getText().toString();
                        String count = activity.editCoins.getText().toString();
                        int acount = Integer.parseInt(coins);
                        int ncount = Integer.parseInt(count);// 次数

                        int famount = acount * ncount;

                        if (acount >= 0 && ncount >= 0) {
                            activity.textNotice.setText(famount + "");
                            if (famount >= 500) {
                                CreatRedPackgeActivity.showError(activity, false, null);
                                CreatRedPackgeActivity.updateModeViews(activity, true);
                            }
                        } else {
                            activity.textNotice.setText("0");
                        }

                    } catch (Exception e) {
                    }
                }
            }
        } else if (view == activity.sendButton) {
            activity.sendButton.setEnabled(false);
            String actualComment = activity.editComment.getText().toString() == null ? "" : activity.editComment
                    .getText().toString();
            actualComment = TextUtils.isEmpty(actualComment) ? activity.editComment.getHint()
                    .toString() : actualComment;
            CreatRedPackgeActivity.sendRedPacket(activity, activity, activity.editCount.getText()
                    .toString(), activity.editCoins.getText().toString(), actualComment,
                    activity.taskListener);
        }
    }
}
