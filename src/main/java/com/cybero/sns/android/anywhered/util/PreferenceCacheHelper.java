/*
 * Caches user, account, setting and device values for the app in Android SharedPreferences through
 * static read and write methods. Most values go in the default preferences file under keys built
 * as PRE plus a name. Account credentials, hall fees, the path index, the last run program and
 * device identifiers go in the separate private file named by FOREVER_INFO instead. Writers commit
 * synchronously, several skip null arguments so an earlier value survives, and readers fall back
 * to defaults such as -1, 0 or null when a key is absent. String arrays are flattened by
 * joinStrings into one string and rebuilt by splitStrings, so every array getter depends on that
 * joined format.
 */
package com.cybero.sns.android.anywhered.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ixvodex.hissian.params.PhoneParam;
import com.ixvodex.hissian.result.SettingData;
import com.ixvodex.hissian.result.UserData;
import com.ixvodex.hissian.result.WeiboData;

import java.util.ArrayList;
import java.util.List;

/**
 * 简单的缓存数据
 */
public final class PreferenceCacheHelper {
    /**
     * Prefix put in front of every key name in both preference files except the two hall fee keys;
     * changing it would leave all values stored under the old prefix unreachable by these getters.
     */
    private static final String PRE = "com.cybero.sns.android.anywhered.util.PreferenceCacheHelper";
    /**
     * Name of a private preferences file kept apart from the default one; getPathIndex,
     * getAccountInfo, getLastRunProgram and getPhoneParam read from it, and the fee, account,
     * remember-password and last-run savers write to it.
     */
    private static final String FOREVER_INFO = "FOREVER_INFO";

    /**
     * 获取当前的Session ID
     */
    public static String getSessionId(Context context) {
        // Returns null when no session id has been stored under this key.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(PRE + "SessionId", null);
    }

