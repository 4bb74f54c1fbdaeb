/*
 * Handles a tap on a FateCardAdapter greet button. User type 0 gets the login or register dialog,
 * a user already greeted gets a toast, and any other target is sent a greeting record through
 * SayHelloTask. The check uses the adapter's greetingDao, the sender is the adapter's senderId,
 * and the result of the check is stored in the adapter's greeted flag.
 */
package com.cybero.sns.android.anywhered.widget;

import android.view.View;
import android.widget.Toast;

import com.cybero.sns.android.anywhere.model.MsgState;
import com.cybero.sns.android.anywhered.tasks.SayHelloTask;
import com.cybero.sns.android.anywhered.util.ChatMessages;
import com.cybero.sns.android.anywhered.util.DialogUtils;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.ixvodex.hissian.result.UserFateData;

final class GreetClickListener implements View.OnClickListener
{
	final FateCardAdapter adapter;
	private final UserFateData fate;
	
	GreetClickListener(FateCardAdapter adapter, UserFateData fate)
	{
		this.adapter = adapter;
		this.fate = fate;
	}

	@Override
	public final void onClick(View v)
	{
		// User type 0 is handled the same way as in FateListAdapter.
		if(PreferenceCacheHelper.getUserType(adapter.activity) == 0)
		{
			// 游客跳转到登陆或注册
			DialogUtils.openLoginOrRegister(adapter.activity);
		}else{
			final UserFateData fate = this.fate;
			adapter.greeted = adapter.greetingDao.isChatStatusOn(fate.getId());
			
			if (adapter.greeted)
			{
				Toast.makeText(adapter.activity, "您已打过招呼!",Toast.LENGTH_SHORT).show();
			}
			else
			{					
				// 发送打招呼
				if ("女".equals(PreferenceCacheHelper.getUserData(adapter.activity).getSex()))
				{
					// The two branches differ only in the content: a stored sex of "女" sends
					// randomIcebreaker, and any other sends randomGreeting. The recipient's id
					// goes into count.
					MsgState ms = new MsgState();
					ms.setType("message");
					ms.setTime(System.currentTimeMillis());
					ms.setLimit(Integer.valueOf(-1));
					ms.setContent(ChatMessages.randomIcebreaker());
					ms.setSender(adapter.senderId);
					ms.setStatus(6);
					ms.setOffset(Integer.valueOf(0));
					ms.setCount(fate.getId());
					ms.setTimespan(null);
					
					
					// senderId was fixed when the adapter was built and is not refreshed here.
					new SayHelloTask(v, ms, adapter.activity, fate, adapter.app).executeParallel(new Void[0]);
				}
				else
				{
					MsgState ms = new MsgState();
					ms.setType("message");
					ms.setTime(System.currentTimeMillis());
					ms.setLimit(Integer.valueOf(-1));
					ms.setContent(ChatMessages.randomGreeting());
					ms.setSender(adapter.senderId);
					ms.setStatus(6);
					ms.setOffset(Integer.valueOf(0));
					ms.setCount(fate.getId());
					ms.setTimespan(null);

					new SayHelloTask(v, ms, adapter.activity, fate, adapter.app).executeParallel(new Void[0]);
				}					 
			}			
		}	
	}
}
