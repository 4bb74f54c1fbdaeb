/*
 * Opens a tapped chat image in ShowBigImage with no membership check. The viewer gets a URI for
 * the local file when it exists, or else the remote path and the secret taken from the
 * ImageMessageBody. A received one-to-one image that is not yet acked gets a read ack before the
 * viewer starts.
 */
package com.cybero.sns.android.anywhered.widget;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chatchange.activity.ShowBigImage;
import com.easemob.util.EMLog;

import java.io.File;

final class ImageViewClickListener implements View.OnClickListener {
    final MessageListAdapter owner;
    private final String localPath;
    private final EMMessage message;
    private final String remotePath;

    ImageViewClickListener(MessageListAdapter messageListAdapter, String str, EMMessage eMMessage, String str2) {
        this.owner = messageListAdapter;
        this.localPath = str;
        this.message = eMMessage;
        this.remotePath = str2;
    }

    @Override
    public final void onClick(View view) {
        EMLog.d("msg", "image view on click");
        Intent intent = new Intent(this.owner.activity, ShowBigImage.class);
        File file = new File(this.localPath);
        // The local copy is preferred; the remote path is used only when the file is missing.
        if (file.exists()) {
            intent.putExtra("uri", Uri.fromFile(file));
            EMLog.d("msg", "here need to check why download everytime");
        } else {
            intent.putExtra("secret", ((ImageMessageBody) this.message.getBody()).getSecret());
            intent.putExtra("remotepath", this.remotePath);
        }
        // Group chat and chat room messages are never acked; isAcked is set only after
        // ackMessageRead returns, so a failed ack is retried on a later tap.
        if (this.message != null && this.message.direct == EMMessage.Direct.RECEIVE && !this.message.isAcked && this.message.getChatType() != EMMessage.ChatType.GroupChat && this.message.getChatType() != EMMessage.ChatType.ChatRoom) {
            try {
                EMChatManager.getInstance().ackMessageRead(this.message.getFrom(), this.message.getMsgId());
                this.message.isAcked = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The viewer is started even when the ack threw.
        this.owner.activity.startActivity(intent);
    }
}
