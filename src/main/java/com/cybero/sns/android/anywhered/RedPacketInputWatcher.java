/*
 * TextWatcher that revalidates the red-packet form when the packet count changes. It treats s as
 * the packet count and reads the amount from editCount. If editCoins is empty, it shows the
 * at-least-one-packet error and, for type 2 only, zeroes textNotice. Otherwise it checks the count
 * against 1 to 100 and then checks the amount against minCoins. Type 2 checks per-packet amount
 * times count, and types 1 and 3 check a total that is split across packets. Only the passing path
 * updates textNotice and allows sending, and parse or division failures are swallowed.
 */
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
            // The emptiness test is on editCoins, not on s. Both values must parse, so an empty
            // amount makes parseInt throw and the catch ends the update.
            if (!TextUtils.isEmpty(activity.editCoins.getText())) {
                int curCountInt = Integer.parseInt(str);
                int coinsInt = Integer.parseInt(coinStr);
                int totoalCount = curCountInt * coinsInt;

                // Type 2 checks run in order: more than 100 packets, fewer than 1, then the total
                // against minCoins. With minCoins 500, 10 × 40 = 400 fails, and 10 × 60 = 600
                // shows 600 and allows sending.
                if (activity.packetType == 2) {
                    if (!TextUtils.isEmpty(str)) {
                        if (curCountInt > 100) {
                            activity.showError(true, "一次最多可发100个红包");
                            activity.updateModeViews(false);
                        } else if (curCountInt <= 0) {
                            activity.showError(true, "至少需要设置一个红包");
                            activity.updateModeViews(false);
                        } else if (totoalCount < activity.minCoins) {
                            activity.showError(true, "红包金额不可低于" + activity.minCoins
                                    + "金币");
                            activity.updateModeViews(false);
                        } else if (totoalCount >= activity.minCoins) {
                            activity.textNotice.setText(totoalCount + "");
                            activity.showError(false, null);
                            activity.updateModeViews(true);
                        }
                    }

                } else if (activity.packetType == 1
                        || activity.packetType == 3) {
                    if (!TextUtils.isEmpty(str)) {
                        if (curCountInt > 100) {
                            activity.showError(true, "一次最多可发100个红包");
                            activity.updateModeViews(false);
                        } else if (curCountInt <= 0) {
                            activity.showError(true, "至少需要设置一个红包");
                            activity.updateModeViews(false);
                        } else if (!TextUtils.isEmpty(coinStr)) {
                            // Types 1 and 3 split the amount: 5 coins over 10 packets gives 5 / 10
                            // = 0. The per-person error therefore fires before the minimum check.
                            if (coinsInt / curCountInt <= 0) {
                                activity.showError(true, "每个人至少1金币");
                                activity.updateModeViews(false);
                            } else if (coinsInt < activity.minCoins) {
                                activity.showError(true, "红包金额不可低于"
                                        + activity.minCoins + "金币");
                                activity.updateModeViews(false);
                            } else{
                                // textNotice shows the total amount here, not a product, because
                                // the amount is already the whole packet sum for these types.
                                activity.textNotice.setText(coinsInt + "");
                                activity.showError(false, null);
                                activity.updateModeViews(true);
                            }
                        } else {
                            activity.showError(false, null);
                            activity.updateModeViews(false);
                        }
                    } else {
                        activity.showError(false, null);
                        activity.updateModeViews(false);
                    }
                }
            } else {
                // Without a packet count the form cannot be sent. Only type 2 resets textNotice,
                // because types 1 and 3 show the amount, which does not depend on the count.
                activity.showError(true, "至少需要设置一个红包");
                activity.updateModeViews(false);
                if (activity.packetType == 2) {
                    activity.textNotice.setText("0");
                }
            }
        } catch (Exception e) {
        }
    }
}
