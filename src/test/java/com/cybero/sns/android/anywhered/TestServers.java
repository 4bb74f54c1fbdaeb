package com.cybero.sns.android.anywhered;

import com.ixvodex.hissian.server.DreamrunnerServer;
import com.ixvodex.msg.server.MsgServer;

/**
 * Test helper: the local server stand-ins, started once for the whole test run. Call {@link #start()} from a
 * {@code @BeforeClass}: the application reads the servers' addresses when it starts, before {@code @Before}.
 */
public final class TestServers {
	private static DreamrunnerServer server;
	private static MsgServer messages;

	private TestServers() {
	}

	public static synchronized DreamrunnerServer start() throws Exception {
		if (server == null) {
			server = DreamrunnerServer.start(0).useForClients();
			messages = MsgServer.start(0).useForClients();
		} else {
			server.useForClients();
			messages.useForClients();
		}
		return server;
	}

	/** the chat rooms' message server, once started */
	public static MsgServer messages() {
		return messages;
	}
}
