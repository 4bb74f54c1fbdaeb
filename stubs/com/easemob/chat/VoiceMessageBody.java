// Stand-in for the Easemob IM SDK (not available here): the recording of a voice message.
package com.easemob.chat;

public class VoiceMessageBody extends FileMessageBody {
	int length;

	public int getLength() {
		return length;
	}
}
