/*
 * Runs a profile step where the user can record and replay a voice clip before the profile built
 * from the launching intent's name and sign extras is submitted. Listener objects on the voice
 * image, next button and tip text receive this activity, and the static helpers let them change
 * its popup and playback flags. The popupShowing and playing flags are shared between those
 * listeners, the lifecycle callbacks and release. submit is the single exit path for the skip
 * title button and the back key: it releases recorder and player, starts CompleteFemaleTask with
 * userDetail, finishes, and opens RegistGuideProActivity, once only.
 */
package com.cybero.sns.android.anywhered;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cybero.sns.android.anywhered.app.BaseFragmentActivity;
import com.cybero.sns.android.anywhered.tasks.CompleteFemaleTask;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.util.DiskCache;
import com.cybero.sns.android.anywhered.util.PlayerCallback;
import com.cybero.sns.android.anywhered.util.VoicePlayer;
import com.cybero.sns.android.anywhered.util.VoiceRecorder;
import com.ixvodex.hissian.params.UserDetailParam;
import com.easemob.chatchange.DemoHXSDKHelper;

import java.io.File;
import java.util.Calendar;

public class RegistGirlStepThree extends BaseFragmentActivity implements PlayerCallback{
    protected static final String TAG=RegistGirlStepThree.class.getName();
    /**
     * Subdirectory of the disk cache that onCreate resolves into voiceDirPath, the folder for
     * recorded clips.
     */
    private static String VOICE_DIR="chat/voice"; 
    
    ImageView voiceImage;
    Button nextButton;
    TextView tipText;
    ProgressDialog progressDialog;
    PopupWindow progressPopup;
    LinearLayout anchorLayout;
    
    /**
     * True while the recording popup is up; release and onPause only stop the recorder when this
     * is set.
     */
    boolean popupShowing=false;
    boolean hasRecording=false;
    //instance objects
    String voiceDirPath;
    VoiceRecorder recorder;
    VoicePlayer player;
    
    /**
     * Set by showRecordPopup to a name with no extension.
     */
    String recordFilePath;
    /**
     * Path that startPlayback hands to the player.
     */
    String voicePath;
    
    UserDetailParam userDetail;
    AudioUploadTask helper;
    //flags
    boolean playing=false;
    
    /**
     * Never changed here, so it stays 0 and every recording name starts with "0_to_0_".
     */
    int peerId=0;
    Handler handler=new Handler();
    boolean debug=AppConfig.debug;
    /**
     * Makes submit run its work once; later calls only show a toast.
     */
    private boolean submitted=false;
    
    
    /*audio upload callback method*/
    TaskCallback taskListener=new AudioUploadResultHandler(RegistGirlStepThree.this);
    
