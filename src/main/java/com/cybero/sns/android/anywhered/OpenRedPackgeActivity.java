/*
 * Shows the result of opening a red packet, using an ObtainRedPkgDetailData passed as the
 * REDPACKAGEDETAIL extra, with no title bar and a transparent background. inflateLayout and
 * onNewIntent both go through handleIntent. It closes the screen when the data or its packet id is
 * missing, and otherwise calls showResult, with success only for a "success" result that has no
 * error code. showResult inflates one of two layouts and fills in the sender's avatar, name and
 * message. The finished flag links finish, needCheckBackGroud, onStop and onDestroy: finish sets
 * it and cancels the holder's open task, and onDestroy clears it while releasing views.
 */
package com.cybero.sns.android.anywhered;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybero.sns.android.anywhered.app.BaseFragmentActivity;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.cybero.sns.android.anywhered.util.ImageLoader2;
import com.cybero.sns.android.anywhered.widget.RoundImageView;
import com.ixvodex.hissian.result.ObtainRedPkgDetailData;
import com.squareup.picasso.Picasso;

public class OpenRedPackgeActivity extends BaseFragmentActivity {

	static final boolean debug = AppConfig.debug;
	LocalBroadcastManager broadcastManager;
	RedPacketTaskHolder receiver;
	private RelativeLayout rootLayout;
	ImageView closeButton;
	private RoundImageView avatarImage;
	private TextView senderNameText;
	private TextView typeText;
	private TextView commentText;
	AnimationDrawable animationDrawable;
	ImageView openImage;
	TextView openButton;
	TextView failButton;
	ObtainRedPkgDetailData packetDetail;
	private long startTime;
	private boolean finished = false;

	/**
	 * Shared by the open, fail and close buttons of whichever layout is shown.
	 */
	private View.OnClickListener clickListener = new RedPacketClickListener2(this);

	TaskCallback requestCallback = new RedPacketOpenCallback(this);

	private void handleIntent(Intent intent) {
		// Any missing piece, from a null intent to an absent key, ends the activity without
		// drawing anything.
		if(intent != null && intent.getExtras() != null && intent.getExtras().containsKey("REDPACKAGEDETAIL")){
			packetDetail = (ObtainRedPkgDetailData)intent.getSerializableExtra("REDPACKAGEDETAIL");
			if(packetDetail == null || TextUtils.isEmpty(packetDetail.getRedPkgId())){
				finish();
			}else{
				// Success needs both the "success" result and a null error code; any error code
				// shows the failure layout.
				if("success".equals(packetDetail.getResult())){
					if(packetDetail.getErrcode() == null){
						showResult(true);
					}else{
						showResult(false);
					}
				}else{
					showResult(false);
				}
			}
		}else{
			finish();
		}
	}

	void showResult(boolean success){
		if(success){//拆红包成功
			// The success layout adds openButton and openImage, and the failure layout adds
			// failButton instead. Both layouts must provide the close button, avatar, name,
			// salutation, type text and root layout looked up below.
			addContentView(R.layout.open_red_package);
			openButton = (TextView)findViewById(R.id.red_package_open_button);		
			openImage = (ImageView) findViewById(R.id.red_package_open_image);
			openButton.setOnClickListener(clickListener);
		}else{
			addContentView(R.layout.open_red_package_forbidden);
			failButton = (TextView)findViewById(R.id.red_package_fail_button);							
			failButton.setOnClickListener(clickListener);
		}	
		closeButton = (ImageView)findViewById(R.id.red_package_close_button);
		closeButton.setOnClickListener(clickListener);
		avatarImage = (RoundImageView)findViewById(R.id.red_package_avatar);
		senderNameText = (TextView)findViewById(R.id.red_package_account_text);
		commentText = (TextView)findViewById(R.id.red_package_salutation_text);
		typeText = (TextView)findViewById(R.id.red_package_type_text);


		rootLayout = (RelativeLayout) findViewById(R.id.red_package_root_layout);
		rootLayout.setBackgroundResource(R.drawable.red_packet_open_opened);
		
		closeButton.setImageResource(R.drawable.red_package_close);
		// A default avatar is set before loading. The sex-aware loader is used only when the
		// sender's sex is known; otherwise a fixed placeholder serves as both loading and error
		// image.
		avatarImage.setImageResource(R.drawable.sg_de_5);
		if(packetDetail.getSenderSex() != null){
			ImageLoader2.displayAvatar(this, packetDetail.getSenderPhoto(),packetDetail.getSenderSex(),avatarImage, null);
		}else{
			ImageLoader2.display(this, packetDetail.getSenderPhoto(), avatarImage,  
                    R.drawable.df_sex_z, R.drawable.df_sex_z, this);
		}

		if( !TextUtils.isEmpty(packetDetail.getSenderName()) ){
			senderNameText.setText(packetDetail.getSenderName());
		}else{
			senderNameText.setText("帅哥");
		}
		if(success){
			if( !TextUtils.isEmpty(packetDetail.getComment())){					
				commentText.setText(packetDetail.getComment());
			}
			if(packetDetail.getType() != null){
				// Type 1 reads as a random-amount packet and any other non-null type as a plain
				// packet. A null type leaves the text as the layout defines it.
				if(packetDetail.getType() == 1){
					typeText.setText("发了一个红包,金额随机");
				}else{
					typeText.setText("给你发了一个红包");
				}				
			}			
		}else{
			if( !TextUtils.isEmpty(packetDetail.getDesc())){					
				commentText.setText(packetDetail.getDesc());
			}
			// The fail button is made visible only for error code 903; for other failures it keeps
			// its visibility from the layout.
			if(packetDetail.getErrcode() != null && packetDetail.getErrcode() == 903){
				failButton.setVisibility(View.VISIBLE);
			}
		}
	}	

