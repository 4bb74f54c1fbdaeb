/*
 * Hosts the share editor fragment, with a publish button in the title bar and a bottom panel that
 * switches between text and emoji input. Tapping an emoji inserts it into the fragment's text, or
 * deletes a character for the delete entry. A long press shows a small popup with the emoji's
 * image and name above the grid, and any touch release dismisses it. The back key first closes an
 * open input panel, and each resume hides both the keyboard and the panel.
 */
package com.cybero.sns.android.anywhered;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybero.sns.android.anywhere.model.FaceInfo;
import com.cybero.sns.android.anywhered.app.BaseFragmentActivity;
import com.cybero.sns.android.anywhered.fragment.ShareActivityCallback;
import com.cybero.sns.android.anywhered.fragment.ShareFragment;
import com.cybero.sns.android.anywhered.util.CommentInputBar;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.cybero.sns.android.anywhered.util.FaceMapHelper;
import com.cybero.sns.android.anywhered.widget.FaceSelectListener;
import com.qualera.peiban.R;

import java.lang.reflect.Field;
import java.util.HashMap;

public class ShareActivity extends BaseFragmentActivity implements ShareActivityCallback, FaceSelectListener {
	ShareFragment shareFragment;
	FrameLayout contentFrame;
	RelativeLayout selectLayout;
	ImageView selectButton;
	private LinearLayout faceContainer;
	private PopupWindow tipWindow;
	private HashMap<String, FaceInfo> faceMap;
	private ImageView tipImage;
	private TextView tipText;
	private CommentInputBar inputBar;

