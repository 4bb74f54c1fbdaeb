/*
 * On tap, opens the AlertDialog activity asking to confirm a resend, carrying the message text,
 * title, a cancel flag and the row position. The result is requested with a code chosen by the
 * message type, so the host activity can tell which kind of message the confirmation is for.
 */
package com.cybero.sns.android.anywhered.widget;

import com.cybero.sns.android.anywhered.R;
import android.content.Intent;
import android.view.View;

import com.easemob.chat.EMMessage;
import com.easemob.chatchange.activity.AlertDialog;

final class MessageTypeClickListener implements View.OnClickListener {
    final MessageListAdapter owner;
    private final int position;
    private final EMMessage message;

    MessageTypeClickListener(MessageListAdapter messageListAdapter, int i, EMMessage eMMessage) {
        this.owner = messageListAdapter;
        this.position = i;
        this.message = eMMessage;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.owner.activity, AlertDialog.class);
        intent.putExtra("msg", this.owner.activity.getString(R.string.resend_confirm));
        intent.putExtra("title", this.owner.activity.getString(R.string.resend_title));
        intent.putExtra("cancel", true);
        // The position is how the result handler finds the message in the list.
        intent.putExtra("position", this.position);
        // the request code tells the activity which kind of message to resend
        if (this.message.getType() == EMMessage.Type.TXT) {
            // Request codes: text 5, voice 6, image 7, location 8, file 10, video 14; a message of
            // any other type opens nothing.
            this.owner.activity.startActivityForResult(intent, 5);
        } else if (this.message.getType() == EMMessage.Type.VOICE) {
            this.owner.activity.startActivityForResult(intent, 6);
        } else if (this.message.getType() == EMMessage.Type.IMAGE) {
            this.owner.activity.startActivityForResult(intent, 7);
        } else if (this.message.getType() == EMMessage.Type.LOCATION) {
            this.owner.activity.startActivityForResult(intent, 8);
        } else if (this.message.getType() == EMMessage.Type.FILE) {
            this.owner.activity.startActivityForResult(intent, 10);
        } else if (this.message.getType() == EMMessage.Type.VIDEO) {
            this.owner.activity.startActivityForResult(intent, 14);
        }
    }
}
