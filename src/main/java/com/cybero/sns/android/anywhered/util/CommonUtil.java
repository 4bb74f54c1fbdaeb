/*
 * Static helpers for a chat client, grouped loosely: job-code mapping and labels, date and
 * star-sign lookups, unit conversion, conversion between the Easemob EMMessage and the app's own
 * Msg type, device and network probes, file and stream utilities, and a few preference-backed
 * flags. The classes hold no shared mutable state beyond SharedPreferences: markChatBlockedToday
 * writes a day key that isChatBlockedToday reads back, both built by formatDate. convertToMsg and
 * toEMMessage share one numeric scheme for content type (cType) and status (1 to 4). mapShortCode
 * and getColorForCode both build on the 50 to 63 category codes that mapCategoryCode produces.
 */
package com.cybero.sns.android.anywhered.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;

import com.cybero.sns.android.anywhere.model.FaceInfo;
import com.cybero.sns.android.anywhere.model.MessageFieldNames;
import com.cybero.sns.android.anywhered.Anywhered;
import com.cybero.sns.android.anywhered.R;
import com.cybero.sns.android.anywhered.AppConfig;
import com.cybero.sns.android.anywhered.tasks.BaseTask;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.ixvodex.hissian.params.PhoneParam;
import com.ixvodex.hissian.result.GroupBaseData;
import com.ixvodex.hissian.result.SettingData;
import com.ixvodex.hissian.result.UserData;
import com.ixvodex.msg.share.Msg;
import com.ixvodex.msg.share.TextBody;
import com.ixvodex.msg.share.VideoBody;
import com.ixvodex.msg.share.VoiceBody;
import com.easemob.chat.CmdMessageBody;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VideoMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.easemob.exceptions.EaseMobException;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.conn.ssl.SSLSocketFactory;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A final class with only static members; the NewApi suppression covers the calls that several
 * methods already guard by checking Build.VERSION.SDK_INT.
 */
@SuppressLint("NewApi")
public final class CommonUtil {
    /**
     * Mirrors AppConfig.debug; it decides whether getAppVersionName and resendFailedMessage print
     * their extra log output.
     */
    final static boolean debug = AppConfig.debug;

    private static float cornerRadius = 20f;
    private static float borderWidth = 20f;
    private static int maxRetry = 3;

    /**
     * 转换职业类型code
     */
    public static int mapCategoryCode(int jobCode) {
        // Only codes up to 40 are remapped; any larger code, for example 45 or 61, comes back
        // unchanged, so a result already in the 50 to 63 range passes through again untouched.
        if (jobCode <= 40) {
            switch (jobCode) {
                case 30:
                    jobCode = 50;
                    break;
                case 16:
                case 33:
                    jobCode = 51;
                    break;
                case 1:
                case 2:
                case 11:
                case 17:
                case 18:
                case 21:
                case 25:
                case 28:
                case 31:
                case 32:
                case 34:
                case 35:
                    jobCode = 52;
                    break;
                case 7:
                case 8:
                case 29:
                    jobCode = 53;
                    break;
                case 13:
                case 27:
                    jobCode = 54;
                    break;
                case 9:
                case 19:
                case 20:
                case 26:
                    jobCode = 55;
                    break;
                case 3:
                case 12:
                    jobCode = 56;
                    break;
                case 4:
                    jobCode = 57;
                    break;
                case 5:
                case 6:
                case 10:
                case 14:
                    jobCode = 58;
                    break;
                case 15:
                case 22:
                case 23:
                case 24:
                    jobCode = 59;
                    break;
                case 38:
                    jobCode = 60;
                    break;
                case 37:
                    jobCode = 62;
                    break;
                case 39:
                    jobCode = 63;
                    break;
                // Every code up to 40 that is not listed falls here, including 0, negatives, 36
                // and 40, so they all become 61.
                default:
                    jobCode = 61;
                    break;
            }
        }
        // Example: 16 and 33 both become 51, 4 becomes 57, and 38 becomes 60.
        return jobCode;
    }

    /**
     * The month is compared with Calendar.MONTH, so it must be zero-based like the Calendar value,
     * and the day with Calendar.DATE.
     */
    public static int getAge(int year, int month, int day) {
        int age = 0;
        // 生日
        Calendar now = Calendar.getInstance();
        int nowYear = now.get(Calendar.YEAR);
        int nowMonth = now.get(Calendar.MONTH);
        int nowDay = now.get(Calendar.DATE);
        // A birth year equal to or after the current year starts from 0; the later decrement and
        // clamp keep the result at 0 in that case.
        if (nowYear > year) {
            age = nowYear - year;
        } else {
            age = 0;
        }
        // One year is taken off when this year's birthday has not come yet. Example: if nowYear -
        // year is 10 and the birth month is later than the current month, the result is 9.
        if (nowMonth < month) {
            age--;
        } else {
            if (nowMonth == month) {
                if (nowDay < day) {
                    age--;
                }
            }
        }
        // Clamps to 0 so that a birthday later this year for a baby born this year cannot give -1.
        if (age <= 0) {
            age = 0;
        }
        return age;


    }

