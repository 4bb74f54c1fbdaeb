/*
 * Pairs a chat conversation with a checked flag that can be changed after construction; neither
 * setter nor the constructor validates, so the conversation may be null.
 */
package com.easemob.applib.model;

import com.easemob.chat.EMConversation;

public class ConversationData {
    private EMConversation conversation;
    private boolean mChecked;

    /**
     * Takes the flag first and the conversation second, the reverse of the field order.
     */
    public ConversationData(boolean checked, EMConversation conversation) {
        this.mChecked = checked;
        this.conversation = conversation;
    }

    public EMConversation getConversation() {
        return conversation;
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        this.mChecked = checked;
    }

    public void setConversation(EMConversation conversation) {
        this.conversation = conversation;
    }
}
