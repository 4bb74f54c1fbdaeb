/*
 * Binds chat SDK messages to list rows, choosing each row's layout from the message type and its
 * "subMsgType" attribute. It fills in sender avatars, names and VIP badges, gift cards, red
 * packets, question answers, link cards and images. getItemViewType and getView apply the same
 * subtype rules, so a recycled row normally arrives with a matching layout, and each row keeps its
 * child views in a ChatViewHolder stored as the row's tag. Binding also has side effects: a sent
 * message still in CREATE status is sent from getView, and upload progress timers are kept per
 * message id in progressTimers. refreshMessages and addMessages hand new lists to messageHandler
 * instead of writing messages directly.
 */
package com.cybero.sns.android.anywhered.widget;

import com.cybero.sns.android.anywhered.R;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybero.sns.android.anywhere.model.FaceInfo;
import com.cybero.sns.android.anywhere.model.RedPkgInfo;
import com.cybero.sns.android.anywhere.model.UserDataExt;
import com.cybero.sns.android.anywhered.Anywhered;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.cybero.sns.android.anywhered.util.ExpressionUtils;
import com.cybero.sns.android.anywhered.util.FriendSqlHelper;
import com.cybero.sns.android.anywhered.util.ImageLoader2;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.cybero.sns.android.anywhered.util.UserInfoLoader;
import com.ixvodex.hissian.result.QuestMsgData;
import com.ixvodex.hissian.result.UserData;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.Direct;
import com.easemob.chat.EMMessage.Status;
import com.easemob.chat.EMMessage.Type;
import com.easemob.chat.FileMessageBody;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chatchange.task.LoadImageTask;
import com.easemob.chatchange.task.LoadPrivateImageTask;
import com.easemob.chatchange.utils.DateUtils;
import com.easemob.chatchange.utils.ImageCache;
import com.easemob.chatchange.utils.ImageUtils;
import com.easemob.chatchange.utils.UserUtils;
import com.easemob.util.EMLog;
import com.easemob.util.PathUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;

/**
 * Adapter over an in-memory list of EMMessage objects; getCount, getItem and getView all read from
 * messages, and positions passed to listeners are indexes into it.
 */
public final class MessageListAdapter extends BaseAdapter {
	FragmentActivity activity;
	boolean flagN2;

	/**
	 * Same object as activity; kept separately because UserUtils.setCurrentUserAvatar takes a
	 * Context.
	 */
	private Context context;

	/**
	 * Emoticon table from the application, passed to every ExpressionUtils and
	 * CommonUtil.buildLinkText call so bracketed codes in text become images.
	 */
	private HashMap<String, FaceInfo> faceMap;

	/**
	 * Logged-in user, read once in the constructor; bindSenderInfo compares its id with the sender
	 * and sets it as the avatar tag for the user's own rows.
	 */
	private UserData currentUser;

	/**
	 * Local friend store; in one-to-one chats a sender's avatar tag is only set when this store
	 * knows the sender.
	 */
	private FriendSqlHelper userCache;

	private Anywhered app;

	ListView listView;

	/**
	 * Starts as an empty list, so getCount is 0 until a list is supplied through the handler.
	 */
	List<EMMessage> messages;

	private LayoutInflater inflater;

	/**
	 * One Timer per message id while an image upload is shown as in progress; the map check in
	 * getView stops a rebind from starting a second timer. Hashtable is synchronized, so timer
	 * threads and the UI thread can touch it.
	 */
	private Map<String, Timer> progressTimers;

	boolean flagP;

	ChatActionCallback callback;
	boolean flagO;

	/**
	 * The context must be a FragmentActivity, because the cast throws ClassCastException
	 * otherwise, and its application must be an Anywhered instance for the face map and user
	 * loader lookups.
	 */
	public MessageListAdapter(Context context, ChatActionCallback callback,
			FriendSqlHelper userCache, ListView listView) {
		activity = (FragmentActivity) context;
		progressTimers = new Hashtable<String, Timer>();
		flagN2 = false;
		flagO = true;
		flagP = false;
		// Created here rather than at the field declaration so it receives this adapter; question
		// rows attach it to their answer item.
		answerListener = new AnswerClickListener2(this);
		this.context = context;
		this.callback = callback;
		inflater = LayoutInflater.from(activity);
		faceMap = ((Anywhered) activity.getApplication()).getFaceHashMap();
		// Snapshot of the stored user taken at construction; later changes to the stored user are
		// not seen by this adapter.
		currentUser = PreferenceCacheHelper.getUserData(activity);
		this.userCache = userCache;
		app = (Anywhered) activity.getApplication();
		this.listView = listView;
		messages = new ArrayList<EMMessage>();
	}

	public AnswerClickListener answerListener;
	/**
	 * Lazily built lookup tables from enum ordinals to small case numbers, shared by all
	 * instances. They are built without locking, and every build yields the same contents.
	 */
	private static int messageTypeMap[];
	private static int messageStatusMap[];
	/**
	 * Passed into CommonUtil.buildLinkText so clickable spans in text rows can report results back
	 * to this adapter.
	 */
	private TaskCallback taskCallback = new SettingResultHandler(this);

	/**
	 * Receives what 0 (a new message list) and what 1 from refreshMessages and addMessages; the
	 * lint suppression silences the warning about a non-static Handler holding the adapter.
	 */
	@SuppressLint({ "HandlerLeak" })
	Handler messageHandler = new ChatMessageHandler(this);

	/**
	 * Builds answer choices from three '#'-separated, URL-encoded attributes, where index i of
	 * "answers", "descs" and "answerIds" describes choice i. The question id, schema number and
	 * step are shared by every choice. For example, answers "A#B" with answerIds "3#4" gives two
	 * items with answer ids 3 and 4. Returns null only if UTF-8 decoding is unsupported.
	 */
	private static List<QuestMsgData> parseQuestions(EMMessage message) {
		ArrayList<QuestMsgData> questions = new ArrayList<QuestMsgData>();
		try {
			// The number of choices follows the "answers" array; a missing attribute decodes to an
			// empty string, which split turns into one empty element.
			String answers[] = URLDecoder.decode(
					message.getStringAttribute("answers", ""), "UTF-8")
					.split("#");
			String descs[] = URLDecoder.decode(
					message.getStringAttribute("descs", ""), "UTF-8").split(
					"#");
			String answerIds[] = URLDecoder.decode(
					message.getStringAttribute("answerIds", ""), "UTF-8")
					.split("#");
			// These attributes default to "1"; any value that is not numeric makes
			// Integer.parseInt throw NumberFormatException out of this method.
			String questionId = message.getStringAttribute("questionId", "1");
			String schemaNo = message.getStringAttribute("schemano", "1");
			String step = message.getStringAttribute("step", "1");
			for (int i = 0; i < answers.length; i++) {
				QuestMsgData questMsgData = new QuestMsgData();
				questMsgData.setAnswer(answers[i] != null ? answers[i] : "");
				questMsgData.setContent(descs[i] != null ? descs[i] : "");
				questMsgData.setAnswerId(Integer
						.parseInt(answerIds[i] != null ? answerIds[i] : "0"));
				questMsgData.setQuestId(Integer.parseInt(questionId));
				questMsgData.setSchemaNo(Integer.parseInt(schemaNo));
				questMsgData.setStep(Integer.parseInt(step));
				questions.add(questMsgData);
			}

			return questions;
		} catch (UnsupportedEncodingException exception) {
			exception.printStackTrace();
		}
		return null;
	}

	/** Posts the send result of a message to the UI thread. */
	static void postSendResult(MessageListAdapter adapter, EMMessage message,
			ChatViewHolder holder) {
		// SDK send callbacks can arrive off the UI thread; the row views in holder may only be
		// changed on the UI thread, so the update is wrapped in SendResultRunnable.
		adapter.activity.runOnUiThread(new SendResultRunnable(adapter, message,
				holder));
	}

	/**
	 * Fills a gift row from message attributes only, since the text body is not read. href is the
	 * gift image, and the count and extra text go into their own labels.
	 */
	private void bindGiftMessage(EMMessage message, ChatViewHolder holder) {
		String giftName = message.getStringAttribute("giftName", "");
		String giftCount = message.getStringAttribute("giftCount", "");
		String href = message.getStringAttribute("href", "");
		String points = message.getStringAttribute("points", "");
		String additionalMsg = message.getStringAttribute("additionalMsg", "");
		ImageLoader2.display(activity, href, holder.leftIcon);
		holder.titleText.setText(giftName);
		holder.contentText.setText(giftCount);
		// Points are shown with a leading minus on the sender's side and a plus on the receiver's,
		// so the same gift reads as spent or earned depending on direction.
		if (message.direct == EMMessage.Direct.SEND)
			holder.timeText.setText((new StringBuilder("-")).append(points)
					.append("积分").toString());
		else
			holder.timeText.setText((new StringBuilder("+")).append(points)
					.append("积分").toString());
		holder.countText.setText(additionalMsg);
	}

