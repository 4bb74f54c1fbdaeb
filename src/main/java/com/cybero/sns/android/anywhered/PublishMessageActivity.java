/*
 * Composes a message and publishes it through a PublishMessageController. onCreate builds the
 * views and sizes the picture grid, then initFromIntent picks the mode from the
 * INTENT_ACTION_RESPONSE extra. null means a new share, "INTENT_ACTION_RESPONSE" a response of up
 * to 140 characters, and "forwarding" a forward prefilled with another activity's text and
 * pictures. The right button calls startPublish. The onShareResult, onForwardResult and
 * onCommentResult callbacks broadcast the new item through LocalBroadcastManager and finish, or
 * show a toast on failure. Share and forward results also turn off per-platform sync flags kept in
 * preferences, which loadSyncSettings reads.
 */
package com.cybero.sns.android.anywhered;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.text.InputFilter;
import android.text.format.Time;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cybero.sns.android.anywhere.model.ActivityState;
import com.cybero.sns.android.anywhered.app.BaseTitleActivity;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.cybero.sns.android.anywhered.util.NotificationsUtil;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.cybero.sns.android.anywhered.widget.DraggableGridView;
import com.cybero.sns.android.anywhered.widget.ShareOptionsAdapter;
import com.ixvodex.hissian.result.ActPictureData;
import com.ixvodex.hissian.result.ActivityData;
import com.ixvodex.hissian.result.BaseData;
import com.ixvodex.hissian.result.CommentData;
import com.ixvodex.hissian.result.ShareData;
import com.ixvodex.hissian.result.UserData;

import java.util.ArrayList;
import java.util.List;

public class PublishMessageActivity extends BaseTitleActivity {
	static final boolean debug = AppConfig.debug;
	Anywhered app;
	PublishMessageController publisher;
	EditText contentInput;
	TextView wordCounter;
	LocalBroadcastManager broadcastManager;
	ProgressDialog progressDialog;
	/**
	 * Account arrays from PreferenceCacheHelper. disableSyncFlags sets index 1 to "0" and saves
	 * the array back.
	 */
	private String[] sinaSyncInfo;
	String[] tencentSyncInfo;
	String[] tenWeiboSyncInfo;
	private LinearLayout shareOptionsView;
	private ListView optionList;
	private ShareOptionsAdapter optionAdapter;
	/**
	 * Read with a default of -1 when the forwarding intent has no "forwardingShareId".
	 */
	int forwardedId;
	ActivityData forwardedActivity;
	/**
	 * Selects the publish mode. null is a plain share.
	 */
	String responseType = null;
	String actionType = null;
	/**
	 * Checked against 0 before a response is published.
	 */
	int inputLength = 0;
	private DraggableGridView pictureGrid;
	/**
	 * Both are computed in onCreate from the screen width and used to size the forwarded picture
	 * grid's height.
	 */
	private int gridColumnWidth;
	private int gridSpacing;