    /**
     * 获取路径索引
     */
    public static int getPathIndex(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                FOREVER_INFO, Context.MODE_PRIVATE);
        // Reads from the FOREVER_INFO file rather than the default preferences and yields 0 when
        // the key is absent; the key spelling must match whatever writes it.
        return sharedPreferences.getInt(PRE + "PahtIndex", 0);
    }

    /**
     * 获取以前缀加给定名称为键的字符串，不存在时返回"0"
     */
    public static String getPrefixedString(Context context, String path) {
        // The key is PRE followed directly by path with no separator, so path "X" reads PRE + "X";
        // the fallback is the string "0", not null.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(PRE + path, "0");
    }

    /**
     * Stored in the default file under miniCount; commit writes it synchronously.
     */
    public static void saveMiniCount(Context context, int size) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(PRE + "miniCount",
                size).commit();
    }

    public static int getUserCoins(Context context) {
        // Shares the userCoins key with saveUserCoins and saveUserData, so whichever commits last
        // wins; an absent key gives 0 here but -1 in getUserData.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(PRE + "userCoins", 0);
    }

    public static void saveUserIntegral(Context context, int size) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(PRE + "userIntegral",
                size).commit();
    }

    public static int getUserIntegral(Context context) {
        // Same key as saveUserIntegral and the integral written by saveUserData; a missing value
        // reads as 0 here although getUserData uses -1.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(PRE + "userIntegral", 0);
    }

    public static void saveUserCoins(Context context, int size) {
        // Overwrites the same key that saveUserData fills from getCoin.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(PRE + "userCoins",
                size).commit();
    }

    public static void saveUserType(Context context, int status) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(PRE + "userType",
                status).commit();
    }


    public static String[] getPairInfo(Context context) {
        String str = PreferenceManager.getDefaultSharedPreferences(context).getString(PRE + "PairInfo", null);
        // The stored string is split on the joinStrings separator; a missing key yields null
        // rather than an empty array.
        return splitStrings(str);
    }

    public static int getUserType(Context context) {
        // Defaults to 0 when saveUserType has not run.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(PRE + "userType", 0);
    }
    /**
     * 保存用户信息到Preference
     */
    public static void saveUserData(Context context, UserData user) {
        // One editor collects all present fields and a single commit at the end writes them
        // together; each field whose getter returns null is skipped, so a partial UserData updates
        // only the values it carries and leaves earlier ones in place.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        if (null != user.getId()) {
            editor.putInt(PRE + "userId", user.getId());
        }
        if (null != user.getName()) {
            editor.putString(PRE + "userName", user.getName());
        }
        if (null != user.getPhoto()) {
            editor.putString(PRE + "userPhoto", user.getPhoto());
        }
        if (null != user.getPassedPhoto()) {
            editor.putString(PRE + "passedPhoto", user.getPassedPhoto());
        }
        if (null != user.getPassedName()) {
            editor.putString(PRE + "passedName", user.getPassedName());
        }
        if (null != user.getSex()) {
            editor.putString(PRE + "userSex", user.getSex());
        }
        if (null != user.getCollege()) {
            editor.putString(PRE + "userCollege", user.getCollege());
        }
        if (null != user.getCompany()) {
            editor.putString(PRE + "userCompany", user.getCompany());
        }
        if (null != user.getBirthday()) {
            editor.putLong(PRE + "userBirthday", user.getBirthday());
        }
        if (null != user.getCity()) {
            editor.putString(PRE + "userCity", user.getCity());
        }
        if (null != user.getProvince()) {
            editor.putString(PRE + "userProvince", user.getProvince());
        }
        if (null != user.getHomeCity()) {
            editor.putString(PRE + "userHomeCity", user.getHomeCity());
        }
        if (null != user.getHomeProv()) {
            editor.putString(PRE + "userHomeProv", user.getHomeProv());
        }
        if (null != user.getIntegral()) {
            editor.putInt(PRE + "userIntegral", user.getIntegral());
        }
        if (null != user.getCoin()) {
            editor.putInt(PRE + "userCoins", user.getCoin());
        }
        if (null != user.getMarriage()) {
            // Marriage is stored as its string form and parsed back with Short.parseShort in
            // getUserData, so the value written here has to be a number that fits in a short.
            editor.putString(PRE + "userMarriage", String.valueOf(user.getMarriage()));
        }
        if (null != user.getSign()) {
            editor.putString(PRE + "userSign", user.getSign());
        }

        if (null != user.getVocation()) {
            editor.putString(PRE + "userVocation", String.valueOf(user.getVocation()));
        }
        if (null != user.getHavePwd()) {
            editor.putInt(PRE + "havePwd", user.getHavePwd());//0没传密码 1传了密码
        }
        if (null != user.getCharms()) {
            editor.putInt(PRE + "userCharms", user.getCharms());
        }
        if (null != user.getVipTime()) {
            editor.putLong(PRE + "vipTime", user.getVipTime());
        }
        editor.commit();

    }

    /**
     * 获取用户信息
     */
    public static UserData getUserData(Context context) {
        // Builds a fresh UserData from the default preferences; absent keys give -1 for the id,
        // counts, birthday, marriage and vocation, null for text, 0 for havePwd and vipTime, and
        // false for the VIP flag.
        UserData user = new UserData();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        user.setId(prefs.getInt(PRE + "userId", -1));
        user.setName(prefs.getString(PRE + "userName", null));
        user.setPhoto(prefs.getString(PRE + "userPhoto", null));
        user.setPassedPhoto(prefs.getString(PRE + "passedPhoto", null));
        user.setPassedName(prefs.getString(PRE + "passedName", null));
        user.setCollege(prefs.getString(PRE + "userCollege", null));
        // A missing sex falls back to a fixed default string rather than null.
        user.setSex(prefs.getString(PRE + "userSex", "男"));
        user.setCompany(prefs.getString(PRE + "userCompany", null));
        user.setBirthday(prefs.getLong(PRE + "userBirthday", -1L));
        user.setCity(prefs.getString(PRE + "userCity", null));
        user.setProvince(prefs.getString(PRE + "userProvince", null));
        user.setHomeCity(prefs.getString(PRE + "userHomeCity", null));
        user.setHomeProv(prefs.getString(PRE + "userHomeProv", null));
        user.setIntegral(prefs.getInt(PRE + "userIntegral", -1));
        user.setCoin(prefs.getInt(PRE + "userCoins", -1));
        // Short.parseShort throws NumberFormatException if the stored text is not a number in
        // short range; the default "-1" parses to -1.
        user.setMarriage(Short.parseShort(prefs.getString(PRE + "userMarriage", "-1")));
        user.setSign(prefs.getString(PRE + "userSign", null));
        user.setVocation(Short.parseShort(prefs.getString(PRE + "userVocation", "-1")));
        user.setHavePwd(prefs.getInt(PRE + "havePwd", 0));//0没传密码 1传了密码
        user.setCharms(prefs.getInt(PRE + "userCharms", -1));

        // saveUserData does not write isVip; it comes from saveVipStatus, so the returned flag
        // reflects the last accepted VIP update.
        user.setVip(prefs.getBoolean(PRE + "isVip", false));
        user.setVipTime(prefs.getLong(PRE + "vipTime", 0l));

        return user;
    }

    /**
     * 保存在线状态到Preference
     *
     */
    public static void saveUserPhoneState(Context context, int state) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putInt(PRE + "userPhoneState", state);
        editor.commit();
    }

    /**
     * 保存大厅发言费用到Preference
     *
     */
    public static void saveHallSendFee(Context context, Integer fee) {
        // A null fee writes nothing, leaving any earlier fee in place.
        if (null != fee) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(
                    FOREVER_INFO, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // This key has no PRE prefix and lives in the FOREVER_INFO file.
            editor.putInt("HALLSENDFEE", fee);
            editor.commit();
        }
    }
    /**
     * 保存置顶聊天费用到Preference
     *
     */
    public static void saveHallSendTopFee(Context context, Integer fee) {
        if (null != fee) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(
                    FOREVER_INFO, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // Same unprefixed style as HALLSENDFEE, in the same FOREVER_INFO file.
            editor.putInt("HALLSENDTOPFEE", fee);
            editor.commit();
        }
    }


    /**
     * 保存关注数和粉丝数到Preference
     *
     */
    public static void saveFollowCounts(Context context, Integer ifollow, Integer followme) {
        // Both counts go through one editor; each present value is committed as soon as it is put,
        // and a null argument leaves that stored count untouched.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        if (null != ifollow) {
            editor.putInt(PRE + "Ifollow", ifollow).commit();
        }
        if (null != followme) {
            editor.putInt(PRE + "followme", followme).commit();
        }
    }

    /**
     * 获取关注数和粉丝数
     */
    public static int[] getFollowCounts(Context context) {
        // Index 0 holds the Ifollow count and index 1 the followme count, each 0 when absent.
        int[] counts = new int[2];
        counts[0] = PreferenceManager.getDefaultSharedPreferences(context).getInt(PRE + "Ifollow", 0);
        counts[1] = PreferenceManager.getDefaultSharedPreferences(context).getInt(PRE + "followme", 0);
        return counts;
    }


    public static void saveUserId(Context context, Integer id) {
        // Writes the same userId key that saveUserData sets and getUserId reads; null is ignored.
        if (null != id) {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            editor.putInt(PRE + "userId", id).commit();
        }
    }

    public static void saveDeclarationUserId(Context context, Integer id) {
        if (null != id) {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            // Uses its own declarationuserId key, separate from userId.
            editor.putInt(PRE + "declarationuserId", id).commit();
        }
    }

    public static int getUserId(Context context) {
        // -1 means no user id has been stored.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(PRE + "userId", -1);
    }

    public static boolean isVip(Context context) {
        // Reads the flag maintained by saveVipStatus; false when it was never set.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PRE + "isVip", false);
    }

    /**
     * 保存vip信息
     */
    public static void saveVipStatus(Context context, boolean vip) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        // The current time is taken once and used both for the comparison and as the recorded last
        // update time.
        long currentVipTime = System.currentTimeMillis();

        // A true status is always accepted and restarts the five-minute window.
        if (vip) {
            editor.putBoolean(PRE + "isVip", vip);
            editor.putLong(PRE + "lastUpdateVipTime", currentVipTime);
        } else {
            //没有获取到vip状态
            //当大于5分钟时，设置为平民
            Long lastSetVipTime = Long.valueOf(PreferenceManager.getDefaultSharedPreferences(context).getLong(PRE + "lastUpdateVipTime", 0));
            // A false status only replaces the stored flag once more than 300000 ms (five minutes)
            // have passed since the last accepted update; for example, last update at 1,000,000
            // and now 1,200,000 gives 200,000, so the flag stays as it was. With no earlier update
            // the stored time is 0, so false is written at once.
            if (currentVipTime - lastSetVipTime > 300000) {
                editor.putBoolean(PRE + "isVip", vip);
                editor.putLong(PRE + "lastUpdateVipTime", currentVipTime);
            }
        }
        // When a false status is rejected the editor holds no changes and this commit alters
        // nothing.
        editor.commit();
    }

    public static void saveEmails(Context context, String[] emails) {
        // joinStrings returns null for a null or empty array, and putString with null removes the
        // key, so saving no emails clears the stored list.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(PRE + "email",
                PreferenceCacheHelper.joinStrings(emails)).commit();
    }

    public static String[] getEmails(Context context) {
        String str = PreferenceManager.getDefaultSharedPreferences(context).getString(PRE + "email", null);
        return splitStrings(str);
    }

    public static void savePhones(Context context, String[] phones) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(PRE + "phone",
                PreferenceCacheHelper.joinStrings(phones)).commit();
    }

    public static String[] getPhones(Context context) {
        String str = PreferenceManager.getDefaultSharedPreferences(context).getString(PRE + "phone", null);
        return splitStrings(str);
    }

    /**
     * Same join-and-store pattern as saveEmails, under the Paths key.
     */
    public static void savePaths(Context context, String[] paths) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(PRE + "Paths",
                PreferenceCacheHelper.joinStrings(paths)).commit();
    }

    public static String[] getPaths(Context context) {
        String str = PreferenceManager.getDefaultSharedPreferences(context).getString(PRE + "Paths", null);
        return splitStrings(str);
    }

    public static void saveRemindFlags(Context context, String[] flags) {
        // Stores the flags in the joined format that removeRemindItem reads back and may rewrite.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(PRE + "RemindFlag",
                PreferenceCacheHelper.joinStrings(flags)).commit();
    }

    /**
     * 判断提醒标记是否存在；withOther为true时把去掉该标记后的其余标记写回
     */
    public static boolean removeRemindItem(Context context, String flag, boolean withOther) {
        SharedPreferences pre = PreferenceManager.getDefaultSharedPreferences(context);
        String str = pre.getString(PRE + "RemindFlag", null);
        String[] flags = splitStrings(str);
        boolean removed = false;
        List<String> list = new ArrayList<String>();
        // A missing or empty stored value leaves the list empty and removed false.
        if (null != flags && flags.length > 0) {
            for (String f : flags) {
                // flag must not be null when flags are stored, since equals is called on it; every
                // copy equal to flag is dropped, so stored a, b, a with flag a leaves [b] and
                // returns true.
                if (flag.equals(f)) {
                    removed = true;
                    continue;
                }

                list.add(f);
            }
        }

        // When withOther is false nothing is written and the call only reports whether the flag
        // was present.
        if (withOther) {
            if (list.size() > 0) {
                String[] newFlags = new String[list.size()];
                list.toArray(newFlags);
                pre.edit().putString(PRE + "RemindFlag",
                        PreferenceCacheHelper.joinStrings(newFlags)).commit();
            } else {
                // If nothing remains the key is removed, so later reads get null, the same result
                // splitStrings gives for an empty string.
                pre.edit().remove(PRE + "RemindFlag").commit();
            }
        }
        return removed;
    }

    public static void saveSettingData(Context context, SettingData setting) {
        // Every getter on setting is unboxed, so any null field throws a NullPointerException
        // before anything is committed.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        // The three ping values are narrowed to short before being stored as int, so a value of
        // 70000 would be saved as 4464.
        editor.putInt(PRE + "SettingInfoPings", setting.getPings().shortValue());
        editor.putInt(PRE + "SettingInfoPingsStart", setting.getPingStart().shortValue());
        editor.putInt(PRE + "SettingInfoPingsEnd", setting.getPingEnd().shortValue());
        editor.putInt(PRE + "SettingInfoRecvMsg", setting.getRecvMsg().intValue());
        editor.putInt(PRE + "SettingInfoCall", setting.getSwitchCall().intValue());
        editor.commit();
    }

    public static SettingData getSettingData(Context context) {
        SettingData setting = new SettingData();
        // Each value falls back to -1; the ping values are read as int and narrowed back to short
        // for their setters.
        setting.setPings(((Integer) PreferenceManager.getDefaultSharedPreferences(context).getInt(PRE + "SettingInfoPings", -1)).shortValue());
        setting.setPingStart(((Integer) PreferenceManager.getDefaultSharedPreferences(context).getInt(PRE + "SettingInfoPingsStart", -1)).shortValue());
        setting.setPingEnd(((Integer) PreferenceManager.getDefaultSharedPreferences(context).getInt(PRE + "SettingInfoPingsEnd", -1)).shortValue());
        setting.setRecvMsg(PreferenceManager.getDefaultSharedPreferences(context).getInt(PRE + "SettingInfoRecvMsg", -1));
        setting.setSwitchCall(PreferenceManager.getDefaultSharedPreferences(context).getInt(PRE + "SettingInfoCall", -1));
        return setting;
    }

    /**
     * 保存微信授权账号
     *
     */
    public static void saveWeixinAccounts(Context context, String[] weixin) {
        // Writes the same weixin key that saveThirdPartyAccounts fills with an openId and status
        // pair.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(PRE + "weixin",
                PreferenceCacheHelper.joinStrings(weixin)).commit();
    }

    /**
     * 获取微信授权账号
     */
    public static String[] getWeixinAccounts(Context context) {
        String weixin = PreferenceManager.getDefaultSharedPreferences(context).getString(PRE + "weixin", null);
        return splitStrings(weixin);
    }

    /**
     * 获取新浪授权账号
     */
    public static String[] getSinaAccounts(Context context) {
        // The sina key is written here only by saveThirdPartyAccounts, where it holds the joined
        // openId and status.
        String sina = PreferenceManager.getDefaultSharedPreferences(context).getString(PRE + "sina", null);
        return splitStrings(sina);
    }

    /**
     * 保存腾讯邮箱授权账号
     *
     */
    public static void saveTencentAccounts(Context context, String[] tencent) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(PRE + "tencent",
                PreferenceCacheHelper.joinStrings(tencent)).commit();
    }

    /**
     * 获取腾讯邮箱授权账号
     */
    public static String[] getTencentAccounts(Context context) {
        String tencent = PreferenceManager.getDefaultSharedPreferences(context).getString(PRE + "tencent", null);
        return splitStrings(tencent);
    }

    /**
     * 获取腾讯微博授权账号
     */
    public static String[] getTenWeiboAccounts(Context context) {
        String tenweibo = PreferenceManager.getDefaultSharedPreferences(context).getString(PRE + "tenweibo", null);
        return splitStrings(tenweibo);
    }

    public static void saveThirdPartyAccounts(Context context, List<WeiboData> weibos) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();

        if (null != weibos && weibos.size() > 0) {
            for (WeiboData weibo : weibos) {
                // Entries with a null or empty type are skipped; the type string becomes the key
                // suffix, so it has to equal a name such as sina or weixin for the matching getter
                // to find it.
                if (null != weibo.getType() && weibo.getType().length() > 0) {
                    // String.valueOf turns a null openId or status into "null", which splitStrings
                    // turns back into null on read.
                    String[] values = {String.valueOf(weibo.getOpenId()), String.valueOf(weibo.getStatus())};
                    editor.putString(PRE + weibo.getType(), PreferenceCacheHelper.joinStrings(values));
                }
            }
            // Types absent from a non-empty list keep their earlier stored values; only an empty
            // or null list clears them.
            editor.commit();
        } else {
            // A null or empty list clears all four account keys in one commit.
            editor.remove(PRE + "sina");
            editor.remove(PRE + "tencent");
            editor.remove(PRE + "tenweibo");
            editor.remove(PRE + "weixin");
            editor.commit();
        }
    }

    /**
     * 保存上次运行的程序
     *
     */
    public static void saveLastRunProgram(Context context, Long lastRunProgram) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(FOREVER_INFO, Context.MODE_PRIVATE);
        // Unboxing lastRunProgram means a null argument throws a NullPointerException.
        sharedPreferences.edit().putLong(PRE + "LastRunProgram", lastRunProgram).commit();
    }

    /**
     * 获取上次运行的程序
     */
    public static Long getLastRunProgram(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(FOREVER_INFO, Context.MODE_PRIVATE);
        // -1 means nothing has been saved.
        return sharedPreferences.getLong(PRE + "LastRunProgram", -1L);
    }

    /**
     * 保存用户登录验证方式
     *
     */
    public static void saveUserLoginType(Context context, String type) {
        // A null type is ignored, so the previous login type is kept.
        if(null == type){
            return;
        }
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(PRE + "userLoginType", type).commit();
    }

    /**
     * 获取上次登录的验证方式
     */
    public static String getUserLoginType(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(PRE + "userLoginType", null);
    }

    /**
     * 保存用户账号信息
     *
     *
     * @param account       邮箱，手机号码
     * @param pwd           用户登录密码
     * @param chatPwd       聊天密码
     */
    public static void saveAccountInfo(Context context, String account, String pwd, String chatPwd) {
        // Credentials go to the FOREVER_INFO file; each null argument is skipped so only the
        // supplied parts are replaced.
        SharedPreferences sharedPreferences = context.getSharedPreferences(FOREVER_INFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        if (null != account) {
            editor.putString(PRE + "account", account);
        }
        if (null != pwd) {
            editor.putString(PRE + "password", pwd);
        }
        if (null != chatPwd) {
            editor.putString(PRE + "chatpassword", chatPwd);
        }
        editor.commit();
    }

    /**
     * 获取用户账号信息
     */
    public static String[] getAccountInfo(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(FOREVER_INFO, Context.MODE_PRIVATE);
        // The array is returned only when an account has been saved; password and chat password
        // then default to empty strings, and without an account the result is null.
        if (sharedPreferences.contains(PRE + "account")) {
            return new String[]{sharedPreferences.getString(PRE + "account", null),   //邮箱或手机号码
                    sharedPreferences.getString(PRE + "password", "")    //用户登录密码
                    , sharedPreferences.getString(PRE + "chatpassword", "")};   //聊天密码
        } else {
            return null;
        }
    }

    /**
     * 保存记住密码信息
     *
     */
    public static void saveRememberPass(Context context, boolean isRemember) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(FOREVER_INFO, Context.MODE_PRIVATE);
        // Writes to FOREVER_INFO alongside the account credentials.
        sharedPreferences.edit().putBoolean(PRE + "RemeberPass", isRemember).commit();
    }


    public static void saveCallAndChatCallId(Context context, String callId) {
        // A null callId removes the key, since putString with null behaves like remove.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(PRE + "callAndChatCallId", callId).commit();
    }

    public static String getCallAndChatCallId(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(PRE + "callAndChatCallId", null);
    }

    public static void saveMbcLastShowMode(Context context, int mode) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(PRE + "MbcLastShowMode", mode).commit();
    }

    public static PhoneParam getPhoneParam(Context context) {
        PhoneParam phoneParam = new PhoneParam();

        // Device identifiers are read from FOREVER_INFO, each null when its key is absent.
        SharedPreferences sharedPreferences = context.getSharedPreferences(FOREVER_INFO, Context.MODE_PRIVATE);

        phoneParam.setPhoneImei1(sharedPreferences.getString(PRE + "IMEI1", null));
        phoneParam.setPhoneImei2(sharedPreferences.getString(PRE + "IMEI2", null));
        phoneParam.setImsi(sharedPreferences.getString(PRE + "IMSI", null));
        phoneParam.setPhoneMac(sharedPreferences.getString(PRE + "Mac", null));
        phoneParam.setAndroidId(sharedPreferences.getString(PRE + "androidID", null));
        phoneParam.setAndroidSn(sharedPreferences.getString(PRE + "androidSN", null));

        return phoneParam;
    }

    /**
     * 连接数组中的字符串
     */
    public static String joinStrings(String[] sz) {
        // Null or empty input yields null rather than an empty string. Elements are joined with
        // the separator only between them, so {"a","b"} becomes "a_//'_//'b", and a null element
        // is appended as the text "null".
        if (null != sz && sz.length > 0) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < sz.length; i++) {
                sb.append(sz[i]);
                if (i < sz.length - 1) {
                    sb.append("_//'_//'");
                }
            }
            return sb.toString();
        }
        return null;
    }

    /**
     * 拆分数组中的字符串
     */
    public static String[] splitStrings(String str) {
        // An empty or null string yields null.
        if (null != str && str.length() > 0) {
            // split treats the separator as a regular expression, which here has no special
            // characters, and drops trailing empty strings, so "a_//'_//'" gives just [a].
            String[] items = str.split("_//'_//'");
            for (int i = 0; i < items.length; i++) {
                // Restores null elements that joinStrings wrote as "null", which means a real
                // string "null" also comes back as null.
                if ("null".equals(items[i])) {
                    items[i] = null;
                }
            }
            return items;
        }
        return null;
    }
}
