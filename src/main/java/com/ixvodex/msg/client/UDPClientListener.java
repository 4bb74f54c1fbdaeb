package com.ixvodex.msg.client;

import com.ixvodex.msg.share.Msg;

/**
 * What the app gives the UDPClient: who is signed in, and where messages pushed by the server go.
 */
public interface UDPClientListener {

	/** the signed-in user's id; while it is empty nothing is sent */
	String getUid();

	/** the session id of the signed-in user */
	String getSid();

	String getClientVersion();

	/** a message pushed into the hall chat room ("hall") */
	void receivedHallMsg(Msg msg);

	/** a message pushed into any other chat room */
	void receivedChatRoomMsg(Msg msg);
}
