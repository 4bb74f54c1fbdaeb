/*
 * Shows the comments of an activity passed in the host's intent and lets the user post text, emoji
 * and an optional photo, reply to other users, and delete their own comments. CommentLoader holds
 * the loaded list and starts page requests. Add, delete and list tasks report back through
 * CommentTaskListener, which updates the list and the input state. ActionClickListener2 and
 * ImageSelectListener change this fragment's package-visible fields directly. The view fields are
 * set only in the success branch of onViewCreated, so the input, menu and send methods rely on
 * that branch having run.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.cybero.sns.android.anywhere.model.CountInfo;
import com.cybero.sns.android.anywhere.model.FaceInfo;
import com.cybero.sns.android.anywhered.Anywhered;
import com.cybero.sns.android.anywhered.CommentListActivity;
import com.cybero.sns.android.anywhered.Logger2;
import com.cybero.sns.android.anywhered.tasks.AddCommentTask;
import com.cybero.sns.android.anywhered.tasks.DeleteCommentTask;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.cybero.sns.android.anywhered.util.ExpressionUtils;
import com.cybero.sns.android.anywhered.util.FaceMapHelper;
import com.cybero.sns.android.anywhered.util.ImageUtil;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.cybero.sns.android.anywhered.widget.CommentAdapter;
import com.ixvodex.hissian.params.CommentParam;
import com.ixvodex.hissian.result.ActivityData;
import com.ixvodex.hissian.result.CommentData;
import com.ixvodex.hissian.result.UserData;
import com.qualera.peiban.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class CommentFragment extends RefreshListFragment {

	/**
	 * Map of emoji text to face info from the application, read by insertFace to find a drawable
	 * name.
	 */
	private HashMap<String, FaceInfo> faceMap;
	/**
	 * One reusable key-down event for the delete key, sent by deleteChar.
	 */
	final KeyEvent deleteKeyEvent;
	LocalBroadcastManager broadcastManager;
	/**
	 * Local path of the image to attach to the next comment; null means no image, and it is
	 * cleared after a successful post or when the user removes it.
	 */
	String pendingImagePath;
	CommentLoader commentLoader;
	CommentAdapter adapter;
	InputMethodManager inputMethodManager;
	private LinearLayout inputLayout;
	ImageView photoButton;
	EditText commentInput;
	UserData currentUser;

	/**
	 * Target of a reply; a null id means a plain comment, and updateLoadingState adds the target
	 * to the request only when the id is set.
	 */
	UserData replyTo;
	CommentData selectedComment;
	ImageView emojiButton;
	InputPanelListener2 inputModeListener;
	private AddCommentTask commentTask;
	ActivityData activityData;
	TaskCallback taskListener;
	/**
	 * True while the emoji panel is shown in place of the keyboard; it decides what the emoji
	 * button does next.
	 */
	boolean emojiShown;
	private View.OnClickListener clickListener;

	/**
	 * Touches at or above 52dp below the top of the input bar close the emoji panel. For example,
	 * with the bar top at 800px and 2 pixels per dp, any y up to 904 hides it.
	 */
	public final void handleTouch(MotionEvent event) {
		if (event.getY() <= inputLayout.getTop()
				+ CommonUtil.dpToPx(getActivity(), 52.0F)) {
			hideEmojiPanel();
		}
	}

	/**
	 * Only results for request codes 105 and 106 are passed to ImageUtil, with ImageSelectListener
	 * receiving the final path; other codes and cancelled results are ignored, and running out of
	 * memory shows a toast instead of crashing.
	 */
	@Override
	public final void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			try {
				String path = Anywhered.getLocalCacheImagePath(getActivity());
				switch (requestCode) {
				case 105:
				case 106:
					ImageUtil.runAsyncWithResult(getActivity(), path,
							requestCode, data, new ImageSelectListener(this));
					break;
				}
			} catch (OutOfMemoryError e) {
				Toast.makeText(getActivity(), "内存不足，操作失败", Toast.LENGTH_SHORT)
						.show();
			}
		}
	}

	/**
	 * The host activity must implement InputPanelListener2, or this cast throws
	 * ClassCastException.
	 */
	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		inputModeListener = (InputPanelListener2) activity;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 获得表情的集合
		faceMap = getMyApplication().getFaceHashMap();
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		if (commentTask != null) {
			commentTask.cancel(true);
		}
	}

	@Override
	public final void onListItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		selectedComment = adapter.getItem(position);
		// Comment ids here are the commenter's user id, so a tap on one's own comment offers
		// delete (code 9) and cancel (code 5), and a tap on someone else's starts a reply.
		if (currentUser.getId().equals(selectedComment.getId())) {
			inputMethodManager.hideSoftInputFromWindow(
					commentInput.getWindowToken(), 0);
			List<CountInfo> list = new ArrayList<CountInfo>();
			CountInfo item5 = new CountInfo();
			item5.setCount(9);
			item5.setLabel("删除");
			list.add(item5);

			CountInfo item6 = new CountInfo();
			item6.setCount(5);
			item6.setLabel("取消");
			list.add(item6);

			setFragmentPopMenuItems(list);
			showFragmentPop();
		} else {
			inputModeListener.setPanelState(0);
			replyTo.setId(selectedComment.getId());
			replyTo.setName(selectedComment.getName());
			commentInput.requestFocus();
			// Long names are cut for the hint: a name longer than 12 characters keeps its first 10
			// plus "...", so a 15-character name shows as 13 characters, while 11 or 12 characters
			// stay whole.
			String replyTo = selectedComment.getName();
			if (replyTo != null && replyTo.length() > 12) {
				replyTo=replyTo.substring(0, 10);
				replyTo=replyTo+ "...";
			}
			commentInput.setHint("回复" + replyTo);
			inputMethodManager.showSoftInput(commentInput, 0);
		}
	}

	/**
	 * The cases match the codes set on the pop-up items built here and in ActionClickListener2;
	 * code 5 (cancel) has no case and does nothing.
	 */
	@Override
	public final void onMenuItemSelect(int position) {
		switch (position) {
		case 10:
			replyTo.setId(selectedComment.getId());
			replyTo.setName(selectedComment.getName());
			commentInput.requestFocus();
			String replyTo = selectedComment.getName();
			if (replyTo != null && replyTo.length() > 12) {
				replyTo=replyTo.substring(0, 10);
				replyTo=replyTo+ "...";
			}
			commentInput.setText("");
			commentInput.setHint("回复" + replyTo);
			inputMethodManager.showSoftInput(commentInput, 0);
			break;
		// The result of the delete task arrives in CommentTaskListener as task 69, which uses
		// selectedComment to find the row to remove.
		case 9:
			if (selectedComment != null) {
				new DeleteCommentTask(getActivity(), taskListener,
						selectedComment.getCommId()).executeParallel();
			}
			break;
		case 14:
			ImageUtil.startCamera(this,
					Anywhered.getLocalCacheImagePath(getActivity()));
			break;
		case 13:
			ImageUtil.startGalleryPick(this,
					Anywhered.getLocalCacheImagePath(getActivity()));
			break;
		// Dropping the pending image also resets the button to the add-photo icon.
		case 15:
			pendingImagePath = null;
			photoButton.setImageResource(R.drawable.comment_add_photo);
			break;
		}
	}

	/**
	 * Without activity data carrying an id, the fragment logs an error and finishes. Otherwise it
	 * builds the loader, adapter and views, attaches the listener made in the constructor, and
	 * loads the first page.
	 */
	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setEnableRefresh(false);
		Intent intent = getActivity().getIntent();
		if (intent != null) {
			activityData = (ActivityData) intent
					.getSerializableExtra("com.qualera.peiban.EXTRA_ACTIVITYDATA");
		}
		if (activityData != null && activityData.getId() != null) {
			broadcastManager = LocalBroadcastManager
					.getInstance(getActivity());
			commentLoader = new CommentLoader(this, getActivity());
			currentUser = PreferenceCacheHelper.getUserData(getActivity());
			adapter = new CommentAdapter(this);
			setListAdapter(adapter);
			inputMethodManager = (InputMethodManager) getActivity()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputLayout = view.findViewById(R.id.ll_inputmode);
			photoButton = view.findViewById(R.id.iv_camera);
			photoButton.setOnClickListener(clickListener);
			commentInput = view.findViewById(R.id.et_commentinput);
			commentInput.setOnClickListener(clickListener);
			emojiButton = view.findViewById(R.id.emotion);
			emojiButton.setOnClickListener(clickListener);
			commentLoader.loadComments();
		} else {
			Logger2.logError(this, "缺少活动信息 Anywhered.EXTRA_ACTIVITYDATA");
			finish();
		}
	}

	@Override
	public final void queryMore() {
		super.queryMore();
		commentLoader.loadComments();
	}

	/**
	 * Clearing the shared list first makes the next load start from offset 0, because
	 * CommentLoader uses the list size as the offset.
	 */
	@Override
	public final void refresh() {
		super.refresh();
		commentLoader.comments.clear();
		adapter.setItems(commentLoader.comments);
		commentLoader.loadComments();
	}

	public final void hideEmojiPanel() {
		emojiShown = false;
		emojiButton.setImageResource(R.drawable.comment_emoji_icon);

		// 隐藏输入法
		inputMethodManager.hideSoftInputFromWindow(
				commentInput.getWindowToken(), 0);
		// 隐藏表情
		inputModeListener.setPanelState(0);
	}

	/**
	 * Looks up the drawable whose field name matches the face text, reads its resource id by
	 * reflection, and wraps the emoji text in an image span. If any lookup fails, the stack trace
	 * is printed and nothing is inserted.
	 */
	public final void insertFace(String emojText) {

		String face = FaceMapHelper.getFaceText(faceMap, emojText);
		if (face != null) {
			try {
				Field field = R.drawable.class.getDeclaredField(face);
				int resourceId = Integer
						.parseInt(field.get(null).toString());
				int size = CommonUtil.getSpTextSize(getActivity());
				ImageSpan span = ExpressionUtils.createImageSpan(getResources(),
						resourceId, size);
				SpannableString spannableString = new SpannableString(emojText);
				spannableString.setSpan(span, 0, emojText.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				int editStart = commentInput.getSelectionStart();
				Editable edit = commentInput.getEditableText();
				// A cursor inside the text inserts there; a cursor at the end or with no selection
				// (-1) appends.
				if (editStart >= 0 && editStart < edit.length()) {
					edit.insert(editStart, spannableString);
				} else {
					edit.append(spannableString);
				}
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			} catch (NumberFormatException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Posts the typed text as a comment on this activity, with the pending image if there is one;
	 * empty text only shows a toast.
	 */
	public final void updateLoadingState() {
		String text = commentInput.getEditableText().toString();
		if (text.length() > 0) {
			inputMethodManager.hideSoftInputFromWindow(
					commentInput.getWindowToken(), 0);
			CommentParam param = new CommentParam();
			param.setShareId(activityData.getId());
			param.setActType("share");
			param.setContent(text);
			param.setUserId(activityData.getUserId());
			if (null != replyTo.getId()) {
				param.setToUserId(replyTo.getId());
				param.setToUserName(replyTo.getName());
			}
			// Only one add task runs at a time; its result comes back as task 68 in
			// CommentTaskListener.
			if (null != commentTask) {
				commentTask.cancel(true);
			}
			commentTask = new AddCommentTask(commentLoader.activity, taskListener,
					param, pendingImagePath);
			commentTask.executeParallel();
			// The host's send button is disabled until CommentTaskListener re-enables it when the
			// add task reports back.
			Activity comment=getActivity();
			if(comment instanceof CommentListActivity){
			((CommentListActivity) getActivity()).setRightTitleButtonEnabled(false);
			}
		} else {
			Toast.makeText(getActivity(), "评论内容不能为空！", Toast.LENGTH_SHORT)
					.show();
		}
	}

	@Override
	public final void inflateLayout() {
		addContentView(R.layout.comment_list_layout);
	}

	/**
	 * The listeners are created here so they exist before onViewCreated attaches them and before
	 * any task reports back.
	 */
	public CommentFragment() {
		this.deleteKeyEvent = new KeyEvent(KeyEvent.ACTION_DOWN,
				KeyEvent.KEYCODE_DEL);
		this.replyTo = new UserData();
		this.emojiShown = false;
		this.taskListener = new CommentTaskListener(this);
		this.clickListener = new ActionClickListener2(this);
	}

	/**
	 * Sends a delete key press to the input box, so it removes text like a backspace, including a
	 * whole emoji span.
	 */
	public final void deleteChar() {
		commentInput.onKeyDown(KeyEvent.KEYCODE_DEL, deleteKeyEvent);

	}

}
