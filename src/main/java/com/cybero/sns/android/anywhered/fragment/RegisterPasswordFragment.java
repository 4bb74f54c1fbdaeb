/*
 * Screen for setting a new password. onViewCreated loads the cached account info, finds the
 * password field, eye icon, toggle text and submit button, and points all three clickable views at
 * one PasswordToggleListener, which reads the fields here. A SkipButtonWatcher is attached to the
 * password field, and ModifyResultCallback handles the server's answer.
 */
package com.cybero.sns.android.anywhered.fragment;

import com.cybero.sns.android.anywhered.R;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybero.sns.android.anywhered.AppConfig;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;

public final class RegisterPasswordFragment extends BaseFragment{

    public static final boolean DEBUG;
    public LocalBroadcastManager broadcastManager;
    EditText passwordInput;
    ImageView eyeIcon;
    TextView toggleText;
    Button submitButton;
    /**
     * Holds the running ChangePassWordTask between clicks, so a later click can cancel it.
     */
    FragmentHolder presenter;
    String userInfo[];
    /**
     * While false, the submit button returns to the main screen instead of sending a request.
     */
    boolean isSubmitMode;
    String inputText;
    /**
     * Starts true, so the first toggle masks the field.
     */
    boolean passwordHidden;
    private android.view.View.OnClickListener clickListener;
    public TaskCallback taskCallback;

    public RegisterPasswordFragment()
    {
        isSubmitMode = false;
        inputText = "";
        passwordHidden = true;
        clickListener = new PasswordToggleListener(this);
        taskCallback = new ModifyResultCallback(this);
    }

    public final void inflateLayout()
    {
        addContentView(R.layout.register_changepasswd_activity);
    }

    public final void onViewCreated(View view, Bundle bundle)
    {
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        // presenter is created only here, and the submit click reads it, so it must run before any
        // click.
        presenter = new FragmentHolder(this, this);
        // userInfo may be null; the click listener checks for that and for a length under two.
        userInfo = PreferenceCacheHelper.getAccountInfo(mAnywhered);
        passwordInput = (EditText)view.findViewById(R.id.input_edit);
        eyeIcon = (ImageView)view.findViewById(R.id.password_eye_icon);
        toggleText = (TextView)view.findViewById(R.id.password_toggle_text);
        submitButton = (Button)view.findViewById(R.id.btn_left);
        passwordInput.addTextChangedListener(new SkipButtonWatcher(this));
        submitButton.setOnClickListener(clickListener);
        eyeIcon.setOnClickListener(clickListener);
        toggleText.setOnClickListener(clickListener);
    }

    /**
     * DEBUG copies AppConfig.debug once, when the class loads.
     */
    static 
    {
        DEBUG = AppConfig.debug;
    }
}
