package com.cybero.sns.android.anywhered;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhere.model.FaceInfo;
import com.cybero.sns.android.anywhere.model.UserDataExt;
import com.cybero.sns.android.anywhered.app.SlidingFragmentActivity;
import com.cybero.sns.android.anywhered.tasks.FriendSyncManager;
import com.cybero.sns.android.anywhered.tasks.ProgressListener;
import com.cybero.sns.android.anywhered.util.ChatMessageStore;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.cybero.sns.android.anywhered.util.DataBaseHelper;
import com.cybero.sns.android.anywhered.util.DiskCache;
import com.cybero.sns.android.anywhered.util.FileStore;
import com.cybero.sns.android.anywhered.util.FriendSqlHelper;
import com.cybero.sns.android.anywhered.util.MemberListHelper;
import com.cybero.sns.android.anywhered.util.GroupStore;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.cybero.sns.android.anywhered.util.ResourceFileCache;
import com.cybero.sns.android.anywhered.util.UserInfoLoader;
import com.cybero.sns.android.anywhered.tasks.LoginTask3;
import com.easemob.chatchange.DemoHXSDKHelper;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMMessage;
import com.ixvodex.hissian.result.BaseData;
import com.ixvodex.hissian.result.GroupDetailData;
import com.ixvodex.hissian.result.UserStatusData;
import com.ixvodex.msg.client.UDPClient;
import com.ixvodex.msg.client.UDPClientListener;
import com.ixvodex.msg.share.Msg;

import org.apache.http.conn.ssl.SSLSocketFactory;

import java.io.File;
import java.io.Serializable;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The application: global state, local stores and caches, the session's re-login, location and the
 * chat square's message client.
 */
public class Anywhered extends Application implements UDPClientListener {

	public static final boolean DEBUG = AppConfig.debug;

	private static final String EXTRA = "com.qualera.peiban.Anywhered.";
	public static final String EXTRA_USER_PARCEL = EXTRA + "EXTRA_USER_PARCEL";
	public static final String EXTRA_USER_ID = EXTRA + "EXTRA_USER_ID";
	public static final String EXTRA_USER_PHOTO = EXTRA + "EXTRA_USER_PHOTO";
	public static final String EXTRA_USER_REMARKS = EXTRA + "EXTRA_USER_REMARKS";
	public static final String EXTRA_GROUP_ID = EXTRA + "EXTRA_GROUP_ID";
	public static final String EXTRA_GROUP_ISME = EXTRA + "EXTRA_GROUP_ISME";
	public static final String EXTRA_GROUP_PARCEL = EXTRA + "EXTRA_GROUP_PARCEL";
	public static final String EXTRA_GROUP_ISADMIN = EXTRA + "EXTRA_GROUP_ISADMIN";
	public static final String EXTRA_GROUP_HUANXINID = EXTRA + "EXTRA_GROUP_HUANXINID";
	public static final String EXTRA_GROUP_NAME = EXTRA + "EXTRA_GROUP_NAME";
	public static final String EXTRA_ALBUM = EXTRA + "EXTRA_ALBUM";
	public static final String EXTRA_ACTION_TYPE = EXTRA + "EXTRA_ACTION_TYPE";
	public static final String EXTRA_COMMENT_PARCEL = EXTRA + "EXTRA_COMMENT_PARCEL";
	public static final String EXTRA_ACTIVITYDATA = EXTRA + "EXTRA_ACTIVITYDATA";
	public static final String EXTRA_NAME = EXTRA + "EXTRA_NAME";

	/** relation of the current user to another, as the server answers it */
	public static final Integer RELATION_STRANGER = 0;
	public static final Integer RELATION_I_FOLLOW = 1;
	public static final Integer RELATION_FOLLOW_ME = 2;
	public static final Integer RELATION_FREINDS = 3;
	public static final Integer RELATION_PENDING_THEM = 4;
	public static final Integer RELATION_NOT_BLACK_USER = 0;
	public static final Integer RELATION_IS_BLACK_USER = 1;

