/*
 * Lets the user edit one short text, chosen by the title passed in the launching intent: a
 * personal signature, a remark, a group name or a group introduction. The title string drives
 * everything: it sets the character limit for the live counter, the limit checked on submit, and
 * the type code (1 to 4) given to ModifyUserInfoController.startModify. computeRemaining returns
 * the remaining count and also greys or colours the confirm button, resetting editState when
 * nothing has changed. finish returns the new text as MODIFYUSERSIGN_SIGN only once saved is true,
 * and otherwise may keep the screen open behind a confirmation dialog.
 */
package com.cybero.sns.android.anywhered;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cybero.sns.android.anywhered.app.BaseTitleActivity;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;

public class ModifyUserNickAndSignActivity extends BaseTitleActivity {
    static final boolean debug = AppConfig.debug;

    private static final int ACTION_SHOW_SOFT_INPUT = 1;

    public String originalSign;
    public String currentSign;
    /**
     * finish reads this to decide whether to return currentSign with RESULT_OK.
     */
    public boolean saved = false;

    LocalBroadcastManager broadcastManager;
    private ModifyUserInfoController signUpdateTask;

    private String title = "编辑个性签名";
    EditText editText;
    private TextView countText;
    int userId;
    int uid;
    /**
     * Starts at ACTION_SHOW_SOFT_INPUT (1). finish treats that value as nothing to confirm and
     * leaves at once, and the confirm button acts only when the value is higher.
     */
    int editState = 1;
    Integer groupId;

    @Override
    protected final View createContentView() {
        return layoutInflater.inflate(R.layout.modify_usernick, null);
    }