    /**
     * Converts a fixed 18sp to pixels and rounds to nearest. Example: scaledDensity 2.0 gives 36 +
     * 0.5 = 36.5, which truncates to 36.
     */
    public static int getSpTextSize(Context context) {
        return (int) (18 * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * dp转px
     */
    public static int dpToPx(Context context, float dpValue) {
        // A null context gives 0 rather than an exception, so callers in detached views get a zero
        // size.
        if (context == null) {
            return 0;
        }
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest. Example: 10dp at density 1.5 is 15.0 +
        // 0.5 = 15.5, which becomes 15; 11dp gives 16.5 + 0.5 = 17.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * bitmap占用的字节数
     */
    public static int getBitmapSize(Bitmap bitmap) {
        // getByteCount only exists from API 12, so older systems compute row bytes times height,
        // which is the same figure for a non-recycled bitmap.
        if (Build.VERSION.SDK_INT >= 12) {
            return bitmap.getByteCount();
        }
        return bitmap.getRowBytes() * bitmap.getHeight();
    }


    /**
     * 目录所在分区的可用空间
     */
    public static long getAvailableSpace(File directory) {
        long availableSpace;
        // getUsableSpace exists from API 9; older systems fall back to StatFs.
        if (Build.VERSION.SDK_INT >= 9) {
            availableSpace = directory.getUsableSpace();
        } else {
            StatFs statFs = new StatFs(directory.getPath());
            // availableBlocks is cast to long before multiplying, so the product cannot overflow
            // int on large partitions; block size 4096 times 1,000,000 blocks would exceed
            // Integer.MAX_VALUE.
            availableSpace = statFs.getBlockSize() * (long) statFs.getAvailableBlocks();
        }
        return availableSpace;
    }

    /**
     * 将消息中的&lt;link&gt;片段替换为可点击文字，并解析表情
     */
    public static SpannableString buildLinkText(Activity activity, Anywhered app, HashMap<String, FaceInfo> map, String selfId, String messageText, EMMessage msg, TaskCallback callback, int direction) {
        // Only the first <link>...</link> pair is handled; any later pairs stay as literal text
        // that parseExpressions then sees.
        SpannableString sb = null;
        try {
            if (messageText.contains("<link>") && messageText.contains("</link>")) {
                int startIndex = messageText.indexOf("<link>");
                int endIndex = messageText.indexOf("</link>");
                // 6 is the length of "<link>" and 7 in the next lines is the length of "</link>",
                // so link is the raw JSON between the tags.
                String link = messageText.substring(startIndex + 6, endIndex);
                // json
                JSONObject jsonobj = new JSONObject(link);
                String type = jsonobj.getString("type") == null ? "" : jsonobj.getString("type");
                // org.json's getString throws JSONException for a missing key, so a link without
                // type, href or txt drops to the catch block and the text is shown without a
                // clickable span.
                String value = jsonobj.getString("href") == null ? PreferenceCacheHelper.getUserData(app).getId().toString() : jsonobj.getString("href");
                String txt = jsonobj.getString("txt") == null ? "" : jsonobj.getString("txt");
                // The whole tagged block is replaced by its txt. Example:
                // "hi<link>{...\"txt\":\"go\"}</link>!" becomes "higo!".
                String replaceLinkText = messageText.substring(0, startIndex) + txt + messageText.substring(endIndex + 7);
                // The pattern matches the shortest run opened by [, { or < and closed by ], } or
                // >, which is how expression tokens are found; map supplies the images for them.
                sb = ExpressionUtils.parseExpressions(app, replaceLinkText, "(\\[|\\{|\\<).*?(\\]|\\}|\\>)", map);
                // The span starts where the link started, because everything before startIndex is
                // unchanged. In the example above, leftText is "hi", so the span covers indexes 2
                // to 4, the word "go".
                String leftText = replaceLinkText.substring(0, startIndex);
                int indexStart = leftText.length();
                int indexEnd = indexStart + txt.length();
                // These indexes are positions in replaceLinkText, so they assume parseExpressions
                // keeps that text's character positions. Flag 0 passed to setSpan is the default
                // span mode.
                sb.setSpan(new LinkClickSpan(type, activity, value, app, selfId, msg, direction, callback), indexStart, indexEnd, 0);

            } else {
                sb = ExpressionUtils.parseExpressions(app, messageText, "(\\[|\\{|\\<).*?(\\]|\\}|\\>)", map);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            sb = ExpressionUtils.parseExpressions(app, messageText, "(\\[|\\{|\\<).*?(\\]|\\}|\\>)", map);
        }
        return sb;
    }


    /**
     * Maps the SDK message onto Msg with these cType codes: TXT 1, IMAGE 2, VOICE 3, CMD 6, VIDEO
     * 7. Any other type returns null. For IMAGE and CMD no body is copied, only the type code.
     */
    public static Msg convertToMsg(EMMessage message) {
        TextMessageBody textMessageBody;
        TextBody textBody;
        VoiceMessageBody voiceMessageBody;
        VoiceBody voiceBody;
        VideoMessageBody videoMessageBody;
        VideoBody videoBody;
        Msg msg = null;
        msg = new Msg();

        if (message.getType() == EMMessage.Type.TXT) {
            textMessageBody = (TextMessageBody) message.getBody();
            if (textMessageBody != null) {
                textBody = new TextBody();
                textBody.setMessage(textMessageBody.getMessage());
            } else {
                textBody = null;
            }
            msg.setTextBody(textBody);
            msg.setCType(1);
        } else if (message.getType() == EMMessage.Type.IMAGE) {
            message.getBody();
            msg.setCType(2);
        } else if (message.getType() == EMMessage.Type.VOICE) {
            voiceMessageBody = (VoiceMessageBody) message.getBody();
            if (voiceMessageBody != null) {
                voiceBody = new VoiceBody();
                voiceBody.setFileName(voiceMessageBody.getFileName());
                voiceBody.setLength(voiceMessageBody.getLength());
                voiceBody.setLocalUrl(voiceMessageBody.getLocalUrl());
                voiceBody.setRemoteurl(voiceMessageBody.getRemoteUrl());
                voiceBody.setSecret(voiceMessageBody.getSecret());
            } else {
                voiceBody = null;
            }
            msg.setVoiceBody(voiceBody);
            msg.setCType(3);
        } else if (message.getType() == EMMessage.Type.VIDEO) {
            videoMessageBody = (VideoMessageBody) message.getBody();
            if (videoMessageBody != null) {
                videoBody = new VideoBody();
                videoBody.setFileName(videoMessageBody.getFileName());
                videoBody.setLength(videoMessageBody.getLength());
                videoBody.setLoaclThumb(videoMessageBody.getLocalThumb());
                videoBody.setLocalUrl(videoMessageBody.getLocalUrl());
                videoBody.setRemoteurl(videoMessageBody.getRemoteUrl());
                videoBody.setThumbnailSecret(videoMessageBody.getThumbnailSecret());
                videoBody.setThumbnailUrl(videoMessageBody.getThumbnailUrl());
                videoBody.setSecret(videoMessageBody.getSecret());
                videoBody.setVideoFileLengdth(videoMessageBody.getVideoFileLength());
            } else {
                videoBody = null;
            }
            msg.setVideoBody(videoBody);
            msg.setCType(7);
        } else if (message.getType() == EMMessage.Type.CMD) {
            message.getBody();
            msg.setCType(6);
        } else {
            return null;
        }
        // Chat becomes type 2 and both ChatRoom and GroupChat become type 1, so the group and room
        // cases cannot be told apart afterwards; any other chat type leaves the type unset.
        if (message.getChatType() == EMMessage.ChatType.Chat) {
            msg.setType(2);
        } else if (message.getChatType() == EMMessage.ChatType.ChatRoom) {
            msg.setType(1);
        } else if (message.getChatType() == EMMessage.ChatType.GroupChat) {
            msg.setType(1);
        }

        // Status codes 1 to 4 are the same ones toEMMessage reads back; any other status leaves
        // the Msg status unset.
        if (message.status == EMMessage.Status.CREATE) {
            msg.setStatus(1);
        } else if (message.status == EMMessage.Status.FAIL) {
            msg.setStatus(2);
        } else if (message.status == EMMessage.Status.INPROGRESS) {
            msg.setStatus(3);
        } else if (message.status == EMMessage.Status.SUCCESS) {
            msg.setStatus(4);
        }

        msg.setAcked(message.isAcked());
        msg.setDelivered(message.isDelivered());
        msg.setListened(message.isListened());
        msg.setUnread(message.isUnread());
        // getMessageAttributes returns null when reading an attribute fails, so the value added
        // here can be null.
        msg.addAttribute(getMessageAttributes(message));
        msg.setSender(message.getFrom());
        msg.setId(message.getMsgId());
        msg.setMsgTime(message.getMsgTime());
        msg.setReceiver(message.getTo());
        return msg;

    }

    /**
     * Builds an outgoing text Msg (cType 1) stamped with the current time, with receiver, id and
     * status left unset.
     */
    public static Msg createTextMsg(String txt, String userId) {
        Msg mmsg = new Msg();
        TextBody textBody = new TextBody();
        textBody.setMessage(txt);
        mmsg.setTextBody(textBody);
        mmsg.setSender(userId);
        mmsg.setcType(1);
        Hashtable<String, String> attrs = new Hashtable<String, String>();
        // Two fixed attributes go on every message built here: hallMsgSenderVip "1" and subMsgType
        // "71".
        attrs.put("hallMsgSenderVip", "1");
        attrs.put("subMsgType", 71 + "");
        mmsg.addAttribute(attrs);
        mmsg.setMsgTime(System.currentTimeMillis());
        return mmsg;
    }

    /**
     * Rebuilds an SDK message from a Msg. cType 1 and 5 both become TXT messages carrying the
     * text; 2 becomes an IMAGE with no body; 6 becomes a received CMD. Any other cType returns
     * null before any field is set.
     */
    public static EMMessage toEMMessage(Msg msg) {
        EMMessage emMsg = null;
        try {
            if (msg.getCType() == 1) {//1文本
                emMsg = EMMessage.createSendMessage(EMMessage.Type.TXT);
                TextBody textbody = msg.getTextBody();
                if (textbody != null) {
                    // The text body's status is forced to SUCCESS here; the status block below
                    // then overrides it whenever getStatus() is 1 to 4.
                    TextMessageBody txtBody = new TextMessageBody(textbody.getMessage().toString());
                    emMsg.status = EMMessage.Status.SUCCESS;
                    emMsg.addBody(txtBody);
                }
                addAttributes(emMsg, msg.getAttribute());
            } else if (msg.getCType() == 2) {//2图片
                emMsg = EMMessage.createSendMessage(EMMessage.Type.IMAGE);
                new ImageMessageBody();
            } else if (msg.getCType() == 6) {//6命令
                emMsg = EMMessage.createReceiveMessage(EMMessage.Type.CMD);

            } else if (msg.getCType() == 5) {
                emMsg = EMMessage.createSendMessage(EMMessage.Type.TXT);
                TextBody textbody = msg.getTextBody();
                if (textbody != null) {
                    TextMessageBody txtBody = new TextMessageBody(textbody.getMessage().toString());
                    emMsg.status = EMMessage.Status.SUCCESS;
                    emMsg.addBody(txtBody);
                }
                addAttributes(emMsg, msg.getAttribute());

            } else {
                return emMsg;
            }
            if (msg.getStatus() == 1) {//1新建
                emMsg.status = EMMessage.Status.CREATE;
            } else if (msg.getStatus() == 2) {//失败
                emMsg.status = EMMessage.Status.FAIL;
            } else if (msg.getStatus() == 3) {//进行中
                emMsg.status = EMMessage.Status.INPROGRESS;
            } else if (msg.getStatus() == 4) {//成功
                emMsg.status = EMMessage.Status.SUCCESS;
            }

            // Whatever the branch, the result is marked as received, in a ChatRoom, and unread, so
            // this is meant for messages coming into a room view.
            emMsg.direct = EMMessage.Direct.RECEIVE;
            emMsg.setTo(msg.getReceiver());
            emMsg.setMsgId(msg.getId());
            emMsg.setFrom(msg.getSender());
            emMsg.setChatType(EMMessage.ChatType.ChatRoom);

            emMsg.setMsgTime(msg.getMsgTime());
            emMsg.setUnread(true);
            addAttributes(emMsg, msg.getAttribute());
        } catch (Exception e) {
        }
        // All exceptions are swallowed above, so a failure part-way returns the partly filled
        // emMsg rather than throwing; callers must handle null and incomplete messages.
        return emMsg;
    }

    /**
     * Copies only the keys listed in MessageFieldNames.keys, skipping absent or null values;
     * properties must not be null because containsKey is called on it directly.
     */
    private static EMMessage addAttributes(EMMessage message, Hashtable<String, String> properties) {
        for (String key : MessageFieldNames.keys) {
            if (properties.containsKey(key) && properties.get(key) != null) {
                message.setAttribute(key, properties.get(key).toString());
            }
        }
        return message;
    }

    /**
     * 根据月份(从0开始)和日期获取星座
     */
    public static String getConstellation(int month, int day) {
        // Returns null when the day is outside 1 to 31 or the month is outside 0 to 11, since no
        // branch then assigns a name.
        String strConstellation = null;
        // The month arrives zero-based as from Calendar.MONTH and is made 1 to 12 here. Example:
        // month 0 and day 21 becomes January 21, past the day-20 cutoff, so the second name is
        // chosen.
        month++;
        if (day > 0 && day <= 31) {
            if (month == 1) {
                strConstellation = day <= 20 ? "摩羯座" : "水瓶座";
            } else if (month == 2) {
                strConstellation = day <= 19 ? "水瓶座" : "双鱼座";
            } else if (month == 3) {
                strConstellation = day <= 20 ? "双鱼座" : "白羊座";
            } else if (month == 4) {
                strConstellation = day <= 20 ? "白羊座" : "金牛座";
            } else if (month == 5) {
                strConstellation = day <= 21 ? "金牛座" : "双子座";
            } else if (month == 6) {
                strConstellation = day <= 21 ? "双子座" : "巨蟹座";
            } else if (month == 7) {
                strConstellation = day <= 22 ? "巨蟹座" : "狮子座";
            } else if (month == 8) {
                strConstellation = day <= 23 ? "狮子座" : "处女座";
            } else if (month == 9) {
                strConstellation = day <= 23 ? "处女座" : "天秤座";
            } else if (month == 10) {
                strConstellation = day <= 23 ? "天秤座" : "天蝎座";
            } else if (month == 11) {
                strConstellation = day <= 22 ? "天蝎座" : "射手座";
            } else if (month == 12) {
                strConstellation = day <= 21 ? "射手座" : "摩羯座";
            }
        }
        return strConstellation;
    }

    /**
     * 格式化为 年-月-日
     */
    @SuppressLint("DefaultLocale")
    public static String formatDate(long time) {
        // Any failure leaves the empty string, which isChatBlockedToday treats as no mark at all.
        String strDate = "";
        try {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(time);
            // Calendar months are zero-based, hence the +1; %02d pads month and day to two digits,
            // so the fifth day of March gives "-03-05" after the year.
            strDate = String.format("%02d-%02d-%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));

        } catch (Exception e) {
        }
        return strDate;
    }

    /**
     * Joins all lines with "\n" after each, so the result always ends with a newline when the
     * input had any lines, and CR-LF endings become LF. The stream is not closed here; the caller
     * owns it.
     */
    public static String readStream(InputStream is, String charset) {
        InputStreamReader isReader = null;
        try {
            isReader = new InputStreamReader(is, charset);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        BufferedReader reader = new BufferedReader(isReader);
        StringBuffer sb = new StringBuffer("");
        String line;
        try {
            // A read error stops the loop and returns whatever was read up to that point.
            while ((line = reader.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * Null becomes the string "0", not "null" or an empty string.
     */
    public static String toStringOrZero(Object obj) {
        if (null == obj) {
            return "0";
        } else {
            return obj.toString();
        }

    }

    /**
     * 职业代码映射转换。
     */
    public static short mapShortCode(Short code) {
        // 74 is the result for every code that no branch below replaces. code is unboxed, so it
        // must not be null.
        short returnValInt = 74;
        // Codes above 69 are returned as they are; codes 41 to 69 still go through
        // mapCategoryCode, which hands them back unchanged because they exceed 40.
        if (code > 69) {
            returnValInt = code;
        } else {
            short categoryCode = Short.valueOf((short) mapCategoryCode(code));
            // Example: 7 maps to category 53 and ends as 70; 15 maps to 59 and becomes 71; 38 maps
            // to 60 and becomes 76.
            if (categoryCode == 50 || categoryCode == 51 || categoryCode == 53
                    || categoryCode == 54 || categoryCode == 55
                    || categoryCode == 56 || categoryCode == 57
                    || categoryCode == 58) {
                returnValInt = 70;
            } else if (categoryCode == 59) {
                returnValInt = 71;
            } else if (categoryCode == 52) {
                returnValInt = 73;
            } else if (categoryCode == 60) {
                // Categories 61 and 63 keep the default 74, as do inputs 41 to 49 and 64 to 69,
                // which match no category here.
                returnValInt = 76;
            } else if (categoryCode == 61 || categoryCode == 63) {
            } else if (categoryCode == 62) {
                returnValInt = 75;
            }
        }
        return returnValInt;
    }

    /**
     * 旧系统上禁用http keep-alive。
     */
    public static void disableKeepAlive() {
        // The property is set only on API levels below 8; newer systems keep the default.
        if (Build.VERSION.SDK_INT < 8) {
            System.setProperty("http.keepAlive", "false");
        }
    }

    /**
     * 未登录时清除本地的数据缓存
     */
    public static void clearLocalDataIfLoggedOut(Activity stack) {
        // The activity's application must be the Anywhered class for this cast to work.
        if (!EMChat.getInstance().isLoggedIn()) {
            ((Anywhered) stack.getApplication()).clearLocalData();
        }
    }

    /**
     * Starts the system uninstall screen for the package; the user still has to confirm it.
     */
    public static void uninstallPackage(Context context, String packageName) {
        Uri packageURI = Uri.parse("package:" + packageName);
        Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageURI);
        context.startActivity(uninstallIntent);
    }

    // 复制流
    public static void copyStream(InputStream is, OutputStream os) {
        // Copies in 1024-byte chunks until read returns -1. Any exception ends the copy silently,
        // so a partial copy is possible. Neither stream is flushed or closed here.
        final int buffer_size = 1024;
        try {
            byte[] bytes = new byte[buffer_size];
            while (true) {
                int count = is.read(bytes, 0, buffer_size);
                if (count == -1) {
                    break;
                }
                os.write(bytes, 0, count);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Returns true when there is nothing left to stop: no task, a finished task, a successful
     * cancel(true), which also interrupts the worker thread, or a task that was already cancelled.
     * The checks short-circuit, so cancel is only tried on a live task.
     */
    public static boolean cancelRunningTask(BaseTask task) {
        return task == null || task.getStatus() == AsyncTask.Status.FINISHED || task.cancel(true) || task.isCancelled();
    }

    /**
     * 判断是否为1开头的11位手机号
     */
    public static boolean isPhoneNumber(String str) {
        // Matches a 1 followed by exactly ten digits, eleven characters in all; a 10-digit or
        // 12-digit string fails.
        Pattern pattern = Pattern.compile("^(1)\\d{10}$");
        Matcher match = pattern.matcher(str);
        if (match.matches()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Compares by membership, not by count. Example: [a, a, b] and [a, b, b] have equal size and
     * each element appears in the other list, so the result is true.
     */
    public static <T> boolean isSameContent(List<T> list1, List<T> list2) {
        // Two null lists give false, not true.
        if (list1 == null || list2 == null) {
            return false;
        }

        if (list1 == list2) {
            return true;
        }
        if (list1.size() != list2.size()) {
            return false;
        }
        List<T> list1copy = new ArrayList<T>(list1);
        List<T> list2copy = new ArrayList<T>(list2);
        boolean isSame = true;
        // retainAll returns true when it removed something, meaning list1 holds an element that
        // list2 lacks; the copies keep the callers' lists intact.
        if (list1copy.retainAll(list2copy) == true) {
            isSame = false;
        }
        if (list2copy.retainAll(list1copy) == true) {
            isSame = false;
        }
        return isSame;
    }

    /**
     * Returns {year, zero-based month, day}. A null date fails on unboxing inside the try, and the
     * caller then gets {0, 0, 0}.
     */
    public static int[] getDateParts(Long date) {
        int parts[] = new int[3];
        try {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(date);
            parts[0] = c.get(Calendar.YEAR);
            parts[1] = c.get(Calendar.MONTH);
            parts[2] = c.get(Calendar.DAY_OF_MONTH);

        } catch (Exception e) {
        }
        return parts;
    }

    /**
     * Four colour groups match the category codes 50 to 51, 52 to 55, 56 to 59 and 60 to 63; any
     * other code gets the last group's colour.
     */
    public static int getColorForCode(int code) {
        if (code == 50 || code == 51) {
            return Color.parseColor("#afd6e7");
        } else if (code == 52
                || code == 53
                || code == 54
                || code == 55) {
            return Color.parseColor("#f2b893");
        } else if (code == 56
                || code == 57
                || code == 58
                || code == 59) {
            return Color.parseColor("#97d6cb");
        } else if (code == 60
                || code == 61
                || code == 62
                || code == 63) {
            return Color.parseColor("#c4c5ee");
        } else {
            return Color.parseColor("#c4c5ee");
        }
    }

    /**
     * Unlike dpToPx, the float from applyDimension is truncated, not rounded: 14.7px becomes 14.
     */
    public static int spToPx(Context context, float spValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, context.getResources().getDisplayMetrics());
    }

    /**
     * The month is zero-based as in Calendar.set; out-of-range days roll over because Calendar is
     * lenient, so day 32 lands in the next month.
     */
    public static long getTimeInMillis(int year, int month, int day) {
        long ret = 0l;
        try {
            Calendar c = Calendar.getInstance();
            // This set call leaves MILLISECOND as it was from getInstance, so the returned value
            // is local midnight plus the current millisecond remainder.
            c.set(year, month, day, 0, 0, 0);
            ret = c.getTimeInMillis();

        } catch (Exception e) {

        }

        return ret;
    }

    /**
     * Returns a File that may not exist yet; nothing here creates the directory.
     */
    @SuppressLint("NewApi")
    public static File getExternalCacheDir(Context cxt) {
        File dir = null;
        if (Build.VERSION.SDK_INT >= 8) {
            // The platform call can return null, for example when external storage is not mounted,
            // and the hand-built path below is then used instead.
            dir = cxt.getExternalCacheDir();
            if (dir != null) {
                return dir;
            }
        }

        // The path follows the platform's usual layout: <external
        // storage>/Android/data/<package>/cache.
        dir = new File(Environment.getExternalStorageDirectory().getPath()
                + File.separator + "Android" + File.separator + "data" + File.separator
                + cxt.getPackageName() + File.separator + "cache");
        return dir;
    }

    /**
     * Returns the text after the last dot. Example: "a.jpg" gives "jpg".
     */
    public static String getSuffixAfterDot(String path) {
        if (path != null && path.length() > 0) {
            int indx = path.lastIndexOf('.');
            // A path with no dot or ending in a dot is returned whole, not as an empty string:
            // "a." gives "a.". The dot may sit in a directory name, so "dir.v2/file" gives
            // "v2/file".
            if (indx >= 0 && indx < path.length() - 1) {
                return path.substring(indx + 1);
            }
        }
        return path;
    }

    /**
     * 打开一个网页
     */
    public static void openUrl(Context cxt, String url) {
        // Fires ACTION_VIEW, so the system picks the handler for the URI scheme; the URL is passed
        // on as given.
        Uri uri = Uri.parse(url);
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        cxt.startActivity(it);
    }

    /**
     * 根据红包消息生成一条本地提示消息并导入。
     */
    public static void importRedPacketMessage(EMMessage message) {
        // Builds a local, already-successful incoming text message from another message's redPkg*
        // attributes and imports it into the SDK store as unread, so it shows in the conversation
        // without any network send.
        int subType = 1;
        EMMessage redPktGotMsg = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        // The body is the redPkgSysPrompt attribute, or empty when it is missing.
        TextMessageBody txtBody = new TextMessageBody(message.getStringAttribute("redPkgSysPrompt", ""));
        redPktGotMsg.status = EMMessage.Status.SUCCESS;
        redPktGotMsg.direct = EMMessage.Direct.RECEIVE;
        redPktGotMsg.addBody(txtBody);
        String redPktSceneType = message.getStringAttribute("redPkgSceneType", "");
        redPktGotMsg.setType(EMMessage.Type.TXT);
        // Scene "4" is posted to the group whose id is redPkgSceneObjId, with a fixed sender id
        // "10000"; scene "1" is a one-to-one chat from redPkgSceneObjId to the current user. Any
        // other scene type leaves chat type, sender and receiver at their defaults.
        if ("4".equals(redPktSceneType)) { // 群红包
            redPktGotMsg.setChatType(EMMessage.ChatType.GroupChat);
            redPktGotMsg.setFrom("10000");
            redPktGotMsg.setReceipt(message.getStringAttribute("redPkgSceneObjId", ""));
            redPktGotMsg.setTo(message.getStringAttribute("redPkgSceneObjId", ""));
        } else if ("1".equals(redPktSceneType)) {
            redPktGotMsg.setChatType(EMMessage.ChatType.Chat);
            redPktGotMsg.setFrom(message.getStringAttribute("redPkgSceneObjId", ""));
            redPktGotMsg.setTo(Anywhered.instance.getUid());
            redPktGotMsg.setReceipt(Anywhered.instance.getUid());
        }
        // subMsgType is always "1" here, whatever the source message's subMsgType was.
        redPktGotMsg.setAttribute("subMsgType", String.valueOf(subType));
        redPktGotMsg.setAttribute("redPkgSceneObjId", message.getStringAttribute("redPkgSceneObjId", ""));
        redPktGotMsg.setAttribute("redPkgType", message.getStringAttribute("redPkgType", ""));
        redPktGotMsg.setAttribute("redPkgId", message.getStringAttribute("redPkgId", ""));
        redPktGotMsg.setAttribute("redPkgSceneType", redPktSceneType);
        redPktGotMsg.setUnread(true);
        EMChatManager.getInstance().importMessage(redPktGotMsg, true);
    }

    /**
     * 判断外部存储设备是否可以移动拆卸的, Gingerbread 之前永远返回true。
     */
    @SuppressLint("NewApi")
    public static boolean isExternalStorageRemovable() {
        // Before API 9 there is no way to ask, so true is returned.
        if (Build.VERSION.SDK_INT >= 9) {
            return Environment.isExternalStorageRemovable();
        }
        return true;
    }

    /**
     * 职业类别代码对应的简称
     */
    public static String getJobCategoryName(int jobCode) {
        // Codes 50 to 63 each map to one short label; any other code gets the same label as 63.
        String jobCategoryName = "";
        if (jobCode == 50) {
            jobCategoryName = "IT";
        } else if (jobCode == 51) {
            jobCategoryName = "工";
        } else if (jobCode == 52) {
            jobCategoryName = "商";
        } else if (jobCode == 53) {
            jobCategoryName = "金";
        } else if (jobCode == 54) {
            jobCategoryName = "文";
        } else if (jobCode == 55) {
            jobCategoryName = "艺";
        } else if (jobCode == 56) {
            jobCategoryName = "医";
        } else if (jobCode == 57) {
            jobCategoryName = "法";
        } else if (jobCode == 58) {
            jobCategoryName = "教";
        } else if (jobCode == 59) {
            jobCategoryName = "政";
        } else if (jobCode == 60) {
            jobCategoryName = "学";
        } else if (jobCode == 61) {
            jobCategoryName = "自";
        } else if (jobCode == 62) {
            jobCategoryName = "务";
        } else if (jobCode == 63) {
            jobCategoryName = "待";
        } else {
            jobCategoryName = "待";
        }
        return jobCategoryName;
    }

    /**
     * 获取消息的扩展属性
     */
    private static Hashtable<String, String> getMessageAttributes(
            EMMessage msg) {
        // A new table is made for each call; keys outside MessageFieldNames.keys are never copied.
        Hashtable<String, String> attrs = null;
        try {
            attrs = new Hashtable<String, String>();
            for (String key : MessageFieldNames.keys) {
                // Reading with a null default first skips absent keys without an exception; the
                // second read without a default is the one that can throw EaseMobException.
                if (msg.getStringAttribute(key, null) != null) {
                    attrs.put(key, msg.getStringAttribute(key));
                }
            }
        } catch (EaseMobException e) {
            e.printStackTrace();
            // On failure the whole result becomes null rather than a partial table, so
            // convertToMsg may attach null attributes.
            attrs = null;
        }
        return attrs;

    }

    /**
     * 检查SDCard
     */
    public static boolean isSdCardMounted() {
        // True only for MEDIA_MOUNTED, so read-only media (MEDIA_MOUNTED_READ_ONLY) counts as not
        // mounted.
        String state = Environment.getExternalStorageState();
        return state.equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 判断字符串是否为空
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 获取屏幕高宽
     * 宽＝size[0], 高＝size[1]
     */
    public static int[] getScreenSize(Context cxt) {

        // The values reflect the current orientation, so width and height swap when the device
        // rotates.
        DisplayMetrics dm = cxt.getResources().getDisplayMetrics();

        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    /**
     * This month is 1-based, unlike getConstellation; any value outside 1 to 12 gets the same name
     * as 12.
     */
    public static String getZodiacName(int month) {
        String strZodiacName = "";
        if (month == 1) {
            strZodiacName = "水瓶";
        } else if (month == 2) {
            strZodiacName = "双鱼";
        } else if (month == 3) {
            strZodiacName = "白羊";
        } else if (month == 4) {
            strZodiacName = "金牛";
        } else if (month == 5) {
            strZodiacName = "双子";
        } else if (month == 6) {
            strZodiacName = "巨蟹";
        } else if (month == 7) {
            strZodiacName = "狮子";
        } else if (month == 8) {
            strZodiacName = "处女";
        } else if (month == 9) {
            strZodiacName = "天秤";
        } else if (month == 10) {
            strZodiacName = "天蝎";
        } else if (month == 11) {
            strZodiacName = "射手";
        } else if (month == 12) {
            strZodiacName = "魔羯";
        } else {
            strZodiacName = "魔羯";
        }
        return strZodiacName;
    }

    /**
     * Checks only the GPS provider; network-based location being on does not count.
     */
    public static boolean isGpsEnabled(Context cxt) {
        LocationManager lm = (LocationManager) cxt.getSystemService(Context.LOCATION_SERVICE);
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Deletes files; for a directory only its contents are removed, and the directory itself is
     * left in place. The result is true only if every delete succeeded.
     */
    public static boolean deleteRecursively(String path) {
        boolean result = true;
        File file = new File(path);
        // A path that does not exist is not a directory, so it takes the delete branch, and delete
        // returns false for it.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (File child : files) {
                result &= deleteRecursively(child.getAbsolutePath());
            }
        } else {
            // This is the only place where anything is deleted.
            result = file.delete();
        }
        return result;
    }

    /**
     * 获取手机MAC地址
     */
    private static String getMacAddress() {
        // Looks up the interface that owns the address from getLocalIpAddress and prints its
        // hardware address as lowercase hex with no separators.
        String macAddress = "";
        try {
            InetAddress ipAddress = InetAddress.getByName(getLocalIpAddress());
            NetworkInterface networkInterface = NetworkInterface.getByInetAddress(ipAddress);
            byte[] macAddressBytes = networkInterface.getHardwareAddress();
            StringBuffer sb = new StringBuffer(
                    macAddressBytes.length);
            // b & 0xFF stops negative bytes from sign-extending, and single-digit results are
            // padded with a leading zero. Example: bytes 0x0A, 0xFF give "0aff".
            for (byte b : macAddressBytes) {
                String temp = Integer.toHexString(b & 0xFF);
                if (temp.length() == 1)
                    sb = sb.append("0" + temp);
                else
                    sb = sb.append(temp);
            }
            macAddress = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as an interface with no hardware address, gives the empty string.
            return macAddress;
        }
        return macAddress;
    }

    /**
     * 判断代码是否不在特殊代码列表中
     */
    public static boolean isNotSpecialCode(int chtype) {
        // True unless chtype is one of the 24 listed values.
        boolean isNot = chtype != 31
                && chtype != 32
                && chtype != 51
                && chtype != 52
                && chtype != 21
                && chtype != 23
                && chtype != 24
                && chtype != 22
                && chtype != 25
                && chtype != 11
                && chtype != 12
                && chtype != 13
                && chtype != 14
                && chtype != 1
                && chtype != 2
                && chtype != 41
                && chtype != 42
                && chtype != 71
                && chtype != 61
                && chtype != 62
                && chtype != 222
                && chtype != 221
                && chtype != 223
                && chtype != 224;
        return isNot;
    }

    /**
     * 判断网络状态
     *
     * @return isConnected
     */
    public static boolean isNetworkConnected(Context cxt) {
        // Returns true as soon as any network reports CONNECTED; when the manager or the list is
        // missing the result is false.
        ConnectivityManager connectivityManager = (ConnectivityManager) cxt
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo[] netInfos = connectivityManager
                    .getAllNetworkInfo();
            if (netInfos != null) {
                for (int i = 0; i < netInfos.length; i++) {
                    if (netInfos[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }

                }
            }
        }
        return false;

    }

    /**
     * 非目录返回true；目录则在任一子项递归满足时返回true，否则返回false
     */
    public static boolean containsFile(String path) {
        // A non-directory path, even one that does not exist, returns true.
        boolean result = true;
        File file = new File(path);
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            // A directory returns true as soon as any entry below it, at any depth, is a
            // non-directory. An empty directory, or one holding only empty subdirectories, returns
            // false.
            for (File child : files) {
                if (containsFile(child.getAbsolutePath())) {
                    return result;
                }
            }
            return false;
        }
        return result;
    }


    /**
     * Any failure, including an unknown package name, becomes an unchecked RuntimeException, so
     * callers never get a default value.
     */
    public static int getVersionCode(Context cxt) {
        try {
            PackageInfo pi = cxt.getPackageManager().getPackageInfo(
                    cxt.getPackageName(), 0);
            return pi.versionCode;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }


    /**
     * 第一个非回环、非链路本地的IP地址
     */
    private static String getLocalIpAddress() {
        // Walks every interface and every address in enumeration order and returns the first that
        // is neither loopback nor link-local; this can be IPv4 or IPv6, whichever comes first.
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()

                            && !inetAddress.isLinkLocalAddress()) {
                        return inetAddress.getHostAddress().toString();
                    }

                }
            }
        } catch (SocketException ex) {
            Log.e("WifiPreference IpAddress", ex.toString());
        }
        // Null when no address qualifies or enumeration fails; getMacAddress then looks up that
        // null name.
        return null;
    }

    public static boolean isNumeric(String str) {
        // The * quantifier allows zero digits, so the empty string counts as numeric; signs,
        // spaces and decimal points do not.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (isNum.matches()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 计算汉字的长度
     */
    public static int countChineseChars(String str) {
        // The (char)(byte) round trip keeps only chars 0 to 127 unchanged, so cntChinese counts
        // those and cntNotChinese counts every other char.
        CharSequence q = str;
        int cntChinese = 0;
        int cntNotChinese = 0;
        char[] c = q.toString().toCharArray();
        for (int i = 0; i < c.length; i++) {
            if ((char) (byte) c[i] != c[i]) {
                cntNotChinese++;
            } else {
                cntChinese++;

            }
        }
        // Three chars from the 0 to 127 range weigh as one unit; leftovers are dropped. Example:
        // "ab" plus one char above 127 gives 1 + 2/3 = 1 + 0 = 1.
        int ii = cntChinese / 3;
        return cntNotChinese + ii;
    }

    /**
     * Any exception from reading Build.SERIAL is swallowed and null returned.
     */
    private static String getSerialNumber() {
        String serialNumber = null;
        try {
            serialNumber = Build.SERIAL;
        } catch (Exception e) {
        }
        return serialNumber;
    }

    /**
     * Appends " for android" to versionName, so a versionName of 2.1 gives "2.1 for android".
     */
    public static String getUserAgentVersion(Context cxt) {
        try {
            PackageInfo pi = cxt.getPackageManager().getPackageInfo(
                    cxt.getPackageName(), 0);
            return pi.versionName + " for android";
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 剪切字符串
     */
    public static int getTruncateIndex(String str) {
        // Finds the char index where the weighted length reaches 30 units, using the same 0-to-127
        // test and one-unit-per-three rule as countChineseChars.
        CharSequence q = str;
        int cntChinese = 0;
        int cntNotChinese = 0;
        int index = 0;
        char[] c = q.toString().toCharArray();
        for (int i = 0; i < c.length; i++) {
            if ((char) (byte) c[i] != c[i]) {
                cntNotChinese++;
            } else {
                cntChinese++;
                // Every third char in the 0 to 127 range adds one unit.
                if (cntChinese == 3) {
                    cntNotChinese += 1;
                    cntChinese = 0;
                } else if (cntNotChinese == 29) {
                    // Otherwise, when the count stands at 29, any such char pushes it to 30, so a
                    // partial group still ends the string there.
                    cntNotChinese++;
                }
            }
            // Each iteration adds at most one unit, so the count reaches exactly 30 and never
            // skips past it. Example: thirty chars above 127 return index 29.
            if (cntNotChinese == 30) {
                return i;
            }

        }
        // A string that never reaches 30 units returns 0, not its length.
        return index;
    }

    /**
     * An unknown package is logged in debug builds and then rethrown as unchecked.
     */
    public static String getAppVersionName(Context cxt) {
        try {
            PackageInfo pi = cxt.getPackageManager().getPackageInfo(
                    cxt.getPackageName(), 0);
            return pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            if (debug) {
                Log.d("CommonUtil", "Could not retrieve package info", e);
            }
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns whatever TelephonyManager.getDeviceId reports, which can be null on devices without
     * telephony.
     */
    public static String getDeviceId(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String imei = tm.getDeviceId();
        return imei;

    }

    /**
     * Builds an Apache SSLSocketFactory that presents a client key from a PKCS12 store and checks
     * the server against a BKS trust store, both read from raw resources.
     */
    public static SSLSocketFactory createSslSocketFactory(Context cxt) {
        SSLSocketFactory sf = null;

        try {
            // The two stores use different formats, so each resource must be in its matching
            // format: PKCS12 for the client key, BKS for the trust store.
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            KeyStore trustStore = KeyStore.getInstance("BKS");
            InputStream keyis = null;
            InputStream trustis = null;

            // 客户端证书与信任库的raw资源
            if (AppConfig.enabled) {
                keyis = cxt.getResources().openRawResource(2131099653);
                trustis = cxt.getResources().openRawResource(2131099652);

            } else {
                keyis = cxt.getResources().openRawResource(R.raw.clientp);
                trustis = cxt.getResources().openRawResource(R.raw.clientb);
            }
            // Both stores and the key use the same password literal, so changing it means updating
            // all three uses.
            keyStore.load(keyis, "KEYSTORE_PASSWORD".toCharArray());
            trustStore.load(trustis, "KEYSTORE_PASSWORD".toCharArray());
            sf = new SSLSocketFactory(keyStore, "KEYSTORE_PASSWORD", trustStore);
            // The streams are closed only when everything succeeds.
            keyis.close();
            trustis.close();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (UnrecoverableKeyException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (CertificateException e) {
            e.printStackTrace();
        }
        // Each listed failure is logged and leaves sf as null, so callers must check for null
        // before use.
        return sf;
    }

    /**
     * Any exception gives null, which buildPhoneParam passes on as is.
     */
    private static String getAndroidId(Context cxt) {
        String androidId = null;
        try {
            androidId = Settings.Secure.getString(cxt.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } catch (Exception e) {

        }
        return androidId;
    }

    /**
     * Collects device identifiers into a PhoneParam: Android ID, serial, subscriber ID, MAC
     * address and one device id.
     */
    public static PhoneParam buildPhoneParam(Context cxt) {
        PhoneParam phoneParam = new PhoneParam();
        phoneParam.setAndroidId(getAndroidId(cxt));
        phoneParam.setAndroidSn(getSerialNumber());
        TelephonyManager tm = (TelephonyManager) cxt.getSystemService(Context.TELEPHONY_SERVICE);
        // getSubscriberId returns the SIM's subscriber identity, which is why it fills the Imsi
        // field despite the variable's name.
        String iMEI = tm.getSubscriberId();
        phoneParam.setImsi(iMEI);
        phoneParam.setPhoneMac(CommonUtil.getMacAddress());
        String imeis[] = new String[2];
        TelephonyManager tm1 = (TelephonyManager) cxt.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm1 != null) {
            imeis[0] = tm1.getDeviceId();
        }
        // The "phone1" service is asked only when the default service gave no device id; a null
        // from both leaves the field null.
        TelephonyManager tm2 = (TelephonyManager) cxt.getSystemService("phone1");
        if (tm2 != null && imeis[0] == null) {
            imeis[0] = tm2.getDeviceId();
        }
        phoneParam.setPhoneImei1(imeis[0]);
        return phoneParam;
    }

    /**
     * 缓存的手机信息第三项是否为"1"
     */
    public static boolean isFlagSet(Context cxt) {
        // Expects an array of at least three slots; slot 0 must be filled too, and only slot 2
        // equal to "1" gives true.
        String[] meta = PreferenceCacheHelper.getPhones(cxt);
        if (null == meta || TextUtils.isEmpty(meta[0]) || TextUtils.isEmpty(meta[2])) {
            return false;
        } else if ("1".equals(meta[2])) {
            return true;
        }
        return false;
    }

    /**
     * 发送一条重连时的命令消息
     */
    public static void resendFailedMessage(Context context) {
        // Sends one command message through the SDK with a fixed text body and content attribute,
        // adding nickname, photo and sex only where the stored user has them.
        try {
            UserData user = PreferenceCacheHelper.getUserData(context);
            EMMessage emMessage = EMMessage.createSendMessage(EMMessage.Type.CMD);
            CmdMessageBody body = new CmdMessageBody("重连发送的消息");
            emMessage.addBody(body);
            emMessage.setAttribute("content", "重连发送的消息");
            if (!TextUtils.isEmpty(user.getPassedName())) {
                emMessage.setAttribute("nickname", user.getPassedName());
            }
            if (!TextUtils.isEmpty(user.getPassedPhoto())) {
                emMessage.setAttribute("photo", user.getPassedPhoto());
            }
            if (!TextUtils.isEmpty(user.getSex())) {
                emMessage.setAttribute("sex", user.getSex());
            }

            // subMsgType "11" and receipt "333" are set on every message from this method.
            emMessage.setAttribute("subMsgType", String.valueOf(11));
            emMessage.setReceipt("333");

            if (CommonUtil.debug) {
                System.out.println("开始调用sdk发送异步发送方法");
            }
            // The send is asynchronous; its outcome goes to MessageSendCallback, and exceptions
            // thrown while building or starting the send are only logged.
            EMChatManager.getInstance().sendMessage(emMessage, new MessageSendCallback(context));
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("调用sdk发送异步发送方法出错");
        }
    }

    /**
     * 今天是否已被标记为不能聊天
     *
     * @return boolean flag
     */
    public static boolean isChatBlockedToday(Context context) {
        // The stored tag is compared with today's formatDate string, so a mark written on an
        // earlier day stops matching once the date changes, with no cleanup needed.
        String today = formatDate(System.currentTimeMillis());
        // This key must match the one written by markChatBlockedToday; renaming it in one place
        // only would lose the mark.
        String cantchatTag = PreferenceManager.getDefaultSharedPreferences(context).getString("com.cybero.sns.android.anywhered.util.PreferenceCacheHelpercantChatTag", null);
        if (TextUtils.isEmpty(cantchatTag)) {
            return false;
        }
        if (cantchatTag.equals(today)) {
            return true;
        }
        return false;
    }

    /**
     * 将今天标记为不能聊天
     */
    public static void markChatBlockedToday(Context context) {
        // Overwrites any earlier mark with today's date string.
        String today = formatDate(System.currentTimeMillis());
        SharedPreferences mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // commit writes synchronously, so an isChatBlockedToday call right after this sees the
        // mark.
        mPreferences.edit()
                .putString("com.cybero.sns.android.anywhered.util.PreferenceCacheHelpercantChatTag", today)
                .commit();
    }

    /**
     * Reads the cached settings; a null settings object or null pings value would fail on
     * unboxing.
     */
    public static boolean isPingTime(Context cxt) {
        boolean isPingTime = false;
        SettingData data = PreferenceCacheHelper.getSettingData(cxt);
        Short sPings = data.getPings();
        // Pings of 0 or -1 mean true at any hour, without looking at the time window.
        if (Short.valueOf(sPings).equals((short) 0) || Short.valueOf(sPings).equals((short) (-1))) {
            return true;
        }
        // Example with start 9 and end 18: hour 10 gives false, while hours 9, 18 and 20 give
        // true, because only hours strictly between start and end are excluded. With start and end
        // both 0 the result is false.
        short pingStartTime = data.getPingStart();
        short pingEndTime = data.getPingEnd();

        Time t = new Time();
        t.setToNow();
        int currHour = t.hour;
        // 设置了时间段且当前小时不在起止之间
        if ((pingStartTime != 0 || pingEndTime != 0) && (pingStartTime >= currHour || currHour >= pingEndTime)) {
            isPingTime = true;
        }
        return isPingTime;
    }

    /**
     * 退出登陆的广播
     */
    public static void sendLogoutBroadcast(Context cxt) {
        LocalBroadcastManager mLocalBroadcastManager = LocalBroadcastManager.getInstance(cxt);
        try {

            // The local broadcast is sent only when no running process with the fixed name below
            // is in the foreground; a failure while checking sends nothing.
            boolean isInForeground = false;
            ActivityManager am = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> procList = am.getRunningAppProcesses();
            if (null != procList) {
                for (ActivityManager.RunningAppProcessInfo proc : procList) {
                    // Both the process name and the importance must match; a background process
                    // with that name does not block the broadcast.
                    if (proc.processName.equals("com.qualera.peiban") && proc.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        isInForeground = true;
                        break;
                    }
                }
            }
            // LocalBroadcastManager delivers only inside this process, to receivers registered
            // with it.
            if (!isInForeground) {
                mLocalBroadcastManager.sendBroadcast(new Intent("com.qualera.peibanINTENT_ACTION_LOGOUT_TOOM"));
            }
        } catch (Exception e) {
        }
    }

    /**
     * 检查是QQ否安装
     */
    public static boolean isQqInstalled(Context cxt) {
        // Looks for one fixed package name by scanning every installed package.
        String qq = "com.tencent.mobileqq";
        PackageManager pManager;
        pManager = cxt.getPackageManager();

        // Flags 0 asks only for basic package info, which is enough to compare names.
        List<PackageInfo> paklist = pManager.getInstalledPackages(0);
        if (paklist != null) {
            for (int i = 0; i < paklist.size(); i++) {
                PackageInfo pak = paklist.get(i);
                if (pak.packageName.equals(qq)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 统计当前用户作为管理员的群数量
     */
    public static int countAdminGroups(Context context) {
        // The context must be the Anywhered application itself, since it is cast directly to reach
        // the group database.
        int cnt = 0;
        int userId = PreferenceCacheHelper.getUserId(context);
        List<GroupBaseData> gbds = ((Anywhered) context).getSqlHelperGroup().getAllGroups();
        for (int i = 0; i < gbds.size(); i++) {
            GroupBaseData data = gbds.get(i);
            // Groups with no admin or no admin id are skipped; a group counts only when its admin
            // id equals the stored user id.
            if (data.getAdminUser() != null && data.getAdminUser().getId() != null && data.getAdminUser().getId() == userId) {
                cnt++;
            }
        }
        return cnt;
    }
}
