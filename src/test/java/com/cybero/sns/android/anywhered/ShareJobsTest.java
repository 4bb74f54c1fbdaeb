package com.cybero.sns.android.anywhered;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhered.fragment.BaseFragment;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.ixvodex.hissian.params.ShareParam;
import com.ixvodex.hissian.result.ActivityData;
import com.ixvodex.hissian.server.DreamrunnerServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/** Shares: posting one with a picture, browsing, likes, forwards and comments, the share's details. */
@RunWith(AppTestRunner.class)
public class ShareJobsTest {
	private static DreamrunnerServer server;

	@BeforeClass
	public static void servers() throws Exception {
		server = TestServers.start();
	}

	/** the member's own share list -> "添加" -> the share screen: text and a picture from the gallery, published */
	private static void postShare(String text) {
		Intent mine = new Intent().putExtra(BaseFragment.FRAGMENT_FLAG, 0)
				.putExtra("com.qualera.peiban.Anywhered.EXTRA_USER_PARCEL", PreferenceCacheHelper.getUserData(RuntimeEnvironment.getApplication()));
		Activity list = Screens.start(ShareListActivity.class, mine);
		list.findViewById(R.id.right_title_button).performClick();
		Activity share = Screens.next(list);
		assertTrue(share instanceof ShareActivity);
		((EditText) share.findViewById(R.id.share_content_input)).setText(text);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the picture menu needs the card
		android.view.ViewGroup grid = share.findViewById(R.id.share_image_grid);
		grid.getChildAt(0).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent pick = shadowOf(share).getNextStartedActivityForResult().intent;
		shadowOf(share).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(new File(JobMembers.picture("lake")))));
		Screens.settle(10, () -> share.findViewById(R.id.right_title_button).isEnabled());
		share.findViewById(R.id.right_title_button).performClick();
		Screens.settle(20, share::isFinishing);
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void postShareWithPicture() {
		JobMembers.member(server, "女", "Olga", false);
		JobMembers.locate(30.0, 120.0);
		postShare("西湖的早晨");
	}

	/** a share of the signed-in member with one uploaded picture, made through the server's calls */
	private static ActivityData shareByApi(String text) throws Exception {
		AnywhereClient client = AnywhereClient.getInstance();
		ShareParam param = new ShareParam();
		param.setContent(text);
		param.setLatitude(30.0);
		param.setLongitude(120.0);
		List<String> pictures = client.uploadFiles("4", new String[] { JobMembers.picture("share") }, 0).getNames();
		return client.getShareApi().shareDetail(client.getShareApi().addShareV3(param, pictures).getId());
	}

	/** the nearby shares list, for a member one degree north of the shares (111 km) */
	private static ListView nearby(Activity[] screen, String text) {
		JobMembers.locate(31.0, 120.0);
		screen[0] = Screens.start(ShareListActivity.class, new Intent().putExtra(BaseFragment.FRAGMENT_FLAG, 2));
		ListView list = screen[0].findViewById(R.id.listview);
		Screens.settle(10, () -> JobMembers.row(list, text) != null);
		return list;
	}

	@Test
	public void browseSharesNearby() throws Exception {
		JobMembers.member(server, "女", "Pia", false);
		shareByApi("灵隐寺");
		JobMembers.member(server, "男", "Paul", false);
		Activity[] screen = new Activity[1];
		View row = JobMembers.row(nearby(screen, "灵隐寺"), "灵隐寺");
		assertTrue(Screens.texts(row).containsAll(Arrays.asList("Pia", "111.19km")));
	}

	@Test
	public void likeForwardAndComment() throws Exception {
		JobMembers.member(server, "女", "Qin", false);
		shareByApi("断桥残雪");
		JobMembers.member(server, "男", "Quan", false);
		Activity[] screen = new Activity[1];
		ListView list = nearby(screen, "断桥残雪");

		JobMembers.row(list, "断桥残雪").findViewById(R.id.like_button).performClick();
		Screens.settle(10, () -> Screens.texts(JobMembers.row(list, "断桥残雪")).contains("Quan"));
		assertTrue(Screens.texts(JobMembers.row(list, "断桥残雪")).containsAll(Arrays.asList("Quan", "1"))); // who liked it, how many

		JobMembers.row(list, "断桥残雪").findViewById(R.id.tv_comment).performClick();
		Activity comments = Screens.next(screen[0]);
		assertTrue(comments instanceof CommentListActivity);
		((EditText) comments.findViewById(R.id.et_commentinput)).setText("真美");
		comments.findViewById(R.id.right_title_button).performClick();
		ListView commentList = comments.findViewById(R.id.listview);
		Screens.settle(10, () -> JobMembers.row(commentList, "真美") != null);
		assertTrue(Screens.texts(JobMembers.row(commentList, "真美")).contains("Quan"));

		JobMembers.row(list, "断桥残雪").findViewById(R.id.comment_button).performClick();
		android.widget.PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		menu.getContentView().findViewById(R.id.forward_button).performClick();
		Activity forward = Screens.next(screen[0]);
		assertTrue(forward instanceof PublishMessageActivity);
		forward.findViewById(R.id.right_title_button).performClick();
		Screens.settle(10, forward::isFinishing);
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
		Activity mine = Screens.start(ShareListActivity.class, new Intent().putExtra(BaseFragment.FRAGMENT_FLAG, 0)
				.putExtra("com.qualera.peiban.Anywhered.EXTRA_USER_PARCEL", PreferenceCacheHelper.getUserData(RuntimeEnvironment.getApplication())));
		Screens.settle(10, () -> Screens.texts(mine).contains("转自Qin:断桥残雪")); // his forward is among his shares
		assertTrue(Screens.texts(mine).contains("转自Qin:断桥残雪"));
	}

	@Test
	public void emptyCommentIsRefused() throws Exception {
		JobMembers.member(server, "女", "Rita", false);
		ActivityData share = shareByApi("雷峰塔");
		Activity comments = Screens.start(CommentListActivity.class, new Intent().putExtra("com.qualera.peiban.EXTRA_ACTIVITYDATA", share));
		comments.findViewById(R.id.right_title_button).performClick();
		assertEquals("评论内容不能为空！", ShadowToast.getTextOfLatestToast());
		assertTrue(comments.findViewById(R.id.right_title_button).isEnabled()); // nothing was sent
	}

	@Test
	public void pictureOpensShareDetails() throws Exception {
		JobMembers.member(server, "女", "Sara", false);
		shareByApi("苏堤春晓");
		JobMembers.member(server, "男", "Sam", false);
		Activity[] screen = new Activity[1];
		ListView list = nearby(screen, "苏堤春晓");
		android.view.ViewGroup grid = JobMembers.row(list, "苏堤春晓").findViewById(R.id.share_item_gridview);
		grid.getChildAt(0).performClick();
		Activity details = Screens.next(screen[0]);
		assertTrue(details instanceof MBCShareDetailsActivity);
		Screens.settle(10, () -> Screens.texts(details).contains("苏堤春晓"));
		assertTrue(Screens.texts(details).containsAll(Arrays.asList("TA的分享", "1/1", "苏堤春晓")));
	}
}
