// Stand-in for the Easemob IM SDK (not available here): the recording of a voice message.
package com.easemob.chat;

import java.io.File;

public class VoiceMessageBody extends FileMessageBody {
	int length;

	/** A recording to send, from the file, length in seconds. */
	public VoiceMessageBody(File file, int length) {
		super(file);
		this.length = length;
	}

	public int getLength() {
		return length;
	}
}