	@Override
	public void finish() {
		// Cleanup runs after super.finish: the running open task is cancelled and references are
		// dropped. Setting finished true makes needCheckBackGroud return false.
		super.finish();	
		if(receiver != null){
			CommonUtil.cancelRunningTask(receiver.openTask);
			receiver = null;
		}
		packetDetail = null;
		requestCallback = null;
		clickListener = null;
		finished = true;
	}

	@Override
	protected int getdefultBackgroundResource() {
		return R.color.transparent;
	}

	@Override
	protected boolean haveTitle() {
		return false;
	}

	@Override
	protected void inflateLayout() {
		if (debug) {
			startTime = System.currentTimeMillis();
		}
		handleIntent(getIntent());
	}

	@Override
	protected boolean needCheckBackGroud() {
		return !finished;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		broadcastManager = LocalBroadcastManager
				.getInstance(OpenRedPackgeActivity.this);
		receiver = new RedPacketTaskHolder(this);
	}	

	@Override
	protected void onDestroy() {
		// finished is reset here, after onStop has already read it.
		finished = false;
		if(rootLayout != null){
			rootLayout.setBackgroundResource(0);
			rootLayout.destroyDrawingCache();
		}
		if(closeButton != null){
			closeButton.setImageDrawable(null);
		}
		if(avatarImage != null){
			Picasso.with(OpenRedPackgeActivity.this).cancelRequest(avatarImage);
			avatarImage.setImageDrawable(null);
			avatarImage.releaseImage();
			avatarImage.destroyDrawingCache();
			avatarImage = null;
		}
		if(openImage != null){			
			openImage.setOnClickListener(null);
			openImage.clearAnimation();
			openImage.setImageDrawable(null);
			openImage.destroyDrawingCache();
			openImage = null;
		}
		if(openButton != null){
			openButton.setOnClickListener(null);
			openButton.destroyDrawingCache();		
			openButton = null;
		}			
		if(failButton != null){
			failButton.setOnClickListener(null);
			failButton.destroyDrawingCache();	
			failButton = null;
		}
		if(closeButton != null){
			closeButton.setOnClickListener(null);		
			closeButton.setImageDrawable(null);
			closeButton.destroyDrawingCache();
			closeButton = null;
		}
		animationDrawable = null;
		super.onDestroy();
		System.gc();
	}	

	@Override
	protected void onNewIntent(Intent intent) {
		// The previous content view is removed first, so the layout added by showResult for the
		// new packet does not stack on top of the old one.
		mMainContentView.removeView(mContentView);
		handleIntent(intent);		
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
		if(finished){
			// After finish, once the activity is no longer visible, the content is replaced with a
			// plain layout, dropping the packet views.
			setContentView(R.layout.dialog_add_friend_bg);
		}
	}

	@Override
	protected void setdefultoverridePendingTransition() {
		overridePendingTransition(R.anim.left_slide_in, R.anim.right_slide_out);
	}
}
