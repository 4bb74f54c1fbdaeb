/*
 * Sends a verification code for the phone or email stored at login, chosen by the type argument,
 * and reports only a successful check to the callback with code 76. Failures show the server's
 * description as a toast. A null response leaves both the UI and the listener untouched.
 */
package com.cybero.sns.android.anywhered.tasks;

import android.app.Activity;
import android.widget.Toast;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhered.Anywhered;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.ixvodex.hissian.params.CodeParam;
import com.ixvodex.hissian.result.BaseData;

/**
 * Perform verification of email or phone number
 */
public final class VerifyCodeTask2 extends BaseTask {

    private Activity activity;
    private Anywhered application;
    private TaskCallback listener;
    private Exception exception;
    private String code;
    private int type;

    public VerifyCodeTask2(Activity activity, String code, int type, TaskCallback listener) {
        this.activity = activity;
        // The activity's application must be an Anywhered, or this cast throws in the constructor.
        this.application = (Anywhered) this.activity.getApplication();
        this.code = code;
        this.listener = listener;
        this.type = type;
    }

    private BaseData verify() {
		BaseData data = null;
        try {
            AnywhereClient client = AnywhereClient.getInstance();
            CodeParam param = new CodeParam();
            param.setCode(code);
            // The request type is always 5; the type argument only selects which stored account is
            // sent.
            param.setType(5);
            // Type 3 uses the stored phone and type 4 the stored email; any other value sends only
            // the code and request type.
            if (type == 3) {
            	// Index 0 is read as the account and index 1 parsed as its id, the same order the
            	// login task uses with savePhones and saveEmails. A non-numeric id makes parseInt
            	// throw, which is recorded and yields a null result.
            	param.setId(Integer.parseInt(PreferenceCacheHelper.getPhones(application)[1]));
                param.setPhone(PreferenceCacheHelper.getPhones(application)[0]);
            } else if (type == 4) {
            	param.setId(Integer.parseInt(PreferenceCacheHelper.getEmails(application)[1]));
                param.setPhone(PreferenceCacheHelper.getEmails(application)[0]);
            }
			data = client.getAccountService().verifyAccount(param); // 验证码
        } catch (Exception e) {
            this.exception = e;
        }
        return data;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return verify();
    }

    @Override
    protected final void onPostExecute(Object result) {
    	BaseData data = (BaseData) result;
		if (listener != null) {
			if (data != null) {
	                if (data.getResult() != null && data.getResult().equals("success")) {
	                	Toast.makeText(activity, "成功", Toast.LENGTH_SHORT).show();
	                	
						try {
							listener.onResult(76, data, exception);
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						if (data.getDesc() != null)
							Toast.makeText(activity, data.getDesc(), Toast.LENGTH_SHORT).show(); // 提示验证码未通过验证
					}
			}
		}
    }
}
