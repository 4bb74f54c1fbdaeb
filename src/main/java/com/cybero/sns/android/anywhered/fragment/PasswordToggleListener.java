/*
 * One click handler for three controls of RegisterPasswordFragment: the submit button, the eye
 * icon and the toggle text. The button either sends a password change through the fragment's
 * FragmentHolder or, outside submit mode, returns to the main screen. Both other controls flip the
 * password field between masked and plain text and keep the icon in step.
 */
package com.cybero.sns.android.anywhered.fragment;

import com.cybero.sns.android.anywhered.R;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.cybero.sns.android.anywhered.app.SlidingFragmentActivity;
import com.cybero.sns.android.anywhered.tasks.BaseTask;
import com.cybero.sns.android.anywhered.tasks.ChangePassWordTask;

final class PasswordToggleListener
    implements android.view.View.OnClickListener
{

    PasswordToggleListener(RegisterPasswordFragment fragment)
    {
        this.fragment = fragment;
    }

	public final void onClick(View view)
	{
		// The controls are told apart by comparing view ids.
		if (view.getId() == this.fragment.submitButton.getId())
		{
			// In submit mode a new ChangePassWordTask starts only if no earlier task is still
			// running, or if that task can be cancelled.
			if (this.fragment.isSubmitMode)
			{
				FragmentHolder holder = this.fragment.presenter;
				BaseTask currenttask = holder.task;
				boolean flag;
				if ((currenttask != null)
						&& (currenttask.getStatus() != AsyncTask.Status.FINISHED))
				{
					if (RegisterPasswordFragment.DEBUG)
						Log.d("RegistChangePassWdFragment",
								"request already running attempting to cancel: ");
					// flag becomes false only when cancel(true) fails and the task is not already
					// cancelled. The user then gets a please-wait toast instead of a second
					// request.
					if (!currenttask.cancel(true)
							&& !currenttask.isCancelled())
					{
						if (RegisterPasswordFragment.DEBUG)
							Log.d("RegistChangePassWdFragment",
									"Unable to cancel task.");
						flag = false;
					}
					else
					{
						flag = true;
					}
				}
				else
				{
					flag = true;
				}
				if (!flag)
				{
					Toast
							.makeText(holder.outerFragment.getActivity(),
									"正在执行上一次请求，请稍等！", Toast.LENGTH_SHORT)
							.show();
				}
				else
				{
					// The account is the second entry of the cached account info; with a null or
					// shorter array it is null.
					String account = (holder.outerFragment.userInfo != null)
							&& (holder.outerFragment.userInfo.length >= 2)
							? holder.outerFragment.userInfo[1] : null;
					// The new task is stored back on the holder, so the next click can find and
					// cancel it. It sends the fragment's inputText field.
					holder.task = new ChangePassWordTask(
							holder.activity, holder.outerFragment.taskCallback,
							account,
							holder.outerFragment.inputText);
					holder.task.executeParallel(new Void[0]);
				}
			}
			else
			{
				Intent localIntent = new Intent(this.fragment
						.getActivity(), SlidingFragmentActivity.class);
				// 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP, so the main screen comes back
				// without this one stacked above it.
				localIntent.setFlags(67108864);
				this.fragment.startActivity(localIntent);
				this.fragment.finish();
			}
		}
		else if (view.getId() == this.fragment.eyeIcon.getId())
		{
			// After a click, passwordHidden false goes with masked text and the checked icon, and
			// true goes with plain text and a transparent icon.
			if (this.fragment.passwordHidden)
			{
				this.fragment.passwordHidden = false;
				this.fragment.eyeIcon
						.setImageResource(R.drawable.checkbox_checked_icon);
				this.fragment.passwordInput
						.setTransformationMethod(PasswordTransformationMethod
								.getInstance());
			}
			else
			{
				this.fragment.passwordHidden = true;
				this.fragment.eyeIcon
						.setImageResource(R.color.transprent);
				this.fragment.passwordInput
						.setTransformationMethod(HideReturnsTransformationMethod
								.getInstance());
			}
		}
		else if (view.getId() == this.fragment.toggleText.getId())
		{
			// This is the same toggle as the eye icon, so both controls share one state.
			if (this.fragment.passwordHidden)
			{
				this.fragment.passwordHidden = false;
				this.fragment.eyeIcon
						.setImageResource(R.drawable.checkbox_checked_icon);
				this.fragment.passwordInput
						.setTransformationMethod(PasswordTransformationMethod
								.getInstance());
			}
			else
			{
				this.fragment.passwordHidden = true;
				this.fragment.eyeIcon
						.setImageResource(R.color.transprent);
				this.fragment.passwordInput
						.setTransformationMethod(HideReturnsTransformationMethod
								.getInstance());
			}
		}
	}

	final RegisterPasswordFragment fragment;
}
