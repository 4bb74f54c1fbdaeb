package com.brinetec.android.plugin.b;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PluginConfigTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	private Context context;
	private File data;
	private File sig;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		PluginConfig.init("02", "localhost", "8080");
		data = new File(dir.getRoot(), "settings.dat");
		sig = new File(dir.getRoot(), "settings.sig");
		PluginState.encDataKey = data.getPath();
		PluginState.encDataSig = sig.getPath();
	}

	@Test
	public void loadConfigKeepsTheKeySetEncryptedAndReadsItBack() throws Exception {
		PluginConfig.loadConfig(context);
		byte[] stored = Files.readAllBytes(data.toPath());

		PluginConfig.loadConfig(context);

		assertEquals("1", PluginConfig.getResponseString("CommPKeyIndex"));
		assertEquals(24, PluginState.sessionKeyBytes.length);
		assertArrayEquals("read back, not written again", stored, Files.readAllBytes(data.toPath()));
		assertEquals("http://localhost:8080/ppi/plugin/itf.do", PluginConfig.buildUrl());
	}

	@Test
	public void aDigestThatDoesNotMatchRebuildsTheKeySet() throws Exception {
		PluginConfig.loadConfig(context);
		Files.write(sig.toPath(), new byte[] { 1, 2, 3 });

		PluginConfig.loadConfig(context);

		assertEquals(20, Files.readAllBytes(sig.toPath()).length);
		assertEquals("1", PluginConfig.getResponseString("PinPKeyIndex"));
	}
}