    @Override
    public void finish() {
        Intent result = new Intent();
        // There are three outcomes. If saved, currentSign is returned with RESULT_OK and the
        // screen leaves. If unsaved with editState other than 1, a leave-or-stay dialog is shown
        // and nothing finishes here. If unsaved with editState 1, the screen leaves without
        // setResult, so the caller sees the default cancelled result.
        if (saved) {
            result.putExtra("MODIFYUSERSIGN_SIGN", currentSign);
            setResult(Activity.RESULT_OK, result);
            // Forces the check below to pass, so a saved screen always closes.
            editState = ACTION_SHOW_SOFT_INPUT;
        } else if (editState != ACTION_SHOW_SOFT_INPUT) {
            new AlertDialog.Builder(this).setTitle("注意").setMessage("你还没有保存，确定要离开么？")
                    .setPositiveButton("取消",
                            new CancelDialogListener(this))
                    .setNegativeButton("确定离开",
                            new CancelAndFinishListener(this)).show();
        }
        if(editState == ACTION_SHOW_SOFT_INPUT){
            super.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if(debug) Log.d("ModifyUserNameActivity","onCreate()");
        super.onCreate(savedInstanceState);
        signUpdateTask = new ModifyUserInfoController(this, this);
        uid = PreferenceCacheHelper.getUserId(this);
        broadcastManager = LocalBroadcastManager.getInstance(this);

        Intent intent = this.getIntent();
        originalSign = intent.getStringExtra("MODIFYUSERSIGN_SIGN");
        // currentSign begins equal to originalSign, so the first computeRemaining call below greys
        // the confirm button.
        currentSign = originalSign;
        String extraTitle = intent.getStringExtra("MODIFYUSERNICKANDSIGN_TITLE");
        if (extraTitle != null) {
            title = extraTitle;
        }
        // The primitive from getIntExtra is boxed into groupId. A missing extra gives -1, as does
        // a missing user id on the next line.
        groupId = intent.getIntExtra("MODIFYGROUPDETAIL_GROUPID", -1);
        userId = intent.getIntExtra("com.qualera.peiban.Anywhered.EXTRA_USER_ID", -1);
        // The default title is set first and then replaced by the field, which holds either that
        // default or the title extra.
        setTitleText("编辑个性签名");
        if (title != null) {
            setTitleText(title);
        }
        setRightButtonText("确定");
        this.enableRightButton();
        this.setRightButtonVisible(true);

        editText = (EditText) findViewById(R.id.modify_usernick_nickname);
        countText = (TextView) findViewById(R.id.modify_usernick_countText);
        editText.setText(originalSign);
        // Seeds the counter from the starting text before the watcher is attached, so it is
        // correct even if no edit ever happens.
        updateCountText(this.computeRemaining(originalSign));
        editText.addTextChangedListener(new NickSignWatcher(ModifyUserNickAndSignActivity.this));
        Handler handler = new Handler();
        // Posts FocusNickSignTask to run 200 ms later on this thread's looper, after onCreate has
        // returned.
        handler.postDelayed(new FocusNickSignTask(this), 200);

    }

    void updateCountText(int remaining) {
        // Zero or more is shown in blue, and a negative count (text over the limit) in red. For
        // example, 43 characters in a signature shows -3 in red.
        if (remaining >= 0) {
            countText.setTextColor(getResources().getColor(R.color.fore_blue));
        } else {
            countText.setTextColor(getResources().getColor(R.color.red));
        }
        countText.setText(remaining + "");
    }

    final int computeRemaining(String str) {
        // Limits by title are signature 40, remark 8, group name 10 and group introduction 70, so
        // a 35-character signature gives 5. A null string or any other title leaves the result at
        // 0.
        int remaining = 0;
        if ("编辑个性签名".equals(title)) {
            if (str != null) {
                remaining = 40 - str.length();
            }
        } else if ("修改备注".equals(title)) {
            if (str != null) {
                remaining = 8 - str.length();
            }
        } else if ("修改群名称".equals(title)) {
            if (str != null) {
                remaining = 10 - str.length();
            }
        } else if ("修改群介绍".equals(title)) {
            if (str != null) {
                remaining = 70 - str.length();
            }
        }
        // The button state uses originalSign and currentSign, not str, so currentSign must already
        // hold the latest text. If both are empty, or both are non-empty and equal, nothing has
        // changed: the button is greyed and editState drops to 1. If exactly one is empty, or the
        // two texts differ, the button is coloured.
        if (TextUtils.isEmpty(originalSign) && TextUtils.isEmpty(currentSign)) {
            ModifyUserNickAndSignActivity.this.setRightButtonGray();
            editState = ACTION_SHOW_SOFT_INPUT;
        } else if (!TextUtils.isEmpty(originalSign)
                && !TextUtils.isEmpty(currentSign)) {
            if (originalSign.equals(currentSign)) {
                ModifyUserNickAndSignActivity.this.setRightButtonGray();
                editState = ACTION_SHOW_SOFT_INPUT;
            } else {
                ModifyUserNickAndSignActivity.this.setRightButtonColor(getResources().getColorStateList(R.drawable.title_right));
            }
        } else {
            ModifyUserNickAndSignActivity.this.setRightButtonColor(getResources().getColorStateList(R.drawable.title_right));
        }
        return remaining;
    }

    @Override
    protected final void onRightTitleButtonClicked(View v) {
        // Only a raised editState submits. computeRemaining drops it back to 1 whenever the text
        // matches the original, so unchanged text is not sent.
        if (editState > ACTION_SHOW_SOFT_INPUT) {
            if ("编辑个性签名".equals(title)) {
                //修改用户签名
                if (currentSign != null && currentSign.length() > 40) {
                    Toast.makeText(this, "签名最多只能40个字哦~", Toast.LENGTH_SHORT).show();
                } else {
                    // Type 1 marks a signature update; 2, 3 and 4 below mark remark, group name
                    // and group introduction.
                    signUpdateTask.startModify(currentSign, 1);
                }
            } else if ("修改备注".equals(title)) {
                //修改备注
                if (currentSign.length() > 8) {
                    Toast.makeText(this, "备注最多只能8个字哦~", Toast.LENGTH_SHORT).show();
                } else {
                    signUpdateTask.startModify(currentSign, 2);
                }
            } else if ("修改群名称".equals(title)) {
                //修改群名称
                if (currentSign.length() > 10) {
                    Toast.makeText(this, "群名称最多只能10个字哦~", Toast.LENGTH_SHORT).show();
                } else if (currentSign != null && currentSign.length() > 0) {
                    signUpdateTask.startModify(currentSign, 3);
                } else {
                    Toast.makeText(this, "群名称不能为空哦~", Toast.LENGTH_SHORT).show();
                }
            } else if ("修改群介绍".equals(title)) {
                //修改群介绍
                if (currentSign.length() > 70) {
                    Toast.makeText(this, "群介绍最多只能70个字哦~", Toast.LENGTH_SHORT).show();
                } else {
                    signUpdateTask.startModify(currentSign, 4);
                }
            }
        }
    }
}
