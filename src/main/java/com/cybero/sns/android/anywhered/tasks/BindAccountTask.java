/*
 * Binds a phone to the account by sending the phone, verification code, call-setting switch and
 * optional password in a CodeParam. Only a successful result reaches the callback, with code 63. A
 * failed response shows its description as a toast. A null response, from a network error or a
 * thrown exception, produces nothing, so the listener is not told about failures.
 */
package com.cybero.sns.android.anywhered.tasks;

import android.app.Activity;
import android.widget.Toast;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.ixvodex.hissian.params.CodeParam;
import com.ixvodex.hissian.result.BaseData;

/**
 * 绑定账号
 */
public final class BindAccountTask extends BaseTask {

    private Activity activity;
    private String phone;
    private String password;
    private Exception exception;
    private TaskCallback listener;
	private String code;
	private Integer callSwitch;
	
    public BindAccountTask(Activity activity, String phone, String code, Integer callSwitch, String password, TaskCallback listener) {
        this.activity = activity;
        this.phone = phone;
        this.code = code;
        this.password = password;
        this.listener = listener;
        this.callSwitch = callSwitch;
    }

	private BaseData bindAccount() {
		BaseData result = null;
        try {
            AnywhereClient client = AnywhereClient.getInstance();
            CodeParam param = new CodeParam();
            param.setPhone(this.phone);
            param.setCode(this.code);
            param.setSwitchOnCallSetting(callSwitch);
            // A null password is left unset, so the request then carries only phone, code and
            // switch.
            if (this.password != null) {
                param.setPassword(this.password);
            }
			result = client.getAccountService().bindAccount(param); //换绑定
        } catch (Exception e) {
            this.exception = e;
        }
        return result;
	}
 
    @Override
    protected final Object doInBackground(Object... params) {
        return bindAccount();
    }

    @Override
    protected final void onPostExecute(Object result) {
    	BaseData data = (BaseData) result;
		// Nothing runs without a listener, not even the toasts.
		if (listener != null) {
			if (data != null) {
	                if (data.getResult() != null && data.getResult().equals("success")) {
	                	Toast.makeText(activity, "成功", Toast.LENGTH_SHORT).show();
	                	
						try {
							listener.onResult(63, data, exception);
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						if (data.getDesc() != null)
							Toast.makeText(activity, data.getDesc(), Toast.LENGTH_SHORT).show();
					}
			}
		}
    }
}
