/*
 * A singleton cache of per-user VIP flags, kept in the application's permanent object cache under
 * one key. Building it reads the map back, or stores a new empty map when none is found. setVip
 * changes only the in-memory map and sets the dirty flag. saveVipCache writes the map back only
 * while that flag is set, so changes last only after a save. Every public method except
 * getInstance synchronizes on the instance.
 */
package com.cybero.sns.android.anywhered.util;

import android.util.Log;

import com.cybero.sns.android.anywhered.AppConfig;
import com.cybero.sns.android.anywhered.Anywhered;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 用户VIP状态缓存类
 */
public final class FriendManager {

	/** 类实例 */
	private static FriendManager instance = null;
	
	/** VIP缓存key */
	private static String cacheKey = "USER_VIP";
	
	/** VIP状态Map*/
	private Map<Integer, Boolean> vipMap;
	
	/** 是否脏数据 */
	private boolean dirty = false;
	
	/** 应用指针 */
	private Anywhered app;
	
	/**
	 * 获取类的实例
	 * */
	public static synchronized FriendManager getInstance(Anywhered app){
		// The app argument is used only on the first call; later calls return the existing
		// instance.
		if(null == instance){
			instance = new FriendManager(app);
		}	
		return instance;
	}
	
	/**
	 * 构造函数
	 */
	private FriendManager(Anywhered app){
		this.app = app;
		loadVipCache();
	}
	
	/**
	 * 加载缓存中的vip用户
	 */
	@SuppressWarnings("unchecked")
	private void loadVipCache(){
		vipMap = app.cacheReadPermanentObject(Map.class, cacheKey);		
		if (vipMap == null) {
			vipMap = new ConcurrentHashMap<Integer, Boolean>();
			// Saving the empty map at once means the key exists in the cache from the first run.
			app.cacheSavePermanentObject((Serializable)vipMap, cacheKey);
		}
	}
	
	/**
	 * 保存缓存
	 */
	public final synchronized void saveVipCache() {
		try {
			// Nothing is written when nothing has changed. The dirty flag is cleared only after
			// the write returns, so a failed save is tried again on the next call.
			if (dirty && vipMap != null) {
				this.app.cacheSavePermanentObject((Serializable) this.vipMap, cacheKey);
				dirty = false;
			}
		} catch (Throwable e) {
			// Save errors are logged and swallowed, so callers never see them.
			if(AppConfig.debug) Log.d("UserVipCacher", e.toString());
			Anywhered.writeDebugLog(e.toString());
		}
	}
	
	/** 设置用户的Vip状态 */
	public final synchronized void setVip(Integer userId, boolean vip) {
		// isVip treats an unknown user as false. Setting false for an unknown user therefore
		// stores nothing and leaves the cache clean.
		boolean isVip = isVip(userId);
		if (isVip != vip) {
			if(vipMap == null)  loadVipCache();
			vipMap.put(userId, vip);
			dirty = true;
		}
	}
	
	/** 判断用户是否Vip */
	public final synchronized boolean isVip(Integer userId){
		if(vipMap == null)  loadVipCache();
		Boolean vip = vipMap.get(userId);
		// A user with no entry counts as not VIP.
		return (vip == null ? false : vip.booleanValue());
	}
	
	@Override
	protected final void finalize() throws Throwable {
		if(vipMap != null && AppConfig.debug)  Log.d("UserVipCacher", "vip大小"+vipMap.size());
		super.finalize();
	}
}