	@Override
	public final void prepareInput() {
		selectLayout.setVisibility(View.VISIBLE);
		selectButton.setImageResource(R.drawable.faceinput_selector);
		contentFrame.setVisibility(View.GONE);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Dismisses the popup on any finger release, so the long-press tip stays up only while the
		// finger is held down.
		if (ev.getAction() == MotionEvent.ACTION_UP && tipWindow.isShowing()) {
            tipWindow.dismiss();
		}

		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void inflateLayout() {
		shareFragment = new ShareFragment();
		addContentView(R.layout.share_activity_layout);
		FragmentManager fm = this.getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		// The fragment goes into pDocumentContainer, which belongs to share_activity_layout; that
		// layout must already be added for the id to resolve.
		transaction.add(R.id.pDocumentContainer, shareFragment);
		transaction.commit();
		// Registers the fragment's text field as the current input view, with a callback bound to
		// this activity.
		this.setCurInputView(shareFragment.getContentEdit(), new InputCallback(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("分享");
		setRightTitleButtonText("发布");
		setRightTitleButtonEnabled(false);
		showRightTitleButton(true);
		// These lookups need the views from share_activity_layout to be in place already.
		this.contentFrame = (FrameLayout) findViewById(R.id.toolbar_select_layout);
		inputBar = new CommentInputBar(this, contentFrame);
		// The input bar's send button is reused as an enabled "done" button that is handled by the
		// confirm listener.
		Button mCommentButton = inputBar.sendButton;
		mCommentButton.setEnabled(true);
		mCommentButton.setText("完成");
		mCommentButton.setOnClickListener(new ShareConfirmListener(this));
		// A tap on the fragment container is handled by the cancel listener.
		this.findViewById(R.id.pDocumentContainer).setOnClickListener(new ShareCancelListener(this));
		this.faceMap = getMyApplication().getFaceHashMap();
		View tipV = LayoutInflater.from(this).inflate(R.layout.face_tip, null);
		this.tipImage = (ImageView) tipV.findViewById(R.id.face_tip_icon);
		this.tipText = (TextView) tipV.findViewById(R.id.face_tip_text);
		// The tip popup is 52 by 68 dp, converted to pixels for this screen's density.
		this.tipWindow = new PopupWindow(tipV, CommonUtil.dpToPx(this, 52.0F), CommonUtil.dpToPx(this, 68.0F));
		this.faceContainer = (LinearLayout) findViewById(R.id.select_face_container);
		this.selectLayout = (RelativeLayout) findViewById(R.id.share_select_text_face_layout);
		this.selectButton = (ImageView) findViewById(R.id.controlTextButton);
		this.selectButton.setOnClickListener(new ShareSelectListener(this));
	}
	
	@Override
	public void onFaceClick(String text) {
		// The delete entry removes a character; any other text is inserted as an emoji code.
		if("删除这个表情".equals(text)) {
			this.shareFragment.deleteChar();
		}else {
			this.shareFragment.insertFace(text);
		}
	}
	
	@Override
	public void onFaceLongClick(String text, int x, int y) {
		// A long press on the delete entry shows no tip.
		if(!"删除这个表情".equals(text)) {
			int faceIconId = -1;
			String sImageRes = FaceMapHelper.getFaceText(this.faceMap, text);
			if(sImageRes != null) {
				// 按资源名反射查找表情图片 id
				try {
					// Drawable ids are static int fields of R.drawable, so the field named by
					// sImageRes is read statically and parsed as an int; a missing name or any
					// other failure leaves the id at -1.
					final Field field = R.drawable.class.getDeclaredField(sImageRes);
					String indexStr = field.get(null).toString();
					faceIconId = Integer.parseInt(indexStr);
				}catch(Exception e){
					faceIconId = -1;
				}
			}
			if(this.tipWindow.isShowing()) {
				this.tipWindow.dismiss();
			}
			// When an id is found, the label drops every angle, curly and square bracket, so
			// "[smile]" becomes "smile"; otherwise a placeholder image and a "none" label are
			// shown.
			if(faceIconId != -1){
				this.tipImage.setImageResource(faceIconId);
				String imageName = text.replace("<", "").replace(">", "").replace("{", "").replace("}", "").replace("[", "").replace("]", ""); 
				this.tipText.setText(imageName);
			}else {
				this.tipImage.setImageResource(R.drawable.chat_face_no_icon);
				this.tipText.setText("无");
			}
			if(AppConfig.debug)
			{
				System.out.println("y"+y);
				System.out.println("contentView.getTop()"+this.contentFrame.getTop());
				System.out.println("mSelectTextOrFace.getTop()"+this.selectButton.getTop());
				System.out.println("mSelectTextOrFaceLayout.getTop()"+this.selectLayout.getTop());
				System.out.println("CommonUtil.dip2px(ShareActivity.this, 78)"+CommonUtil.dpToPx(this, 78.0F));
			}
			// Placed from the top-left of the content view: x is used unchanged, and y is shifted
			// by the grid's top, the panel's top and 20 dp. For example, a grid top of 10, y of
			// 40, a panel top of 500 and 20 dp equal to 60 px put the popup's top at 610.
			this.tipWindow.showAtLocation(this.mContentView, Gravity.LEFT | Gravity.TOP , x + 0, this.faceContainer.getTop() + y + this.contentFrame.getTop() + CommonUtil.dpToPx(this, 20.0F));
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// When the input panel is visible, Back hides both the panel and the selector row and
		// consumes the key; in every other case the base handling runs.
		if(event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
			if(this.contentFrame.getVisibility() == View.VISIBLE) {
				this.contentFrame.setVisibility(View.GONE);
				this.selectLayout.setVisibility(View.GONE);
				return true;
			}else {
				return super.onKeyDown(keyCode, event);
			}
		}else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A new intent delivered to this running instance makes the fragment reload its state and
		// refresh its binding state.
		shareFragment.loadTencentState();
        shareFragment.refreshBindState();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Every resume hides the keyboard and the input panel and resets the toggle icon, so the
		// screen returns with neither of them open.
		this.shareFragment.toggleKeyboard(false);
		this.contentFrame.setVisibility(View.GONE);
		this.selectButton.setImageResource(R.drawable.faceinput_selector);
	}
	
	@Override
	protected void onRightTitleButtonClicked(View view) {
		// The title button acts as publish and hands the work to the fragment.
		shareFragment.publishShare();
	}	
}
