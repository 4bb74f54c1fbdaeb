/*
 * Parses the bundled XML resource login_conf into a ProvinceList with ProvinceParser and delivers
 * it to the listener with code 21, together with any parse error. The constructor resolves the
 * activity from the fragment and opens the resource parser immediately, so the fragment must be
 * attached to an activity when the task is created. The parse itself runs in doInBackground.
 */
package com.cybero.sns.android.anywhered.tasks;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.cybero.sns.android.anywhere.exception.MissingDataException;
import com.cybero.sns.android.anywhere.exception.ProtocolException;
import com.cybero.sns.android.anywhere.parser.ProvinceParser;
import com.cybero.sns.android.anywhere.model.ProvinceList;
import com.cybero.sns.android.anywhered.AppConfig;
import com.cybero.sns.android.anywhered.R;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Login Task
 * 
 * Parses the bundled login configuration XML into a ProvinceList.
 * 
 */
public final class LoginTask extends BaseTask {
    private Activity activity;
    private Fragment fragment;
    private TaskCallback listener;
    private XmlPullParser parser;
    private ProgressDialog progressDialog;
    public String taskName  = "LoginTask";
    private boolean debug = AppConfig.debug;
    private Exception error;
   
    /**
     * getActivity must return non-null here, because the parser is opened from the activity's
     * resources in this constructor rather than later.
     */
    public LoginTask(Fragment fragment, TaskCallback listener){
        this.fragment = fragment;
        activity = fragment.getActivity();
        this.listener = listener;
        parser = activity.getResources().getXml(R.xml.login_conf);
    }
    
    @Override
    protected void onPreExecute() {
        if(debug) Log.d(taskName, "onPreExecute()");
    }
    
    @Override
    protected Object doInBackground(Object... params) {
        return parseLoginConfig();
    }
        
    @Override
    protected void onPostExecute(Object result) {
        ProvinceList config = (ProvinceList) result;
        try {
            // The listener is not null-checked. Any exception raised here, including one from a
            // missing listener, is caught and printed, and nothing is delivered.
            listener.onResult(21, config, error);
        } catch (Exception e) {
            e.printStackTrace();
        }
    };

    @Override
    protected void onCancelled() {
        // Dismisses progressDialog only if it is set, and ignores an IllegalArgumentException
        // thrown when its window is already detached.
        try{
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }catch (IllegalArgumentException e) {
        }
    }

    /**
     * Each of the five caught exception types is stored in error and printed, and provinces stays
     * null. Runtime exceptions of any other type are not caught in this method.
     */
    private ProvinceList parseLoginConfig() {
        ProvinceList provinces = null;
        try {
            new ProvinceParser();
            provinces = ProvinceParser.parseProvinces(parser);
        } catch (ProtocolException e) {
            error = e;
            e.printStackTrace();
        } catch (MissingDataException e) {
            error = e;
            e.printStackTrace();
        } catch (Resources.NotFoundException e) {
            error = e;
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            error = e;
            e.printStackTrace();
        } catch (IOException e) {
            error = e;
            e.printStackTrace();
        }
        return provinces;
    }
}
