package com.ixvodex.msg.client;

import com.ixvodex.msg.share.Pair;
import com.google.gson.reflect.TypeToken;

class UDPClient$2 extends TypeToken<Pair<MsgResult, Boolean>> {
	final UDPClient udpClient;

	UDPClient$2(UDPClient udpClient) {
		this.udpClient = udpClient;
	}
}
