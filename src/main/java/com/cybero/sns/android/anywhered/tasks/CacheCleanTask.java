/*
 * Trims the app's cache directory in the background: doInBackground calls cleanCache, which picks
 * the internal or external cache directory and passes it to trimDirectory. trimDirectory recurses
 * into subdirectories, and in any directory with more than 500 non-hidden files it deletes the
 * oldest fifth, ordered by LastModifiedComparator.
 */
package com.cybero.sns.android.anywhered.tasks;

import android.app.Application;
import android.os.Environment;

import com.cybero.sns.android.anywhered.Logger2;
import com.cybero.sns.android.anywhered.util.CommonUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 缓存清理AsyncTask
 *
 */
public final class CacheCleanTask extends BaseTask {

    private Application application;

    public CacheCleanTask(Application application){
        this.application = application;
    }

    private Void cleanCache(){
        File cacheDir;
        try {
            // The internal cache is used only when external storage is both unmounted and
            // removable; in every other case the external cache directory is used.
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                    && CommonUtil.isExternalStorageRemovable())
                cacheDir = this.application.getCacheDir();
            else
                cacheDir = CommonUtil.getExternalCacheDir(this.application);
            String cacheDirPath = cacheDir.getPath();
            CacheCleanTask.this.trimDirectory(new File(cacheDirPath));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void trimDirectory(File file) {
        if (file == null){
            return;
        }

        // listFiles gives null for a non-directory or on an I/O error, which ends this branch.
        File[] files = file.listFiles();
        if (files == null){
            return;
        }
        List<File> fileList = new ArrayList<File>();
        for (File f : files) {
            if(f.isDirectory()){
                trimDirectory(f);
                continue;
            }

            if(!f.isHidden()){
                fileList.add(f);
            }//check hidden
        }/// check directory
        // The count covers only this directory, because subdirectory files were handled by the
        // recursive calls.
        int fileCount = fileList.size();
        // 文件数超过500时，删除最旧的五分之一
        if(fileCount > 500){
            Collections.sort(fileList, comparator);
            Logger2.logDebug(this, "===所在文件夹：文件数"+fileCount+" 路径"+file.getAbsolutePath());
            // After sorting, the oldest files come first, so 503 files means the first 100 (503/5
            // in integer division) are deleted; a failed delete is ignored.
            for(int i=0; i<fileCount/5; i++){
                try{
                    Logger2.logDebug(this, i+"删除文件"+fileList.get(i).getAbsolutePath());
                    fileList.get(i).delete();
                }catch(Exception e){}
            }
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return cleanCache();
    }

    Comparator<File> comparator = new LastModifiedComparator(this);

}
