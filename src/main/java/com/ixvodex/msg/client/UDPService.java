package com.ixvodex.msg.client;

import com.ixvodex.msg.share.Msg;
import com.ixvodex.msg.share.Pair;

import java.util.List;
import java.util.Queue;

/**
 * 聊天室消息服务: 登入/退出聊天室, 查询是否在聊天室, 发送消息
 */
public interface UDPService {

	/** first: the result; second: whether this user is in the room (null when the question failed) */
	Pair<MsgResult, Boolean> inChatRoom(String chatType);

	/** first: the result; second: the room's top messages */
	Pair<MsgResult, Queue<Msg>> loginChatRoom(String chatType, String nickName, String sex);

	MsgResult logoutChatRoom(String chatType);

	MsgResult sendMessages(Msg msg);

	MsgResult sendMessages(List<Msg> messages);
}
