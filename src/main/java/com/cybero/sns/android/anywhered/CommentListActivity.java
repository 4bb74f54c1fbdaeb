/*
 * Comment screen hosting CommentFragment in fl_content above an input bar with an emoji panel.
 * Taps on a face insert or delete text in the fragment. A long press on a face shows a small popup
 * preview with the face image and its name. Touches are routed so that down events reach the
 * fragment and up events close the preview. The back key and onResume hide the panel. Most
 * handlers depend on inflateLayout and onCreate having set commentFragment, emojiPanel and
 * facePopup.
 */
package com.cybero.sns.android.anywhered;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cybero.sns.android.anywhere.model.FaceInfo;
import com.cybero.sns.android.anywhered.app.BaseFragmentActivity;
import com.cybero.sns.android.anywhered.fragment.CommentFragment;
import com.cybero.sns.android.anywhered.fragment.InputPanelListener2;
import com.cybero.sns.android.anywhered.util.CommentInputBar;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.cybero.sns.android.anywhered.util.FaceMapHelper;
import com.cybero.sns.android.anywhered.widget.FaceSelectListener;
import com.qualera.peiban.R;

import java.lang.reflect.Field;
import java.util.HashMap;

public class CommentListActivity extends BaseFragmentActivity implements InputPanelListener2, FaceSelectListener{
	/**
	 * Holds the comment list and its text; this activity forwards touch, face, resume and
	 * title-button events to it.
	 */
	CommentFragment commentFragment;

	private CommentInputBar inputBar;
	
	private FrameLayout emojiPanel;
	
	/**
	 * Face lookup table from the application, used to turn a face name into the name of a drawable
	 * field.
	 */
	private HashMap<String,FaceInfo> faceMap;
	
	/**
	 * Preview shown on a long press on a face; faceText and faceImage are views inside its layout.
	 */
	private PopupWindow facePopup ;
	
	private TextView faceText;
	
	private ImageView faceImage;
	
	

	/*
	 * 0 隐藏emojiPanel，1 显示，其他值切换显示状态
	 */
	@Override
	public final void setPanelState(int show) {
		if (show == 0) {
				emojiPanel.setVisibility(View.GONE);
		} else if (show != 1 && emojiPanel.getVisibility() == 0) {
				emojiPanel.setVisibility(View.GONE);
		} else {
			emojiPanel.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event){
		// The fragment sees each down event before normal dispatch. Every up event closes the
		// preview, so it stays only while the finger is held. Super still runs for both.
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			commentFragment.handleTouch(event);
			
		}else if(event.getAction() ==MotionEvent.ACTION_UP){
			if(facePopup.isShowing()){
				
				facePopup.dismiss();
			}
		}

		return super.dispatchTouchEvent(event);
	}
	
	@Override
	protected void inflateLayout() {
		commentFragment = new CommentFragment();
		this.addContentView(R.layout.comment_activity);
		// The fragment is added by a manual transaction into the custom layout's fl_content, then
		// registered through setCurrentFragment.
		FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();
		ft.add(R.id.fl_content, commentFragment);
		ft.commit();
		setCurrentFragment(commentFragment);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("评论");
		emojiPanel = (FrameLayout) findViewById(R.id.fl_emoji_panel);
		inputBar = new CommentInputBar(this,emojiPanel);
		Button btn_send = inputBar.sendButton;
		btn_send.setEnabled(true);
		btn_send.setOnClickListener(new CommentListClickListener(this));
		//----初始化表情
		View faceView = LayoutInflater.from(this).inflate(R.layout.item_facepopup, null);
		faceText = ((TextView)faceView.findViewById(R.id.item_face_text));
		faceImage = (ImageView) faceView.findViewById(R.id.item_face_image);
		// The preview measures 52 by 68 dp, converted to pixels for the screen density.
		facePopup =new PopupWindow(faceView, CommonUtil.dpToPx(this,52.0f),CommonUtil.dpToPx(this,68.0f));
		
	
		this.setRightTitleButtonText("发送");
		this.setRightTitleButtonEnabled(true);
		this.showRightTitleButton(true);
        faceMap = this.getMyApplication().getFaceHashMap();
	}
	
	// 表情的点击和长按事件
	@Override
	public void onFaceClick(String faceName) {
		// The panel's delete key arrives as this face name and removes a character instead of
		// inserting one.
		if ("删除这个表情".equals(faceName)) {
			commentFragment.deleteChar();
		} else {
			commentFragment.insertFace(faceName);
		}
	}

	@Override
	public void onFaceLongClick(String faceName,int x,int y) {
		if (!"删除这个表情".equals(faceName)) {
			int resource =  -1;
			// The code is read as a static field of R.drawable by reflection. A null code or any
			// failure, such as a missing field, leaves resource at -1.
			String code = FaceMapHelper.getFaceText(faceMap,faceName);
			if(code!=null){
				try {
			        // 使用反射方法
			        Class obj = R.drawable.class;
			        Field field = obj.getDeclaredField(code);
			        resource = Integer.parseInt(field.get(null).toString());
				}catch(Exception e){
				}
			}
		    // Any preview still showing is closed before it is shown again with new content and
		    // position.
		    if(facePopup.isShowing()){
		    	facePopup.dismiss();
		    }
			if (resource != -1) {
				faceImage.setImageResource(resource);
				// Strips angle, curly and square brackets for display, e.g. "[smile]" becomes
				// "smile".
				String  codeName= faceName.replace("<","").replace(">","").replace("{","").replace("}","").replace("[", "").replace("]", "") ;
				faceText.setText(codeName);
				
			}else{
				// Without a resolved drawable, a placeholder image and "无" are shown instead.
				faceImage.setImageResource(R.drawable.default_location);
				faceText.setText("无");
			}
			
			// x is used as given; y is shifted by the panel's top plus 20 dp, placing the popup
			// relative to the emoji panel within the content view.
			facePopup.showAtLocation(mContentView, Gravity.LEFT|Gravity.TOP, x+0, emojiPanel.getTop()+y+CommonUtil.dpToPx(this,20.0f));

		}
	}
	
	
	// 如果表情框已弹出，则点击返回键先隐藏表情框
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 这里重写返回键
		if (event.getAction() != KeyEvent.ACTION_DOWN
				|| keyCode != KeyEvent.KEYCODE_BACK)
			return super.onKeyDown(keyCode, event);
		// A back press while the panel is visible only hides the panel and consumes the key.
		if (emojiPanel.getVisibility() == 0) {
			emojiPanel.setVisibility(View.GONE);
			return true;
		} else {

			return super.onKeyDown(keyCode, event);
			
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
        // On each resume the panel is hidden both here and through the fragment.
        emojiPanel.setVisibility(View.GONE);
        commentFragment.hideEmojiPanel();

	}

	@Override
	protected void onRightTitleButtonClicked(View v) {
		super.onRightTitleButtonClicked(v);
		// The "发送" title button asks the fragment to update its loading state; the input bar's
		// send button has its own listener.
		commentFragment.updateLoadingState();
		
	}


	
	
}
