/*
 * Saves a batch of chat messages through the Anywhered application and caches the list of top
 * messages under a fixed key. Both steps run in saveMessages, and the listener then receives
 * whether the message save succeeded, with code 163 and a null error. The constructor copies the
 * messages and keeps at most the latest 120.
 */
package com.cybero.sns.android.anywhered.tasks;

import android.text.TextUtils;

import com.cybero.sns.android.anywhered.Anywhered;
import com.ixvodex.msg.share.Msg;
import com.easemob.chat.EMMessage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class SaveMessagesTask extends BaseTask {
    private List<EMMessage> messages;
    private Anywhered app;
    private TaskCallback listener;
    private List<Msg> topMessages;

    public SaveMessagesTask(Anywhered app, List<EMMessage> messages,List<Msg> topMessages, TaskCallback listener) {
        this.app = app;
        // Copies the input so that later changes to the caller's list do not affect what is saved.
        // A null messages argument makes addAll throw here, in the constructor.
        this.messages = new ArrayList<>();
        this.messages.addAll(messages);
        // keep only the most recent 120 messages
        if(this.messages.size()>120){
            // subList returns a view of the copy, keeping the tail. For example, 150 messages give
            // subList(30, 150), the last 120.
            this.messages = this.messages.subList(this.messages.size()-120, this.messages.size());
        }
        this.topMessages = topMessages;
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        return saveMessages();
    }

    @Override
    protected void onPostExecute(Object result) {
        Boolean isSuccess = (Boolean) result;
        try {
            if (listener != null) {
                // The error argument is always null; failures appear only as a false result and a
                // debug log entry.
                listener.onResult(163, isSuccess, null);
            }
        } catch (Exception e) {
        }
    };

    @Override
    protected void onCancelled() {
    }

    private Boolean saveMessages(){
        boolean isSuccess = false;
        try {
            // If this save throws, the cache write below is skipped. The cast requires topMessages
            // to be Serializable; if it is not, the ClassCastException is caught after isSuccess
            // was already set, so the result reflects only the message save.
            isSuccess = this.app.savaChatSquarEMMessage(messages);
            this.app.cacheSavePermanentObject((Serializable)topMessages, "room_top_message_list_udp");
        } catch (Exception e) {
            // Only a non-empty exception message is written to the debug log; an exception without
            // a message leaves no trace.
            if (!TextUtils.isEmpty(e.getMessage())) {
                Anywhered.writeDebugLog(e.getMessage());
            }
        }
        return isSuccess;
    }
}
