/*
 * Saves edited profile fields for the current user in the background. The constructor stores the
 * fields and turns the birthday timestamp into a formatted string or null. commitUserInfo copies
 * only the non-null fields into a UserFileParam and calls the user API's editUserFile. A
 * cancelable progress dialog is shown in onPreExecute and closed on completion or cancellation.
 * Completion reports operation 26 with the result and any exception.
 */
package com.cybero.sns.android.anywhered.tasks;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhered.AppConfig;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.ixvodex.hissian.params.UserFileParam;
import com.ixvodex.hissian.result.BaseData;

public final class CommitUserInfoTask extends BaseTask
{
	public String tag = "CommitUserInfoTask";

	private boolean debug = AppConfig.debug;
	private Exception error;
	private String sign;
	private String name;
	private String sex;
	private String birthday;

	private Short marriage;
	private Short vocation;
	private String province;
	private String city;
	private String homeProvince;
	private String homeCity;
	private String college;
	private String company;

	private Activity activity;
	private TaskCallback callback;
	private ProgressDialog progressDialog;

	public CommitUserInfoTask(Activity activity, TaskCallback callback, String name, String sex, Long birthday,
			Short marriage, Short vocation, String province, String city, String homeProvince, String homeCity,
			String college, String company, String sign)
	{
		this.activity = activity;
		this.callback = callback;
		this.sign = sign;
		this.name = name;
		this.sex = sex;
		this.marriage = marriage;
		this.vocation = vocation;
		this.province = province;
		this.city = city;
		this.homeProvince = homeProvince;
		this.homeCity = homeCity;
		this.college = college;
		this.company = company;

		try
		{
			// Unboxing a null birthday throws NullPointerException, which the catch turns into
			// null, as does any value of 0 or less.
			if (birthday <= 0)
			{
				this.birthday = null;
			} else
			{
				// Any exception from formatting also leaves the birthday null.
				this.birthday = CommonUtil.formatDate(birthday);
			}

		} catch (Exception e)
		{
			this.birthday = null;
		}

	}

	@Override
	protected final Object doInBackground(Object... params)
	{
		BaseData result = commitUserInfo();
		return result;
	}

	private BaseData commitUserInfo()
	{
		BaseData result = null;
		try
		{
			AnywhereClient client = AnywhereClient.getInstance();
			UserFileParam param = new UserFileParam();
			// Null fields are left unset on the param, so only the values supplied are sent.
			if (this.sign != null)
			{
				param.setSign(this.sign);
			}
			if (name != null)
			{
				param.setName(name);
			}
			if (sex != null)
			{
				param.setSex(sex);
			}
			// An empty birthday string is treated like null and skipped.
			if (this.birthday != null && !this.birthday.equals(""))
			{				
				param.setBirthday(this.birthday);
			}
			if (marriage != null)
			{
				param.setMarriage(marriage);
			}
			if (vocation != null)
			{
				param.setVocation(vocation);
			}
			if (province != null)
			{			
				param.setProvince(province);
			}
			if (city != null)
			{
				param.setCity(city);
			}
			if (homeProvince != null)
			{			
				param.setHomeProv(homeProvince);
			}
			if (homeCity != null)
			{
				param.setHomeCity(homeCity);
			}
			if (college != null)
			{
				param.setCollege(college);
			}
			if (company != null)
			{
				param.setCompany(company);
			}
			// The second argument is passed as null.
			result = client.getUserApi().editUserFile(param, null);
		} catch (Exception e)
		{
			error = e;
		}
		return result;

	}

	@Override
	protected final void onCancelled()
	{
		// Cancellation only closes the dialog. The callback is not told.
		dismissProgress();
	}

	@Override
	protected final void onPostExecute(Object result)
	{
		BaseData ret = (BaseData) result;
		dismissProgress();
		try
		{
			// Operation code 26. There is no null check, so a null callback throws and is printed
			// by the catch.
			callback.onResult(26, ret, error);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	protected final void onPreExecute()
	{
		if (debug)
		{
			Log.d(tag, "onPreExecute()");
		}
		progressDialog = null;
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage("正在保存信息,请稍候...");
		progressDialog.setIndeterminate(true);
		// Back only dismisses the dialog. The save keeps running and still reaches the callback.
		progressDialog.setCancelable(true);
		progressDialog.show();
	}

	/**
	 * Clears the field so a second call does nothing. IllegalArgumentException from a detached
	 * window is ignored.
	 */
	private void dismissProgress()
	{
		try
		{
			if (progressDialog != null)
			{
				progressDialog.dismiss();
				progressDialog = null;
			}
		} catch (IllegalArgumentException e)
		{
		}
	}

}
