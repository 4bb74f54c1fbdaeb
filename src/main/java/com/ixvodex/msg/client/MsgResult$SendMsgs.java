package com.ixvodex.msg.client;

public interface MsgResult$SendMsgs{
		int CHATROOM_BLACK_USER = 100;
}
