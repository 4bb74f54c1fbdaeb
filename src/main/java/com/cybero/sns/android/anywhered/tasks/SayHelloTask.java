/*
 * Sends a greeting to another user and records it locally. The constructor captures the target's
 * data, weak references to the context and the tapped view, the app's chat database helpers,
 * whether a chat status is already saved for the target, and the chat SDK conversation for the
 * target id. doInBackground picks the API call from the target's sex. On success, onPostExecute
 * restyles the button, sets the chat item's time, imports a sent text message into the
 * conversation, saves the user's chat status once and stores the chat item. It clears both weak
 * references at the end.
 */
package com.cybero.sns.android.anywhered.tasks;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhere.model.MsgState;
import com.cybero.sns.android.anywhered.Anywhered;
import com.cybero.sns.android.anywhered.util.ChatMessageStore;
import com.cybero.sns.android.anywhered.util.FriendSqlHelper;
import com.ixvodex.hissian.result.BaseData;
import com.ixvodex.hissian.result.UserData;
import com.ixvodex.hissian.result.UserFateData;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMConversation.EMConversationType;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.Status;
import com.easemob.chat.EMMessage.Type;
import com.easemob.chat.TextMessageBody;

import java.lang.ref.WeakReference;

/**
 * 打招呼任务
 *
 */
public final class SayHelloTask extends BaseTask {

    private ProgressDialog progressDialog;
    private FriendSqlHelper fateStore;
    private EMConversation conversation;
    private ChatMessageStore chatDbHelper;
    private boolean saved;

    private UserFateData fateData;
    /**
     * Weak references let the context and view be collected while the request runs, so each read
     * of the referent first checks get() for null.
     */
    private WeakReference<Context> contextRef;
    private WeakReference<View> viewRef;

    private MsgState chatItem;
    /**
     * The constructor sets this to false and nothing in the class changes it, so onPostExecute
     * always sets the item's time and takes the insert branch.
     */
    private boolean fromList;

    public SayHelloTask(View view, MsgState chatItem, Context context, UserFateData data, Anywhered app) {
        this.chatItem = chatItem;
        this.fromList = false;
        this.fateData = data;
        this.contextRef = new WeakReference<Context>(context);
        this.viewRef = new WeakReference<View>(view);
        this.chatDbHelper = app.getSqlHelperChat();
        this.fateStore = this.chatDbHelper.userSqlHelper;
        // saved is read once, at construction, and decides whether onPostExecute writes a chat
        // status for this user.
        this.saved = fateStore.isChatStatusOn(this.fateData.getId());
        // The conversation id is the target's numeric id as a string; for example, id 1024 gives
        // "1024".
        this.conversation = EMChatManager.getInstance().getConversationByType(this.fateData.getId()+"",EMConversationType.Chat);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return sayHello();
    }

    private BaseData sayHello() {
        BaseData result = null;
        try {
            // The comparison starts from the constant, so a null sex counts as not female and goes
            // to the sayHelloToMan call.
            if ("女".equals(this.fateData.getSex())) {
                // 给女性打招呼
                result = AnywhereClient.getInstance().lotApi().sayHelloToGirl(this.fateData.getId());
            } else {
                // 给男性打招呼
                result = AnywhereClient.getInstance().lotApi().sayHelloToMan(this.fateData.getId());
            }
        } catch (Exception e) {
            // The error is only printed; result stays null and onPostExecute shows the network
            // toast.
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(Object obj) {
        BaseData result = (BaseData) obj;
        try {
            if (this.progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (IllegalArgumentException e) {
        }
        if (result == null) {
            if (this.contextRef != null && this.contextRef.get() != null) {
                Toast.makeText(this.contextRef.get(), "网络不给力，请稍后重试！", Toast.LENGTH_SHORT).show();
            }
        } else {
            if (result.getResult() != null && result.getResult().equals("success")) {

                // 更改打招呼按钮背景
                if (this.viewRef != null && this.viewRef.get() != null) {
                    // Only a TextView gets the sent-greeting background; other view types are left
                    // unchanged.
                    if (this.viewRef.get() instanceof TextView) {
                    	((TextView) this.viewRef.get()).setBackgroundResource(com.cybero.sns.android.anywhered.R.drawable.btn_say_greeting_sent);
                    }
                }
                
                if(fromList == false)
                {
                	// The server's time is preferred; without it the device clock in milliseconds
                	// is used.
                	if(result.getTime() == null)
                	{
                		chatItem.setTime(System.currentTimeMillis());
                	}
                	else
                	{
                		chatItem.setTime(result.getTime());
                	}
                }
                
                if(contextRef != null && contextRef.get() != null){
                	Toast.makeText(contextRef.get(), "打招呼成功", Toast.LENGTH_SHORT).show();
	                UserFateData data = fateData;
                	String desc = result.getDesc();
                	// A local TXT message is built from the server's description, marked SUCCESS,
                	// tagged with subMsgType "222" and addressed to the target id. It is then
                	// passed to importMessage and added to the conversation. All of this is
                	// skipped when the context is gone.
                	EMMessage message = EMMessage.createSendMessage(Type.TXT);
                    TextMessageBody txtBody = new TextMessageBody(desc);
                    message.status = EMMessage.Status.SUCCESS;
                    message.addBody(txtBody);
                    message.setAttribute("subMsgType", String.valueOf(222));
                    message.setReceipt(data.getId() + "");
                    EMChatManager.getInstance().importMessage(message, true);
                    conversation.addMessage(message);
                }
                
                // The target's fields are copied into a UserData and written with chat status 2.
                // saved becomes true only when setChatStatus returns true.
                if (this.saved == false) {
                    UserData user = new UserData();
                    UserFateData data = fateData;
                    user.setId(data.getId());
                    user.setType(data.getType());
                    user.setName(data.getName());
                    user.setSex(data.getSex());
                    user.setPhoto(data.getPhoto());
                    user.setBirthday(data.getBirthday());
                    user.setAge(data.getAge());
                    user.setProvince(data.getProvince());
                    user.setCharms(data.getCharms());
                    if(this.fateStore.setChatStatus(user, 2)){
                        this.saved = true;
                    }
                }

                // 更新本地聊天历史记录
                chatItem.setStatus(1);
                // The item is marked with status 1 before it is stored; an item from a list would
                // be updated in place, and any other item is inserted.
                if (this.fromList) {
                    this.chatDbHelper.updateChatMessage(chatItem);
                } else {
                    this.chatDbHelper.insertChatMessage(chatItem);
                }

            } else {
                if (result.getDesc() != null) {
                    if (this.contextRef != null && this.contextRef.get() != null) {
                        Toast.makeText(this.contextRef.get(), result.getDesc(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (this.contextRef != null && this.contextRef.get() != null) {
                        Toast.makeText(this.contextRef.get(), "打招呼失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
        // Both references are cleared and nulled once the results have been shown, so the task no
        // longer holds the context or the view.
        this.contextRef.clear();
        this.contextRef = null;
        this.viewRef.clear();
        this.viewRef = null;
    }

    @Override
    protected void onPreExecute() {
        // No dialog is shown if the context is already gone, and onPostExecute's null check on
        // progressDialog covers that case.
        if (this.contextRef != null && this.contextRef.get() != null) {
            this.progressDialog = null;
            progressDialog = new ProgressDialog(this.contextRef.get());
            progressDialog.setMessage(this.contextRef.get().getString(com.cybero.sns.android.anywhered.R.string.user_say_hello_info));
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(true);
            progressDialog.show();
            ProgressDialog localProgressDialog = this.progressDialog;
        }
    }
}
