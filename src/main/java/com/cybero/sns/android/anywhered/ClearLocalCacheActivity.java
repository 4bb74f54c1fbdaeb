/*
 * Cache-clearing screen with four tappable zones, each wired to its own listener that holds this
 * activity. Clearing goes through clearCache, which checks whether any given directory still has
 * files. It then starts one ClearCacheTask that reports back through cleanCallback. prefs and
 * cacheDirPath are filled in onCreate and are package-visible to the listeners.
 */
package com.cybero.sns.android.anywhered;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import com.cybero.sns.android.anywhered.app.BaseTitleActivity;
import com.cybero.sns.android.anywhered.tasks.ClearCacheTask;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.qualera.peiban.R;

import java.io.File;

public class ClearLocalCacheActivity extends BaseTitleActivity {
    SharedPreferences prefs;
    String cacheDirPath;
    ClearCacheTask cleanTask;
    /**
     * Created once with the activity and reused by every task that clearCache starts.
     */
    TaskCallback cleanCallback = new ClearCacheResultCallback(this);

    // 只要有一个目录里还有文件，就启动清理任务
    static void clearCache(ClearLocalCacheActivity activity, String[] paths) {
        boolean hasCache = false;
        // One non-empty directory is enough: for paths {a, b} where only b still has files, the
        // task is started with both paths.
        for (String path : paths) {
            if (CommonUtil.containsFile(new File(path).getAbsolutePath())) {
                hasCache = true;
                break;
            }
        }
        if (!hasCache) {
            Toast.makeText(activity, "已经没有缓存了", Toast.LENGTH_SHORT).show();
        } else if (CommonUtil.cancelRunningTask(activity.cleanTask)) {
            activity.cleanTask = new ClearCacheTask(activity, paths, activity.cleanCallback);
            // The paths were already given to the constructor, so the task runs with an empty
            // argument array.
            activity.cleanTask.executeParallel(new Void[0]);
        }
    }

    @Override
    protected final View createContentView() {
        return layoutInflater.inflate(R.layout.activity_clean_cache_v3, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("清理缓存");
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The absolute path of the external cache directory, stored for later use by the
        // listeners.
        cacheDirPath = CommonUtil.getExternalCacheDir(this).getAbsolutePath();
        findViewById(R.id.clean_zone).setOnClickListener(new ClearBaseDirClickListener(this));
        findViewById(R.id.clean_zone_vol2).setOnClickListener(new ClearImagesAndHttpClickListener(this));
        findViewById(R.id.clean_history).setOnClickListener(new ClearChatPictureClickListener(this));
        findViewById(R.id.clean_draft).setOnClickListener(new ClearChatVoiceClickListener(this));
        
        
    }
}
