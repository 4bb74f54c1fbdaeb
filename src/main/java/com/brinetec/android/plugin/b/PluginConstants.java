package com.brinetec.android.plugin.b;

final class PluginConstants {
	// production hosts, tried in turn by PluginConfig.hostIndex (the real names are not known here)
	static final String[] hosts = { "mobile.server.example", "mobile2.server.example" };
}