	private void initFromIntent(Intent i) {
		// Without the action type extra, the activity finishes right away and no mode is set up.
		if (i == null || !i.getExtras().containsKey("INTENT_ACTION_TYPE")) {
			if (PublishMessageActivity.debug) {
				Log.d("ActionMessageActivity", "can find necessary intent info");
			}
			finish();
			return;
		}
		this.responseType = i.getExtras().getString("INTENT_ACTION_RESPONSE");
		this.actionType = i.getExtras().getString("INTENT_ACTION_TYPE");
		// The controller gets the preset content and extra id before publishing. The content is
		// also put into the input at the end, after any forward prefill.
		this.publisher.content = i.getExtras()
				.getString("INTENT_EXTRAL_MES");
		this.publisher.extraId = i.getExtras().getInt("INTENT_ACTION_ID");
		if (this.responseType == null) {
			this.setTitleText("分享");
			this.shareOptionsView.setVisibility(View.VISIBLE);
			this.optionList.setAdapter(this.optionAdapter);
		} else if (this.responseType.equals("INTENT_ACTION_RESPONSE")) {
			this.setTitleText("回应");
			this.shareOptionsView.setVisibility(View.INVISIBLE);
			this.pictureGrid.setVisibility(View.GONE);
			this.contentInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
					140) });
			this.wordCounter.setText("140");
		} else if (this.responseType.equals("forwarding")) {
			// The "forwardingShareAll" extra must hold an ActivityData here, because getContent is
			// called on it directly.
			this.setTitleText("转发");
			this.forwardedActivity = ((ActivityData) i.getExtras()
					.getSerializable("forwardingShareAll"));
			this.forwardedId = i.getExtras().getInt("forwardingShareId", -1);
			String forwardingShareContent = this.forwardedActivity.getContent();
			String forwardingShareUser = this.forwardedActivity.getUserName();
			this.shareOptionsView.setVisibility(View.VISIBLE);
			this.optionList.setAdapter(this.optionAdapter);
			this.contentInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
					1024) });
			this.wordCounter.setText("1024");
			// For user "A" and content "hi" this gives "转自A:hi". With no user it gives "转自:hi",
			// and with no content it gives "转自A:".
			if ((forwardingShareContent != null)
					&& (!forwardingShareContent.equals(""))) {
				if ((forwardingShareUser != null)
						&& (!forwardingShareUser.equals(""))) {
					this.contentInput.setText("转自" + forwardingShareUser
							+ ":" + forwardingShareContent);
				} else {
					this.contentInput.setText("转自:" + forwardingShareContent);
				}
			} else if ((forwardingShareUser != null)
					&& (!forwardingShareUser.equals(""))) {
				this.contentInput.setText("转自" + forwardingShareUser + ":");
			} else {
				this.contentInput.setText("转自:");
			}
			// Puts the cursor after the prefilled text.
			this.contentInput.setSelection(this.contentInput.getText()
					.toString().length());
			ArrayList<String> pics = new ArrayList<String>();
			this.pictureGrid.setVisibility(View.VISIBLE);
			int picLength;
			if (this.forwardedActivity != null) {
				List<ActPictureData> allPics = this.forwardedActivity
						.getPictures();
				if (allPics != null) {
					for (int index = 0; index < allPics.size(); index++) {
						pics.add(((ActPictureData) this.forwardedActivity
								.getPictures().get(index)).getMidPic());
					}
				}
			}
			if (pics.size() > 0) {
				enableRightButton();
			}

			this.pictureGrid.removeAllViews();
			if (this.pictureGrid.getChildCount() != 0) {
				this.pictureGrid.removeAllViews();
			}
			picLength = pics.size();
			// The cap applies only to the row count; setImages still receives every picture. For
			// example, 9 pictures are sized as 5, which makes 2 rows.
			if (picLength > 8) {
				picLength = 5;
			}
			this.pictureGrid.setImages(pics.toArray(new String[0]), -1, -1);
			int mline;
			// Ceiling division by the grid's 4 columns: 4 pictures give 1 row and 5 give 2.
			if (picLength % 4 > 0) {
				mline = picLength / 4 + 1;
			} else {
				mline = picLength / 4;
			}
			// rows of thumbnails plus a spacing above and below each row
			ViewGroup.LayoutParams layoutParams = this.pictureGrid
					.getLayoutParams();
			// For 2 rows with a column width of 153 and spacing of 13, the height is 2*153 + 13*3
			// = 345.
			layoutParams.height = ((mline
					* this.gridColumnWidth + gridSpacing * (mline + 1)));
			this.pictureGrid.setLayoutParams(layoutParams);
		}
		// A non-null preset content replaces any forward prefill and moves the cursor to its end.
		if (this.publisher.content != null) {
			this.contentInput.setText(this.publisher.content);
			this.contentInput.setSelection(this.publisher.content.length());
		}

	}

	/**
	 * Each call builds a new cancelable horizontal dialog and replaces the previous reference. The
	 * cancel listener is attached after show().
	 */
	void showProgressDialog(String message) {
		progressDialog = null;
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setMessage(message);
		progressDialog.setCancelable(true);
		progressDialog.show();
		progressDialog.setOnCancelListener(new PublishCancelListener(this));
	}

	/**
	 * For each platform the ShareData reports as 1, this sets the stored flag at index 1 to "0"
	 * and saves it. When no array was loaded, a new two-element array with a null index 0 is
	 * saved.
	 */
	private void disableSyncFlags(BaseData dataGroup) {
		if ((dataGroup == null) || (!(dataGroup instanceof ShareData)))
			return;
		ShareData share = (ShareData) dataGroup;

		if ((Integer.valueOf(1).equals(share.getTencent()))) {
			if (tencentSyncInfo == null) {
				tencentSyncInfo = new String[2];
				tencentSyncInfo[1] = "0";
			} else{
				tencentSyncInfo[1] = "0";
			}
			PreferenceCacheHelper.saveTencentAccounts(this, tencentSyncInfo);
		}

		if ((Integer.valueOf(1).equals(share.getTenWeibo()))) {
			if (tenWeiboSyncInfo == null) {
				tenWeiboSyncInfo = new String[2];
				tenWeiboSyncInfo[1] = "0";
			} else{
				tenWeiboSyncInfo[1] = "0";
			}
			PreferenceManager.getDefaultSharedPreferences(this).edit()
					.putString("com.cybero.sns.android.anywhered.util.PreferenceCacheHelpertenweibo",
							PreferenceCacheHelper.joinStrings(tenWeiboSyncInfo)).commit();
		}
		
		if ((Integer.valueOf(1).equals(share.getSina()))) {
			if (sinaSyncInfo == null) {
				sinaSyncInfo = new String[2];
				sinaSyncInfo[1] = "0";
			} else{
				sinaSyncInfo[1] = "0";
			}
			PreferenceManager.getDefaultSharedPreferences(this).edit()
					.putString("com.cybero.sns.android.anywhered.util.PreferenceCacheHelpersina",
							PreferenceCacheHelper.joinStrings(sinaSyncInfo)).commit();
		}

	}

	/**
	 * Reads through the application context; every array may be null, which disableSyncFlags
	 * allows for.
	 */
	private void loadSyncSettings() {
		sinaSyncInfo = PreferenceCacheHelper
				.getSinaAccounts(app);
		tencentSyncInfo = PreferenceCacheHelper.getTencentAccounts(app);
		tenWeiboSyncInfo = PreferenceCacheHelper.getTenWeiboAccounts(app);
	}

	/**
	 * Safe to call repeatedly, because the reference is cleared after dismissing.
	 */
	void dismissProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * A hidden dialog is shown again before being set to 100, the ProgressDialog default maximum.
	 */
	void completeProgress() {
		if (progressDialog != null) {
			if (!progressDialog.isShowing()) {
				progressDialog.show();
			}
			progressDialog.setProgress(100);
		}
	}

	@Override
	protected final View createContentView() {
		return layoutInflater.inflate(R.layout.publish_message_activity, null);
	}

	/**
	 * Only a result of "success" counts. The local ActivityData takes the server id, the current
	 * input text, actionType and an "HH:MM" time tag. Author fields are filled only when a cached
	 * user exists.
	 */
	public final void onShareResult(BaseData requestState, Exception error) {
		if ((requestState != null)
				&& ("success".equals(requestState.getResult()))) {
			Time t = new Time();
			t.setToNow();
			String timetag = t.format("%H:%M");
			ActivityData data = new ActivityData();
			data.setId(requestState.getId());
			data.setContent(contentInput.getText().toString());
			data.setType(this.actionType);
			data.setTimetag(timetag);
			UserData userData = PreferenceCacheHelper
					.getUserData(this.app);
			if (userData != null) {
				data.setUserId(userData.getId());
				data.setUserName(userData.getName());
				data.setPhoto(userData.getPhoto());
			}
			disableSyncFlags(requestState);
			optionAdapter.notifyDataSetChanged();
			Intent broadcastIntent = new Intent(
					"com.cybero.sns.android.anywhere.intent.action.INTENT_ACTION_SHOUT_OK");
			broadcastIntent.putExtra(
					"com.qualera.peibanEXTRA_MBCSHAREINFO_PARCEL",
					(Parcelable) data);
			broadcastManager.sendBroadcast(broadcastIntent);
			setResult(RESULT_OK);
			finish();
		} else {
			// The server's description is preferred over the exception. On failure the activity
			// stays open so the user can retry.
			if (requestState != null && requestState.getDesc() != null) {
				Toast.makeText(this, "分享失败，原因:" + requestState.getDesc(),
						Toast.LENGTH_SHORT).show();
			} else{
				NotificationsUtil.showErrorToast(this, error);
			}
			setResult(RESULT_CANCELED);
		}
	}

	/**
	 * Like onShareResult, but the item is typed "share" and reuses the forwarded activity's
	 * pictures. It is wrapped in an ActivityState with sequence 1 and sent on a different action.
	 * This path does not set RESULT_OK.
	 */
	public final void onForwardResult(BaseData requestState, Exception error) {
		if ((requestState != null)
				&& ("success".equals(requestState.getResult()))) {
			Time t = new Time();
			t.setToNow();
			String timetag = t.format("%H:%M");
			ActivityData data = new ActivityData();
			data.setId(requestState.getId());
			data.setContent(contentInput.getText().toString());
			data.setType("share");
			data.setTimetag(timetag);
			UserData userData = PreferenceCacheHelper.getUserData(this.app);
			if (userData != null) {
				data.setUserId(userData.getId());
				data.setUserName(userData.getName());
				data.setPhoto(userData.getPhoto());
			}
			if (forwardedActivity != null) {
				data.setPictures((this.forwardedActivity.getPictures()));
			}
			disableSyncFlags(requestState);
			ActivityState addData = new ActivityState();
			addData.setSequence(1);
			addData.setActivity(data);
			Intent updateIntent = new Intent(
					"com.cybero.sns.android.anywhere.bean.ActivityAction");
			updateIntent.putExtra("INTENT_ACTIVITY_NAME", addData);
			broadcastManager.sendBroadcast(updateIntent);
			Toast.makeText(this, "添加成功", Toast.LENGTH_SHORT).show();
			finish();
		} else {
			if (requestState != null && requestState.getDesc() != null) {
				Toast.makeText(this, "分享失败，原因:" + requestState.getDesc(),
						Toast.LENGTH_SHORT).show();
			} else{
				NotificationsUtil.showErrorToast(this, error);
			}
			setResult(RESULT_CANCELED);
		}
	}

	public final void onCommentResult(BaseData requestState, Exception error) {
		if ((requestState != null)
				&& ("success".equals(requestState.getResult()))) {
			// RESULT_OK is set first; the comment built below is only broadcast locally, with a
			// fixed type of 1 and a time tag of 刚刚.
			setResult(RESULT_OK);
			CommentData newcommentInThisActivity = new CommentData();
			newcommentInThisActivity.setContent(contentInput.getText()
					.toString());
			UserData userData = PreferenceCacheHelper
					.getUserData(this.app);
			if (userData != null) {
				// The comment's id field is set to the current user's id.
				newcommentInThisActivity.setId(userData.getId());
				newcommentInThisActivity.setPhoto(userData.getPhoto());
				newcommentInThisActivity.setName(userData.getName());
			}
			newcommentInThisActivity.setType(1);
			newcommentInThisActivity.setTimetag("刚刚");
			Intent broadcastIntent = new Intent(
					"com.cybero.sns.android.anywhere.intent.action.INTENT_ACTION_ADD_COMMENT_OK");
			broadcastIntent.putExtra(
					"com.qualera.peiban.Anywhered.EXTRA_COMMENT_PARCEL",
					(Parcelable) newcommentInThisActivity);
			broadcastManager.sendBroadcast(broadcastIntent);
			finish();
		} else {
			if (requestState != null && requestState.getDesc() != null) {
				Toast.makeText(this, "回应失败，原因:" + requestState.getDesc(),
						Toast.LENGTH_SHORT).show();
			} else{
				NotificationsUtil.showErrorToast(this, error);
			}
			setResult(RESULT_CANCELED);
		}
	}

	/**
	 * Views, the adapter and the grid sizes must exist before initFromIntent, which uses
	 * shareOptionsView, optionList, pictureGrid and gridColumnWidth.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.app = ((Anywhered) this.getApplication());
		this.publisher = new PublishMessageController(this, this);
		broadcastManager = LocalBroadcastManager.getInstance(this);
		ArrayList<ActPictureData> actPicList = new ArrayList<ActPictureData>();
		actPicList.add(new ActPictureData());
		setRightButtonText("确定");
		setRightButtonVisible(true);
		enableRightButton();
		pictureGrid = (DraggableGridView) this
				.findViewById(R.id.view_publish_picture);
		pictureGrid.setDraggable(false);
		pictureGrid.setColCount(4);
		contentInput = (EditText) this
				.findViewById(R.id.editview_publish_content);
		wordCounter = (TextView) this.findViewById(R.id.txt_publish_words);
		wordCounter.setText("1024");
		contentInput.addTextChangedListener(new PublishTextWatcher(this));
		this.shareOptionsView = ((LinearLayout) this
				.findViewById(R.id.layout_publish_bottm));
		this.optionList = ((ListView) this
				.findViewById(R.id.listview_publish_bottm));
		this.optionAdapter = new ShareOptionsAdapter(this);
		this.optionList.setAdapter(this.optionAdapter);
		this.optionList.setDivider(getResources().getDrawable(
				R.drawable.bg_brdinfo_listview_line_selector));
		this.optionList.setOnItemClickListener(new PublishItemClickListener(
				this));
		// The usable width is the screen minus 20dp. For example, 720 px minus 40 px gives 680.
		// That makes a column of 170; with a child ratio of 0.9 it becomes 153, and the spacing is
		// (680 - 612) / 5 = 13.
		int screenWidth = CommonUtil.getScreenSize(this)[0]
				- CommonUtil.dpToPx(this, 20.0F);
		gridColumnWidth = (screenWidth / 4);
		gridColumnWidth = Math.round((gridColumnWidth * pictureGrid
				.getChildRatio()));
		gridSpacing = ((screenWidth - (gridColumnWidth * 4)) / 5);
		initFromIntent(this.getIntent());
		loadSyncSettings();
		this.optionList.setAdapter(this.optionAdapter);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		loadSyncSettings();
		optionAdapter = null;
		optionAdapter = new ShareOptionsAdapter(this);
		this.optionList.setAdapter(this.optionAdapter);
	}

	@Override
	protected final void onRightTitleButtonClicked(View titleButton) {
		super.onRightTitleButtonClicked(titleButton);
		// A response needs at least one typed character. Forwards and plain shares publish at
		// once, and any other responseType does nothing.
		if ("INTENT_ACTION_RESPONSE".equals(this.responseType)) {
			if (inputLength > 0) {
				publisher.startPublish();
			} else {
				Toast.makeText(this, "回应信息不能为空！", Toast.LENGTH_LONG).show();
			}
		} else if ("forwarding".equals(this.responseType)) {
			publisher.startPublish();
		} else if (this.responseType == null) {
			publisher.startPublish();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
