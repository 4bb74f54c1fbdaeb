/*
 * Object that page scripts in WebViewFragment reach under the name temp; goItem plays a local
 * audio file.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.media.MediaPlayer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class ItemListJavaScriptHandler {
	private MediaPlayer player;
	final WebViewFragment fragment;

	public ItemListJavaScriptHandler(WebViewFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Any previous player is released first, so at most one plays at a time, and a type other than
	 * audio just stops playback. If preparing fails, the error is printed and player stays set but
	 * silent.
	 */
	public void goItem(String filePath, String xe_id, String xe_type) {
		if (player != null) {
			player.release();
			player = null;
		}

		if (xe_type.equalsIgnoreCase("audio")) {
			try {
				player = new MediaPlayer();
				File file = new File(filePath);
				FileInputStream fis = new FileInputStream(file);
				player.setDataSource(fis.getFD());
				player.prepare();
				player.start();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

}
