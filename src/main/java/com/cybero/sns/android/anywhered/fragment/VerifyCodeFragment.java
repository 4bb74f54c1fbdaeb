/*
 * Shows a screen for entering a verification code for a phone number or email, driven by the
 * ACCOUNT, ISPHONE and optional PASSWD intent extras. ISPHONE sets type: 1 and 3 use the SMS
 * wording and the phone record, while 2 and 4 use the email wording and the email record.
 * submitCode records the result in the stored phone or email array. A Handler created in onCreate
 * runs EnableRunnable 30 seconds after the view is built.
 */
package com.cybero.sns.android.anywhered.fragment;

import com.cybero.sns.android.anywhered.R;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;

public final class VerifyCodeFragment extends BaseFragment
{
  String account;
  int type = -1;
  Handler handler;
  ImageView closeButton;
  TaskManager countdown;
  boolean pending;
  String password = null;
  EditText codeInput;
  Integer step;
  boolean finished = true;
  private Button cancelButton;
  private TextView tipText;
  private TextView tipLabel;
  private Button submitButton;
  TaskCallback loadCallback = new SettingsResultHandler(this);

  /**
   * Types 3 and 4 load the stored array, set its index 2 to "1" and keep the other entries. Types
   * 1 and 2 replace the array with the account, the code and "1". Any other type saves nothing.
   */
  public final void submitCode(String code)
  {
    if (this.type == 3)
    {
      String[] phones = PreferenceCacheHelper.getPhones(getActivity());
      phones[2] = "1";
      PreferenceCacheHelper.savePhones(getActivity(), phones);
    }
    else if (this.type == 4)
    {
      String[] emails = PreferenceCacheHelper.getEmails(getActivity());
      emails[2] = "1";
      PreferenceCacheHelper.saveEmails(getActivity(), emails);
    }
    else if (this.type == 1)
    {
      String[] phones = { this.account, code, "1" };
      PreferenceCacheHelper.savePhones(getActivity(), phones);
    }
    else if (this.type == 2)
    {
      String[] emails = { this.account, code, "1" };
      PreferenceCacheHelper.saveEmails(getActivity(), emails);
    }
  }

  protected final void finish() {
    super.finish();
    this.finished = true;
  }

  public final void inflateLayout()
  {
    addContentView(R.layout.register_bindphone_activity);
  }

  public final void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // The Handler is bound to the thread running onCreate, and onViewCreated needs it to exist in
    // order to post EnableRunnable.
    this.handler = new Handler();
  }

  public final void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    Intent intent = getActivity().getIntent();
    // getExtras() must be non-null here. A missing or null ACCOUNT, or an absent ISPHONE or one
    // equal to -1, leads to finish().
    if ((intent.getExtras().containsKey("ACCOUNT")) && (intent.getStringExtra("ACCOUNT") != null))
      this.account = intent.getStringExtra("ACCOUNT");
    else
      finish();
    if ((intent.getExtras().containsKey("ISPHONE")) && (intent.getIntExtra("ISPHONE", -1) != -1))
      this.type = intent.getIntExtra("ISPHONE", -1);
    else
      finish();
    if ((intent.getExtras().containsKey("PASSWD")) && (intent.getStringExtra("PASSWD") != null))
      this.password = intent.getStringExtra("PASSWD");
    this.countdown = new TaskManager(this);
    // 30000 ms is 30 seconds after view creation.
    this.handler.postDelayed(new EnableRunnable(this), 30000L);
    this.tipText = ((TextView)view.findViewById(R.id.verify_tip_text));
    this.codeInput = ((EditText)view.findViewById(R.id.input_edit));
    this.cancelButton = ((Button)view.findViewById(R.id.btn_left));
    this.submitButton = ((Button)view.findViewById(R.id.btn_right));
    this.closeButton = ((ImageView)view.findViewById(R.id.verify_close_button));
    this.tipLabel = ((TextView)view.findViewById(R.id.verify_tip_label));
    this.step = Integer.valueOf(1);
    // Only a sex value exactly equal to "女" picks the second label; null, empty or any other value
    // picks the first.
    String str = PreferenceCacheHelper.getUserData(getActivity()).getSex();
    if ((TextUtils.isEmpty(str)) || (!str.equals("女")))
      this.tipLabel.setText("开启接电话与美女激情热聊");
    else
      this.tipLabel.setText("开启接电话赚钱功能");
    this.closeButton.setOnClickListener(new ToggleClickListener(this));
    if ((this.type == 1) || (this.type == 3))
      this.tipText.setText("请输入通过短信收到的验证码");
    else
      this.tipText.setText("请输入通过邮箱收到的验证码");
    this.codeInput.setHint("请输入验证码");
    this.submitButton.setOnClickListener(new SendCodeClickListener(this));
    this.cancelButton.setOnClickListener(new SubmitClickListener(this));
  }
}
