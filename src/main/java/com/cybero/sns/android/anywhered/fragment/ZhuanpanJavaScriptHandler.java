/*
 * Holds a WebViewFragment and offers public methods that read or change app state for it. They
 * encrypt and decode strings through AesCipher and StringCodec, store score and coin values in
 * preferences, and run a login that reacts to its error codes. They also report the session id,
 * version and platform, and load pages or start the recharge and membership screens. The fragment
 * given to the constructor is the only shared state; most methods reach the context, web view or
 * activity through it.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.cybero.sns.android.anywhered.MemberShipActivity;
import com.cybero.sns.android.anywhered.ScoreRechargeActivity;
import com.cybero.sns.android.anywhered.app.BaseFragmentActivity;
import com.cybero.sns.android.anywhered.app.SlidingFragmentActivity;
import com.cybero.sns.android.anywhered.tasks.LoginTask3;
import com.cybero.sns.android.anywhered.util.AesCipher;
import com.cybero.sns.android.anywhered.AppConfig;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.cybero.sns.android.anywhered.util.StringCodec;
import com.ixvodex.hissian.result.BaseData;

public class ZhuanpanJavaScriptHandler {
	final WebViewFragment fragment;

	public ZhuanpanJavaScriptHandler(WebViewFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Reverses enString: decodes the text with StringCodec, decrypts the bytes with AesCipher and
	 * builds a String with the platform default charset. Any exception is printed and null is
	 * returned.
	 */
	public String desString(String s) {
		try {
			return new String(AesCipher.decrypt(StringCodec.decode(s)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Bytes use the platform default charset; a null s throws inside the try, so it also yields
	 * null.
	 */
	public String enString(String s) {
		try {
			return StringCodec.encode(AesCipher.encrypt(s.getBytes()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public void closeTheActivity() {
		fragment.finish();
	}

	public void setScoreAndCoin(String score, String coin) {
		if (AppConfig.debug) {
			Toast.makeText(fragment.mAnywhered, "score==" + score + ";coin==" + coin + ";", Toast.LENGTH_SHORT).show();
		}

		// An empty value or the literal "-1" leaves the stored number unchanged; any other
		// non-numeric text makes Integer.parseInt throw NumberFormatException, which is not caught
		// here.
		if (!TextUtils.isEmpty(score) && !score.equals("-1")) {
			PreferenceCacheHelper.saveUserIntegral(fragment.mAnywhered, Integer.parseInt(score));
		}
		if (!TextUtils.isEmpty(coin) && !coin.equals("-1")) {
			PreferenceCacheHelper.saveUserCoins(fragment.mAnywhered, Integer.parseInt(coin));
		}
	}




	/**
	 * Runs login2 on the calling thread and returns true only when the result is "success", after
	 * resending failed messages. Otherwise the error code picks the cleanup: 302, 504 and 505
	 * clear local data, 502 clears it and restarts SlidingFragmentActivity, and 501 exits. A null
	 * result or any other code just returns false.
	 */
	public Boolean login() {
		final LoginTask3 loginTask = new LoginTask3(fragment.mAnywhered);
		final BaseData bd = loginTask.login2();
		if (bd != null && "success".equals(bd.getResult())) {
			CommonUtil.resendFailedMessage(fragment.mAnywhered);
			return true;
		} else {
			if (bd != null) {
				if (Integer.valueOf(302).equals(bd.getErrcode())) {
					fragment.mAnywhered.clearLocalData();
				} else if (Integer.valueOf(502).equals(bd.getErrcode())) {
					fragment.mAnywhered.clearLocalData();
					final Intent intent = new Intent(fragment.mAnywhered, SlidingFragmentActivity.class);
					// CLEAR_TOP drops activities above an existing SlidingFragmentActivity, and
					// NEW_TASK lets the start work from the given context.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					fragment.mAnywhered.startActivity(intent);
				} else if (Integer.valueOf(501).equals(bd.getErrcode())) {
					fragment.mAnywhered.exit();
				} else if (Integer.valueOf(504).equals(bd.getErrcode())) {
					fragment.mAnywhered.clearLocalData();
				} else if (Integer.valueOf(505).equals(bd.getErrcode())) {
					fragment.mAnywhered.clearLocalData();
				}
			}
			return false;
		}
	}



	public String getSessionId() {
		return PreferenceCacheHelper.getSessionId(fragment.mAnywhered);
	}

	public void setTitle(final String title) {
		// Title changes touch views, so they are posted to the UI thread; the activity must be a
		// BaseFragmentActivity or the cast fails.
		fragment.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				((BaseFragmentActivity) fragment.getActivity()).setTitle(title);
			}
		});
	}

	public String getPkg() {
		return "com.qualera.peiban";
	}

	public String getPhoneType() {
		return "android";
	}

	public String getVersion() {
		return CommonUtil.getAppVersionName(fragment.mAnywhered);
	}

	public void openUrlNew(final String url) {
		WebViewFragment.loadUrl(fragment.webView, url);
	}

	public void goForVIP() {
		final Intent intent = new Intent(fragment.getActivity(), MemberShipActivity.class);
		// An empty buyer value and origin code 131 go as extras for MemberShipActivity to read.
		intent.putExtra("orderFromUser", "");
		intent.putExtra("orderOrigin", 131);
		fragment.getActivity().startActivity(intent);
	}

	public void goForGold() {
		final Intent intent = new Intent(fragment.getActivity(), ScoreRechargeActivity.class);
		// The value "2" is passed as a string extra; goForintegral starts the same screen without
		// it.
		intent.putExtra("recharge", String.valueOf(2));
		fragment.startActivity(intent);
	}

	public void goForintegral() {
		final Intent intent = new Intent(fragment.getActivity(), ScoreRechargeActivity.class);
		fragment.startActivity(intent);
	}

	public void openUrlAgain() {
		// Reloads the URL held in the fragment's url field.
		WebViewFragment.loadUrl(fragment.webView, fragment.url);
	}

	/**
	 * The error pages are loaded from the app's assets.
	 */
	public void intoError() {
		WebViewFragment.loadUrl(fragment.webView, "file:///android_asset/error.html");
	}

	public void intoErrorNet() {
		WebViewFragment.loadUrl(fragment.webView, "file:///android_asset/err_net.html");
	}

	public String makeString(String paramString) {
		// Appends a fixed suffix to the input; string concatenation turns a null input into the
		// text null ahead of the suffix. The toast shows the raw input.
		final String str = paramString + ".2021";
		Toast.makeText(fragment.getActivity(), paramString == null ? "null" : paramString, Toast.LENGTH_LONG).show();
		return str;
	}
}
