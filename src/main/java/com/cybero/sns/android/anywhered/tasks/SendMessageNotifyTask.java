/*
 * Imports an outgoing chat message into the local chat store and reports it to the server as a
 * group message through msgSendNotify. The message is then marked SUCCESS or FAIL from the reply.
 * onPostExecute packs the message, view holder and reply into an ArrayHolder and calls the
 * callback with 176 for success or 177 otherwise, always with a null error. Afterwards all four
 * reference fields are cleared, so one instance serves a single run.
 */
package com.cybero.sns.android.anywhered.tasks;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhere.model.ArrayHolder;
import com.cybero.sns.android.anywhered.Anywhered;
import com.cybero.sns.android.anywhered.util.GroupInfoLoader;
import com.cybero.sns.android.anywhered.util.MessageCache;
import com.ixvodex.hissian.params.ChatNotifyParam;
import com.ixvodex.hissian.result.ChatNotifyData;
import com.ixvodex.hissian.result.GroupDetailData;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.chatchange.adapter.MessageAdapter;

/**
 * 给消息到服务器报备
 */
public final class SendMessageNotifyTask extends BaseTask {
    public EMMessage message;
    public TaskCallback callback;
    public MessageAdapter.ViewHolder viewHolder;
    public Anywhered app;
    
    public SendMessageNotifyTask(Anywhered app, EMMessage message, MessageAdapter.ViewHolder viewHolder, TaskCallback callback) {
        super();
        this.message = message;
        this.viewHolder = viewHolder;
        this.callback = callback;
        this.app = app;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return sendNotify();
    }

    @Override
    protected final void onPostExecute(Object result) {
        ChatNotifyData data = (ChatNotifyData) result;

        try {
            if (callback != null) {
                ArrayHolder holder = new ArrayHolder();

                // The holder's values array needs at least three slots, filled in the order
                // message, view holder, reply.
                holder.values[0] = message;
                holder.values[1] = viewHolder;
                holder.values[2] = data;

                // Null data, from an exception or a missing reply, takes the failure code.
                if (data != null && "success".equals(data.getResult())) {
                    // 发送成功
                    callback.onResult(176, holder, null);
                } else {
                    // 发送失败
                    callback.onResult(177, holder, null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            app = null;
            message = null;
            viewHolder = null;
            callback = null;
        }
    }

    private ChatNotifyData sendNotify() {
        ChatNotifyData result = null;

        try {
        		// The message is imported before the server call, so it is stored locally whatever
        		// the notify returns.
        		EMChatManager.getInstance().importMessage(message, true);
        		ChatNotifyParam param = new ChatNotifyParam();
        		param.setIsGroup(1);
        		// The body is cast to TextMessageBody, so a non-text message throws here and skips
        		// the server call.
        		param.setContext(((TextMessageBody) message.getBody()).getMessage());
        		param.setEasemobGroupId(message.getTo());
        		
        		// 查询群详情
        		GroupDetailData gdd = GroupInfoLoader.getInstance(app).getGroupDetail(message.getTo(), true);
        		if(gdd != null){
        			param.setReceiver(gdd.getId());
        		}
        	
                AnywhereClient client = AnywhereClient.getInstance();
                result = client.chatApi().msgSendNotify(param);
                
                // The status is set only here; if an earlier step throws, the message keeps its
                // previous status.
                if (result != null
                        && "success".equals(result
                                .getResult())) {
                    message.status = EMMessage.Status.SUCCESS;
                } else {
                    message.status = EMMessage.Status.FAIL;
                }
                
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
                // Runs even after an exception: the message body is written back with its current
                // status and dropped from MessageCache.
                EMChatManager.getInstance().updateMessageBody(message);
                MessageCache.removeMessage(message);
        }

        return result;
    }

    @Override
    protected final void onPreExecute() {
    }
}
