/*
 * Holds the string keys and integer codes that message code shares: keys for message extension
 * attributes, identifiers for fixed list entries, and category codes that label where a message
 * comes from. The category codes run from 1 to 8, with 0 kept for an invalid category. Nothing
 * here enforces that codes stay distinct, so a new category needs an unused number by hand.
 */
package com.easemob.chatchange;

public class Constant {

    /**
     * These two keys name boolean-style attributes that tag a message as a voice call or a video
     * call.
     */
    public static final String MESSAGE_ATTR_IS_VOICE_CALL = "is_voice_call";
    public static final String MESSAGE_ATTR_IS_VIDEO_CALL = "is_video_call";
    /**
     * Key for signalling that the account was removed, kept beside the message attribute keys.
     */
    public static final String ACCOUNT_REMOVED = "account_removed";

    /**
     * Attribute key that carries the robot message type.
     */
    public static final String MESSAGE_ATTR_ROBOT_MSGTYPE = "msgtype";
    /**  消息标识 */
    //消息标识-好友
    public static final int MESSAGE_CATEGORY_FRIEND = 1;
    //消息标识-群组
    public static final int MESSAGE_CATEGORY_GROUP = 2;
    //消息标识-管理员
    public static final int MESSAGE_CATEGORY_ADMIN = 3;
    //消息标识-系统消息
    public static final int MESSAGE_CATEGORY_SYSTEM = 4;
    //消息标识-陌生人聊天
    public static final int MESSAGE_CATEGORY_CHAT_WITH_STRANGER = 5;
    //消息标识-陌生人与我聊天
    public static final int MESSAGE_CATEGORY_STRANGER_CHAT_WITH_ME = 6;
    //消息标识-聊天室聊天
    public static final int MESSAGE_CATEGORY_CHARTROOM = 7;
    //消息标识-讨论聊天
    public static final int MESSAGE_CATEGORY_DISSCUSSIONGROUP = 8;
    //消息标识-无效
    public static final int MESSAGE_CATEGORY_INVALID = 0;
    //扩展字段-消息标识
    public static final String CONTENT = "content";
    //扩展字段-聊天
    public static final String MESSAGE_ATTR_FRIEND = "friend";
    //扩展字段-与陌生人聊天
    public static final String MESSAGE_ATTR_CHAT_WITH_STRANGER = "chat_with_stranger";
    //扩展字段-陌生人与我聊天
    public static final String MESSAGE_ATTR_STRANGER_CHAT_WITH_ME = "chat_with_me";

    //聊天室
    public static final String CHAT_ROOM = "item_chatroom";
    //群聊
    public static final String GROUP_USERNAME = "item_groups";
    //聊天机器人
    public static final String CHAT_ROBOT = "item_robots";
    //添加好友
    public static final String NEW_FRIENDS_USERNAME = "item_new_friends";

}
