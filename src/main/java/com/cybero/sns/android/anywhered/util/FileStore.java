/*
 * Stores Java-serialized objects in private app files, in two kinds. Cache files live in the app's
 * files directory, are named per key and current user id, and count as stale by modification time.
 * Permanent files live in a private "permanent" directory and are named only by key. Each read and
 * write opens its own streams and closes them in finally, ignoring close errors; reads return null
 * when a file is absent or unreadable, and writes return whether the object was written.
 */
package com.cybero.sns.android.anywhered.util;

import android.content.Context;

import com.cybero.sns.android.anywhered.Anywhered;
import com.cybero.sns.android.anywhered.Logger2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public final class FileStore {

    /**
     * Not assigned in this class; loadCache and saveCache are instance methods and need some
     * instance, while the rest are static.
     */
    public static FileStore instance;

    /**
     * 检索缓存数据,超过指定分钟数则视为过期
     */
    public final <T> T loadCache(Anywhered context, String key, double minutes) {
        T t = null;
        File f = context.getFileStreamPath(cacheFileName(context, key));
        boolean flag = false;
        if (f.exists()) {
            // Fresh means modified less than minutes×60000 ms ago: minutes 0.5 allows 30000 ms, so
            // a file written 40 s ago is logged as expired and null is returned without reading
            // it.
            if (System.currentTimeMillis() - f.lastModified() < 60 * 1000 * minutes)
                flag = true;
            if (flag)
                Logger2.logDebug(this, "文件缓存可用 key=" + key);
            else
                Logger2.logDebug(this, "文件缓存过期 key=" + key);
        }
        if (flag) {
            FileInputStream fis = null;
            ObjectInputStream ois = null;
            try {
                // A file removed between the exists check and this open throws
                // FileNotFoundException, which is ignored and leaves null.
                fis = context.openFileInput(cacheFileName(context, key));
                ois = new ObjectInputStream(fis);
                // The cast is unchecked, so a stored object of another type surfaces as a
                // ClassCastException at the caller, not here.
                t = (T) ois.readObject();
            } catch (FileNotFoundException e) {
            } catch (Exception e) {
                // Other read errors, such as a corrupt stream or a class that no longer
                // deserializes, are printed and null is returned.
                e.printStackTrace();
                //读取错误,删除文件
                File file = context.getFileStreamPath(key);
                file.delete();
            } finally {
                if (ois != null)
                    try {
                        ois.close();
                    } catch (Exception e) {
                    }
                if (fis != null)
                    try {
                        fis.close();
                    } catch (Exception e) {
                    }
            }
        }
        return t;
    }

    /**
     * 读取缓存数据,不检查是否过期
     */
    public static <T> T readCache(Anywhered context, String key) {
        T t = null;
        FileInputStream fis = null;
        ObjectInputStream ois = null;
        try {
            // There is no freshness check: any existing file is returned regardless of age, and a
            // missing file prints its stack trace and returns null.
            fis = context.openFileInput(cacheFileName(context, key));
            ois = new ObjectInputStream(fis);
            t = (T) ois.readObject();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            Anywhered.writeDebugLog("读取文件" + key + "失败" + e.toString());
            File file = context.getFileStreamPath(key);
            file.delete();
        } finally {
            if (ois != null)
                try {
                    ois.close();
                } catch (Exception e) {
                }
            if (fis != null)
                try {
                    fis.close();
                } catch (Exception e) {
                }
        }
        return t;
    }

    /**
     * 保存缓存数据,value为null时删除缓存文件
     */
    public final boolean saveCache(Anywhered context, Serializable value, String key) {
        boolean flag = false;
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        try {
            //判断value是否为null
            if (value != null) {
                // MODE_PRIVATE replaces any earlier content for this key and user, so the newest
                // save wins.
                fos = context.openFileOutput(cacheFileName(context, key), Context.MODE_PRIVATE);
                oos = new ObjectOutputStream(fos);
                oos.writeObject(value);
                oos.flush();
                Logger2.logDebug(this, "文件缓存 " + " 存入 key=" + key);
            } else {
                try {
                    File f = context.getFileStreamPath(cacheFileName(context, key));
                    if (f.exists())
                        f.delete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Also reached on the null-value branch, so removing a cache entry reports true even
            // when no file existed.
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
            Anywhered.writeDebugLog("缓存 文件" + key + "失败" + e.toString());
        } finally {
            if (oos != null)
                try {
                    oos.close();
                } catch (Exception e) {
                }
            if (fos != null)
                try {
                    fos.close();
                } catch (Exception e) {
                }
        }
        return flag;
    }

    /**
     * 保存永久数据
     */
    public static boolean writePermanent(Anywhered context, Serializable value, String key) {
        boolean flag = false;
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        try {
            // getDir creates the directory if needed; permanent names carry no user id, so all
            // accounts share these files.
            File dir = context.getDir("permanent", Context.MODE_PRIVATE);
            String filename = permanentFileName(key);
            File file = new File(dir, filename);
            // Deleting before createNewFile means a failed write leaves no earlier copy behind.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            fos = new FileOutputStream(file);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(value);
            oos.flush();
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
            Anywhered.writeDebugLog("缓存 文件" + key + "失败" + e.toString());
        } finally {
            if (oos != null)
                try {
                    oos.close();
                } catch (Exception e) {
                }
            if (fos != null)
                try {
                    fos.close();
                } catch (Exception e) {
                }
        }
        return flag;
    }

    /**
     * 读取永久数据
     */
    public static <T> T readPermanent(Anywhered context, String key) {
        FileInputStream fis = null;
        ObjectInputStream ois = null;
        T t = null;
        try {
            File dir = context.getDir("permanent", Context.MODE_PRIVATE);
            String filename = permanentFileName(key);
            File file = new File(dir, filename);
            // A missing permanent file ends in the silently caught FileNotFoundException and
            // returns null.
            fis = new FileInputStream(file);
            ois = new ObjectInputStream(fis);
            t = (T) ois.readObject();
        } catch (FileNotFoundException e) {
        } catch (Exception e) {
            e.printStackTrace();
            Anywhered.writeDebugLog("读取文件" + key + "失败" + e.toString());
            File file = context.getFileStreamPath(key);
            file.delete();
        } finally {
            if (ois != null)
                try {
                    ois.close();
                } catch (Exception e) {
                }
            if (fis != null)
                try {
                    fis.close();
                } catch (Exception e) {
                }
        }
        return t;
    }

    /**
     * 读取缓存文件名
     */
    private static String cacheFileName(Anywhered context, String str) {
        StringBuilder fileName = new StringBuilder();
        // Key "feed" with user id 42 gives "_cachefeed_cache42", so each user keeps separate cache
        // files for the same key.
        fileName.append("_cache").append(str).append("_cache").append(PreferenceCacheHelper.getUserId(context));
        return fileName.toString();
    }

    /**
     * 读取永久文件名
     */
    private static String permanentFileName(String str) {
        StringBuilder fileName = new StringBuilder();
        // Key "feed" gives "_filefeed_file", with no user part.
        fileName.append("_file").append(str).append("_file");
        return fileName.toString();
    }

    /**
     * delete files, subdirectories are left alone
     */
    public static void deleteFiles(File dir) {
        // A null or non-directory argument is a no-op.
        if (dir == null || !dir.isDirectory())
            return;
        try {
            // Only the top level is touched; a null result from listFiles throws inside the try
            // and is printed, not rethrown.
            for (File f : dir.listFiles()) {
                if (!f.isDirectory()) {
                    f.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
