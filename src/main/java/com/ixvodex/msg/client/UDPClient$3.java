package com.ixvodex.msg.client;

import com.google.gson.reflect.TypeToken;

class UDPClient$3 extends TypeToken<MsgResult> {
	final UDPClient udpClient;

	UDPClient$3(UDPClient udpClient) {
		this.udpClient = udpClient;
	}
}
