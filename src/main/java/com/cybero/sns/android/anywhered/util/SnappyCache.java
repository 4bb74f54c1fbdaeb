/*
 * Stores Serializable objects in a single lazily opened SnappyDB database kept in a static field
 * and shared by every call. Reads are served only while the device reports no network connection,
 * which makes the store an offline fallback; writes go through regardless of connectivity. A
 * failed open is only printed, and the next call tries to open again.
 */
package com.cybero.sns.android.anywhered.util;

import android.content.Context;

import com.snappydb.DB;
import com.snappydb.DBFactory;
import com.snappydb.SnappydbException;

import java.io.Serializable;

public final class SnappyCache {
    private static DB db;

    private static DB openDb(Context context) {
        if (db == null)
            try {
                db = DBFactory.open(context);
            } catch (SnappydbException e) {
                e.printStackTrace();
            }
        return db;
    }

    /**
     * Returns null when online, when the key is absent or when reading fails; clazz selects the
     * type SnappyDB deserializes into.
     */
    public static <T> Object getObject(Context context, String key, Class<? extends Serializable> clazz) {
        Object object = null;
        if (!CommonUtil.isNetworkConnected(context))
            try {
                db = openDb(context);
                if (exists(context, key))
                    object = db.get(key, clazz);
            } catch (SnappydbException e) {
                e.printStackTrace();
            }
        return object;
    }

    public static void putObject(Context context, String key, Serializable object) {
        try {
            db = openDb(context);
            db.put(key, object);
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
    }

    private static boolean exists(Context context, String key) {
        boolean exists = false;
        try {
            db = openDb(context);
            exists = db.exists(key);
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
        return exists;
    }
}
