/*
 * Loads a user's photo album in the background and passes the AlbumData to a TaskCallback with
 * result code 24. The Activity constructor runs with no dialog. The Fragment constructor takes the
 * fragment's activity and shows a cancelable progress dialog from onPreExecute until onPostExecute
 * or onCancelled. Errors are kept in error and the result is null.
 */
package com.cybero.sns.android.anywhered.tasks;

import android.app.Activity;
import android.app.ProgressDialog;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhered.AppConfig;
import com.ixvodex.hissian.result.AlbumData;

/**
 * 
 * 取得用户相片数据
 * 
 *
 */
public final class PhotoAlbumsTask extends BaseTask {
	public String tag = "PhotoAlbumsTask";
    private boolean debugEnabled = AppConfig.debug;
    private Fragment fragment;
    private Activity activity;
    private TaskCallback listener;
    private Exception error;
    private Integer userId;
    private ProgressDialog progressDialog;
    /** 是否显示进度条 true=显示，false=不显示 */
    private boolean showProgress;

    /**
     * 无进度
     */
    public PhotoAlbumsTask(Activity activity, TaskCallback listener, Integer userId) {
        this.activity = activity;        
        this.listener = listener;
        this.userId = userId;
        this.showProgress = false;
    }
    /**
     * 有进度
     */
    public PhotoAlbumsTask(Fragment fragement, TaskCallback listener, Integer userId) {
        this.fragment = fragement;
        // getActivity() is read once here, so the fragment should be attached when the task is
        // built; a detached fragment gives a null activity for the dialog.
        this.activity =this.fragment.getActivity();
        this.listener = listener;
        this.userId = userId;
        this.showProgress = true;
    }

	/**
	 * 取得用户相片数据
	 */
	private AlbumData fetchPhotoAlbums() {
		AlbumData result = null;
		try {
			AnywhereClient client = AnywhereClient.getInstance();
			// Both branches pass the same value, so a null user id reaches the photo API
			// unchanged.
			if (userId == null) {
				result = client.photoApi().userPhotos(null);
			} else {
				result = client.photoApi().userPhotos(userId);
			}
		} catch (Exception e) {
			error = e;
		}
		return result;
	}

    @Override
    protected final Object doInBackground(Object... params) {
        return fetchPhotoAlbums();
    }

	@Override
    protected final void onCancelled() {
        // Runs whatever showProgress is; with no dialog the field is null and nothing happens.
        dismissProgress();
	}

	@Override
    protected final void onPostExecute(Object result) {
		AlbumData data = (AlbumData) result;
        if (this.showProgress) {
            dismissProgress();
        }

        try {
            listener.onResult(24, data, error);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
    protected final void onPreExecute() {
        if (debugEnabled) {
            Log.d(tag, "onPreExecute()");
        }
        if (this.showProgress) {
            this.progressDialog = null;
            this.progressDialog = new ProgressDialog(this.activity);
            this.progressDialog.setMessage("正在获取相册");
            this.progressDialog.setIndeterminate(true);
            // The back key can close the dialog, but that does not cancel the task.
            this.progressDialog.setCancelable(true);
            this.progressDialog.show();
        }
	}

    /**
     * Nulls the field after the first dismiss, so repeated calls do nothing; an
     * IllegalArgumentException from dismiss is ignored.
     */
    private void dismissProgress() {
        try {
            if (this.progressDialog != null) {
                this.progressDialog.dismiss();
                this.progressDialog = null;
            }
        } catch (IllegalArgumentException ex) {
        }
    }
}
