/*
 * Reads a bundled JSON array of emoticon entries from the app assets and turns it into either a
 * lookup map by name or a list of consecutive same-type groups. Both public loaders call
 * readEmotionsJson, so the asset is re-read and re-parsed on every call and nothing is cached.
 * Each entry must carry string fields type, icon and name. A parse failure is printed, and
 * whatever was built before it is returned, so callers get an empty or partial collection rather
 * than an exception.
 */
package com.cybero.sns.android.anywhered.util;

import android.content.Context;

import com.cybero.sns.android.anywhere.model.FaceInfo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class EmotionLoader {

	/**
	 * Keys are the entry names, so a later entry with a duplicate name replaces the earlier one; a
	 * missing asset yields an empty map.
	 */
	public static HashMap<String, FaceInfo> loadEmotionMap(final Context context) {
		final HashMap<String, FaceInfo> emotionMap = new HashMap<String, FaceInfo>();
		final String jsonStr = readEmotionsJson(context);
		if (jsonStr != null) {
			try {
				final JSONArray jsonArray = new JSONArray(jsonStr);
				for (int i = 0; i < jsonArray.length(); i++) {
					final JSONObject json = jsonArray.getJSONObject(i);
					final String type = json.getString("type");
					final String icon = json.getString("icon");
					final String name = json.getString("name");
					emotionMap.put(name, new FaceInfo(type, icon, name));
				}
			} catch (final JSONException e) {
				e.printStackTrace();
			}
		}
		return emotionMap;
	}

	public static ArrayList<ArrayList<FaceInfo>> loadEmotionGroups(final Context context) {
		final ArrayList<ArrayList<FaceInfo>> emotions = new ArrayList<ArrayList<FaceInfo>>();
		final String jsonStr = readEmotionsJson(context);
		String lastType = null;
		try {
			if (jsonStr != null) {
				final JSONArray jsonArray = new JSONArray(jsonStr);
				ArrayList<FaceInfo> subEmotions = new ArrayList<FaceInfo>();
				for (int i = 0; i < jsonArray.length(); i++) {
					final JSONObject json = jsonArray.getJSONObject(i);
					final String type = json.getString("type");
					final String icon = json.getString("icon");
					final String name = json.getString("name");
					// Groups follow runs in file order, not distinct types: types a, a, b, a give
					// [[a,a],[b],[a]].
					if (lastType == null) {
						lastType = type;
					} else if (!lastType.equals(type)) {
						emotions.add(subEmotions);
						subEmotions = new ArrayList<FaceInfo>();
						lastType = type;
					}
					subEmotions.add(new FaceInfo(type, icon, name));
					// The last run is added here because no type change follows it to flush it; an
					// empty array adds no group at all.
					if (i == jsonArray.length() - 1) {
						emotions.add(subEmotions);
					}
				}
			}
		} catch (final JSONException e) {
			e.printStackTrace();
		}
		return emotions;
	}

	private static String readEmotionsJson(final Context context) {
		String jsonStr = null;
		InputStream fis = null;
		try {
			// Any open failure leaves fis null, so null is returned and both loaders fall back to
			// empty collections.
			fis = context.getAssets().open("defultfacefile" + File.separator + "emotions.json");
		} catch (final IOException e1) {
			e1.printStackTrace();
		}
		if (fis != null) {
			try {
				final StringBuffer stringBuff = new StringBuffer();
				int code;
				do {
					code = fis.read();
					if (code == -1) {
						break;
					}
					stringBuff.append((char) code);
				} while (true);
				final String rawStr = stringBuff.toString();
				fis.close();
				// Each byte was stored as one char, so encoding back as ISO-8859-1 recovers the
				// original bytes one to one, which are then decoded as UTF-8 so multi-byte
				// characters survive the byte-at-a-time read.
				jsonStr = new String(rawStr.getBytes("ISO-8859-1"), "UTF-8");
			} catch (final FileNotFoundException e) {
				e.printStackTrace();
			} catch (final IOException e) {
				e.printStackTrace();
			}
		}
		return jsonStr;
	}
}
