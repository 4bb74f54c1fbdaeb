// Stand-in for the FenteNix payment SDK (not available here): the account sign-in channels the cashier knows.
package com.fentenix.interfaces.network.protocol.schemas;

public enum ID_Shenma {
	FENTENIX("fentenix", "com.fentenix.account.channel.ipay.auth.AccountController");

	private final String name;
	private final String entry;

	ID_Shenma(String name, String entry) {
		this.name = name;
		this.entry = entry;
	}

	public String getidSDKName() {
		return name;
	}

	public String getidSDKEntry() {
		return entry;
	}
}
