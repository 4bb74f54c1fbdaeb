/*
 * Keeps the emotion map on the Anywhered application object and looks up a face's image name by
 * its text key. The map is loaded through EmotionLoader whenever it is requested while still null
 * or empty.
 */
package com.cybero.sns.android.anywhered.util;

import android.app.Activity;
import android.text.TextUtils;

import com.cybero.sns.android.anywhere.model.FaceInfo;
import com.cybero.sns.android.anywhered.Anywhered;

import java.util.HashMap;

public final class FaceMapHelper {
    /**
     * 根据表情文本取得对应FaceInfo的文本
     */
    public static String getFaceText(HashMap<String, FaceInfo> faceMap, String text) {
        // Returns null for empty text or an unknown key; faceMap must be non-null whenever text is
        // not empty.
        return !TextUtils.isEmpty(text) && faceMap.containsKey(text) ? faceMap.get(text).getImageName() : null;
    }

    /**
     * 返回表情Map
     */
    public static HashMap<String, FaceInfo> getFaceMap(Anywhered context) {
        ensureFaceMap(context);
        return context.getFaceHashMap();
    }

    public static void init(Activity activity) {
        ensureFaceMap((Anywhered) activity.getApplication());
    }

    private static void ensureFaceMap(Anywhered context) {
        HashMap<String, FaceInfo> faceHashMap = context.getFaceHashMap();
        if (faceHashMap == null || faceHashMap.size() <= 0) {
            faceHashMap = EmotionLoader.loadEmotionMap(context);
        }
        context.setFaceHashMap(faceHashMap);
    }
}
