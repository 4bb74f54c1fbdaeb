/*
 * Opens a tapped chat image in ShowBigImage, letting sent images through always and received ones
 * only when PreferenceCacheHelper.isVip is true. The viewer gets a local file URI if the file
 * exists, or else the remote path plus the body's secret. Opening a received one-to-one image
 * sends a read ack first. When the gate fails, a CustomDialog offers MembershipPurchaseAltListener
 * or CancelDialogListener.
 */
package com.cybero.sns.android.anywhered.widget;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chatchange.activity.ShowBigImage;
import com.easemob.chatchange.widget.CustomDialog;
import com.easemob.util.EMLog;

import java.io.File;

final class ImageMessageVipClickListener implements View.OnClickListener {
    final MessageListAdapter owner;
    private final EMMessage message;
    private final String localPath;
    private final String remotePath;
    /**
     * Forwarded to MembershipPurchaseAltListener, where 25 selects order origin 6 and any other
     * value selects 7.
     */
    private final int originCode;

    ImageMessageVipClickListener(MessageListAdapter messageListAdapter, EMMessage eMMessage, String str, String str2, int i) {
        this.owner = messageListAdapter;
        this.message = eMMessage;
        this.localPath = str;
        this.remotePath = str2;
        this.originCode = i;
    }

    @Override
    public final void onClick(View view) {
        // received images are only shown to members
        if (PreferenceCacheHelper.isVip(this.owner.activity) || this.message.direct == EMMessage.Direct.SEND) {
            EMLog.d("msg", "image view on click");
            Intent intent = new Intent(this.owner.activity, ShowBigImage.class);
            // The local file takes priority; the remote path and secret are sent only when it is
            // not on disk.
            File file = new File(this.localPath);
            if (file.exists()) {
                intent.putExtra("uri", Uri.fromFile(file));
                EMLog.d("msg", "here need to check why download everytime");
            } else {
                // The cast requires an ImageMessageBody; a body of another type throws
                // ClassCastException here.
                intent.putExtra("secret", ((ImageMessageBody) this.message.getBody()).getSecret());
                intent.putExtra("remotepath", this.remotePath);
            }
            // Only received, unacked one-to-one messages are acked; group and chat room messages
            // are skipped. Because isAcked is set after the call, a thrown exception leaves it
            // false for a retry on the next tap.
            if (this.message != null && this.message.direct == EMMessage.Direct.RECEIVE && !this.message.isAcked && this.message.getChatType() != EMMessage.ChatType.GroupChat && this.message.getChatType() != EMMessage.ChatType.ChatRoom) {
                try {
                    EMChatManager.getInstance().ackMessageRead(this.message.getFrom(), this.message.getMsgId());
                    this.message.isAcked = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The viewer is started whether or not the ack succeeded.
            this.owner.activity.startActivity(intent);
            return;
        }
        // The purchase button carries the message and originCode so the order can name the sender
        // and its origin.
        CustomDialog.Builder customDialog$Builder = new CustomDialog.Builder(this.owner.activity);
        customDialog$Builder.setMessage("会员专属服务，您需要成为会员才能看美女私照哦！请开通会员！");
        customDialog$Builder.setTitle("注意");
        customDialog$Builder.setPositiveButton("充会员", new MembershipPurchaseAltListener(this, this.message, this.originCode));
        customDialog$Builder.setNegativeButton("取消", new CancelDialogListener(this));
        customDialog$Builder.create().show();
    }
}
