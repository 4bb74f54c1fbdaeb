/*
 * Hosts a plugin fragment that lives in a separate APK named by the launching intent's "path"
 * extra, after checking the file's MD5 against an online config value. onCreate reads the file,
 * checks the digest, copies it into private storage, and builds a class loader, asset manager,
 * resources and theme from that copy. The four getter overrides then give out these plugin objects
 * in place of the host's, so the fragment class named by the "class" extra loads and inflates
 * against the plugin. If loading fails, the fields stay null and the getters fall back to the
 * host's objects.
 */
package com.cybero.sns.android.anywhered;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.caucho.hessian.app.HessianProxyFactoryApp;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.umeng.analytics.MobclickAgent;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.security.MessageDigest;

public class AnywheredPluginActivity extends FragmentActivity {

	/**
	 * These four fields stay null until onCreate loads the plugin, and each getter below reads its
	 * matching field.
	 */
	private AssetManager assetManager;
	private ClassLoader pluginClassLoader;
	private Resources resources;
	private Resources.Theme theme;
	private Fragment pluginFragment;
	private String apkMd5 = null;

	/**
	 * Returns the plugin's asset manager once onCreate has set it, so resource lookups reach the
	 * plugin APK's files.
	 */
	@Override
	public AssetManager getAssets() {
		return assetManager == null ? super.getAssets() : assetManager;
	}

	@Override
	public ClassLoader getClassLoader() {
		return pluginClassLoader == null ? super.getClassLoader() : pluginClassLoader;
	}

	@Override
	public Resources getResources() {
		return resources == null ? super.getResources() : resources;
	}

	@Override
	public Resources.Theme getTheme() {
		return theme == null ? super.getTheme() : theme;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final FrameLayout rootView = new FrameLayout(this);
		setContentView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		MobclickAgent.updateOnlineConfig(this);
		// Expected plugin digest from the online config. It is trimmed so that stray whitespace
		// does not break the comparison below.
		apkMd5 = MobclickAgent.getConfigParams(this, "pluginMD5").trim();

		try {

			String path = getIntent().getStringExtra("path");
			InputStream localInputStream = new FileInputStream(new File(path));
			byte[] arrayOfByte = new byte[localInputStream.available()];
			localInputStream.read(arrayOfByte);
			localInputStream.close();

			// 只加载 MD5 与在线参数 pluginMD5 相符的插件
			StringBuilder md5 = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(arrayOfByte)) {
				// Two lowercase hex digits per byte, so a byte of -1 becomes "ff" and the digest
				// becomes a 32-character string.
				md5.append(String.format("%02x", b));
			}
			if (!md5.toString().equalsIgnoreCase(apkMd5)) {
				throw new SecurityException("plugin MD5 mismatch: " + path);
			}

			File fileRelease = new File(getApplication().getFilesDir(), "dex");
			fileRelease.mkdir();

			// The name comes from the source path's hash, so the same path always maps to the same
			// file, and each launch overwrites it.
			File localFile = new File(fileRelease, "FL_" + Integer.toHexString(path.hashCode()) + ".apk");
			FileOutputStream localObject = new FileOutputStream(localFile);
			localObject.write(arrayOfByte);
			localObject.close();

			File libsDir = new File(getApplication().getFilesDir(), "dexout");
			libsDir.mkdir();

			// Optimized dex output goes to dexout, and no native library path is given. The host
			// loader is the parent, so the plugin can resolve host classes.
			pluginClassLoader = new DexClassLoader(localFile.getAbsolutePath(), libsDir.getAbsolutePath(), null, super.getClassLoader());

			try {
				// addAssetPath is called through reflection to point a fresh AssetManager at the
				// copied APK.
				AssetManager newAssetManager = AssetManager.class.newInstance();
				Method addAssetPath = newAssetManager.getClass().getMethod("addAssetPath", String.class);
				addAssetPath.invoke(newAssetManager, localFile.getAbsolutePath());
				assetManager = newAssetManager;
			} catch (Exception e) {
				throw new RuntimeException(e);
			}

			Resources superRes = super.getResources();
			// Uses the host's display metrics and configuration, so density and locale qualifiers
			// resolve the same way for the plugin.
			resources = new Resources(assetManager, superRes.getDisplayMetrics(), superRes.getConfiguration());
			theme = resources.newTheme();
			// Copies the host theme's attributes, so plugin views inherit the host's styling.
			theme.setTo(super.getTheme());

		} catch (Exception e) {
			e.printStackTrace();
		}

		FrameLayout fragmentContainer = new FrameLayout(this);

		// On recreation the fragment manager restores the fragment itself, so it is added only on
		// first creation.
		if (savedInstanceState == null) {
			try {
				rootView.addView(fragmentContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
				fragmentContainer.setId(android.R.id.primary);
				FragmentManager supportFragmentManager = getSupportFragmentManager();
				FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();

				if (pluginFragment == null) {
					String fragmentClass = getIntent().getStringExtra("class");
					// When loading succeeded, getClassLoader returns the plugin loader, so the
					// class is looked up inside the plugin APK.
					pluginFragment = (Fragment) getClassLoader().loadClass(fragmentClass).newInstance();
				}
				Bundle arguments = new Bundle();
				arguments.putString("encryptKey", HessianProxyFactoryApp.getStr());
				arguments.putString("pluginPag", getPackageName());
				arguments.putString("tag", "one_frag");
				arguments.putString("apkMD5", apkMd5);
				arguments.putString("shenbianId", String.valueOf(PreferenceCacheHelper.getUserId(getApplicationContext())));
				pluginFragment.setArguments(arguments);
				beginTransaction.add(android.R.id.primary, pluginFragment, "one_frag");
				beginTransaction.commit();
			} catch (Throwable t) {
				// Any failure here, such as a missing class, is shown to the user as its message
				// instead of crashing.
				Toast.makeText(this, t.getMessage(), Toast.LENGTH_LONG).show();
			}
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
