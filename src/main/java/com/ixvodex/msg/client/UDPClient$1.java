package com.ixvodex.msg.client;

import com.ixvodex.msg.share.Msg;
import com.ixvodex.msg.share.Pair;
import com.google.gson.reflect.TypeToken;

import java.util.Queue;

class UDPClient$1 extends TypeToken<Pair<MsgResult, Queue<Msg>>> {
	final UDPClient udpClient;

	UDPClient$1(UDPClient udpClient) {
		this.udpClient = udpClient;
	}
}
