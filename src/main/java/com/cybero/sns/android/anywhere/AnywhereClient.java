/*
 * Builds one shared client that reaches a remote server through Hessian proxies, one proxy per
 * service interface. The host is either a fixed address when AppConfig.enabled is set, or the
 * string returned by the native getserverUrl for HessianProxyFactoryApp.getStr(). initUrls turns
 * that host into baseUrl, which every proxy uses, and dreamrunnerUrl, which uploads use. Each
 * service getter creates its proxy on its first call and keeps it until reset(), which rebuilds
 * both URLs and drops every cached proxy. The relogin callback is held in a static field and
 * handed to the factory, and login state is read from the factory's static session id.
 */
package com.cybero.sns.android.anywhere;

import android.text.TextUtils;

import com.caucho.hessian.app.HessianProxyFactoryApp;
import com.caucho.hessian.app.HessianProxy;
import com.cybero.sns.android.anywhered.AppConfig;
import com.cybero.sns.android.anywhered.Anywhered;
import com.cybero.sns.android.anywhered.util.UploadHelper;
import com.ixvodex.hissian.interfaces.IActivityAction;
import com.ixvodex.hissian.interfaces.IAlbumAction;
import com.ixvodex.hissian.interfaces.IBlackSettingAction;
import com.ixvodex.hissian.interfaces.ICallAction;
import com.ixvodex.hissian.interfaces.IChanceAction;
import com.ixvodex.hissian.interfaces.IChatMsgAction;
import com.ixvodex.hissian.interfaces.IFateAction;
import com.ixvodex.hissian.interfaces.IFriendAction;
import com.ixvodex.hissian.interfaces.IGroupAction;
import com.ixvodex.hissian.interfaces.ILabelAction;
import com.ixvodex.hissian.interfaces.IRedPkgAction;
import com.ixvodex.hissian.interfaces.IRoomChatAction;
import com.ixvodex.hissian.interfaces.ISecretAction;
import com.ixvodex.hissian.interfaces.IUserAction;
import com.ixvodex.hissian.interfaces.IUserNewAction;
import com.ixvodex.hissian.interfaces.IUserPointsAction;
import com.ixvodex.hissian.interfaces.IVerifyCodeAction;
import com.ixvodex.hissian.interfaces.IWeiboAction;
import com.ixvodex.hissian.result.FileData;

public class AnywhereClient {
	private static AnywhereClient instance = null;
	/**
	 * Static so that the static relogin() can reach it; only setCallBack assigns it, and it also
	 * hands the same object to the factory.
	 */
	private static HessianProxy.HessianCallBack callBack = null;
	private static String uploadPath = "upload";
	static {
		// Runs before any static method of the class, so the native getserverUrl is bound before
		// getInstance first calls it.
		System.loadLibrary("anywhere"); // getserverUrl
	}
	/**
	 * Prefix for every proxy URL; after initUrls it always ends with "/dreamrunner/".
	 */
	private String baseUrl;
	private String dreamrunnerUrl;

	private HessianProxyFactoryApp proxyFactory;
	private IUserAction userAction;
	private IChatMsgAction chatAction;
	private IWeiboAction weiboAction;
	private IVerifyCodeAction verifyCodeAction;
	private IBlackSettingAction blackSettingAction;
	private IChanceAction chanceAction;
	private IGroupAction groupAction;
	private IFriendAction friendAction;
	private IAlbumAction albumAction;
	private IActivityAction activityAction;
	private ILabelAction labelAction;
	private ISecretAction secretAction;
	private IUserPointsAction pointsAction;
	private IUserNewAction userNewAction;
	private IFateAction fateAction;
	private ICallAction callAction;
	private IRoomChatAction roomChatAction;
	private IRedPkgAction redPkgAction;
	private AnywhereClient() {
		proxyFactory = new HessianProxyFactoryApp();
		proxyFactory.setOverloadEnabled(true);
		// Timeouts are in milliseconds: a 90 s read timeout and a 30 s connect timeout.
		proxyFactory.setReadTimeout(90 * 1000);
		proxyFactory.setConnectTimeout(30 * 1000);
		// The URLs must be set here, because every service getter builds its proxy URL from
		// baseUrl.
		initUrls();
	}

	/**
	 * The native lookup runs on every call. If it returns null or "" before any instance exists,
	 * the result is null. Once an instance exists, it is returned regardless of later lookups.
	 */
	public static AnywhereClient getInstance() {
		// 서버 주소를 얻을 수 있을 때만 인스턴스를 생성합니다.
		if (!TextUtils.isEmpty(getserverUrl(HessianProxyFactoryApp.getStr()))) {
			if (instance == null) {
				instance = new AnywhereClient();
			}
		}
		return instance;
	}

