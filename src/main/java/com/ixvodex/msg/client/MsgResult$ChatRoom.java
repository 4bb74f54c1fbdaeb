package com.ixvodex.msg.client;

public interface MsgResult$ChatRoom{
		
}
