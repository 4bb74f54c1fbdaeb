// Stand-in for the Easemob IM SDK (not available here): what a message carries.
package com.easemob.chat;

import java.io.Serializable;

public abstract class MessageBody implements Serializable {
}