    @Override
    protected void inflateLayout() {
      
        addContentView(R.layout.regserver_step3);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("完善资料");
        showLeftTitleButton(false);
        showRightTitleButton(true);
        setRightTitleButtonEnabled(true);
        setRightTitleButtonText("跳过");
       
        voiceImage=(ImageView) findViewById(R.id.voice_image);
        nextButton=(Button) findViewById(R.id.next_button);
        tipText=(TextView) findViewById(R.id.tip_text);
        anchorLayout=(LinearLayout) findViewById(R.id.anchor_layout);
        
        // Without extras userDetail stays empty but is still submitted as is.
        Intent intent=getIntent();
        userDetail=new UserDetailParam();
        if(intent.getExtras()!=null){
            String name=intent.getStringExtra("name");
            String sign=intent.getStringExtra("sign");
            userDetail.setName(name);
            userDetail.setSign(sign);
        }
        
        // A .nomedia file tells Android media scanners to skip this folder; a failed create is
        // only printed.
        File cacheDir=DiskCache.getDiskCacheDir(this, "chat/picture");
        File mediaFile=new File(cacheDir,".nomedia");
        if(!mediaFile.exists()){
            try {
                mediaFile.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        
        voiceDirPath=DiskCache.getDiskCacheDir(RegistGirlStepThree.this, VOICE_DIR).getAbsolutePath();
        
        // Android gives touch events to the touch listener first, so what RecordTouchListener
        // returns decides whether the long-click and click listeners also fire.
        voiceImage.setOnLongClickListener(new RecordLongClickListener(this));
        
        voiceImage.setOnClickListener(new RecordToggleClickListener(this));
        
       voiceImage.setOnTouchListener(new RecordTouchListener(this)); 
        
       
       nextButton.setOnClickListener(new StepClickListener(this));
        
       tipText.setOnClickListener(new CancelRecordListener(this));   
       
    }

    @Override
    protected void onRightTitleButtonClicked(View v) {
        super.onRightTitleButtonClicked(v);
        // Skipping goes through the same one-shot submit as the back key.
        submit();
    }

    @Override
    protected void onDestroy() {
        // Stops recording and playback before the image drawable is dropped.
        release();
        
        if(voiceImage!=null){
            voiceImage.setImageDrawable(null);
            voiceImage=null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode==KeyEvent.KEYCODE_BACK){
            // Back always submits; once submitted, further presses only show the toast.
            submit();
            return false;
        }
            return super.onKeyDown(keyCode, event);
        
    }

    /**
     * Recorder is stopped only if the popup flag is set, and its errors are ignored; the player is
     * released and nulled so it is rebuilt if needed.
     */
    final void release(){
        if(popupShowing){
            popupShowing=false;
            if(progressPopup!=null){
                progressPopup.dismiss();
                progressPopup=null;
            }
            if(recorder!=null){
                try {
                    recorder.stopRecording();
                } catch (Exception e) {}
                recorder=null;
            }
        }
        
        //终止播放
        if(player!=null){
            player.release();
            player=null;
        }
        
        System.gc();
    }

    final void submit(){
        if(!submitted){
            // Recorder and player are stopped before the activity finishes so they do not outlive
            // it.
            release();
            Anywhered app=getMyApplication();
            CompleteFemaleTask task=new CompleteFemaleTask(app,userDetail);
            task.executeParallel();
            this.finish();
            startActivity(new Intent(this,RegistGuideProActivity.class));
            // Set after the new activity starts, so any repeat call, from either skip or back,
            // hits the else branch.
            this.submitted=true;
        }else{
            Toast.makeText(this,"你已经提交过了,正在处理中。。。",Toast.LENGTH_LONG).show();
        }
    }

    // Shows the recording popup, builds the target file name and starts the recording thread
    static void showRecordPopup(RegistGirlStepThree three){
        // Flag is raised before the popup shows so release and onPause treat recording as active.
        three.popupShowing=true;
        // The popup view is inflated once and reused on later recordings.
        if(three.progressPopup==null){
            View popupView=LayoutInflater.from(three).inflate(R.layout.popup_regist_recording, null);
            three.progressPopup=new PopupWindow(popupView,LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        three.progressPopup.showAtLocation(three.anchorLayout, Gravity.CENTER, 0, 0);
        View contentView=three.progressPopup.getContentView();
        ImageView statusImage=(ImageView) contentView.findViewById(R.id.recording_status_image);
        ProgressBar progressBar=(ProgressBar) contentView.findViewById(R.id.recording_progress);
        TextView statusText=(TextView) contentView.findViewById(R.id.recording_status_text);
        // Each new recording starts with the status image hidden and the spinner shown.
        statusImage.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        Calendar calendar=Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Calendar.MONTH is zero-based, hence the +1; fields are not zero-padded, so a month of 3
        // and a day of 5 give "_3_5_".
        three.recordFilePath=new StringBuilder(String.valueOf(three.voiceDirPath)).append(File.separator).append(three.peerId).append("_to_")
                .append(three.peerId).append("_").append(calendar.get(Calendar.YEAR)).append("_").append(calendar.get(Calendar.MONTH)+1).append("_")
                .append(calendar.get(Calendar.DAY_OF_MONTH)).append("_").append(calendar.get(Calendar.HOUR_OF_DAY)).append("_").append(calendar.get(Calendar.MINUTE))
                .append("_").append(calendar.get(Calendar.SECOND)).toString();
        // The thread receives the popup's status views so it can update them.
        new AudioRecordThread(three,statusImage,progressBar,statusText).start();
        try {
            // Blocks the caller for 200 ms after the thread starts; an interrupt is ignored.
            Thread.sleep(200L);
        } catch (Exception e) {}
    }

    static void dismissRecordPopup(RegistGirlStepThree three){
        // Dismisses only a visible popup, but the flag is cleared in every case.
        if(three.progressPopup!=null&&three.progressPopup.isShowing()){
            three.progressPopup.dismiss();
        }
        three.popupShowing=false;
    }

    static void resetPlaying(RegistGirlStepThree three){
        three.playing=false;
    }

    static void resetPopupShowing(RegistGirlStepThree three){
        three.popupShowing=false;
    }
    
    public final void startPlayback() {
        if(!playing){
            playing=true;
            voiceImage.setImageResource(R.drawable.bubble_voice_my_play);
            try {
                // Player is made lazily and attached so onPlaybackComplete resets the icon and
                // flag.
                if(player==null){
                    player=new VoicePlayer(this);
                    player.attach(this);
                }
                player.play(voicePath);
            } catch (Exception e) {
                // On any play error the icon stays in its play state, but the flag is cleared so a
                // new tap can retry.
                Toast.makeText(this, "无法正常播放", Toast.LENGTH_SHORT).show();
                player.resetMode();
                playing=false;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Same recorder stop as release, but the popup object is kept for reuse; any exception
        // while stopping is ignored.
        if(popupShowing){
            popupShowing=false;
            if(progressPopup!=null){
                progressPopup.dismiss();
            }
            try {
                recorder.stopRecording();
            } catch (Exception e) {}
        }
        // Only when finishing: frees the underlying media player and sets the audio mode back to
        // 0, the normal mode.
        if(isFinishing()&&player!=null){
            try {
                VoicePlayer player=this.player;
                player.mediaPlayer.release();
                player.audioManager.setMode(0);
            } catch (Exception e) {}
        }
    }

    public final void stopPlayback() {
        playing=false;
        if(player!=null)
            player.stop();
        // Icon is reset even when there is no player.
        voiceImage.setImageResource(R.drawable.bubble_voice_my_normal);
    }

    @Override
    public final void onPlaybackComplete() {
        voiceImage.setImageResource(R.drawable.bubble_voice_my_normal);
        playing=false;
    }

    @Override
    protected void onResume() {
        // Paired with popActivity in onStop so the helper tracks this activity while it is shown.
        super.onResume();
        
        ((DemoHXSDKHelper)DemoHXSDKHelper.getInstance()).pushActivity(this);
    }

    @Override
    protected void onStop() {
        ((DemoHXSDKHelper)DemoHXSDKHelper.getInstance()).popActivity(this);
        super.onStop();
    }
}
