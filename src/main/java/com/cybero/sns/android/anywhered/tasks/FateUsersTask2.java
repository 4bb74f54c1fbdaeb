/*
 * Fetches a page of 6 matching users of a given sex near the last known location and passes it to
 * a TaskCallback with result code 129. On success the pair is cached under one of two keys chosen
 * by the sex, so the two lists are kept apart. A failure in the location lookup or the call sets
 * error and returns null.
 */
package com.cybero.sns.android.anywhered.tasks;

import android.app.Activity;
import android.location.Location;
import android.text.TextUtils;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhered.Anywhered;
import com.ixvodex.hissian.params.FateParam;
import com.ixvodex.hissian.result.Pair;

/**
 * 获取最新匹配玩家任务
 *
 */
public final class FateUsersTask2 extends BaseTask<Integer, Void, Object> {
    private Activity activity;
    private Anywhered app;
    private TaskCallback listener;
    private int resultCode;
    private Exception error;
    /**
     * Stays 0 in this class, so only the first page is requested.
     */
    private Integer pageIndex = 0;
    private String sex;


    /**
     * @param activity
     *            当前Activity
     * @param sex
     *            匹配的性别
     * @param listener
     *            回调监听器
     */
    public FateUsersTask2(Activity activity,  String sex,TaskCallback listener) {
        this.activity = activity;
        this.app = (Anywhered) this.activity.getApplication();
        this.sex=sex;
        this.listener = listener;
        // Fixed at 129 and not changed here, so this part of the cache check below always holds.
        this.resultCode = 129;
    }
    /**
     * 获取最新匹配玩家
     */

    private Pair fetchFateUsers() {

        Pair result = null;
        try {
            Location location = app.getLastKnownLocationOrThrow();
            AnywhereClient client = AnywhereClient.getInstance();
            FateParam param=new FateParam();
            param.setLatitude(location.getLatitude());
            param.setLongitude(location.getLongitude());
            param.setFirst(0);
            param.setLimit(6);
            param.setSex(sex);
            // The page size 6 is passed both as the param limit and as the call's own size
            // argument.
            result = client.lotApi().getFateUsersNew(pageIndex,6, param);

            /** 更新缓存 */
            if (this.resultCode == 129 && result != null && result.second != null) {
                 // Any sex other than exactly "男", null included, is saved under the second key.
                 if(TextUtils.equals("男", sex)){
                     app.cacheSaveObject(result, "LOT_LIST_DATA_MAN");
                 }else {
                     app.cacheSaveObject(result, "LOT_LIST_DATA_WOMAN");
                 }
            }
        } catch (Exception e) {
            error = e;
            result = null;
        }

        return result;
    }

    @Override
    protected final Object doInBackground(Integer... params) {
        return fetchFateUsers();
    }

    @Override
    protected final void onPostExecute(Object result) {
        try {
            // Called on failure too, with a null result and the stored error.
            listener.onResult(resultCode, result, error);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }
}