	/** job names, in the order of the codes 50..63 (CommonUtil.getJobCategoryName) */
	public static final String[] VocationDictNew = { "计算机/互联网/IT", "工业/制造业", "商业/销售/贸易", "金融/银行/保险",
			"文化/广告/传媒", "艺术/娱乐/表演", "医疗/护理/制药", "法律", "教育/培训", "政府机关/事业单位", "在校学生", "自由职业",
			"服务业", "待业" };

	/** the distribution channel, from the manifest's UMENG_CHANNEL meta-data */
	public static String MCHANNEL = "peiban";

	public static Anywhered instance;
	public static LocalBroadcastManager mLocalBroadcastManager;
	public static ResourceFileCache mResourceManager;
	public static SSLSocketFactory mSSLSocketFactory;
	public static ClassLoader CUSTOM_LOADER;
	public static UserInfoLoader getSomeOneDetail;
	public static final Map<Integer, UserDataExt> mUserDataList = new ConcurrentHashMap<Integer, UserDataExt>();
	public static final Map<String, GroupDetailData> mGroupDataList = new ConcurrentHashMap<String, GroupDetailData>();
	private static final Map<String, String> dontNotifyGroupList = new ConcurrentHashMap<String, String>();
	private static final List<EMMessage> hxMsg = new CopyOnWriteArrayList<EMMessage>();
	private static DiskCache httpCache;
	private static UDPClient udpClient;

	public static int refreshTop;
	public static long reciveSquarMessagetime = -1;
	public static String reciverPhoneNo = "";
	public static boolean needShowPhoneDialog;

	public final List<UserDataExt> mFriends = new CopyOnWriteArrayList<UserDataExt>();
	public boolean needRefreshFriends;
	public UserStatusData myUserStatusData = new UserStatusData();
	public Handler mHandler;
	/** the open id of the QQ/WeChat account signed in or bound last */
	public String weiboNumber;

	private DataBaseHelper dataBase;
	private FriendSqlHelper sqlHelperUser;
	private GroupStore sqlHelperGroup;
	private ChatMessageStore sqlHelperChat;
	private FileStore fileStore;
	private MemberListHelper memberListHelper;
	private FriendSyncManager friendSyncManager;
	private ProgressListener loadFriendsProgress;
	private HashMap<String, FaceInfo> faceHashMap;
	private int faceSize;
	private HashMap<String, Integer> tabFlag;
	private String uid;
	private String goWhereAfterWeibo = "";
	private String shareToQQweibo;
	private String shareToQzone;
	private String shareToQQfreind;
	private String shareToSina;