	/**
	 * Sets the avatar image, the avatar's tag (the user opened by UserClickListener), the sender
	 * name label and the VIP badge for one row. Sender ids are parsed with Integer.parseInt, so a
	 * non-numeric "from" throws NumberFormatException. The name label is only touched for subtypes
	 * other than 1 and 2.
	 */
	private void bindSenderInfo(EMMessage message, ChatViewHolder holder,
			ImageView avatarImage) {
		int subType = Integer.parseInt(message.getStringAttribute("subMsgType",
				"-1"));
		// A row counts as the user's own when it was sent from this device or its sender id equals
		// the current user's id as a string, such as "123" for id 123.
		if (message.direct == EMMessage.Direct.SEND
				|| message.getFrom() != null
				&& message.getFrom().equals((new StringBuilder()).append(
						currentUser.getId()).toString())) {
			UserUtils.setCurrentUserAvatar(context, avatarImage);
			avatarImage.setTag(currentUser);
		} else {
			if (message.getFrom() != null
					&& message.getChatType().toString().equals("GroupChat")) {
				UserDataExt groupSender = UserInfoLoader.getInstance(app)
						.getUserInfo(
								Integer.valueOf(Integer.parseInt(message
										.getFrom())));
				if (groupSender == null) {
					groupSender = new UserDataExt();
					groupSender.setId(Integer.parseInt(message.getFrom()));
					groupSender.setPhoto(message.getStringAttribute("photo",
							""));
					groupSender.setName(message.getStringAttribute(
							"nickname", ""));
				}
				avatarImage.setTag(groupSender);
			} else if (message.getFrom() != null
					&& message.getChatType().toString().equals("Chat")) {
				// In one-to-one chats the tag is only set for senders present in the friend store,
				// so an unknown sender's avatar keeps whatever tag a recycled row had.
				if (userCache.getUser(Integer.valueOf(Integer.parseInt(message
						.getFrom()))) != null) {
					UserDataExt chatSender = UserInfoLoader.getInstance(app)
							.getUserInfo(
									Integer.valueOf(Integer.parseInt(message
											.getFrom())));
					if (chatSender == null) {
						chatSender = new UserDataExt();
						chatSender.setId(Integer.parseInt(message.getFrom()));
						chatSender.setPhoto(message.getStringAttribute(
								"photo", ""));
						chatSender.setName(message.getStringAttribute(
								"nickname", ""));
					}
					avatarImage.setTag(chatSender);
				}
			} else if (message.getFrom() != null
					&& message.getChatType().toString().equals("ChatRoom")) {
				// In rooms a subtype 71 message from the current user's stored id is drawn with
				// the user's own avatar even when its direction is RECEIVE.
				String userId = String.valueOf(PreferenceCacheHelper
						.getUserId(activity));
				if (subType == 71 && message.getFrom().toString().equals(userId)) {
					UserUtils.setCurrentUserAvatar(context, avatarImage);
					avatarImage.setTag(currentUser);
				} else {
					UserDataExt roomSender = UserInfoLoader.getInstance(app)
							.getUserInfo(
									Integer.valueOf(Integer.parseInt(message
											.getFrom())));
					if (roomSender == null) {
						roomSender = new UserDataExt();
						roomSender.setId(Integer.parseInt(message.getFrom()));
						roomSender.setPhoto(message.getStringAttribute(
								"photo", ""));
						roomSender.setName(message.getStringAttribute(
								"nickname", ""));
					}
					avatarImage.setTag(roomSender);
				}
			}
			// Avatar image choice: the "photo" attribute wins when present; otherwise the loader's
			// photo is used. Only the exact string "女" selects the female default, and every other
			// or missing sex value uses "男".
			if (message.getFrom() != null) {
				String photo = message.getStringAttribute("photo", "");
				String sex = message.getStringAttribute("sex", "");
				if (TextUtils.isEmpty(photo)) {
					UserInfoLoader someOneDetail = Anywhered.getSomeOneDetail;
					UserDataExt senderInfo = UserInfoLoader
							.getInstance(app).getUserInfo(
									Integer.valueOf(Integer
											.parseInt(message.getFrom())));
					if (senderInfo == null || senderInfo.getPhoto() == null) {
						if (senderInfo == null)
							ImageLoader2.displayAvatar(activity, null, "男",
									avatarImage, null);
						else
							ImageLoader2.displayAvatar(activity,
									senderInfo.getPhoto(), "男", avatarImage,
									null);
					} else if (senderInfo.getSex() == null
							|| !senderInfo.getSex().equals("女"))
						ImageLoader2.displayAvatar(activity,
								senderInfo.getPhoto(), "男", avatarImage, null);
					else
						ImageLoader2.displayAvatar(activity,
								senderInfo.getPhoto(), "女", avatarImage, null);
				} else if ("女".equals(sex))
					ImageLoader2.displayAvatar(activity, photo, "女", avatarImage,
							null);
				else
					ImageLoader2.displayAvatar(activity, photo, "男", avatarImage,
							null);
			}
		}
		// Set on every bind so a recycled avatar view never keeps the listener from an earlier
		// row.
		avatarImage.setOnClickListener(new UserClickListener(this));
		// The loader is queried again here because the name label needs it even for the user's own
		// rows, which skip the lookups above.
		if (message.getFrom() != null) {
			UserDataExt sender = UserInfoLoader.getInstance(app)
					.getUserInfo(
							Integer.valueOf(Integer.parseInt(message
									.getFrom())));
			// Without loader data or a name, the fixed fallback name is shown in the color_ef595a
			// color. When a name exists, the color follows sex: color_ef595a for "女", color_0681e8
			// for anything else.
			if (subType != 1 && subType != 2) {
				holder.durationText.setVisibility(View.VISIBLE);
				if (sender != null) {
					if (sender.getName() != null)
						holder.durationText.setText(sender.getName());
					else {
						holder.durationText.setText("美女");
						holder.durationText.setTextColor(activity
								.getResources().getColor(R.color.color_ef595a));
					}
					if (sender.getSex() == null
							|| !sender.getSex().equals("女"))
						holder.durationText.setTextColor(activity
								.getResources().getColor(R.color.color_0681e8));
					else
						holder.durationText.setTextColor(activity
								.getResources().getColor(R.color.color_ef595a));
				} else {
					holder.durationText.setText("美女");
					holder.durationText.setTextColor(activity.getResources()
							.getColor(R.color.color_ef595a));
				}
			}
		}
		// Hidden first so recycled rows lose an old badge; it is then shown only when
		// "hallMsgSenderVip" parses to 1. The background must be a GradientDrawable for the
		// recolor cast to work.
		holder.dateLabel.setVisibility(View.GONE);
		if (message.getTo() != null)
			if (Integer.parseInt(message.getStringAttribute(
					"hallMsgSenderVip", "0")) == 1) {
				holder.dateLabel.setText(Html.fromHtml("<B>VIP<B>"));
				holder.dateLabel.setVisibility(View.VISIBLE);
				((GradientDrawable) holder.dateLabel.getBackground())
						.setColor(0xffff7777);
			} else {
				holder.dateLabel.setVisibility(View.GONE);
			}
		// The sender ids "10000" and "1" always get the VIP badge and the voice icon, whatever the
		// VIP attribute says; every other sender has the voice icon hidden.
		if (message.getFrom() != null)
			if (message.getFrom().equals("10000")
					|| message.getFrom().equals("1")) {
				holder.voiceIcon.setVisibility(View.VISIBLE);
				holder.dateLabel.setText(Html.fromHtml("<B>VIP<B>"));
				holder.dateLabel.setVisibility(View.VISIBLE);
				((GradientDrawable) holder.dateLabel.getBackground())
						.setColor(0xffff7777);
			} else {
				holder.voiceIcon.setVisibility(View.GONE);
			}
	}