	/**
	 * Implemented in the native library loaded in the static block.
	 */
	public static native String getserverUrl(String str);

	/**
	 * Delegates to the registered callback's onRelogin; returns false when setCallBack has not
	 * been called.
	 */
	public static boolean relogin() {
		if (callBack != null) {
			return callBack.onRelogin();
		}
		return false;
	}

	/**
	 * True exactly when the factory holds a session id; clearSession() makes this false.
	 */
	public static boolean isLoggedIn() {
		return HessianProxyFactoryApp.getSessionId() != null;
	}


	private void initUrls() {
		String domain = "";
		if (AppConfig.enabled) {
			domain = "203.0.113.10";
		} else {
			domain = getserverUrl(HessianProxyFactoryApp.getStr());
		}

		if (AppConfig.enabled) {
			baseUrl = "http://" + domain + ":9115";
			dreamrunnerUrl = "http://" + domain + ":9124/dreamrunner/";
		} else {
			baseUrl = "http://" + domain;
			dreamrunnerUrl = "http://" + domain + "/dreamrunner/";
		}

		// Appended after the branch so that both cases get the same path suffix.
		baseUrl = baseUrl + "/dreamrunner/";
	}

	/**
	 * 上传文件
	 * @param mediaType 1表示audio/*，其他表示image/*
	 */
	public final FileData uploadFile(String url,String path, int mediaType) throws Exception {
		FileData fileData = null;
		// An empty or null path skips the upload and yields null.
		if (!TextUtils.isEmpty(path)) {
			fileData = uploadFiles(url, new String[]{path}, mediaType);
			if(fileData != null){
				// A result whose name list is null or empty is treated as a failed upload and
				// turned into null.
				if(fileData.getNames() == null || fileData.getNames().size()<=0){
					fileData = null;
				}
			}
		}
		return fileData;
	}

	public final FileData uploadFiles(String url, String paths[], int mediaType) throws Exception {
		String mediaTypeString = mediaType == 1 ? "audio/*" : "image/*";
		// The upload target is always built from dreamrunnerUrl; url is passed through unchanged
		// to UploadHelper.
		return UploadHelper.upload(url, paths, mediaTypeString, dreamrunnerUrl + uploadPath);
	}

	public final void setCallBack(HessianProxy.HessianCallBack callBack) {
		AnywhereClient.callBack = callBack;
		// Proxies created after this call get the callback from the factory.
		proxyFactory.setCallBack(AnywhereClient.callBack);
	}

	public final void clearSession() {
		HessianProxyFactoryApp.clearSessionId();
	}

	/**
	 * Use after the server address may have changed. Each getter then builds a fresh proxy against
	 * the new baseUrl on its next call.
	 */
	public final void reset() {
		initUrls();
		userAction = null;
		chatAction = null;
		weiboAction = null;
		verifyCodeAction = null;
		blackSettingAction = null;
		chanceAction = null;
		groupAction = null;
		friendAction = null;
		albumAction = null;
		activityAction = null;
		labelAction = null;
		secretAction = null;
		pointsAction = null;
		userNewAction = null;
		fateAction = null;
		callAction = null;
		roomChatAction = null;
		redPkgAction = null;
		// Also clears the shared static Anywhered.mSSLSocketFactory.
		Anywhered.mSSLSocketFactory = null;
	}

