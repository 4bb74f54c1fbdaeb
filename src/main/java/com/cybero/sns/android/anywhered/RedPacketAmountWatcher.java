/*
 * TextWatcher that revalidates the red-packet form after each edit. It reads editCount as the coin
 * amount and editCoins as the number of packets. Only onTextChanged does any work. It refreshes
 * textNotice with the amount for packet types 1 and 3, or with amount times count for type 2. It
 * then calls showError and updateModeViews to show a message and to allow or block sending. A
 * parse failure is swallowed by the catch and leaves the previous error and views as they were.
 */
package com.cybero.sns.android.anywhered;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class RedPacketAmountWatcher implements TextWatcher {
    final CreatRedPackgeActivity activity;

    RedPacketAmountWatcher(CreatRedPackgeActivity activity) {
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
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String str = activity.editCount.getText().toString();
        String coinStr = activity.editCoins.getText().toString();
        try {
            // An empty amount field shows the minimum-amount error, blocks sending and resets the
            // notice to "0" before anything is parsed.
            if (TextUtils.isEmpty(activity.editCount.getText())) {
                activity.showError(true, "红包金额不可低于" + activity.minCoins + "金币");
                activity.updateModeViews(false);
                activity.textNotice.setText("0");
                return;
            }

            // Both fields must parse. An empty or non-numeric count makes parseInt throw, and the
            // catch ends the update quietly.
            int curCountInt = Integer.parseInt(str);
            int coinsInt = Integer.parseInt(coinStr);

            // For type 2 the amount is per packet, so 50 per packet with 10 packets gives 500.
            int totoalCount = curCountInt * coinsInt;// 总数
            // More than 100 packets is rejected before any amount check, but textNotice is still
            // refreshed so the shown figure stays current.
            if (!TextUtils.isEmpty(activity.editCoins.getText())
                    && Integer.parseInt(activity.editCoins.getText().toString()) > 100) {
                // 一次最多可发100个红包
                activity.showError(true, "一次最多可发100个红包");
                activity.updateModeViews(false);

                if (activity.packetType == 1
                        || activity.packetType == 3) {
                    // Types 1 and 3 show the changed text s as it is.
                    activity.textNotice.setText(s);
                } else if (activity.packetType == 2) {
                    if (curCountInt >= 0 && coinsInt >= 0) {
                        activity.textNotice.setText(totoalCount + "");
                    } else {
                        activity.textNotice.setText("0");
                    }
                }
                return;
            }

            if (activity.packetType == 1
                    || activity.packetType == 3) {
                activity.textNotice.setText(s);
            } else if (activity.packetType == 2) {
                if (curCountInt >= 0 && coinsInt >= 0) {
                    activity.textNotice.setText(totoalCount + "");
                } else {
                    activity.textNotice.setText("0");
                }
            }

            // Type 2 compares the product with minCoins. With minCoins 500, 40 × 10 = 400 shows
            // the error and blocks sending, while 50 × 10 = 500 allows it.
            if (activity.packetType == 2) {
                if (totoalCount < activity.minCoins) {
                    activity.showError(true, "红包金额不可低于" + activity.minCoins + "金币");
                    activity.updateModeViews(false);
                } else {
                    activity.showError(false, null);
                    activity.updateModeViews(true);
                }
            } else if (activity.packetType == 1
                    || activity.packetType == 3) {
                if (!TextUtils.isEmpty(str)) {
                    // Types 1 and 3 treat the amount as a total to split. An amount below minCoins
                    // fails, and so does an integer share below 1: 5 coins over 10 packets gives 5
                    // / 10 = 0.
                    if (curCountInt < activity.minCoins) {
                        activity.showError(true, "红包金额不可低于" + activity.minCoins + "金币");
                        activity.updateModeViews(false);
                    } else if (curCountInt / coinsInt <= 0) {
                        activity.showError(true, "红包每个人至少要有1金币");
                        activity.updateModeViews(false);
                    } else {
                        activity.showError(false, null);
                        activity.updateModeViews(true);
                    }
                } else {
                    activity.showError(false, null);
                    activity.updateModeViews(false);
                }
            }
        } catch (Exception e) {
        }
    }
}
