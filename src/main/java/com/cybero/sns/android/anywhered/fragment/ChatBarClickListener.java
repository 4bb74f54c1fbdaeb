/*
 * Single click handler for the hall chat input bar. It compares the clicked view against the
 * fragment's widgets and then toggles the emoji page, voice mode, face and extra panels and role
 * tabs, or sends chat text through the session. Most of the UI it touches is static on
 * HallChatFragment: the input box, face icon, containers, input method manager and pending
 * messages. Branches that change panel visibility re-add the visible messages to the chat adapter.
 * Toolbar visibility goes through the SlidingFragmentActivity singleton.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.Intent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.cybero.sns.android.anywhered.Anywhered;
import com.cybero.sns.android.anywhered.MemberShipActivity;
import com.cybero.sns.android.anywhered.R;
import com.cybero.sns.android.anywhered.app.SlidingFragmentActivity;
import com.easemob.chat.EMMessage;

final class ChatBarClickListener implements View.OnClickListener {

    final HallChatFragment chatFragment;

    ChatBarClickListener(HallChatFragment hallChatFragment) {
        this.chatFragment = hallChatFragment;
    }

    @Override
    public void onClick(View view) {
        // The emoji toggle acts only once a session exists. It hides the toolbar, the red-packet
        // icon and the toggle, switches the input to page 5 and raises the keyboard.
        if (view == HallChatFragment.emojiToggle) {
            if (chatFragment.session != null) {

                // The adapter refresh is posted 100 ms later on the fragment's static handler, so
                // it runs after this click handler has applied all the changes below.
                HallChatFragment.uiHandler.postDelayed(new ChatBarUpdateRunnable(this), 100);
                SlidingFragmentActivity.getInstance().setViewToolbarStat(false);
                SlidingFragmentActivity
                        .getInstance()
                        .getmToolbar()
                        .startAnimation(
                                AnimationUtils.loadAnimation(chatFragment.getActivity(),
                                        R.anim.expression_animation));
                chatFragment.redPacketIcon.setVisibility(View.GONE);
                HallChatFragment.emojiToggle.setVisibility(View.GONE);
                // pageNumber is stored before switchInputState receives it, so later reads of the
                // field also see page 5.
                chatFragment.pageNumber = 5;
                chatFragment.switchInputState(chatFragment.pageNumber);
                HallChatFragment.inputEdit.requestFocus();
                HallChatFragment.inputMethodManager.showSoftInput(HallChatFragment.inputEdit, 0);
                chatFragment.checkSession();

            }
        } else if (view == chatFragment.switchButton) {
            if (chatFragment.session != null) {
                // Order origin depends on the sub type of the last room message
                int orderOrigin = 1;
                if (HallChatFragment.pendingMessages != null && HallChatFragment.pendingMessages.size() > 0) {
                    EMMessage message = HallChatFragment.pendingMessages
                            .get(HallChatFragment.pendingMessages.size() - 1);
                    // A message without subMsgType yields "-1", which matches no branch, so
                    // orderOrigin stays 1. A non-numeric value makes parseInt throw.
                    String msgTypeStr = message.getStringAttribute("subMsgType", "-1");
                    int msgType = Integer.parseInt(msgTypeStr);
                    // The tests run in order and the first match wins. For example, "25" gives 6,
                    // "22" gives 7 and "12" gives 11.
                    if (2 == msgType || 14 == msgType || 24 == msgType || 32 == msgType
                            || 42 == msgType || 52 == msgType || 62 == msgType) {
                        orderOrigin = 1;
                    } else if (25 == msgType) {
                        orderOrigin = 6;
                    } else if (22 == msgType) {
                        orderOrigin = 7;
                    } else if (32 == msgType) {
                        orderOrigin = 9;
                    } else if (12 == msgType) {
                        orderOrigin = 11;
                    }

                }
                Intent intent = new Intent(chatFragment.getActivity(), MemberShipActivity.class);
                // The hall chat passes an empty orderFromUser.
                intent.putExtra("orderFromUser", "");
                intent.putExtra("orderOrigin", orderOrigin);
                chatFragment.startActivity(intent);
            }
        } else if (view == chatFragment.voiceToggle) {
            // The voiceMode flag is flipped. Leaving voice mode hides the face icon and the
            // keyboard; entering it shows the face icon and raises the keyboard on the input box.
            if (chatFragment.voiceMode) {
                chatFragment.setVoiceMode(false);
                HallChatFragment.faceIcon.setVisibility(View.GONE);
                HallChatFragment.inputMethodManager.hideSoftInputFromWindow(
                        HallChatFragment.inputEdit.getWindowToken(), 0);
            } else {
                chatFragment.setVoiceMode(true);
                HallChatFragment.faceIcon.setVisibility(View.VISIBLE);
                HallChatFragment.inputEdit.requestFocus();
                HallChatFragment.inputMethodManager.showSoftInput(HallChatFragment.inputEdit, 0);
            }
            // Both directions reset the face icon image and close the face and extra panels, so no
            // panel stays open across a mode switch.
            HallChatFragment.faceIcon.setImageResource(R.drawable.expression_show);
            HallChatFragment.faceContainer.setVisibility(View.GONE);
            HallChatFragment.extraContainer.setVisibility(View.GONE);

        } else if (view == HallChatFragment.faceIcon) {

            // The extra panel is closed first, so it is never open together with the face panel.
            HallChatFragment.extraContainer.setVisibility(View.GONE);
            // A hidden face panel is opened: the keyboard and toolbar are hidden and the keyboard
            // icon is shown. A visible one is closed, and focus and keyboard return to the input
            // box.
            if (HallChatFragment.faceContainer.getVisibility() == View.GONE) {
                SlidingFragmentActivity.getInstance().setViewToolbarStat(false);
                HallChatFragment.inputMethodManager.hideSoftInputFromWindow(
                        HallChatFragment.inputEdit.getWindowToken(), 0);
                HallChatFragment.faceIcon.setImageResource(R.drawable.expression_keyboard);
                HallChatFragment.faceContainer.setVisibility(View.VISIBLE);
                chatFragment.emojiPanel.setVisibility(View.VISIBLE);
            } else {
                HallChatFragment.inputEdit.requestFocus();
                HallChatFragment.inputMethodManager.showSoftInput(HallChatFragment.inputEdit, 0);
                HallChatFragment.faceIcon.setImageResource(R.drawable.expression_show);
                HallChatFragment.faceContainer.setVisibility(View.GONE);
            }
            chatFragment.chatAdapter.addMessages(chatFragment.getVisibleMessages());
        } else if (view == chatFragment.keyboardIcon) {
            // The keyboard icon shows or hides the extra panel, with the toolbar set to the
            // opposite state. The emoji panel, the face panel and the soft keyboard are hidden in
            // both cases.
            chatFragment.emojiPanel.setVisibility(View.GONE);
            if (HallChatFragment.extraContainer.getVisibility() == View.VISIBLE) {
                HallChatFragment.extraContainer.setVisibility(View.GONE);

                SlidingFragmentActivity.getInstance().setViewToolbarStat(true);
            } else {
                HallChatFragment.extraContainer.setVisibility(View.VISIBLE);
                SlidingFragmentActivity.getInstance().setViewToolbarStat(false);
            }
            HallChatFragment.faceContainer.setVisibility(View.GONE);
            HallChatFragment.inputMethodManager.hideSoftInputFromWindow(
                    HallChatFragment.inputEdit.getWindowToken(), 0);
            chatFragment.chatAdapter.addMessages(chatFragment.getVisibleMessages());
        } else if (view == chatFragment.sendButton) {
            // A pageIndex above 30 blocks the send and shows a toast; at exactly 30 the send goes
            // ahead.
            if (chatFragment.pageIndex > 30) {
                Toast.makeText(chatFragment.getActivity(),
                        "\u6700\u591a\u8f93\u516530\u4e2a\u5b57,\u8bf7\u91cd\u65b0\u8f93\u5165",
                        Toast.LENGTH_SHORT).show();
                return;
            }

            // The input is cleared only after sendHallChat returns normally. Errors are caught and
            // written to the debug log only when DEBUG is on.
            try {
                chatFragment.session.sendHallChat(HallChatFragment.inputEdit.getText().toString(),
                        chatFragment.roleType);
                HallChatFragment.inputEdit.setText("");
            } catch (Exception e) {
                if (chatFragment.DEBUG) {
                    Anywhered.writeDebugLog("serStatusHolder.startRoomSendMessageTask");
                    Anywhered.writeDebugLog(e.toString());
                }
            }
        } else if (view == chatFragment.menuButton) {
            // Same limit of 30 as the send button, but this path leaves the input text in place,
            // and exceptions from sendHallChat propagate out of onClick.
            if (chatFragment.pageIndex > 30) {
                Toast.makeText(chatFragment.getActivity(),
                        "\u6700\u591a\u8f93\u516530\u4e2a\u5b57,\u8bf7\u91cd\u65b0\u8f93\u5165",
                        Toast.LENGTH_SHORT).show();
                return;
            }
            chatFragment.session.sendHallChat(HallChatFragment.inputEdit.getText().toString(),
                    chatFragment.roleType);
        } else if (view == chatFragment.rightTab) {
            // The right tab selects role type 1 and shows topSendFee as the cost. For example, a
            // topSendFee of 50 shows "-50" followed by the currency label.
            chatFragment.rightTab.setBackgroundColor(chatFragment.getActivity().getResources()
                    .getColor(R.color.white));
            chatFragment.leftTab.setBackgroundColor(chatFragment.getActivity().getResources()
                    .getColor(R.color.transparent));
            chatFragment.rightTab.setTextColor(chatFragment.getActivity().getResources()
                    .getColor(R.color.title_background));
            chatFragment.leftTab.setTextColor(chatFragment.getActivity().getResources()
                    .getColor(R.color.text_white));
            chatFragment.feeText.setText("-" + String.valueOf(chatFragment.topSendFee) + " \u91d1\u5e01");
            // roleType is the second argument the send branches pass to sendHallChat.
            chatFragment.roleType = 1;
        } else if (view == chatFragment.leftTab) {
            chatFragment.leftTab.setBackgroundColor(chatFragment.getActivity().getResources()
                    .getColor(R.color.title_background));
            chatFragment.rightTab.setBackgroundColor(chatFragment.getActivity().getResources()
                    .getColor(R.color.transparent));
            chatFragment.rightTab.setTextColor(chatFragment.getActivity().getResources()
                    .getColor(R.color.text_white));
            chatFragment.feeText.setText("-" + String.valueOf(chatFragment.sendFee) + " \u91d1\u5e01");
            // The left tab selects role type 0 and shows sendFee instead.
            chatFragment.roleType = 0;
        } else if (view == chatFragment.redPacketIcon) {

            // Hiding the red-packet icon also re-adds the visible messages to the adapter.
            chatFragment.redPacketIcon.setVisibility(View.GONE);
            chatFragment.chatAdapter.addMessages(chatFragment.getVisibleMessages());
        } else if (view == chatFragment.refreshLayout) {
            // Tapping the refresh layout shows the toolbar again.
            SlidingFragmentActivity.getInstance().setViewToolbarStat(true);
        }
    }
}