	//各action代理在首次使用时才创建
	public final IUserAction getUserApi() {
		// Lazy creation: if create throws, the error is only printed and null is returned. The
		// field stays null, so the next call tries again.
		if (userAction == null) {
			try {
				userAction = (IUserAction) proxyFactory.create(IUserAction.class, baseUrl + "userAction", Thread.currentThread().getContextClassLoader());
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		return userAction;
	}

	/**
	 * Alias of getUserApi; it returns the same cached proxy.
	 */
	public final IUserAction getAccountService() { return getUserApi(); }

	/**
	 * Another alias of getUserApi.
	 */
	public final IUserAction userApi() { return getUserApi(); }

	public final IChatMsgAction chatApi() {
		if (chatAction == null) {
			try {
				// Same lazy, null-on-failure pattern as getUserApi, at the path "chatAction".
				chatAction = (IChatMsgAction) proxyFactory.create(IChatMsgAction.class, baseUrl + "chatAction", Thread.currentThread().getContextClassLoader());
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		return chatAction;
	}

	public final IWeiboAction getWeiboAction() {
		if (weiboAction == null) {
			try {
				weiboAction = (IWeiboAction) proxyFactory.create(IWeiboAction.class, baseUrl + "weiboAction", Thread.currentThread().getContextClassLoader());
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		return weiboAction;
	}

	public final IVerifyCodeAction getAccountApi() {
		if (verifyCodeAction == null) {
			try {
				// The service path is "verifyAction", not "verifyCodeAction".
				verifyCodeAction = (IVerifyCodeAction) proxyFactory.create(IVerifyCodeAction.class, baseUrl + "verifyAction", Thread.currentThread().getContextClassLoader());
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		return verifyCodeAction;
	}

	public final IBlackSettingAction getBlackListApi() {
		if (blackSettingAction == null) {
			try {
				blackSettingAction = (IBlackSettingAction) proxyFactory.create(IBlackSettingAction.class, baseUrl + "blackSettingAction", Thread.currentThread().getContextClassLoader());
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		return blackSettingAction;
	}
	
	public final IChanceAction discoverApi() {
		if (chanceAction == null) {
			try {
				chanceAction = (IChanceAction) proxyFactory.create(IChanceAction.class, baseUrl + "chanceAction", Thread.currentThread().getContextClassLoader());
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		return chanceAction;
	}

	public final IGroupAction getGroupApi() {
		if (groupAction == null) {
			try {
				groupAction = (IGroupAction) proxyFactory.create(IGroupAction.class, baseUrl + "groupAction", Thread.currentThread().getContextClassLoader());
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		return groupAction;
	}

	public final IFriendAction getFriendApi() {
		if (friendAction == null) {
			try {
				friendAction = (IFriendAction) proxyFactory.create(IFriendAction.class, baseUrl + "friendAction", Thread.currentThread().getContextClassLoader());
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		return friendAction;
	}

	public final IAlbumAction photoApi() {
		if (albumAction == null) {
			try {
				albumAction = (IAlbumAction) proxyFactory.create(IAlbumAction.class, baseUrl + "albumAction", Thread.currentThread().getContextClassLoader());
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		return albumAction;
	}

	public final IActivityAction getShareApi() {
		if (activityAction == null) {
			try {
				activityAction = (IActivityAction) proxyFactory.create(IActivityAction.class, baseUrl + "activityAction", Thread.currentThread().getContextClassLoader());
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		return activityAction;
	}

	/**
	 * Alias of getShareApi; it shares the cached activity proxy.
	 */
	public final IActivityAction getPictureClient() { return getShareApi(); }

	public final IUserPointsAction getPointsApi() {
		if (pointsAction == null) {
			try {
				pointsAction = (IUserPointsAction) proxyFactory.create(IUserPointsAction.class, baseUrl + "pointsAction", Thread.currentThread().getContextClassLoader());
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		return pointsAction;
	}

	/**
	 * Alias of getPointsApi.
	 */
	public final IUserPointsAction getPayService() { return getPointsApi(); }
	
	public final IUserNewAction getUserNewAction() {
		if (userNewAction == null) {
			try {
				userNewAction = (IUserNewAction) proxyFactory.create(IUserNewAction.class, baseUrl + "userNewAction", Thread.currentThread().getContextClassLoader());
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		return userNewAction;
	}

	public final IFateAction lotApi() {
		if (fateAction == null) {
			try {
				fateAction = (IFateAction) proxyFactory.create(IFateAction.class, baseUrl + "fateAction", Thread.currentThread().getContextClassLoader());
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		return fateAction;
	}
	
	public final ICallAction getCallApi() {
		if (callAction == null) {
			try {
				callAction = (ICallAction) proxyFactory.create(ICallAction.class, baseUrl + "callAction", Thread.currentThread().getContextClassLoader());
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		return callAction;
	}

	/**
	 * Alias of getCallApi.
	 */
	public final ICallAction getCallService() { return getCallApi(); }
	
	public final IRoomChatAction hallApi() {
		if (roomChatAction == null) {
			try {
				roomChatAction = (IRoomChatAction) proxyFactory.create(IRoomChatAction.class, baseUrl + "roomChatAction", Thread.currentThread().getContextClassLoader());
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		return roomChatAction;
	}
	
	public final IRedPkgAction redPkgApi() {
		if (redPkgAction == null) {
			try {
				redPkgAction = (IRedPkgAction) proxyFactory.create(IRedPkgAction.class, baseUrl + "redPkgAction", Thread.currentThread().getContextClassLoader());
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		return redPkgAction;
	}
	
	public final String getWebBaseUrl() {
		// The same prefix the proxies use, ending with "/dreamrunner/"; it changes only when
		// initUrls runs, at construction or in reset().
		return baseUrl;
	}
}
