// Stand-in for the Easemob IM SDK (not available here): the action of a command message.
package com.easemob.chat;

public class CmdMessageBody extends MessageBody {
	public final String action;

	public CmdMessageBody(String action) {
		this.action = action;
	}
}
