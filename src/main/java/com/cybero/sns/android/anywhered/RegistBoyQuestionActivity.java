/*
 * Hosts QuestionnaireFragment for a registration questionnaire with the back title button hidden,
 * and hands every key press to the fragment, returning its answer unchanged.
 */
package com.cybero.sns.android.anywhered;

import android.os.Bundle;
import android.view.KeyEvent;

import com.cybero.sns.android.anywhered.app.BaseFragmentActivity;
import com.cybero.sns.android.anywhered.fragment.QuestionnaireFragment;
import com.easemob.chatchange.DemoHXSDKHelper;

public class RegistBoyQuestionActivity extends BaseFragmentActivity
{
	private QuestionnaireFragment questionFragment;
	
	@Override
	protected void inflateLayout()
	{
		questionFragment = new QuestionnaireFragment();
		addDefaultFragment(questionFragment);
		
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setTitle("回答问题");
		showLeftTitleButton(false);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		return questionFragment.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onResume()
	{
		// While visible, the activity is registered with DemoHXSDKHelper through pushActivity, and
		// onStop removes it with popActivity, so the two calls stay paired.
		super.onResume();
		((DemoHXSDKHelper)DemoHXSDKHelper.getInstance()).pushActivity(RegistBoyQuestionActivity.this);
	}
	
	@Override
    protected void onStop() {
        ((DemoHXSDKHelper)DemoHXSDKHelper.getInstance()).popActivity(RegistBoyQuestionActivity.this);
		super.onStop();
    }
}
