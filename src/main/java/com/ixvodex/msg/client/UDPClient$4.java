package com.ixvodex.msg.client;

import com.ixvodex.msg.share.Msg;
import com.google.gson.reflect.TypeToken;

import java.util.LinkedList;

class UDPClient$4 extends TypeToken<LinkedList<Msg>> {
	final UDPClient udpClient;

	UDPClient$4(UDPClient udpClient) {
		this.udpClient = udpClient;
	}
}
