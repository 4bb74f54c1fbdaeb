/*
 * Collects a new female user's nickname and then a short introduction in one EditText, which
 * setRandomIntro repurposes for the second step. The nickname box starts with a random female name
 * as its hint and the intro with a random saying; each check accepts an empty box while a hint is
 * showing. Pressing back sends any collected userDetail through CompleteFemaleTask if not yet
 * submitted, then returns to RegistGuideProActivity.
 */
package com.cybero.sns.android.anywhered;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cybero.sns.android.anywhered.app.BaseFragmentActivity;
import com.cybero.sns.android.anywhered.tasks.CompleteFemaleTask;
import com.cybero.sns.android.anywhered.util.DefaultName;
import com.cybero.sns.android.anywhered.util.SayingProvider;
import com.ixvodex.hissian.params.UserDetailParam;
import com.easemob.chatchange.DemoHXSDKHelper;

public class RegistGirlStepOne extends BaseFragmentActivity
{
	
	// 用户信息
	UserDetailParam userDetail;
	
	// 输入昵称框
	EditText nicknameEdit;
	
	// 跳过按钮
	private ImageButton skipButton;
	
	// 下一步按钮
	private Button nextButton;
	
	// 标题
	private TextView introText;
	
	// 头像
	private ImageView avatarImage;
	
	// 键盘控制对象
	private InputMethodManager inputMethodManager = null;
	
	String userId;
	
	// 是否处于编辑昵称步骤
	boolean isFirstStep = true;
	
	String userAccount;
	
	// 标记是否已提交
	private boolean submitted = false;
	
	// 离开编辑昵称步骤
	static void leaveFirstStep(RegistGirlStepOne activity)
	{
		// The only place in this class that clears isFirstStep.
		activity.isFirstStep = false;
	}
	
	/**
	 * Validates the trimmed text only when it is non-empty or there is no hint, so an empty box
	 * with a hint passes and the hint name stands. Example: "a" is too short, 2 to 14 characters
	 * pass, and 15 is too long.
	 */
	public final boolean checkNicknameValid()
	{
		// 昵称为空或空白字符
		String defaultHint = nicknameEdit.getHint().toString().trim();
		String nickname = nicknameEdit.getText().toString().trim();
		if (TextUtils.isEmpty(defaultHint) || !TextUtils.isEmpty(nickname))
		{
			if (TextUtils.isEmpty(nickname))
			{
				Toast.makeText(this, "请输入昵称", Toast.LENGTH_SHORT).show();
				return false;
			}
			else if (nickname.length() < 2)
			{// 昵称太短
				Toast.makeText(this, "输入昵称太短", Toast.LENGTH_SHORT).show();
				return false;
			}
			else if (nickname.length() > 14)
			{
				Toast.makeText(this, "输入昵称太长", Toast.LENGTH_SHORT).show();
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Reads nicknameEdit because the intro step reuses it. The rules match the nickname's but with
	 * a 140-character upper limit, so 141 characters is too long.
	 */
	public final boolean checkIntroValid()
	{
		// 简介为空或空白字符
		String defaultHint = nicknameEdit.getHint().toString().trim();
		String intro = nicknameEdit.getText().toString().trim();
		if (TextUtils.isEmpty(defaultHint) || !TextUtils.isEmpty(intro))
		{
			if (TextUtils.isEmpty(intro))
			{
				Toast.makeText(this, "请输入简介", Toast.LENGTH_SHORT).show();
				return false;
			}
			else if (intro.length() < 2)
			{// 简介太短
				Toast.makeText(this, "输入简介太短", Toast.LENGTH_SHORT).show();
				return false;
			}
			else if (intro.length() > 140)
			{
				Toast.makeText(this, "输入简介太长", Toast.LENGTH_SHORT).show();
				return false;
			}
		}
		return true;
	}
	
	// 显示随机简介
	public final void setRandomIntro()
	{
		// Switches the shared box to the intro step: it clears the text, sets a random saying as
		// the hint, widens the box to 4 lines, changes the icon and hides the keyboard.
		introText.setText("简单介绍下自己，突下出自己的优点");
		nicknameEdit.setText("");
		SayingProvider provider = new SayingProvider();
		nicknameEdit.setHint(provider.randomLoveSaying());
		nicknameEdit.setLines(4);
		avatarImage.setImageResource(R.drawable.intro_icon);
		View view = getCurrentFocus();
		inputMethodManager = (InputMethodManager) nicknameEdit.getContext().getSystemService(INPUT_METHOD_SERVICE);
		if (inputMethodManager != null && view != null)
		{
			inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		nextButton.setText("下一步");
	}
	
	@Override
	protected void inflateLayout()
	{
		addContentView(R.layout.activity_reg_girl_stepone);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setTitle("完善资料");
		showLeftTitleButton(false);
		introText = (TextView) findViewById(R.id.intro_label);
		nicknameEdit = (EditText) findViewById(R.id.nickname_edit);
		avatarImage = (ImageView) findViewById(R.id.user_avatar_image);
		nextButton = (Button) findViewById(R.id.next_step_btn);
		skipButton = (ImageButton) findViewById(R.id.skip_step_btn);
		
		nicknameEdit.setText("");
		nicknameEdit.setHint(new DefaultName().randomName("女"));
		nicknameEdit.setLines(1);
		
		nextButton.setOnClickListener(new RegistGirlNextClickListener(this));
		
		skipButton.setOnClickListener(new RegistGirlNameRandomizer(this));
		
	}
	
	@Override
	protected void onDestroy()
	{
		System.gc();
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back always leaves registration for RegistGuideProActivity. The task is built with the
		// application rather than the activity, and returning false reports the key as unhandled.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			if (userDetail != null && !submitted)
			{
				Anywhered app = getMyApplication();
				final CompleteFemaleTask task = new CompleteFemaleTask(app, userDetail);
				task.executeParallel();
				
			}
			
			Intent intent = new Intent(RegistGirlStepOne.this, RegistGuideProActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
			return false;
		}
		else
		{
			return super.onKeyDown(keyCode, event);
		}
	}
	
	@Override
	protected void onResume()
	{
		// Registers with DemoHXSDKHelper while visible; onStop pops it again.
		super.onResume();
		((DemoHXSDKHelper)DemoHXSDKHelper.getInstance()).pushActivity(RegistGirlStepOne.this);
	}
	
	@Override
    protected void onStop() {
        ((DemoHXSDKHelper)DemoHXSDKHelper.getInstance()).popActivity(RegistGirlStepOne.this);
		super.onStop();
    }
}
