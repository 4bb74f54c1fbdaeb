/*
 * Downloads an image by URL with Picasso and writes it as a JPEG into a "zaishenbian" directory
 * under external storage. A Boolean outcome then goes to the optional callback under code 137. The
 * file name is the current time in milliseconds plus ".jpg".
 */
package com.cybero.sns.android.anywhered.tasks;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.squareup.picasso.Picasso;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class SaveImageTask extends BaseTask{
    public Context context;
    public String imageUrl;
    public Exception error;
    public boolean success ;
    public TaskCallback callback;
    
    public SaveImageTask(Context context, String imageUrl,TaskCallback callback) {
        super();
        this.context = context;
        this.imageUrl = imageUrl;
        this.callback = callback;
    }

    private Boolean saveImage(){
        success = false;
        String SDPath = Environment.getExternalStorageDirectory()+"/zaishenbian";
        File file =new File(SDPath);
        // mkdir creates only the last path level, and its return value is not checked.
        if(!file.exists())
            file.mkdir();
        
        File pic = new File(SDPath, System.currentTimeMillis()+ ".jpg");
        
        BufferedOutputStream bos;
        try {
            // The output file is opened before the image is fetched; Picasso's get blocks until
            // the bitmap is loaded or throws IOException.
            bos = new BufferedOutputStream(new FileOutputStream(pic));
            
            Bitmap bitmap = Picasso.with(context).load(imageUrl).get();
            // A null URL or bitmap returns false after closing the stream.
            if(this.imageUrl == null || bitmap == null){
                success = false;
                bos.close();
                return success;
            }
            
            // Quality 80 on JPEG's 0 to 100 scale.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
            bos.flush();
            bos.close();
            success = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            success = false;
        } catch (IOException e) {
            e.printStackTrace();
            success = false;
        }
        
        return success;
    }
    
    @Override
    protected final Object doInBackground(Object... params) {
        return saveImage();
    }
    
    @Override
    protected final void onPostExecute(Object result) {
            Boolean success = (Boolean)result;
            
            if(callback!=null){
               try {
                   callback.onResult(137, success, error);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
