// Stand-in for the Easemob IM SDK (not available here): told when the IM connection comes up or goes down.
package com.easemob;

public interface EMConnectionListener {
	void onConnected();

	void onDisconnected(int error);
}