	private Location lastLocation;
	private final LocationObservable locationObservable = new LocationObservable();
	private LocationListener locationListener;
	private Timer locationTimer;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		changUDPserves(); // a message client made for an earlier application object speaks for that one
		mHandler = new Handler(Looper.getMainLooper());
		mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
		try {
			ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
			if (info.metaData != null && info.metaData.getString("UMENG_CHANNEL") != null) {
				MCHANNEL = info.metaData.getString("UMENG_CHANNEL");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
		AnywhereClient.getInstance().setCallBack(new SessionCallback(this));
		EMChat.getInstance().init(this);
		new DemoHXSDKHelper().onInit(this);
		mResourceManager = new ResourceFileCache(this, "images", "http");
		new LoginStateReceiver(this, (byte) 0).registerLoginReceiver();
		new MediaMountReceiver(this, (byte) 0).registerMediaReceiver();
		fileStore = new FileStore();
		FileStore.instance = fileStore;
		getSomeOneDetail = UserInfoLoader.getInstance(this);
		locationTimer = new Timer(true);
		locationTimer.schedule(new LocationTimerTask(this), 0, 10 * 60 * 1000);
	}

	public static Anywhered getHxInstance() {
		return instance;
	}

	public String getHxUserName() {
		return getSharedPreferences("hx", MODE_PRIVATE).getString("username", null);
	}

	public void setHxUserName(String name) {
		getSharedPreferences("hx", MODE_PRIVATE).edit().putString("username", name).commit();
	}

	public void setHxPassword(String password) {
		getSharedPreferences("hx", MODE_PRIVATE).edit().putString("password", password).commit();
	}

	/* ---- session ---- */

	/** logs in again with the saved account (or as guest); true when the server accepted it */
	public boolean relogin() {
		BaseData data = new LoginTask3(this).login2();
		return data != null && "success".equals(data.getResult());
	}

	public void reloginThread() {
		new LoginSyncThread(this).start();
	}

	/** a code of the app's signing certificate, which the server checks against the official build */
	public String getCheckMeCode() {
		try {
			Signature[] signatures = getPackageManager().getPackageInfo(getPackageName(),
					PackageManager.GET_SIGNATURES).signatures;
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			if (signatures != null) {
				for (Signature signature : signatures) {
					md5.update(signature.toByteArray());
				}
			}
			StringBuilder code = new StringBuilder();
			for (byte b : md5.digest()) {
				code.append(String.format("%02x", b));
			}
			return code.toString();
		} catch (Exception e) {
			return "";
		}
	}

	/** forgets the signed-in account (back to guest) and the data kept for it */
	public void clearLocalData() {
		PreferenceCacheHelper.saveUserType(this, 0);
		PreferenceCacheHelper.saveAccountInfo(this, "", "", "");
		mFriends.clear();
		mUserDataList.clear();
		mGroupDataList.clear();
		dontNotifyGroupList.clear();
		hxMsg.clear();
		myUserStatusData = new UserStatusData();
		uid = null;
		// the local stores are kept per account: the next one signed in opens its own
		sqlHelperUser = null;
		sqlHelperGroup = null;
		sqlHelperChat = null;
		if (friendSyncManager != null) {
			friendSyncManager.stopSync();
			friendSyncManager = null;
		}
	}

	public void exit() {
		SlidingFragmentActivity main = SlidingFragmentActivity.getInstance();
		if (main != null) {
			main.finish();
		}
		if (udpClient != null) {
			udpClient.stop();
			udpClient = null;
		}
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	public boolean checkIfIsFirstRun() {
		SharedPreferences prefs = getSharedPreferences("FOREVER_INFO", MODE_PRIVATE);
		boolean first = prefs.getBoolean("firstRun", true);
		if (first) {
			prefs.edit().putBoolean("firstRun", false).commit();
		}
		return first;
	}

	/* ---- local stores ---- */

	public synchronized DataBaseHelper getDataBase() {
		if (dataBase == null) {
			dataBase = new DataBaseHelper(this);
		}
		return dataBase;
	}

	public synchronized FriendSqlHelper getSqlHelperUser() {
		if (sqlHelperUser == null) {
			sqlHelperUser = new FriendSqlHelper(this);
		}
		return sqlHelperUser;
	}

	public synchronized GroupStore getSqlHelperGroup() {
		if (sqlHelperGroup == null) {
			sqlHelperGroup = new GroupStore(this);
		}
		return sqlHelperGroup;
	}

	public synchronized ChatMessageStore getSqlHelperChat() {
		if (sqlHelperChat == null) {
			sqlHelperChat = new ChatMessageStore(this);
		}
		return sqlHelperChat;
	}

	public synchronized MemberListHelper getMemberListHelper() {
		if (memberListHelper == null) {
			memberListHelper = new MemberListHelper(this);
		}
		return memberListHelper;
	}

	public <T> T cacheReadObject(Class<T> type, String key, double minutes) {
		return fileStore.loadCache(this, key, minutes);
	}

	public <T> T cacheReadObject(Class<T> type, String key) {
		return FileStore.readCache(this, key);
	}

	public boolean cacheSaveObject(Serializable value, String key) {
		return fileStore.saveCache(this, value, key);
	}

	public <T> T cacheReadPermanentObject(Class<T> type, String key) {
		return FileStore.readPermanent(this, key);
	}

	public boolean cacheSavePermanentObject(Serializable value, String key) {
		return FileStore.writePermanent(this, value, key);
	}

	public static ResourceFileCache getResourceManager() {
		return mResourceManager;
	}

	public static synchronized DiskCache getHttpCache() {
		if (httpCache == null) {
			httpCache = DiskCache.open(DiskCache.getDiskCacheDir(instance, "http"), 10 * 1024 * 1024);
		}
		return httpCache;
	}

	public static Map<String, String> getDontNotifyGroupList() {
		return dontNotifyGroupList;
	}

	/** the file that the next picture taken or cropped is written to */
	public static String getLocalCacheImagePath(Context context) {
		File dir = DiskCache.getDiskCacheDir(context, "images/local");
		dir.mkdirs();
		return new File(dir, "image_" + PreferenceCacheHelper.getPathIndex(context) + ".jpg").getAbsolutePath();
	}

	public static void IncreaseLocalCacheImageIndex(Context context) {
		int index = PreferenceCacheHelper.getPathIndex(context);
		context.getSharedPreferences("FOREVER_INFO", MODE_PRIVATE).edit()
				.putInt("com.cybero.sns.android.anywhered.util.PreferenceCacheHelperPahtIndex", index + 1).commit();
	}

	public static void writeDebugLog(String text) {
		if (DEBUG) {
			Log.d("Anywhered", text);
		}
	}

	/* ---- friends ---- */

	public void startFriendsTask() {
		if (friendSyncManager == null) {
			friendSyncManager = new FriendSyncManager(this);
		}
		friendSyncManager.startSync();
	}

	public void registLoadFriendsProgress(ProgressListener listener) {
		loadFriendsProgress = listener;
	}

	public ProgressListener getLoadFriendsProgress() {
		return loadFriendsProgress;
	}

	/* ---- faces, tabs, third-party sharing ---- */

	public HashMap<String, FaceInfo> getFaceHashMap() {
		return faceHashMap;
	}

	public void setFaceHashMap(HashMap<String, FaceInfo> map) {
		faceHashMap = map;
	}

	/** size in pixels of an emotion face drawn inside text (as the face grid measured it, else 24dp) */
	public int getFaceSize() {
		return faceSize > 0 ? faceSize : (int) (24 * getResources().getDisplayMetrics().density);
	}

	public void setFaceSize(int size) {
		faceSize = size;
	}

	public HashMap<String, Integer> getTabFlag() {
		return tabFlag;
	}

	public void setTabFlag(HashMap<String, Integer> flag) {
		tabFlag = flag;
	}

	public String getGoWhereAfterWeibo() {
		return goWhereAfterWeibo;
	}

	public void setGoWhereAfterWeibo(String where) {
		goWhereAfterWeibo = where;
	}

	public String getShareToQQweibo() {
		return shareToQQweibo;
	}

	public void setShareToQQweibo(String share) {
		shareToQQweibo = share;
	}

	public String getShareToQzone() {
		return shareToQzone;
	}

	public void setShareToQzone(String share) {
		shareToQzone = share;
	}

	public String getShareToQQfreind() {
		return shareToQQfreind;
	}

	public String getShareToSina() {
		return shareToSina;
	}

	/* ---- location ---- */

	public Location getLastKnownLocation() {
		LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
		for (String provider : manager.getProviders(true)) {
			Location location = manager.getLastKnownLocation(provider);
			if (location != null && (lastLocation == null || location.getTime() > lastLocation.getTime())) {
				lastLocation = location;
			}
		}
		return lastLocation;
	}

	public Location getLastKnownLocationOrThrow() {
		Location location = getLastKnownLocation();
		if (location == null) {
			throw new IllegalStateException("无法获取位置");
		}
		return location;
	}

	public void locateMyself() {
		locateMyself(null);
	}

	/** asks for a fresh location; the observer is told once it comes */
	public void locateMyself(Observer observer) {
		if (observer != null) {
			locationObservable.addObserver(observer);
			mHandler.postDelayed(new StopLocationRunnable(this, observer), 30 * 1000);
		}
		LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
		if (locationListener == null) {
			locationListener = new UpdateListener();
		}
		try {
			for (String provider : manager.getProviders(true)) {
				manager.requestLocationUpdates(provider, 0, 0, locationListener, Looper.getMainLooper());
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		}
	}

	public void stopLocationListening(Observer observer) {
		locationObservable.deleteObserver(observer);
		if (locationObservable.countObservers() == 0 && locationListener != null) {
			((LocationManager) getSystemService(LOCATION_SERVICE)).removeUpdates(locationListener);
		}
	}

	/** keeps the latest known position of this device for the requests that send it */
	public void shareLocation(Location location) {
		if (location != null) {
			lastLocation = location;
		}
	}

	private static final class LocationObservable extends Observable {
		void publish(Location location) {
			setChanged();
			notifyObservers(location);
		}
	}

	private final class UpdateListener implements LocationListener {
		@Override
		public void onLocationChanged(Location location) {
			lastLocation = location;
			locationObservable.publish(location);
			locationObservable.deleteObservers();
			((LocationManager) getSystemService(LOCATION_SERVICE)).removeUpdates(this);
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onProviderDisabled(String provider) {
		}
	}

	/* ---- chat square (UDP message client) ---- */

	public static synchronized UDPClient getUDPClient() {
		if (udpClient == null) {
			udpClient = new UDPClient(instance, AppConfig.debug);
		}
		return udpClient;
	}

	/** after a log-out the message client starts again under the new account */
	public void changUDPserves() {
		UDPClient old;
		synchronized (Anywhered.class) {
			old = udpClient;
			udpClient = null;
		}
		if (old != null) {
			old.stop();
		}
	}

	public static List<EMMessage> getHxMsg() {
		return hxMsg;
	}

	/** keeps the chat square's messages (as message-client messages) for the next start */
	public boolean savaChatSquarEMMessage(List<EMMessage> messages) {
		ArrayList<Msg> saved = new ArrayList<Msg>();
		for (EMMessage message : messages) {
			saved.add(CommonUtil.convertToMsg(message));
		}
		return cacheSavePermanentObject(saved, "chat_square_messages");
	}

	public void readChatSquarEMMessage() {
		List<Msg> saved = cacheReadPermanentObject(List.class, "chat_square_messages");
		if (saved != null && hxMsg.isEmpty()) {
			for (Msg msg : saved) {
				EMMessage message = CommonUtil.toEMMessage(msg);
				if (message != null) {
					hxMsg.add(message);
				}
			}
		}
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	@Override
	public String getUid() {
		if (uid == null && PreferenceCacheHelper.getUserId(this) != -1) {
			return String.valueOf(PreferenceCacheHelper.getUserId(this));
		}
		return uid;
	}

	@Override
	public String getSid() {
		return PreferenceCacheHelper.getSessionId(this);
	}

	@Override
	public String getClientVersion() {
		return CommonUtil.getAppVersionName(this);
	}

	@Override
	public void receivedHallMsg(Msg msg) {
		receivedChatRoomMsg(msg);
	}

	@Override
	public void receivedChatRoomMsg(Msg msg) {
		EMMessage message = CommonUtil.toEMMessage(msg);
		if (message != null) {
			hxMsg.add(message);
			reciveSquarMessagetime = System.currentTimeMillis();
			mLocalBroadcastManager.sendBroadcast(new Intent("com.qualera.peibanCHATSQUAR_NEWMESSAGE_COME_BROADCAST"));
		}
	}
}
