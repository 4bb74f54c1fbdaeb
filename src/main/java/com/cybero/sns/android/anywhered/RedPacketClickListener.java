/*
 * Click handler shared by two views of CreatRedPackgeActivity. textSwitch toggles packetType
 * between 2 and 1; after applyPacketType it revalidates both fields for the new type, if both are
 * filled, updating textNotice, showError and updateModeViews. Parse errors during this check are
 * swallowed. sendButton disables itself, then calls createRedPacket with the amount, the packet
 * count, the comment and the activity's taskListener.
 */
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
                activity.applyPacketType(1);
                if (!TextUtils.isEmpty(activity.editCoins.getText())
                        && !TextUtils.isEmpty(activity.editCount.getText())) {
                    try {
                        String coins = activity.editCount.getText().toString();
                        String count = activity.editCoins.getText().toString();
                        // coins holds editCount, the total amount, and count holds editCoins, the
                        // packet count, the same way the watchers read them.
                        int acount = Integer.parseInt(coins);
                        int ncount = Integer.parseInt(count);
                        // 金币
                        activity.textNotice.setText(coins + "");
                        // These checks use the literal 500 as the lowest allowed amount and 1 to
                        // 100 as the allowed packet count.
                        if (acount >= 500 && ncount > 0 && ncount <= 100) {
                            activity.showError(false, null);
                            activity.updateModeViews(true);
                        } else {
                            // Both the amount check and the count checks can fire. When both fail,
                            // the count message is applied last.
                            if (acount <= 500) {
                                activity.showError(true,
                                        "红包金额不可低于" + activity.minCoins + "金币");
                                activity.updateModeViews(false);
                            }

                            if (ncount > 100) {
                                activity.showError(true, "一次最多可发100个红包");
                                activity.updateModeViews(false);
                            } else if (ncount <= 0) {
                                activity.showError(true, "至少需要设置一个红包");
                                activity.updateModeViews(false);
                            }
                        }
                    } catch (Exception e) {

                    }
                }
                // Whatever happened above, textNotice ends up showing the raw amount text, even
                // when a field was empty or could not be parsed.
                activity.textNotice.setText(activity.editCount.getText());
            } else if (activity.packetType == 1) {
                activity.applyPacketType(2);
                if (!TextUtils.isEmpty(activity.editCoins.getText())
                        && !TextUtils.isEmpty(activity.editCount.getText())) {
                    try {
                        String coins = activity.editCount.getText().toString();
                        String count = activity.editCoins.getText().toString();
                        int acount = Integer.parseInt(coins);
                        int ncount = Integer.parseInt(count);// 次数

                        // For type 2 the amount is per packet: 50 × 10 gives famount 500, which
                        // passes the 500 minimum when there are at most 100 packets.
                        int famount = acount * ncount;

                        if (acount >= 0 && ncount >= 0) {
                            activity.textNotice.setText(famount + "");
                            // Only the passing case changes the error and send state here; a
                            // failing combination leaves them as they were.
                            if (famount >= 500 && ncount <= 100) {
                                activity.showError(false, null);
                                activity.updateModeViews(true);
                            }
                        } else {
                            activity.textNotice.setText("0");
                        }

                    } catch (Exception e) {
                    }
                }
            }
        } else if (view == activity.sendButton) {
            // The button is disabled before the request so that repeated taps cannot start another
            // send.
            activity.sendButton.setEnabled(false);
            String actualComment = activity.editComment.getText().toString() == null ? "" : activity.editComment
                    .getText().toString();
            // When no comment was typed, the field's hint text is sent in its place.
            actualComment = TextUtils.isEmpty(actualComment) ? activity.editComment.getHint()
                    .toString() : actualComment;
            activity.createRedPacket(activity, activity.editCount.getText()
                    .toString(), activity.editCoins.getText().toString(), actualComment,
                    activity.taskListener);
        }
    }
}
