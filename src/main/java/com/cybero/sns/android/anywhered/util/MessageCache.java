/*
 * Static, process-wide record of handled messages keyed by message id, so a repeated delivery can
 * be detected with isNotCached before cacheMessage records it; entries stay until removeMessage
 * drops them.
 */
package com.cybero.sns.android.anywhered.util;

import com.easemob.chat.EMMessage;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 按消息ID记录已处理的消息,用于去重
 */
public final class MessageCache {

    public static ConcurrentHashMap<String, EMMessage> messageCache = new ConcurrentHashMap<String, EMMessage>();

    public static boolean isNotCached(EMMessage EMMessage){
        return !messageCache.containsKey(EMMessage.getMsgId());
    }

    public static void cacheMessage(EMMessage EMMessage){
        messageCache.put(EMMessage.getMsgId(),EMMessage);
    }

    public static void removeMessage(EMMessage EMMessage){
        messageCache.remove(EMMessage.getMsgId());
    }
}
