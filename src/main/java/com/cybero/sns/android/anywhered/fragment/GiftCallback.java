/*
 * Feeds finished background task results into the gift-giving fragment. Task 107 loads the charm
 * and points ratios, the user's points and the grouped gift list into the fragment's shared state,
 * score view and adapter. Task 108 handles the outcome of sending a gift.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.Intent;
import android.widget.Toast;

import com.cybero.sns.android.anywhere.model.GiftGroup;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.ixvodex.hissian.result.GiftData;
import com.ixvodex.hissian.result.GiftGivingData;
import com.ixvodex.hissian.result.Pair;
import com.ixvodex.hissian.result.VirtualGiftsData;

import java.util.ArrayList;
import java.util.List;

final class GiftCallback extends TaskCallback {
    final GiftGivingFragment owner;
    
    GiftCallback(GiftGivingFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(int taskId, Object data, Exception ex) {
        // Other task ids are ignored, and the exception argument is never read, so a failure shows
        // only as a null result.
        if (taskId == 107) {
            VirtualGiftsData dataResult = (VirtualGiftsData) data;
            if (dataResult != null) {
                this.owner.giftState.ratioOne = dataResult.getCharmRatio();
                this.owner.giftState.ratioTwo = dataResult.getPointsRatio();
                // Points are optional; when present, the in-memory score, the cached preference
                // and the label are all set to the same value.
                if (dataResult.getPoints() != null) {
                    this.owner.giftState.userScore = dataResult.getPoints().intValue();
                    PreferenceCacheHelper.saveUserIntegral(this.owner.mAnywhered, dataResult.getPoints().intValue());
                    this.owner.scoreView.setText(String.valueOf(dataResult.getPoints()));
                }
                
                List<Pair<String, List<GiftData>>> pairList = dataResult.getTypeGifts();
                // A missing or empty group list leaves the adapter's current items unchanged.
                if (pairList != null && pairList.size() > 0) {
                    List<GiftGroup> groupList = new ArrayList();
                    for (int index = 0; index < pairList.size(); index++) {
                        Pair<String, List<GiftData>> pair = pairList.get(index);
                        // Each pair becomes one group named by its first element, and groups keep
                        // the order of the result's list.
                        GiftGroup group = new GiftGroup(pair.first, (List)pair.second);
                        groupList.add(group);
                    }
                    this.owner.giftAdapter.setItems(groupList);
                }
            } else Toast.makeText(this.owner.getActivity(), "网络链接失败，请稍后重试～", Toast.LENGTH_SHORT).show();
        } else if (taskId == 108) {
            GiftGivingData giftResult = (GiftGivingData) data;
            // The popup closes before the result is checked, so it closes on success, on error and
            // on a null result alike.
            this.owner.giftPopup.dismiss();
            if (giftResult != null) {
                if("success".equals(giftResult.getResult())) {
                	// The cost is subtracted from the cached points, not from giftState.userScore;
                	// for example, 500 cached and a cost of 120 give 380, which is shown and
                	// cached.
                	int newScore = PreferenceCacheHelper.getUserIntegral(this.owner.getActivity()) - (int) this.owner.giftState.requiredScore;
                    this.owner.scoreView.setText(String.valueOf(newScore));
                    PreferenceCacheHelper.saveUserIntegral(this.owner.getActivity(), newScore);
            		owner.broadcastManager.sendBroadcast(new Intent("com.cybero.sns.android.anywhere.intent.action.INTENT_ACTION_CHANGE_SCOREORCOIN"));
                    this.owner.pendingGiftName = null;
                    Toast.makeText(this.owner.getActivity(), "赠送礼物成功", Toast.LENGTH_SHORT).show();
                    // When sent from chat, the gift is also posted as a chat message and the
                    // screen closes.
                    if (this.owner.sendFrom!=null && this.owner.sendFrom.equals("chat")) {
                        owner.sendGiftMessage(giftResult);
                        owner.finish();
                    }
                } else if (giftResult.getDesc() != null) {
                    // A described failure clears the pending gift and shows the description,
                    // whether or not the error code is 406.
                    this.owner.pendingGiftName = null;
                    if (giftResult.getErrcode()!=null && giftResult.getErrcode().equals(406)) {
                    	Toast.makeText(this.owner.getActivity(), giftResult.getDesc(), Toast.LENGTH_SHORT).show();
                    } else {
                    	Toast.makeText(this.owner.getActivity(), giftResult.getDesc(), Toast.LENGTH_SHORT).show();
					}
                } else Toast.makeText(this.owner.getActivity(), "网络链接失败，请稍后重试～", Toast.LENGTH_SHORT).show();
            } else Toast.makeText(this.owner.getActivity(), "网络链接失败，请稍后重试～", Toast.LENGTH_SHORT).show();
        }
    }
}
