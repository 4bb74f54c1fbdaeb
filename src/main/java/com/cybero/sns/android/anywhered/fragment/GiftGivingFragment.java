/*
 * Shows the virtual gift catalogue for one receiving user and lets the user choose a gift, a count
 * and a message in a full-screen popup before sending. onCreate reads the receiver's id from the
 * launching intent and, when a SENDGIFTFROM source is given, opens the chat conversation for that
 * id. onViewCreated starts the catalogue query, builds the popup and wires the listeners, each of
 * which is handed this fragment. GiftCallback fills the adapter and updates the score from the
 * task results. scoreView is bound in onViewCreated and read in onResume, which the fragment
 * lifecycle calls afterwards.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.cybero.sns.android.anywhered.R;
import com.cybero.sns.android.anywhered.app.baseview.RefreshListView;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.tasks.VirtualGiftsTask;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.cybero.sns.android.anywhered.widget.GiftAdapter;
import com.cybero.sns.android.anywhered.widget.GiftSelectListener;
import com.cybero.sns.android.anywhered.widget.StringListAdapter2;
import com.ixvodex.hissian.result.GiftGivingData;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMConversation.EMConversationType;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.Status;
import com.easemob.chat.EMMessage.Type;
import com.easemob.chat.TextMessageBody;

import java.util.ArrayList;
import java.util.Arrays;

public final class GiftGivingFragment extends RefreshListFragment {
    private GiftSelectListener gridListener;
    GiftAdapter giftAdapter;
    TextView scoreView;
    private TextView htmlHintView;
    private LayoutInflater inflater;
    
    /**
     * Holds the query task, the ratios, the score, the receiver id (in gender) and the chosen
     * gift; onViewCreated and GiftCallback both use it.
     */
    GiftSendState giftState;
    
    LocalBroadcastManager broadcastManager;
    
    /**
     * Full-screen popup for the chosen gift. GiftCallback dismisses it once a send reply arrives.
     */
    PopupWindow giftPopup;
    
    ImageView avatarView;
    TextView levelView;
    TextView nameView;
    TextView priceView;
    TextView pointsView;
    TextView descView;
    Spinner countSpinner;
    EditText messageInput;
    TextView giftButton;
    TextView cancelButton;
    
    /**
     * Selection state for the popup. GiftCallback clears pendingGiftName after a reply that
     * reports success or carries a description.
     */
    Integer selectedGiftId = null;
    Integer selectedGiftCount = null;
    String pendingGiftName = null;
    
    /**
     * Set only when the intent carries SENDGIFTFROM. GiftCallback compares it with "chat" to
     * decide whether to write a chat message and finish.
     */
    String sendFrom = null;
    int wordCount = 0;
    /**
     * Stays null unless SENDGIFTFROM was present, so sendGiftMessage depends on that launch path.
     */
    private EMConversation conversation;

    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.giftState = new GiftSendState(this);
        this.broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        
        Intent intent = this.getActivity().getIntent();
        // -1 is the default for a missing SENDGIFTUSERID. finish() then ends the activity, but the
        // rest of onCreate still runs.
        Integer sendUserId = intent.getIntExtra("SENDGIFTUSERID", -1);
        if (sendUserId == -1) {
            this.getActivity().finish();
        }
        if (intent.getExtras() != null && intent.getExtras().containsKey("SENDGIFTFROM")) {
            this.sendFrom = intent.getStringExtra("SENDGIFTFROM");
            // The conversation is keyed by the receiver id as text, so 1234 becomes "1234".
            this.conversation = EMChatManager.getInstance().getConversationByType(sendUserId.toString(), EMConversationType.Chat);
        }
        
        // The receiver id is kept in giftState.gender and later becomes the message receipt.
        this.giftState.gender = sendUserId;
    }
    
    public final void onDestroy() {
        super.onDestroy();
    }
    
    public final void onResume() {
        super.onResume();
        // Reloads from the cached integral on every resume, so the label shows the last value
        // saved to PreferenceCacheHelper.
        this.giftState.userScore = PreferenceCacheHelper.getUserIntegral(getActivity());
        this.scoreView.setText(String.valueOf(this.giftState.userScore));
    }

    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The gift list loads once: pull-to-refresh and load-more are both off.
        this.setEnableRefresh(false);
        this.setEnableQueryMore(false);
        this.addHeader(R.layout.giftlist_header);
        this.scoreView = (TextView)view.findViewById(R.id.currentScore);
        this.htmlHintView = (TextView)view.findViewById(R.id.giftslisthint);
        // A new VirtualGiftsTask starts only when cancelRunningTask returns true for the previous
        // one. Its result reaches GiftCallback through taskCallback.
        if (CommonUtil.cancelRunningTask(this.giftState.queryTask)) {
            this.giftState.queryTask = new VirtualGiftsTask(this.giftState.fragment.getActivity(), this.giftState.fragment.taskCallback);
            this.giftState.queryTask.executeParallel(new Void[0]);
        }
        
        this.inflater = LayoutInflater.from(this.getActivity());
        View popupView = this.inflater.inflate(R.layout.popupgiftlayout, null);
        
        // -1 and -1 are MATCH_PARENT, so the popup covers the whole screen.
        this.giftPopup = new PopupWindow(popupView, -1, -1);
        this.giftPopup.setOutsideTouchable(false);
        this.giftPopup.setBackgroundDrawable(new ColorDrawable());
        // Input method mode 1 (INPUT_METHOD_NEEDED) and soft input mode 16
        // (SOFT_INPUT_ADJUST_RESIZE) let the message field raise the keyboard and resize the popup
        // above it.
        this.giftPopup.setInputMethodMode(1);
        this.giftPopup.setSoftInputMode(16);
        // Focusable so the EditText inside the popup can take typed text.
        this.giftPopup.setFocusable(true);
        
        this.avatarView = (ImageView)popupView.findViewById(R.id.gift_img);
        this.levelView = (TextView)popupView.findViewById(R.id.gift_level);
        this.nameView = (TextView)popupView.findViewById(R.id.gift_name);
        this.priceView = (TextView)popupView.findViewById(R.id.gift_price);
        this.pointsView = (TextView)popupView.findViewById(R.id.gift_score);
        this.descView = (TextView)popupView.findViewById(R.id.gift_desc);
        this.countSpinner = (Spinner)popupView.findViewById(R.id.gift_numberselect);
        this.messageInput = (EditText)popupView.findViewById(R.id.gift_sayinput);
        this.giftButton = (TextView)popupView.findViewById(R.id.gift_give);
        this.cancelButton = (TextView)popupView.findViewById(R.id.gift_cancel);
        this.giftButton.setOnClickListener(this.clickListener);
        this.cancelButton.setOnClickListener(this.clickListener);
        // Fixed count choices from 1 to 1314, shown through StringListAdapter2 and handled by
        // QuantityItemSelectedListener.
        ArrayList<String> countOptions = new ArrayList<String>(Arrays.asList("1", "10", "30", "66", "99", "188", "520", "1314"));
        StringListAdapter2 countAdapter = new StringListAdapter2(this.getActivity(), countOptions);
        this.countSpinner.setAdapter(countAdapter);
        this.countSpinner.setBackgroundResource(R.drawable.my_spinner_dropdown_background);
        this.countSpinner.setOnItemSelectedListener(new QuantityItemSelectedListener(this));
        this.messageInput.addTextChangedListener(new RemarkTextWatcher(this));
        String hint = "<!DOCTYPE HTML><html><body><font color=\"red\" >爱Ta，就给Ta最好的！</font></body></html>";
        if (!TextUtils.isEmpty(hint) && hint.length() > 1) {
            // Html.fromHtml turns the font tag into red header text.
            this.htmlHintView.setText(Html.fromHtml(hint));
        }
        
        this.gridListener = new GiftSelectedHandler(this);
        // GiftSelectedHandler receives the grid's gift selections; GiftCallback later fills this
        // adapter through setItems.
        this.giftAdapter = new GiftAdapter(this.getActivity(), this.gridListener);
        this.listView.setDividerHeight(0);
        this.listView.showFooterLayoutLineImageView(false);
        this.listView.setBackgroundColor(this.getResources().getColor(R.color.bg_all));
        
        this.listView.setDrawingCacheEnabled(false);
        this.setListAdapter(this.giftAdapter);
    }
    
    /**
     * Both are created at construction, before onCreate. This means taskCallback already exists
     * when onViewCreated passes it to the query task.
     */
    private View.OnClickListener clickListener = new GiftClickListener(this);
    TaskCallback taskCallback = new GiftCallback(this);

    // Stores a local gift message in the chat conversation with the receiver
    public final void sendGiftMessage(GiftGivingData giftResult) {
        // The body text is empty, and the gift details travel only as string attributes; numbers
        // such as count and points are converted with String.valueOf.
        EMMessage message = EMMessage.createSendMessage(Type.TXT);
        TextMessageBody body = new TextMessageBody("");
        // Marked SUCCESS, so it is recorded as already delivered; the gift itself went out through
        // the server request.
        message.status = Status.SUCCESS;
        message.addBody(body);
        
        message.setAttribute("subMsgType", String.valueOf(221));
        message.setAttribute("giftName", giftResult.getGiftName());
        message.setAttribute("giftCount", String.valueOf(giftResult.getGiftCount()));
        message.setAttribute("href", giftResult.getPicture());
        message.setAttribute("points", String.valueOf(giftResult.getPoints()));
        message.setAttribute("additionalMsg", giftResult.getAdditionalMsg());
        // The receipt is the receiver id kept in giftState.gender.
        message.setReceipt("" + this.giftState.gender);
        EMChatManager.getInstance().importMessage(message, true);
        // conversation is set only in onCreate when SENDGIFTFROM was present, and GiftCallback
        // calls this only when sendFrom is "chat".
        conversation.addMessage(message);
    }
}
