/*
 * On long press, starts ContextMenu for a result with request code 3, passing the row position and
 * the text type ordinal; unlike the hall listeners, it has no "from" extra and calls the activity
 * directly.
 */
package com.cybero.sns.android.anywhered.widget;

import android.content.Intent;
import android.view.View;

import com.easemob.chat.EMMessage;
import com.easemob.chatchange.activity.ContextMenu;

final class MessageLongClickListener implements View.OnLongClickListener {
    final MessageListAdapter owner;
    private final int position;

    MessageLongClickListener(MessageListAdapter messageListAdapter, int i) {
        this.owner = messageListAdapter;
        this.position = i;
    }

    @Override
    public final boolean onLongClick(View view) {
        this.owner.activity.startActivityForResult(new Intent(this.owner.activity, ContextMenu.class).putExtra("position", this.position).putExtra("type", EMMessage.Type.TXT.ordinal()), 3);
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
