/*
 * Handles taps inside the chat list: launching an intent for a result, requesting a red packet,
 * answering a quest, and opening a user profile. The two request paths share the fragment's
 * session, a ChatSquareRequests holding one task slot per kind. A new task is created only after
 * CommonUtil.cancelRunningTask returns true for the old one, and results go to the fragment's
 * loadCallback.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.cybero.sns.android.anywhere.model.RedPkgInfo;
import com.cybero.sns.android.anywhered.Anywhered;
import com.cybero.sns.android.anywhered.FriendAndStrangerInfoActivity;
import com.cybero.sns.android.anywhered.tasks.AnswerTask;
import com.cybero.sns.android.anywhered.tasks.ObtainRedPkgTask;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.cybero.sns.android.anywhered.widget.ChatActionCallback;
import com.ixvodex.hissian.params.AnswerParam;
import com.ixvodex.hissian.result.QuestMsgData;
import com.ixvodex.hissian.result.UserData;

final class ChatSquareActionHandler implements ChatActionCallback {
    final HallChatFragment fragment;

    ChatSquareActionHandler(HallChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void startIntent(Intent intent) {
        // Request code 3 identifies this launch when its result comes back to the fragment.
        this.fragment.startActivityForResult(intent, 3);
    }

    @Override
    public final void onItemSelected(RedPkgInfo info) {
        try {
            // A null red-packet id shows a not-found toast instead of starting a request.
            if (info.getRedPkgId() != null) {
                ChatSquareRequests requests = this.fragment.session;
                String redPkgId = info.getRedPkgId();
                // If cancelRunningTask returns false, the tap is dropped with no notice. Otherwise
                // an ObtainRedPkgTask replaces chatTask and is started with executeParallel.
                if (CommonUtil.cancelRunningTask(requests.chatTask)) {
                    requests.chatTask = new ObtainRedPkgTask(requests.fragment.getActivity(), requests.fragment.loadCallback, redPkgId);
                    requests.chatTask.executeParallel(new Void[0]);
                }
            } else {
                Toast.makeText(this.fragment.getActivity(), "该红包不存在", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            if (HallChatFragment.DEBUG) {
                System.out.println(e.getMessage());
                Anywhered.writeDebugLog("onRedPacketClick" + e.getMessage());
            }
        }

    }

    @Override
    public final void onQuestSelected(QuestMsgData data) {
        ChatSquareRequests requests = this.fragment.session;
        // Unlike the red-packet path, a busy previous task is reported here with a please-wait
        // toast.
        if (!CommonUtil.cancelRunningTask(requests.userInfoTask)) {
            if (HallChatFragment.DEBUG) {
                Log.d("ChatSquareFragment", "can not cancle mRequestToBeTask");
            }

            Toast.makeText(requests.activity, "正在执行上一次请求，请稍等！", Toast.LENGTH_SHORT).show();
        } else {
            // Copies the quest id, answer id, schema number and step into the AnswerParam. The
            // message content is passed to AnswerTask separately.
            AnswerParam param = new AnswerParam();
            param.setQuestId(data.getQuestId());
            param.setAnswerId(data.getAnswerId());
            param.setSchemaNo(data.getSchemaNo());
            param.setStep(data.getStep());
            requests.userInfoTask = new AnswerTask(param, data.getContent(), requests.fragment.loadCallback, requests.activity);
            requests.userInfoTask.executeParallel(new Void[0]);
        }
    }

    @Override
    public final void onUserSelected(UserData user) {
        // A null user is ignored. Otherwise the id, the user object and the photo go to
        // FriendAndStrangerInfoActivity as extras.
        if (user != null) {
            Intent intent = new Intent(this.fragment.getActivity(), FriendAndStrangerInfoActivity.class);
            intent.putExtra("com.qualera.peiban.Anywhered.EXTRA_USER_ID", user.getId());
            intent.putExtra("com.qualera.peiban.Anywhered.EXTRA_USER_PARCEL", user);
            intent.putExtra("com.qualera.peiban.Anywhered.EXTRA_USER_PHOTO", user.getPhoto());
            this.fragment.startActivity(intent);
        }
    }
}
