/*
 * Splash screen shown during automatic login. It displays the start logos, asks the application to
 * run its relogin thread and starts a ReadMessagesTask in parallel. Analytics pause and resume are
 * reported to MobclickAgent, and on each resume CommonUtil clears local data when it finds the
 * user logged out.
 */
package com.cybero.sns.android.anywhered;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.cybero.sns.android.anywhered.tasks.LoginTask3;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.umeng.analytics.MobclickAgent;

public class AutoLoginActivity extends Activity
{
	public static final boolean debug=AppConfig.debug;

	Anywhered app;

	private ImageView topImage;
	private ImageView bottomImage;
	
	private LoginTask3 reloginTask;

	@Override
	public void finish()
	{
		super.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		app = (Anywhered) getApplication();
		setContentView(R.layout.start);

		topImage = (ImageView) findViewById(R.id.left_img);
		bottomImage = (ImageView) findViewById(R.id.right_img);

		topImage.setImageResource(R.drawable.logo_start);
		bottomImage.setImageResource(R.drawable.logo_start_bottom);

		bottomImage.setVisibility(View.VISIBLE);
		
		// Relogin and message reading both start from onCreate, so they run once per activity
		// instance and not again on resume.
		app.reloginThread();
 
		new ReadMessagesTask(this).executeParallel();
		
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);
		// The cancel happens only when the activity is really finishing, so a transient pause
		// leaves any relogin task running.
		if (isFinishing() && reloginTask!=null)
		{
			reloginTask.cancel(true);
		}
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		MobclickAgent.onResume(this);
		CommonUtil.clearLocalDataIfLoggedOut(this);
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		// The logo drawables are released once the screen is no longer visible, and onCreate is
		// the only method that sets them.
		topImage.setImageDrawable(null);
		bottomImage.setImageDrawable(null);
	}
}