	/**
	 * Shows a subtype 22/25 image with its overlay icons. On a cache hit the image is sized and
	 * drawn at once, and the three icons get their click handlers. On a miss every view and URL is
	 * handed to LoadPrivateImageTask to do the same work off the cache. The return value is always
	 * true.
	 */
	private boolean loadPrivateImage(final String thumbnailImagePath,
			ImageView imageView, ImageView levelIcon, ImageView avatarIcon,
			ImageView stateIcon, String localUrl, String remoteUrl,
			final EMMessage message) {
		final int subType = Integer.parseInt(message.getStringAttribute(
				"subMsgType", "-1"));
		EMLog.d("###", (new StringBuilder("local = ")).append(localUrl)
				.append(" remote: ").append(remoteUrl).toString());
		final Bitmap bitmap = ImageCache.getInstance()
				.get(thumbnailImagePath);
		// The visible overlays and click listeners are only attached on a cache hit; on a miss
		// they are left to the load task.
		if (bitmap != null) {
			avatarIcon.setVisibility(View.VISIBLE);
			// Sizing rule with a 70dp threshold, for example 140px at density 2. A 100x120 bitmap
			// gets a fixed 140x140 box. A 100x400 bitmap gets 140px width with WRAP_CONTENT (-2)
			// height. A 400x100 bitmap gets wrap width and 140px height. Bitmaps larger in both
			// dimensions keep the current layout params.
			if (bitmap.getWidth() <= CommonUtil.dpToPx(activity, 70F)
					&& bitmap.getHeight() <= CommonUtil.dpToPx(activity, 70F)) {
				android.widget.RelativeLayout.LayoutParams squareParams = new android.widget.RelativeLayout.LayoutParams(
						CommonUtil.dpToPx(activity, 70F),
						CommonUtil.dpToPx(activity, 70F));
				imageView.setLayoutParams(squareParams);
				imageView.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
			} else if (bitmap.getWidth() <= CommonUtil.dpToPx(activity, 70F)) {
				android.widget.RelativeLayout.LayoutParams narrowParams = new android.widget.RelativeLayout.LayoutParams(
						CommonUtil.dpToPx(activity, 70F), -2);
				imageView.setLayoutParams(narrowParams);
				imageView.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
			} else if (bitmap.getHeight() <= CommonUtil.dpToPx(activity, 70F)) {
				android.widget.RelativeLayout.LayoutParams lowParams = new android.widget.RelativeLayout.LayoutParams(
						-2, CommonUtil.dpToPx(activity, 70F));
				imageView.setLayoutParams(lowParams);
				imageView.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
			}
			imageView.setImageBitmap(bitmap);
			stateIcon.setVisibility(View.VISIBLE);
			levelIcon.setVisibility(View.VISIBLE);
			imageView.setClickable(true);
			levelIcon.setOnClickListener(new ImageMessageClickListener(this,
					message, localUrl, remoteUrl, subType));
			stateIcon.setOnClickListener(new ImageMessageVipClickListener(
					this, message, localUrl, remoteUrl, subType));
			imageView.setOnClickListener(new ImageViewClickListener(this, localUrl,
					message, remoteUrl));
		} else {
			(new LoadPrivateImageTask())
					.execute(new Object[] { thumbnailImagePath, localUrl, remoteUrl,
							message.getChatType(), imageView, levelIcon,
							avatarIcon, stateIcon, activity, message });
		}
		return true;
	}

