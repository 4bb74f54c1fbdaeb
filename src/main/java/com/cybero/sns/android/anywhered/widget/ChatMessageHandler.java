/*
 * Handler that updates the MessageListAdapter's shared state. Message what 0 replaces the
 * adapter's list with a copy of the List in obj and redraws it, what 1 scrolls to the last row,
 * and what 2 scrolls to the position in arg1. The adapter's flagN2 and flagO flags gate updates of
 * type 0, and any other what value is ignored.
 */
package com.cybero.sns.android.anywhered.widget;

import android.os.Handler;
import android.os.Message;

import com.cybero.sns.android.anywhered.app.SlidingFragmentActivity;
import com.easemob.chatchange.activity.ChatMsgActivity;

import java.util.ArrayList;
import java.util.List;

final class ChatMessageHandler extends Handler {
    final MessageListAdapter owner;

    ChatMessageHandler(MessageListAdapter messageListAdapter) {
        this.owner = messageListAdapter;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                // Applies only when no update is in progress (flagN2 false) and flagO is armed;
                // otherwise the path below arms flagO and drops this list. Example: with flagO
                // false, the first what 0 only sets flagO and the second one is applied.
                if (!this.owner.flagN2 && this.owner.flagO) {
                    this.owner.flagN2 = true;
                    if (this.owner.messages == null) {
                        this.owner.messages = new ArrayList();
                    }
                    this.owner.messages.clear();
                    // obj must be a non-null List; its element references are copied into
                    // messages, so later adds or removes on the sender's list do not show up here.
                    List list = (List) message.obj;
                    List copiedList = new ArrayList();
                    copiedList.addAll(list);
                    this.owner.messages.addAll(copiedList);
                    // Example: with 150 messages and last visible position 148 the gap is 2, so
                    // the drawing cache is destroyed; with 100 messages or fewer it never is.
                    if ((Math.abs(this.owner.listView.getLastVisiblePosition() - this.owner.messages.size()) < 3) && this.owner.messages.size() > 100) {
                        this.owner.listView.destroyDrawingCache();
                    }
                    this.owner.notifyDataSetChanged();
                    this.owner.flagN2 = false;
                    // flagO is cleared after refreshMessages, so the next what 0 message only
                    // rearms it and is not applied.
                    if (this.owner.flagO) {
                        this.owner.refreshMessages(this.owner.messages);
                    }
                    this.owner.flagO = false;
                    break;
                }
                this.owner.flagO = true;
                break;
            case 1:
                // scroll to the last message
                this.owner.flagP = true;
                // Needs at least one message because size minus one is the last index; hosts other
                // than SlidingFragmentActivity are left unscrolled.
                if (this.owner.flagP && this.owner.activity instanceof SlidingFragmentActivity && this.owner.messages.size() > 0) {
                    this.owner.flagP = false;
                    this.owner.listView.setSelection(this.owner.messages.size() - 1);
                }
                break;
            case 2: {
                // scroll to the position passed in arg1
                int position = message.arg1;
                if (this.owner.activity instanceof ChatMsgActivity) {
                    this.owner.listView.setSelection(position);
                }
                break;
            }
            default:
                break;
        }
    }
}