	/**
	 * Loads the thumbnail for link-card image rows. It uses the cache if possible, then a local
	 * load task when there is no remote URL, and otherwise an SDK file download into the app's
	 * image directory. The view is made non-clickable because these rows take clicks on the
	 * container instead.
	 */
	private boolean loadImageView(final String thumbnailImagePath,
			ImageView imageView, String localUrl, String remoteUrl, EMMessage message) {
		EMLog.d("###", (new StringBuilder("local = ")).append(localUrl)
				.append(" remote: ").append(remoteUrl).toString());
		Bitmap bitmap = ImageCache.getInstance().get(thumbnailImagePath);
		imageView.setClickable(false);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		} else if (remoteUrl == null) {
			(new LoadImageTask()).execute(new Object[] { thumbnailImagePath, localUrl,
					remoteUrl, message.getChatType(), imageView, activity,
					message });
		} else {
			// The download target is the image directory plus the part of remoteUrl after its last
			// '/'; for example "a/b/c.jpg" is saved as "<imageDir>/c.jpg", and a URL with no '/'
			// is used whole.
			String savePath = remoteUrl.contains("/") ? (new StringBuilder(String
					.valueOf(PathUtil.getInstance().getImagePath()
							.getAbsolutePath()))).append("/")
					.append(remoteUrl.substring(1 + remoteUrl.lastIndexOf("/"))).toString()
					: (new StringBuilder(String.valueOf(PathUtil.getInstance()
							.getImagePath().getAbsolutePath())))
							.append("/").append(remoteUrl).toString();
			OfflineFileTransferCallback transferCallback = new OfflineFileTransferCallback(
					this, savePath, imageView, thumbnailImagePath);
			ImageMessageBody imageBody = (ImageMessageBody) message
					.getBody();
			// The message body's secret travels as the "share-secret" header, which the download
			// request sends with the file URL.
			HashMap<String, String> headers = new HashMap<String, String>();
			headers.put("share-secret", imageBody.getSecret());
			EMChatManager.getInstance().downloadFile(remoteUrl, savePath, headers,
					transferCallback);
		}
		return true;
	}

	/**
	 * Maps each SDK message Type to a fixed case number used by getView's switch: TXT 1, IMAGE 2,
	 * VIDEO 3, LOCATION 4, VOICE 5, FILE 6, CMD 7. Each assignment catches NoSuchFieldError so a
	 * runtime SDK that lacks a constant still gets a table; any type left unmapped reads as 0 and
	 * falls to the default case.
	 */
	private static int[] messageTypeMap() {
		int typeMap[] = messageTypeMap;
		if (typeMap != null)
			return typeMap;
		typeMap = new int[Type.values().length];
		try {
			typeMap[Type.CMD.ordinal()] = 7;
		} catch (NoSuchFieldError error) {
		}
		try {
			typeMap[Type.FILE.ordinal()] = 6;
		} catch (NoSuchFieldError error) {
		}
		try {
			typeMap[Type.IMAGE.ordinal()] = 2;
		} catch (NoSuchFieldError error) {
		}
		try {
			typeMap[Type.LOCATION.ordinal()] = 4;
		} catch (NoSuchFieldError error) {
		}
		try {
			typeMap[Type.TXT.ordinal()] = 1;
		} catch (NoSuchFieldError error) {
		}
		try {
			typeMap[Type.VIDEO.ordinal()] = 3;
		} catch (NoSuchFieldError error) {
		}
		try {
			typeMap[Type.VOICE.ordinal()] = 5;
		} catch (NoSuchFieldError error) {
		}
		messageTypeMap = typeMap;
		return typeMap;
	}

	/**
	 * Starts sending a text-style message and shows the spinner in place of the resend icon;
	 * MessageSendCallback is given the holder so it can update this row when the send finishes.
	 */
	private void sendWithProgress(EMMessage message,
			ChatViewHolder holder) {
		holder.sendIcon.setVisibility(View.GONE);
		holder.progressBar.setVisibility(View.VISIBLE);
		EMChatManager.getInstance().sendMessage(message,
				new MessageSendCallback(this, message, holder));
	}

	/**
	 * Shows a plain chat image (subtype 21). A cache hit sizes the view with the same 70dp rule as
	 * loadPrivateImage, draws it, makes it clickable and tags it with the thumbnail path. On a
	 * miss, LoadImageTask only starts when the view is not already tagged with this path, so
	 * repeated binds of one row do not queue duplicate loads.
	 */
	private boolean loadChatImage(final String thumbnailImagePath,
			ImageView imageView, String localUrl, String remoteUrl,
			final EMMessage message) {
		EMLog.d("###", (new StringBuilder("local = ")).append(localUrl)
				.append(" remote: ").append(remoteUrl).toString());
		Bitmap bitmap = ImageCache.getInstance().get(thumbnailImagePath);
		if (bitmap != null) {
			if (bitmap.getWidth() <= CommonUtil.dpToPx(activity, 70F)
					&& bitmap.getHeight() <= CommonUtil.dpToPx(activity, 70F)) {
				android.widget.RelativeLayout.LayoutParams squareParams = new android.widget.RelativeLayout.LayoutParams(
						CommonUtil.dpToPx(activity, 70F),
						CommonUtil.dpToPx(activity, 70F));
				imageView.setLayoutParams(squareParams);
				imageView.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
			} else if (bitmap.getWidth() <= CommonUtil.dpToPx(activity, 70F)) {
				android.widget.RelativeLayout.LayoutParams narrowParams = new android.widget.RelativeLayout.LayoutParams(
						CommonUtil.dpToPx(activity, 70F), -2);
				imageView.setLayoutParams(narrowParams);
				imageView.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
			} else if (bitmap.getHeight() <= CommonUtil.dpToPx(activity, 70F)) {
				android.widget.RelativeLayout.LayoutParams lowParams = new android.widget.RelativeLayout.LayoutParams(
						-2, CommonUtil.dpToPx(activity, 70F));
				imageView.setLayoutParams(lowParams);
				imageView.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
			}
			imageView.setImageBitmap(bitmap);
			imageView.setTag(thumbnailImagePath);
			imageView.setClickable(true);
			imageView.setOnClickListener(new ImageViewClickListenerAlt(this,
					localUrl, message, remoteUrl));
		} else if (imageView.getTag() == null
				|| !imageView.getTag().equals(thumbnailImagePath))
			(new LoadImageTask()).execute(new Object[] { thumbnailImagePath, localUrl,
					remoteUrl, message.getChatType(), imageView, activity,
					message });
		return true;
	}

	/**
	 * Maps message Status to the case numbers used by getView: SUCCESS 1, FAIL 2, INPROGRESS 3,
	 * CREATE 4. Statuses missing at runtime stay 0, and in getView both 0 and 4 reach the default
	 * branch, which sends the message.
	 */
	private static int[] messageStatusMap() {
		int statusMap[] = messageStatusMap;
		if (statusMap != null)
			return statusMap;
		statusMap = new int[Status.values().length];
		try {
			statusMap[Status.CREATE.ordinal()] = 4;
		} catch (NoSuchFieldError error) {
		}
		try {
			statusMap[Status.FAIL.ordinal()] = 2;
		} catch (NoSuchFieldError error) {
		}
		try {
			statusMap[Status.INPROGRESS.ordinal()] = 3;
		} catch (NoSuchFieldError error) {
		}
		try {
			statusMap[Status.SUCCESS.ordinal()] = 1;
		} catch (NoSuchFieldError error) {
		}
		messageStatusMap = statusMap;
		return statusMap;
	}

	/**
	 * Attaches an ImageSendCallback as the file body's download callback so this row is told about
	 * progress. The spinner is only shown for sent messages, and the subtitle only when the layout
	 * has one.
	 */
	private void showDownloadProgress(EMMessage message,
			ChatViewHolder holder) {
		EMLog.d("msg", (new StringBuilder("!!! show download image progress"))
				.toString());
		FileMessageBody fileBody = (FileMessageBody) message.getBody();
		if (message.direct == Direct.SEND && holder.progressBar != null)
			holder.progressBar.setVisibility(View.VISIBLE);
		if (holder.subtitleText != null) {
			holder.subtitleText.setVisibility(View.VISIBLE);
		}
		fileBody.setDownloadCallback(new ImageSendCallback(this,
				message, holder));
	}

	/**
	 * Like sendWithProgress but for image uploads: it also shows the subtitle reset to "0%" and
	 * reports through ImageUploadCallback. Exceptions here, such as a holder field missing from
	 * the layout, are printed and the send is skipped.
	 */
	private void sendWithStatus(EMMessage message, ChatViewHolder holder) {
		try {
			holder.sendIcon.setVisibility(View.GONE);
			holder.progressBar.setVisibility(View.VISIBLE);
			holder.subtitleText.setVisibility(View.VISIBLE);
			holder.subtitleText.setText("0%");
			EMChatManager.getInstance().sendMessage(message,
					new ImageUploadCallback(this, holder));
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	/**
	 * Returns null for a missing list or an index at or past the end; a negative index is not
	 * checked and makes List.get throw.
	 */
	public final EMMessage getMessage(int i) {
		if (messages != null && i < messages.size())
			return messages.get(i);
		return null;
	}

	/**
	 * Coalesces bursts: while an earlier what 0 message is still queued, this new list is dropped
	 * rather than queued behind it.
	 */
	public final void refreshMessages(List<EMMessage> list) {
		if (!messageHandler.hasMessages(0)) {
			Message message = messageHandler.obtainMessage(0);
			message.obj = list;
			messageHandler.sendMessage(message);
		}
	}

	/**
	 * Unlike refreshMessages this always queues the list, then queues what 1 right after it so the
	 * handler sees the two in that order.
	 */
	public final void addMessages(List<EMMessage> list) {
		Message message = new Message();
		message.what = 0;
		message.obj = list;
		messageHandler.sendMessage(message);
		messageHandler.sendMessage(messageHandler.obtainMessage(1));
	}

	@Override
	public final int getCount() {
		if (messages == null)
			return 0;
		else
			return messages.size();
	}

	@Override
	public final Object getItem(int i) {
		return getMessage(i);
	}

	/**
	 * The id is the row position, so ids shift when messages are inserted above a row.
	 */
	@Override
	public final long getItemId(int i) {
		return (long) i;
	}

	@Override
	public final int getViewTypeCount() {
		// view types run from 0 to 30
		return 31;
	}

	/**
	 * Must agree with the layout chosen in getView, since ListView only recycles a view into a row
	 * of the same type. Plain or unknown subtypes give 3. Known text and image subtypes give a
	 * RECEIVE/SEND pair; for example a text message with subtype 12 gives 5 when received and 6
	 * when sent. Unlisted combinations give -1, which ListView treats as an ignored type and does
	 * not recycle.
	 */
	@Override
	public final int getItemViewType(int i) {
		int viewType = 3;
		EMMessage message = getMessage(i);
		if (message != null) {
			int subType = Integer.parseInt(message.getStringAttribute("subMsgType",
					"-1"));
			// isNotSpecialCode true means the subtype is treated like a missing one, so the row
			// keeps type 3.
			if (subType != -1 && !CommonUtil.isNotSpecialCode(subType)) {
				if (message.getType() == Type.TXT) {
					if (subType == 11 || subType == 222 || subType == 224) {
						viewType = message.direct == Direct.RECEIVE ? 0 : 4;
					} else if (subType == 12)
						viewType = message.direct == Direct.RECEIVE ? 5 : 6;
					else if (subType == 13)
						viewType = message.direct == Direct.RECEIVE ? 7 : 8;
					else if (subType == 14)
						viewType = message.direct == Direct.RECEIVE ? 9 : 10;
					else if (subType == 1)
						viewType = message.direct == Direct.RECEIVE ? 11 : 12;
					else if (subType == 2)
						viewType = message.direct == Direct.RECEIVE ? 13 : 14;
					else if (subType == 51 || subType == 221)
						viewType = message.direct == Direct.RECEIVE ? 15 : 16;
					else if (subType == 52)
						viewType = message.direct == Direct.RECEIVE ? 17 : 18;
					else if (subType == 71)
						viewType = message.direct == Direct.RECEIVE ? 25 : 26;
					else if (subType == 61)
						viewType = message.direct == Direct.RECEIVE ? 27 : 28;
					else if (subType == 62)
						viewType = message.direct == Direct.RECEIVE ? 29 : 30;
					else
						viewType = -1;
				} else if (message.getType() == Type.IMAGE) {
					// Image subtype 21 is the one pair where the received type (2) is lower than
					// the sent type (1).
					if (subType == 23)
						viewType = message.direct == Direct.RECEIVE ? 21 : 22;
					else if (subType == 24)
						viewType = message.direct == Direct.RECEIVE ? 23 : 24;
					else if (subType == 22 || subType == 25)
						viewType = message.direct == Direct.RECEIVE ? 19 : 20;
					else if (subType == 21)
						viewType = message.direct == Direct.RECEIVE ? 2 : 1;
					else
						viewType = -1;
				} else {
					viewType = -1;
				}
			}
		}
		return viewType;
	}

	/**
	 * Builds or reuses a row view, then binds it. Inflation and holder setup happen only when no
	 * recycled view is passed in; binding then switches on the message type's case number and the
	 * subtype. Rows with no message, or with a subtype of -1 or one isNotSpecialCode accepts, come
	 * back as empty View objects.
	 */
	@Override
	@SuppressLint({ "NewApi" })
	public final View getView(int i, View view, ViewGroup viewgroup) {
		EMMessage message = getMessage(i);
		View itemView;
		// A position outside the list still gets a non-null view so ListView can lay it out.
		if (message == null) {
			itemView = new View(activity);
		} else {
			int subType = Integer.parseInt(message.getStringAttribute(
					"subMsgType", "-1"));
			if (subType != -1 && !CommonUtil.isNotSpecialCode(subType)) {
				ChatViewHolder holder;
				// A new row is inflated only when ListView has nothing to recycle; otherwise the
				// holder saved on the old view is reused, which relies on getItemViewType having
				// matched the layouts.
				if (view == null) {
					holder = new ChatViewHolder();
					// Labeled block so the image branches can jump past the text layout chain once
					// a picture layout has been inflated.
					inflate: {
						try {
							if (message != null) {
								int layoutSubType = Integer.parseInt(message.getStringAttribute(
										"subMsgType", "-1"));
								if (layoutSubType == -1 || CommonUtil.isNotSpecialCode(layoutSubType)) {
									itemView = inflater.inflate(R.layout.row_room_message, null);
								} else {
									// Only IMAGE (case 2) has its own layouts: subtypes 23/24 use
									// the system text-image row, 21/22/25 use the received or sent
									// picture row, and any other image subtype breaks out to the
									// chain below. Every other type goes straight to that chain.
									switch (messageTypeMap()[message.getType().ordinal()]) {
									case 2:
										if (layoutSubType != 23 && layoutSubType != 24) {
											if (layoutSubType != 21 && layoutSubType != 22 && layoutSubType != 25) {
												break;
											}
											if (message.direct == Direct.RECEIVE) {
												itemView = inflater.inflate(R.layout.row_received_picture, null);
												break inflate;
											}
											itemView = inflater.inflate(R.layout.row_sent_picture, null);
											break inflate;
										}
										itemView = inflater.inflate(R.layout.row_system_textimage, null);
										break inflate;
									default:
										break;
									}
									// Layout chain by subtype: 1/2 system row, 13/14 question row
									// by direction, 51/221/52 gift row by direction, 61/62/223 red
									// packet row, and anything else the room message row.
									if (layoutSubType == 1 || layoutSubType == 2) {
										itemView = inflater.inflate(R.layout.row_hall_system_message, null);
									} else if (layoutSubType == 13 || layoutSubType == 14) {
										if (message.direct == Direct.RECEIVE) {
											itemView = inflater.inflate(R.layout.row_received_question_message, null);
										} else {
											itemView = inflater.inflate(R.layout.row_sent_question_message, null);
										}
									} else if (layoutSubType == 51 || layoutSubType == 221 || layoutSubType == 52) {
										if (message.direct == Direct.RECEIVE) {
											itemView = inflater.inflate(R.layout.row_received_gift, null);
										} else {
											itemView = inflater.inflate(R.layout.row_sent_gift, null);
										}
									} else if (layoutSubType == 61 || layoutSubType == 62 || layoutSubType == 223) {
										itemView = inflater.inflate(R.layout.row_hall_redpacket, null);
									} else {
										itemView = inflater.inflate(R.layout.row_room_message, null);
									}
								}
							} else {
								itemView = inflater.inflate(R.layout.row_room_message, null);
							}
						} catch (Exception exception) {
							// On an inflation failure the row falls back to the view passed in.
							itemView = view;
						}
					}
					// Holder fields are only looked up for the views that each layout and subtype
					// uses, so fields left null here must not be used by the matching bind branch
					// below.
					if (message != null && subType != -1 && !CommonUtil.isNotSpecialCode(subType)) {
						if (message.getType() == Type.IMAGE) {
							holder.dateLabel = (TextView) itemView.findViewById(R.id.msg_vip_label);
							holder.voiceIcon = (ImageView) itemView.findViewById(R.id.msg_voice_icon);
							holder.leftIcon = (ImageView) itemView.findViewById(R.id.msg_image);
							holder.errorIcon = (ImageView) itemView.findViewById(R.id.msg_avatar);
							// Only sent rows have a send spinner and resend icon, so the status
							// switches that touch them run only for SEND.
							if (message.direct == Direct.SEND) {
								holder.progressBar = (ProgressBar) itemView.findViewById(R.id.msg_progress_bar);
								holder.sendIcon = (ImageView) itemView.findViewById(R.id.msg_send_icon);
							}
							holder.durationText = (TextView) itemView.findViewById(R.id.msg_name);
							holder.container = (RelativeLayout) itemView.findViewById(R.id.msg_container);
							// Picture rows (21/22/25) carry the private-image overlays and the
							// subtitle used for upload percent; link cards (23/24) instead carry
							// title and description labels.
							if (subType == 22 || subType == 21 || subType == 25) {
								holder.subtitleText = (TextView) itemView.findViewById(R.id.msg_subtitle);
								holder.imageCover = (ImageView) itemView.findViewById(R.id.msg_image_cover);
								holder.avatarView = (ImageView) itemView.findViewById(R.id.msg_image_avatar);
								holder.stateIcon = (ImageView) itemView.findViewById(R.id.msg_image_state);
								holder.levelIcon = (ImageView) itemView.findViewById(R.id.msg_level_icon);
							}
							if (subType == 23 || subType == 24) {
								holder.progressBar = (ProgressBar) itemView.findViewById(R.id.msg_progress_bar);
								holder.subtitleText = (TextView) itemView.findViewById(R.id.msg_subtitle);
								holder.statusText = (TextView) itemView.findViewById(R.id.msg_status_text);
								holder.nameText = (TextView) itemView.findViewById(R.id.msg_name_text);
							}
						} else if (message.getType() == Type.TXT) {
							holder.dateLabel = (TextView) itemView.findViewById(R.id.msg_vip_label);
							holder.voiceIcon = (ImageView) itemView.findViewById(R.id.msg_voice_icon);
							// The text spinner starts visible; the status switch at bind time then
							// hides or keeps it.
							if (message.direct == Direct.SEND) {
								holder.progressBar = (ProgressBar) itemView.findViewById(R.id.msg_sending_progress);
								holder.progressBar.setVisibility(View.VISIBLE);
								holder.sendIcon = (ImageView) itemView.findViewById(R.id.msg_send_icon);
							}
							holder.subtitleText = (TextView) itemView.findViewById(R.id.msg_content);
							// Call-record messages, marked by the boolean call attributes, also
							// need the avatar, name, icon and container views.
							if (message.getBooleanAttribute("is_voice_call", false)
									|| message.getBooleanAttribute("is_video_call", false)) {
								holder.errorIcon = (ImageView) itemView.findViewById(R.id.msg_avatar);
								holder.durationText = (TextView) itemView.findViewById(R.id.msg_name);
								holder.leftIcon = (ImageView) itemView.findViewById(R.id.msg_left_icon);
								holder.subtitleText = (TextView) itemView.findViewById(R.id.msg_content);
								holder.container = (RelativeLayout) itemView.findViewById(R.id.msg_container);
							}
							if (subType == 1 || subType == 2) {
								holder.container = (RelativeLayout) itemView.findViewById(R.id.msg_container);
							}
							// Subtypes 11, 71, 12, 222 and 224 share the chat bubble views:
							// container, avatar, name and voice icon.
							if (subType == 11 || subType == 71 || subType == 12 || subType == 222 || subType == 224) {
								holder.container = (RelativeLayout) itemView.findViewById(R.id.msg_container);
								holder.errorIcon = (ImageView) itemView.findViewById(R.id.msg_avatar);
								holder.durationText = (TextView) itemView.findViewById(R.id.msg_name);
								holder.voiceIcon = (ImageView) itemView.findViewById(R.id.msg_voice_icon);
							}
							if (subType == 51 || subType == 52 || subType == 221) {
								holder.errorIcon = (ImageView) itemView.findViewById(R.id.msg_avatar);
								holder.durationText = (TextView) itemView.findViewById(R.id.msg_name);
								holder.container = (RelativeLayout) itemView.findViewById(R.id.msg_container);
								holder.leftIcon = (ImageView) itemView.findViewById(R.id.msg_image);
								holder.titleText = (TextView) itemView.findViewById(R.id.msg_gift_title);
								holder.contentText = (TextView) itemView.findViewById(R.id.msg_gift_content);
								holder.timeText = (TextView) itemView.findViewById(R.id.msg_gift_time);
								holder.countText = (TextView) itemView.findViewById(R.id.msg_gift_count);
								holder.giftIcon = (ImageView) itemView.findViewById(R.id.msg_gift_icon);
							}
							if (subType == 13 || subType == 14) {
								holder.errorIcon = (ImageView) itemView.findViewById(R.id.msg_avatar);
								holder.durationText = (TextView) itemView.findViewById(R.id.msg_name);
								holder.container = (RelativeLayout) itemView.findViewById(R.id.msg_container);
								holder.qaItem = (ChatQaAItem) itemView.findViewById(R.id.msg_qa_item);
							}
							if (subType == 61 || subType == 62 || subType == 223) {
								holder.errorIcon = (ImageView) itemView.findViewById(R.id.msg_avatar);
								holder.durationText = (TextView) itemView.findViewById(R.id.msg_name);
								holder.container = (RelativeLayout) itemView.findViewById(R.id.msg_container);
								holder.voiceIcon = (ImageView) itemView.findViewById(R.id.msg_voice_icon);
							}
						} else {
							// Message types other than TXT, IMAGE and CMD get an empty View here,
							// with no holder and no binding.
							if (message.getType() != Type.CMD) {
								return new View(activity);
							}
							holder.dateLabel = (TextView) itemView.findViewById(R.id.msg_vip_label);
							holder.voiceIcon = (ImageView) itemView.findViewById(R.id.msg_voice_icon);
							if (subType == 1 || subType == 2) {
								holder.container = (RelativeLayout) itemView.findViewById(R.id.msg_container);
								holder.subtitleText = (TextView) itemView.findViewById(R.id.msg_content);
							}
						}
					} else {
						// Holder setup for rows whose subtype is plain or unknown, using the room
						// message row's ids.
						holder.dateLabel = (TextView) itemView.findViewById(R.id.msg_vip_label);
						holder.voiceIcon = (ImageView) itemView.findViewById(R.id.msg_voice_icon);
						holder.progressBar = (ProgressBar) itemView.findViewById(R.id.msg_sending_progress);
						holder.sendIcon = (ImageView) itemView.findViewById(R.id.msg_send_icon);
						holder.errorIcon = (ImageView) itemView.findViewById(R.id.msg_avatar);
						holder.subtitleText = (TextView) itemView.findViewById(R.id.msg_content);
						holder.durationText = (TextView) itemView.findViewById(R.id.msg_name);
						holder.container = (RelativeLayout) itemView.findViewById(R.id.msg_container);
					}
					// Saving the holder on the view lets a later getView call for a recycled row
					// skip every findViewById.
					itemView.setTag(holder);
				} else {
					holder = (ChatViewHolder) view.getTag();
					itemView = view;
				}
				// A recycled view without a holder, such as an empty View returned earlier, is not
				// bound and is replaced by an empty View.
				if (holder == null) {
					itemView = new View(activity);
				} else {
					if (subType != -1 && !CommonUtil.isNotSpecialCode(subType)) {
						// Binding switch: case 1 covers text rows, case 2 image rows and case 7
						// command rows; other types are not bound here.
						switch (messageTypeMap()[message.getType().ordinal()]) {
						case 1:
							// Gift rows: sender info first, then the gift card, then the shared
							// send-status handling used by every text branch.
							if (subType == 51 || subType == 52 || subType == 221) {
								bindSenderInfo(message, holder, holder.errorIcon);
								switch (Integer.parseInt(message.getStringAttribute("subMsgType", "-1"))) {
								case 51:
									bindGiftMessage(message, holder);
									break;
								case 52:
									bindGiftMessage(message, holder);
									break;
								case 221:
									bindGiftMessage(message, holder);
									break;
								default:
									break;
								}
								if (message.direct == Direct.SEND) {
									// Shared status handling: SUCCESS hides both indicators, FAIL
									// shows the resend icon, INPROGRESS shows the spinner, and
									// CREATE (or an unmapped status) starts the send from here.
									switch (messageStatusMap()[message.status.ordinal()]) {
									case 1:
										holder.progressBar.setVisibility(View.GONE);
										holder.sendIcon.setVisibility(View.GONE);
										break;
									case 2:
										holder.progressBar.setVisibility(View.GONE);
										holder.sendIcon.setVisibility(View.VISIBLE);
										break;
									case 3:
										holder.progressBar.setVisibility(View.VISIBLE);
										holder.sendIcon.setVisibility(View.GONE);
										break;
									default:
										sendWithProgress(message, holder);
										break;
									}
								}
							} else if (subType == 1 || subType == 2) {
								// System rows 1/2 have no avatar; their body text becomes
								// clickable links through buildLinkText, whose link taps go
								// through ClickableLinkMovementMethod.
								TextMessageBody textBody = (TextMessageBody) message.getBody();
								switch (Integer.parseInt(message.getStringAttribute("subMsgType", "-1"))) {
								case 1:
									holder.subtitleText.setMovementMethod(ClickableLinkMovementMethod.getInstance());
									holder.subtitleText.setText(CommonUtil.buildLinkText(activity, app, faceMap, null,
											textBody.getMessage(), message, taskCallback, 3), TextView.BufferType.SPANNABLE);
									break;
								case 2:
									holder.subtitleText.setMovementMethod(ClickableLinkMovementMethod.getInstance());
									holder.subtitleText.setText(CommonUtil.buildLinkText(activity, app, faceMap, null,
											textBody.getMessage(), message, taskCallback, 3), TextView.BufferType.SPANNABLE);
									break;
								default:
									break;
								}
								if (message.direct == Direct.SEND) {
									switch (messageStatusMap()[message.status.ordinal()]) {
									case 1:
										holder.progressBar.setVisibility(View.GONE);
										holder.sendIcon.setVisibility(View.GONE);
										break;
									case 2:
										holder.progressBar.setVisibility(View.GONE);
										holder.sendIcon.setVisibility(View.VISIBLE);
										break;
									case 3:
										holder.progressBar.setVisibility(View.VISIBLE);
										holder.sendIcon.setVisibility(View.GONE);
										break;
									default:
										sendWithProgress(message, holder);
										break;
									}
								}
							} else if (subType == 61 || subType == 62 || subType == 223) {
								bindSenderInfo(message, holder, holder.errorIcon);
								TextMessageBody textBody = (TextMessageBody) message.getBody();
								switch (Integer.parseInt(message.getStringAttribute("subMsgType", "-1"))) {
								case 61: {
									// An empty red packet body is replaced by a fixed greeting
									// string so the bubble is never blank.
									if (TextUtils.isEmpty(textBody.getMessage())) {
										SpannableString greeting = ExpressionUtils.parseExpressionsFromActivity(activity,
												"\u606D\u559C\u53D1\u8D22\uFF0C\u5927\u5409\u5927\u5229",
												"(\\[|\\{|\\<).*?(\\]|\\}|\\>)", faceMap);
										holder.subtitleText.setText(greeting);
										break;
									}
									SpannableString text = ExpressionUtils.parseExpressionsFromActivity(activity,
											textBody.getMessage(), "(\\[|\\{|\\<).*?(\\]|\\}|\\>)", faceMap);
									holder.subtitleText.setText(text);
									break;
								}
								case 62: {
									if (TextUtils.isEmpty(textBody.getMessage())) {
										SpannableString greeting = ExpressionUtils.parseExpressionsFromActivity(activity,
												"\u606D\u559C\u53D1\u8D22\uFF0C\u5927\u5409\u5927\u5229",
												"(\\[|\\{|\\<).*?(\\]|\\}|\\>)", faceMap);
										holder.subtitleText.setText(greeting);
										break;
									}
									SpannableString text = ExpressionUtils.parseExpressionsFromActivity(activity,
											textBody.getMessage(), "(\\[|\\{|\\<).*?(\\]|\\}|\\>)", faceMap);
									holder.subtitleText.setText(text);
									break;
								}
								case 223: {
									if (TextUtils.isEmpty(textBody.getMessage())) {
										SpannableString greeting = ExpressionUtils.parseExpressionsFromActivity(activity,
												"\u606D\u559C\u53D1\u8D22\uFF0C\u5927\u5409\u5927\u5229",
												"(\\[|\\{|\\<).*?(\\]|\\}|\\>)", faceMap);
										holder.subtitleText.setText(greeting);
										break;
									}
									SpannableString text = ExpressionUtils.parseExpressionsFromActivity(activity,
											textBody.getMessage(), "(\\[|\\{|\\<).*?(\\]|\\}|\\>)", faceMap);
									holder.subtitleText.setText(text);
									break;
								}
								default:
									break;
								}
								// The container's tag carries the packet id, the scene type
								// ("redPkgType", -1 when absent) and the sender id for
								// ItemClickListener2 to read on tap.
								String redPkgId = message.getStringAttribute("redPkgId", "");
								int redPkgType = Integer.parseInt(message.getStringAttribute("redPkgType", "-1"));
								RedPkgInfo redPkgInfo = new RedPkgInfo();
								redPkgInfo.setRedPkgId(redPkgId);
								redPkgInfo.setSceneType(redPkgType);
								redPkgInfo.setMessage(message.getFrom());
								holder.container.setTag(redPkgInfo);
								holder.container.setOnClickListener(new ItemClickListener2(this));
								if (message.direct == Direct.SEND) {
									switch (messageStatusMap()[message.status.ordinal()]) {
									case 1:
										holder.progressBar.setVisibility(View.GONE);
										holder.sendIcon.setVisibility(View.GONE);
										break;
									case 2:
										holder.progressBar.setVisibility(View.GONE);
										holder.sendIcon.setVisibility(View.VISIBLE);
										break;
									case 3:
										holder.progressBar.setVisibility(View.VISIBLE);
										holder.sendIcon.setVisibility(View.GONE);
										break;
									default:
										sendWithProgress(message, holder);
										break;
									}
								}
							} else if ((subType == 11 || subType == 12 || subType == 13 || subType == 14
									|| subType == 222 || subType == 224 || subType == 71)
									&& holder.errorIcon != null) {
								// Bubble rows need a non-null avatar view; a holder from a layout
								// without R.id.msg_avatar skips this branch and leaves the row
								// unbound.
								bindSenderInfo(message, holder, holder.errorIcon);
								TextMessageBody textBody = (TextMessageBody) message.getBody();
								switch (Integer.parseInt(message.getStringAttribute("subMsgType", "-1"))) {
								case 11:
									holder.subtitleText.setMovementMethod(ClickableLinkMovementMethod.getInstance());
									holder.subtitleText.setText(CommonUtil.buildLinkText(activity, app, faceMap, null,
											textBody.getMessage(), message, taskCallback, 3), TextView.BufferType.SPANNABLE);
									break;
								case 12:
									holder.subtitleText.setMovementMethod(ClickableLinkMovementMethod.getInstance());
									holder.subtitleText.setText(CommonUtil.buildLinkText(activity, app, faceMap, null,
											textBody.getMessage(), message, taskCallback, 3), TextView.BufferType.SPANNABLE);
									break;
								case 13:
									holder.subtitleText.setMovementMethod(ClickableLinkMovementMethod.getInstance());
									holder.subtitleText.setText(CommonUtil.buildLinkText(activity, app, faceMap, null,
											textBody.getMessage(), message, taskCallback, 3), TextView.BufferType.SPANNABLE);
									// Answer choices appear only on the newest row. With 10
									// messages, position 8 gives 9 > 8 and hides the item, while
									// position 9 shows it.
									if (messages.size() - 1 > i) {
										holder.qaItem.setVisibility(View.GONE);
										break;
									}
									holder.qaItem.setVisibility(View.VISIBLE);
									// Choices and the answer listener are set only for received
									// questions that parse to at least one choice; the user's own
									// question rows show the item without them.
									if (message.direct == Direct.RECEIVE && parseQuestions(message) != null
											&& parseQuestions(message).size() > 0) {
										holder.qaItem.setAnserGroup(parseQuestions(message));
										holder.qaItem.setOnAnswer(answerListener);
									}
									break;
								case 14:
									holder.subtitleText.setMovementMethod(ClickableLinkMovementMethod.getInstance());
									holder.subtitleText.setText(CommonUtil.buildLinkText(activity, app, faceMap, null,
											textBody.getMessage(), message, taskCallback, 3), TextView.BufferType.SPANNABLE);
									if (messages.size() - 1 > i) {
										holder.qaItem.setVisibility(View.GONE);
										break;
									}
									holder.qaItem.setVisibility(View.VISIBLE);
									if (message.direct == Direct.RECEIVE && parseQuestions(message) != null
											&& parseQuestions(message).size() > 0) {
										holder.qaItem.setAnserGroup(parseQuestions(message));
										holder.qaItem.setOnAnswer(answerListener);
									}
									break;
								case 71:
									holder.subtitleText.setMovementMethod(ClickableLinkMovementMethod.getInstance());
									holder.subtitleText.setText(CommonUtil.buildLinkText(activity, app, faceMap, null,
											textBody.getMessage(), message, taskCallback, 3), TextView.BufferType.SPANNABLE);
									break;
								case 222:
									holder.subtitleText.setMovementMethod(ClickableLinkMovementMethod.getInstance());
									holder.subtitleText.setText(CommonUtil.buildLinkText(activity, app, faceMap, null,
											textBody.getMessage(), message, taskCallback, 3), TextView.BufferType.SPANNABLE);
									break;
								case 224:
									holder.subtitleText.setMovementMethod(ClickableLinkMovementMethod.getInstance());
									holder.subtitleText.setText(CommonUtil.buildLinkText(activity, app, faceMap, null,
											textBody.getMessage(), message, taskCallback, 3), TextView.BufferType.SPANNABLE);
									break;
								default: {
									SpannableString text = ExpressionUtils.parseExpressionsFromActivity(activity,
											textBody.getMessage(), "(\\[|\\{|\\<).*?(\\]|\\}|\\>)", faceMap);
									holder.subtitleText.setText(text);
									break;
								}
								}
								// Both the bubble and its text carry long-click handlers that know
								// the row position, so a long press anywhere on the message
								// reaches HallLongClickListener or HallLongClickListenerAlt.
								holder.container.setOnLongClickListener(new HallLongClickListener(this, i));
								holder.subtitleText.setOnLongClickListener(new HallLongClickListenerAlt(this, i));
								if (message.direct == Direct.SEND) {
									switch (messageStatusMap()[message.status.ordinal()]) {
									case 1:
										holder.progressBar.setVisibility(View.GONE);
										holder.sendIcon.setVisibility(View.GONE);
										break;
									case 2:
										holder.progressBar.setVisibility(View.GONE);
										holder.sendIcon.setVisibility(View.VISIBLE);
										break;
									case 3:
										holder.progressBar.setVisibility(View.VISIBLE);
										holder.sendIcon.setVisibility(View.GONE);
										break;
									default:
										sendWithProgress(message, holder);
										break;
									}
								}
							}
							break;
						case 2: {
							// Every image row shows the sender first; after that, link cards
							// (23/24), private images (22/25) and plain images (21) each take
							// their own path.
							bindSenderInfo(message, holder, holder.errorIcon);
							if (subType == 23 || subType == 24) {
								if (message.direct == Direct.SEND) {
									holder.progressBar.setTag(Integer.valueOf(i));
								}
								String title = message.getStringAttribute("title", "");
								SpannableString titleText = ExpressionUtils.parseExpressionsFromActivity(activity,
										title, "(\\[|\\{|\\<).*?(\\]|\\}|\\>)", faceMap);
								holder.statusText.setText(titleText);
								String desc = message.getStringAttribute("desc", "");
								SpannableString descText = ExpressionUtils.parseExpressionsFromActivity(activity,
										desc, "(\\[|\\{|\\<).*?(\\]|\\}|\\>)", faceMap);
								holder.nameText.setText(descText);
								// The long-click menu on link cards is attached only for VIP
								// users; other users' recycled rows may still carry one from an
								// earlier bind.
								if (PreferenceCacheHelper.isVip(activity)) {
									holder.container.setOnLongClickListener(new ImageLongClickListener(this, i));
								}
								holder.container.setOnClickListener(new LinkClickListener(this, message));
								if (message.direct == Direct.RECEIVE) {
									// A received card still downloading shows the placeholder and
									// listens for progress instead of loading a thumbnail.
									if (message.status == Status.INPROGRESS) {
										holder.leftIcon.setImageResource(R.drawable.image_placeholder);
										showDownloadProgress(message, holder);
										break;
									}
									holder.leftIcon.setImageResource(R.drawable.image_placeholder);
									ImageMessageBody imageBody = (ImageMessageBody) message.getBody();
									if (imageBody.getLocalUrl() != null) {
										String remoteUrl = imageBody.getRemoteUrl();
										String imagePath = ImageUtils.getImagePath(remoteUrl);
										String thumbnailUrl = imageBody.getThumbnailUrl();
										// Thumbnail source: the body's thumbnail URL when it is
										// set or when there is no remote URL, otherwise the remote
										// URL itself.
										loadImageView(ImageUtils.getThumbnailImagePath(!TextUtils.isEmpty(thumbnailUrl)
												|| TextUtils.isEmpty(remoteUrl) ? thumbnailUrl : remoteUrl), holder.leftIcon,
												imagePath, imageBody.getRemoteUrl(), message);
									}
									break;
								}
								String localUrl = ((ImageMessageBody) message.getBody()).getLocalUrl();
								// A sent card whose local file still exists loads locally with no
								// remote URL; otherwise "chat/image/" is passed as the remote URL,
								// which sends loadImageView down its download branch.
								if (localUrl != null && new File(localUrl).exists()) {
									loadImageView(ImageUtils.getThumbnailImagePath(localUrl), holder.leftIcon, localUrl, null, message);
								} else {
									loadImageView(ImageUtils.getThumbnailImagePath(localUrl), holder.leftIcon, localUrl, "chat/image/",
											message);
								}
								if (message.direct == Direct.SEND) {
									switch (messageStatusMap()[message.status.ordinal()]) {
									case 1:
										holder.sendIcon.setVisibility(View.GONE);
										holder.progressBar.setVisibility(View.GONE);
										holder.subtitleText.setVisibility(View.GONE);
										break;
									case 2:
										holder.progressBar.setVisibility(View.GONE);
										holder.sendIcon.setVisibility(View.VISIBLE);
										holder.subtitleText.setVisibility(View.GONE);
										break;
									case 3:
										holder.sendIcon.setVisibility(View.GONE);
										holder.progressBar.setVisibility(View.VISIBLE);
										holder.subtitleText.setVisibility(View.VISIBLE);
										// While an upload is in progress a 500ms repeating timer
										// updates the row; the id check keeps one timer per
										// message across rebinds.
										if (!progressTimers.containsKey(message.getMsgId())) {
											Timer timer = new Timer();
											progressTimers.put(message.getMsgId(), timer);
											timer.schedule(new ResendProgressTask(this, holder, message, timer), 0L, 500L);
										}
										break;
									default:
										sendWithStatus(message, holder);
										break;
									}
								}
							} else if (subType == 22 || subType == 25) {
								// Resets to wrap-content because loadPrivateImage may have resized
								// this recycled view for a different image.
								holder.leftIcon.setLayoutParams(new android.widget.RelativeLayout.LayoutParams(-2, -2));
								if (message.direct == Direct.SEND) {
									holder.progressBar.setTag(Integer.valueOf(i));
								}
								ImageMessageBody imageBody = (ImageMessageBody) message.getBody();
								if (PreferenceCacheHelper.isVip(activity)) {
									holder.leftIcon.setOnLongClickListener(new ImageLongMenuListener(this, i));
								}
								if (message.direct == Direct.RECEIVE) {
									if (message.status == Status.INPROGRESS) {
										showDownloadProgress(message, holder);
										break;
									}
									// A received private image with no local URL is not loaded, so
									// the row keeps whatever the recycled view showed.
									if (imageBody.getLocalUrl() != null) {
										String remoteUrl = imageBody.getRemoteUrl();
										String imagePath = ImageUtils.getImagePath(remoteUrl);
										String thumbnailUrl = imageBody.getThumbnailUrl();
										loadPrivateImage(ImageUtils.getThumbnailImagePath(!TextUtils.isEmpty(thumbnailUrl)
												|| TextUtils.isEmpty(remoteUrl) ? thumbnailUrl : remoteUrl),
												holder.leftIcon, holder.levelIcon, holder.avatarView, holder.stateIcon, imagePath,
												imageBody.getRemoteUrl(), message);
									}
									break;
								}
								String localUrl = imageBody.getLocalUrl();
								if (localUrl != null && new File(localUrl).exists()) {
									loadPrivateImage(ImageUtils.getThumbnailImagePath(localUrl), holder.leftIcon, holder.levelIcon,
											holder.avatarView, holder.stateIcon, localUrl, imageBody.getRemoteUrl(), message);
								} else {
									loadPrivateImage(ImageUtils.getThumbnailImagePath(localUrl), holder.leftIcon, holder.levelIcon,
											holder.avatarView, holder.stateIcon, localUrl, imageBody.getRemoteUrl(), message);
								}
								if (message.direct == Direct.SEND) {
									switch (messageStatusMap()[message.status.ordinal()]) {
									case 1:
										holder.sendIcon.setVisibility(View.GONE);
										holder.progressBar.setVisibility(View.GONE);
										holder.subtitleText.setVisibility(View.GONE);
										break;
									case 2:
										holder.progressBar.setVisibility(View.GONE);
										holder.sendIcon.setVisibility(View.VISIBLE);
										holder.subtitleText.setVisibility(View.GONE);
										break;
									case 3:
										holder.sendIcon.setVisibility(View.GONE);
										holder.progressBar.setVisibility(View.VISIBLE);
										holder.subtitleText.setVisibility(View.VISIBLE);
										// Same per-message timer rule as link cards, with
										// SendProgressTask doing the periodic updates.
										if (!progressTimers.containsKey(message.getMsgId())) {
											Timer timer = new Timer();
											progressTimers.put(message.getMsgId(), timer);
											timer.schedule(new SendProgressTask(this, holder, message, timer), 0L, 500L);
										}
										break;
									default:
										sendWithStatus(message, holder);
										break;
									}
								}
							} else if (subType == 21) {
								holder.leftIcon.setLayoutParams(new android.widget.RelativeLayout.LayoutParams(-2, -2));
								if (message.direct == Direct.SEND) {
									holder.progressBar.setTag(Integer.valueOf(i));
								}
								// Plain images hide the private-image overlays that share this
								// picture layout.
								holder.avatarView.setVisibility(View.GONE);
								holder.stateIcon.setVisibility(View.GONE);
								holder.levelIcon.setVisibility(View.GONE);
								if (PreferenceCacheHelper.isVip(activity)) {
									holder.leftIcon.setOnLongClickListener(new ImageLongMenuListenerAlt(this, i));
								}
								if (message.direct == Direct.RECEIVE) {
									if (message.status == Status.INPROGRESS) {
										holder.leftIcon.setImageResource(R.drawable.image_placeholder);
										showDownloadProgress(message, holder);
										break;
									}
									ImageMessageBody imageBody = (ImageMessageBody) message.getBody();
									if (imageBody.getLocalUrl() != null) {
										String remoteUrl = imageBody.getRemoteUrl();
										String imagePath = ImageUtils.getImagePath(remoteUrl);
										String thumbnailUrl = imageBody.getThumbnailUrl();
										String thumbnailImagePath = ImageUtils.getThumbnailImagePath(!TextUtils.isEmpty(thumbnailUrl)
												|| TextUtils.isEmpty(remoteUrl) ? thumbnailUrl : remoteUrl);
										// A row already tagged with this thumbnail path is showing
										// it, so the bind stops early and skips the status
										// handling too.
										if (holder.leftIcon.getTag() != null
												&& holder.leftIcon.getTag().equals(thumbnailImagePath)) {
											break;
										}
										loadChatImage(thumbnailImagePath, holder.leftIcon, imagePath, imageBody.getRemoteUrl(),
												message);
									}
									break;
								}
								ImageMessageBody imageBody = (ImageMessageBody) message.getBody();
								String localUrl = imageBody.getLocalUrl();
								if (localUrl != null && new File(localUrl).exists()) {
									if (holder.leftIcon.getTag() != null && holder.leftIcon.getTag()
											.equals(ImageUtils.getThumbnailImagePath(imageBody.getLocalUrl()))) {
										break;
									}
									// Clears the recycled bitmap before loading so an old picture
									// does not flash while the new one loads.
									holder.leftIcon.setImageBitmap(null);
									loadChatImage(ImageUtils.getThumbnailImagePath(imageBody.getLocalUrl()), holder.leftIcon,
											localUrl, null, message);
								} else {
									if (holder.leftIcon.getTag() != null && holder.leftIcon.getTag()
											.equals(ImageUtils.getThumbnailImagePath(imageBody.getLocalUrl()))) {
										break;
									}
									holder.leftIcon.setImageBitmap(null);
									loadChatImage(ImageUtils.getThumbnailImagePath(imageBody.getLocalUrl()), holder.leftIcon,
											localUrl, null, message);
								}
								if (message.direct == Direct.SEND) {
									switch (messageStatusMap()[message.status.ordinal()]) {
									case 1:
										holder.sendIcon.setVisibility(View.GONE);
										holder.progressBar.setVisibility(View.GONE);
										holder.subtitleText.setVisibility(View.GONE);
										break;
									case 2:
										holder.progressBar.setVisibility(View.GONE);
										holder.sendIcon.setVisibility(View.VISIBLE);
										holder.subtitleText.setVisibility(View.GONE);
										break;
									case 3:
										holder.sendIcon.setVisibility(View.GONE);
										holder.progressBar.setVisibility(View.VISIBLE);
										holder.subtitleText.setVisibility(View.VISIBLE);
										if (!progressTimers.containsKey(message.getMsgId())) {
											Timer timer = new Timer();
											progressTimers.put(message.getMsgId(), timer);
											timer.schedule(new SendProgressTask(this, holder, message, timer), 0L, 500L);
										}
										break;
									default:
										sendWithStatus(message, holder);
										break;
									}
								}
							}
							break;
						}
						case 7: {
							// Command rows are only shown for subtypes 1 and 2, and their text
							// comes from the "redPkgSysPrompt" attribute rather than a message
							// body.
							if (subType != 1 && subType != 2) {
								break;
							}
							int cmdSubType = Integer.parseInt(message.getStringAttribute("subMsgType", "-1"));
							String sysPrompt = message.getStringAttribute("redPkgSysPrompt", "");
							switch (cmdSubType) {
							case 1:
								holder.subtitleText.setMovementMethod(ClickableLinkMovementMethod.getInstance());
								holder.subtitleText.setText(CommonUtil.buildLinkText(activity, app, faceMap, null,
										sysPrompt, message, taskCallback, 3), TextView.BufferType.SPANNABLE);
								break;
							case 2:
								holder.subtitleText.setMovementMethod(ClickableLinkMovementMethod.getInstance());
								holder.subtitleText.setText(CommonUtil.buildLinkText(activity, app, faceMap, null,
										sysPrompt, message, taskCallback, 3), TextView.BufferType.SPANNABLE);
								break;
							default:
								break;
							}
							if (message.direct == Direct.SEND) {
								switch (messageStatusMap()[message.status.ordinal()]) {
								case 1:
									holder.progressBar.setVisibility(View.GONE);
									holder.sendIcon.setVisibility(View.GONE);
									break;
								case 2:
									holder.progressBar.setVisibility(View.GONE);
									holder.sendIcon.setVisibility(View.VISIBLE);
									break;
								case 3:
									holder.progressBar.setVisibility(View.VISIBLE);
									holder.sendIcon.setVisibility(View.GONE);
									break;
								default:
									sendWithProgress(message, holder);
									break;
								}
							}
							break;
						}
						default:
							break;
						}
					} else {
						// Fallback binding with empty text plus the shared status handling and
						// sender info, for holders reaching here without a special subtype.
						SpannableString emptyText = ExpressionUtils.parseExpressionsFromActivity(activity, "",
								"(\\[|\\{|\\<).*?(\\]|\\}|\\>)", faceMap);
						holder.subtitleText.setText(emptyText);
						holder.subtitleText.setOnLongClickListener(new MessageLongClickListener(this, i));
						if (message.direct == Direct.SEND) {
							switch (messageStatusMap()[message.status.ordinal()]) {
							case 1:
								holder.progressBar.setVisibility(View.GONE);
								holder.sendIcon.setVisibility(View.GONE);
								break;
							case 2:
								holder.progressBar.setVisibility(View.GONE);
								holder.sendIcon.setVisibility(View.VISIBLE);
								break;
							case 3:
								holder.progressBar.setVisibility(View.VISIBLE);
								holder.sendIcon.setVisibility(View.GONE);
								break;
							default:
								sendWithProgress(message, holder);
								break;
							}
						}
						bindSenderInfo(message, holder, holder.errorIcon);
					}
					// Sent rows route taps on the resend icon to MessageTypeClickListener with the
					// position and message; every sent layout must therefore provide
					// R.id.msg_send_icon.
					if (message.direct == Direct.SEND) {
						holder.sendIcon.setOnClickListener(new MessageTypeClickListener(this, i, message));
					}
					// Every bound row shows its send time, so each layout used above must contain
					// R.id.msg_timestamp or this line throws NullPointerException.
					TextView timestampView = (TextView) itemView.findViewById(R.id.msg_timestamp);
					timestampView.setText(DateUtils.getTimestampString(new Date(message.getMsgTime())));
					timestampView.setVisibility(View.VISIBLE);
				}
			} else {
				itemView = new View(activity);
			}
		}
		return itemView;
	}
}
