package com.cybero.sns.android.anywhered;

import static com.cybero.sns.android.anywhered.Taps.click;
import static com.cybero.sns.android.anywhered.Taps.clickInDialog;
import static com.cybero.sns.android.anywhered.Taps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.cybero.sns.android.anywhered.TestUsers.serverMe;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ListView;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.ixvodex.hissian.params.BaseParam;
import com.ixvodex.hissian.params.LoginParam;
import com.ixvodex.hissian.params.UserFileParam;
import com.ixvodex.hissian.result.RegistData;
import com.ixvodex.hissian.server.DreamrunnerServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Profile: my center, editing, forced completion, single fields, province, binding, password, visitors, likes, follows, charm. */
@RunWith(AppTestRunner.class)
public class ProfileJobsTest {
	private static DreamrunnerServer server;

	@BeforeClass
	public static void servers() throws Exception {
		server = TestServers.start();
	}

	/** a list under the view holds a ranked member of that name */
	private static boolean ranked(android.view.View view, String name) {
		if (view instanceof ListView) {
			ListView list = (ListView) view;
			for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++)
				if (list.getAdapter().getItem(i) instanceof com.ixvodex.hissian.result.CharmData
						&& name.equals(((com.ixvodex.hissian.result.CharmData) list.getAdapter().getItem(i)).getName()))
					return true;
		}
		if (view instanceof android.view.ViewGroup)
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++)
				if (ranked(((android.view.ViewGroup) view).getChildAt(i), name))
					return true;
		return false;
	}

	/** a member that another member visited, liked and followed */
	private static void admired() {
		Taps.located();
		RegistData me = TestUsers.signIn("女", "小雨");
		for (int i = 0; i < 3; i++) { // admired enough to rank above other tests' members on the shared server
			TestUsers.signIn("男", "阿强");
			BaseParam visit = new BaseParam();
			visit.setUserId(me.getId());
			AnywhereClient.getInstance().getUserApi().friendDetail(visit);
			AnywhereClient.getInstance().getUserApi().addUserLike(me.getId());
			AnywhereClient.getInstance().getFriendApi().follow(me.getId());
		}
		TestUsers.signIn(me);
	}

	@Test
	public void myCenterShowsTheProfileTheServerHas() {
		TestUsers.signIn("女", "小雨");
		UserFileParam edit = new UserFileParam();
		edit.setSign("爱笑的女孩");
		AnywhereClient.getInstance().getUserApi().editUserFile(edit, null);
		Activity main = Screens.main(4);
		assertTrue(Screens.shows(main, "爱笑的女孩"));
		assertTrue(Screens.texts(main).contains("小雨"));
	}

	@Test
	public void nicknameEditedInPersonInfoIsSaved() {
		TestUsers.signIn("女", "小雨");
		Activity main = Screens.main(4);
		main.findViewById(R.id.person_center_header_layout).performClick();
		Activity info = Screens.next(main);
		click(info, "昵称");
		Taps.answerChoiceDialog("小可爱");
		click(info, "保存");
		Screens.settle(5, () -> "小可爱".equals(serverMe().getName()));
		assertEquals("小可爱", serverMe().getName());
	}

	@Test
	public void emptyNicknameIsRefused() {
		TestUsers.signIn("女", "小雨");
		Activity info = Screens.start(PersonListActivity.class, new Intent());
		Screens.settle(10, () -> Screens.texts(info).contains("小雨")); // before it loads, an empty name takes a random one
		click(info, "昵称");
		Taps.answerChoiceDialog("");
		assertEquals("请填写昵称", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void provincePickedForTheHomeIsSaved() {
		TestUsers.signIn("男", "阿强");
		Activity info = Screens.start(PersonListActivity.class, new Intent());
		click(info, "住所");
		Activity picker = Screens.next(info);
		assertTrue(picker instanceof ModifyProvinceActivity);
		ListView list = (ListView) picker.findViewById(R.id.province_list);
		Screens.settle(5, () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		String province = (String) list.getAdapter().getItem(0);
		list.performItemClick(null, 0, 0);
		String city = (String) list.getAdapter().getItem(0);
		list.performItemClick(null, 0, 0);
		Screens.returnResult(info, picker);
		click(info, "保存");
		Screens.settle(5, () -> province.equals(serverMe().getProvince()));
		assertEquals(province, serverMe().getProvince());
		assertEquals(city, serverMe().getCity());
	}

	@Test
	public void signatureScreenSavesTheSign() {
		TestUsers.signIn("女", "小雨");
		Activity sign = Screens.start(ModifyUserNickAndSignActivity.class,
				new Intent().putExtra("MODIFYUSERNICKANDSIGN_TITLE", "编辑个性签名"));
		type(sign, R.id.modify_usernick_nickname, "今天也要开心");
		click(sign, "确定");
		Screens.settle(5, () -> "今天也要开心".equals(serverMe().getSign()));
		assertEquals("今天也要开心", serverMe().getSign());
	}

	@Test
	public void nameBirthdayAndJobScreensReturnTheChoice() {
		Activity name = Screens.start(ModifyUserNameActivity.class, new Intent().putExtra("MODIFYUSERNAME_NAME", "小雨"));
		type(name, R.id.modify_user_name_edit, "小雪");
		name.finish();
		assertEquals("小雪", shadowOf(name).getResultIntent().getStringExtra("MODIFYUSERNAME_NAME"));
		Activity birthday = Screens.start(ModifyUserBirthdayActivity.class,
				new Intent().putExtra("MODIFYUSERBIRTHDAY_BIRTHDAY", 631152000000L));
		((DatePicker) birthday.findViewById(R.id.modify_user_birthday_datepicker)).updateDate(1995, 4, 20);
		birthday.finish();
		assertEquals("金牛座", shadowOf(birthday).getResultIntent().getStringExtra("MODIFYUSERBIRTHDAY_CONSTELLATION"));
		Activity job = Screens.start(ModifyUserVocationActivity.class, new Intent());
		ListView jobs = (ListView) job.findViewById(R.id.vocation_listview);
		jobs.performItemClick(null, 2, 2);
		assertEquals(52, shadowOf(job).getResultIntent().getShortExtra("MODIFYUSERVOCATION_VOCATION", (short) 0));
	}

	@Test
	public void jobChosenInPersonInfoReadsBackTheSame() {
		Taps.located(); // a member's profile is read with the viewer's place
		RegistData me = TestUsers.signIn("女", "小雨");
		Activity info = Screens.start(PersonListActivity.class, new Intent());
		click(info, "职业");
		clickInDialog("金融").findViewById(R.id.dialog_btn_ok).performClick();
		click(info, "保存");
		Screens.settle(5, () -> serverMe().getVocation() != null);
		assertTrue(Screens.shows(Screens.start(PersonListActivity.class, new Intent()), "金融"));
		TestUsers.signIn("男", "阿强");
		assertTrue(Screens.shows(RelationJobsTest.profile(me), "金融"));
	}

	@Test
	public void emptyNameIsRefused() {
		Activity name = Screens.start(ModifyUserNameActivity.class,
				new Intent().putExtra("MODIFYUSERNAME_NAME", "小雨").putExtra("MODIFYUSERNAME_TITLE", "修改名字"));
		type(name, R.id.modify_user_name_edit, "");
		name.finish();
		assertEquals("名字不能空啊", ShadowToast.getTextOfLatestToast());
		assertTrue(!name.isFinishing());
	}

	@Test
	public void visitorsShowWhoViewedMe() {
		admired();
		Activity main = Screens.main(4);
		click(main, "访客");
		Activity visitors = Screens.next(main);
		assertTrue(visitors instanceof VisitorListActivity);
		assertTrue(Screens.shows(visitors, "阿强"));
	}

	@Test
	public void likesShowWhoLikesMe() {
		admired();
		Activity main = Screens.main(4);
		click(main, "喜欢我");
		Activity likes = Screens.next(main);
		assertTrue(likes instanceof LikeMeListActivity);
		assertTrue(Screens.shows(likes, "阿强"));
	}

	@Test
	public void fansShowWhoFollowsMe() {
		admired();
		Activity main = Screens.main(2);
		main.findViewById(R.id.btn_edit_category).performClick();
		Activity fans = Screens.next(main);
		assertTrue(fans instanceof FollowListActivity);
		assertTrue(Screens.shows(fans, "粉丝"));
		assertTrue(Screens.shows(fans, "阿强"));
	}

	@Test
	public void charmRankingListsMembers() {
		admired();
		Activity main = Screens.main(4);
		click(main, "魅力");
		Activity charms = Screens.next(main);
		assertTrue(charms instanceof CharmsInfoActivity);
		click(charms, "红人馆");
		Activity hall = Screens.next(charms);
		assertTrue(hall instanceof HotPersonHallActivity);
		Screens.settle(10, () -> ranked(hall.getWindow().getDecorView(), "小雨")); // the list may show a later page's rows
		assertTrue(ranked(hall.getWindow().getDecorView(), "小雨"));
	}

	/** my center's social accounts row: the account screen */
	private static Activity accounts() {
		Activity main = Screens.main(4);
		Screens.settle(5, () -> Screens.texts(main).contains("最近没有人拜访过你"));
		click(main, "社交账号");
		Activity accounts = Screens.next(main);
		assertTrue(accounts instanceof ModifyUserBindWeiboActivity);
		return accounts;
	}

	/** BindPhoneAndEmailActivity, then the code screen: the account, the code the server sent */
	private static void bind(Activity accounts, int button, String account) {
		accounts.findViewById(button).performClick();
		Activity bind = Screens.next(accounts);
		type(bind, R.id.account_edit, account);
		bind.findViewById(R.id.account_next_button).performClick();
		clickInDialog("确定");
		Screens.settle(5, () -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
		Activity code = Screens.next(bind);
		type(code, R.id.input_edit, server.lastVerifyCode(account));
		click(code, "确定");
		Screens.settle(5, code::isFinishing);
		assertTrue(code.isFinishing());
		Screens.returnTo(accounts);
		assertTrue(Screens.shows(accounts, account)); // the account screen shows the binding on return
	}

	@Test
	public void phoneBoundWithTheSmsCodeLogsIn() {
		RegistData me = TestUsers.signIn("女", "小雨");
		bind(accounts(), R.id.bind_phone_button, "13700137000");
		AnywhereClient.getInstance().clearSession();
		LoginParam login = new LoginParam();
		login.setAccount("13700137000");
		login.setPassword(me.getPassword());
		assertEquals(me.getId(), AnywhereClient.getInstance().getUserApi().login(login).second.getUser().getId());
	}

	@Test
	public void emailBoundWithTheCodeLogsIn() {
		RegistData me = TestUsers.signIn("男", "阿强");
		bind(accounts(), R.id.bind_email_button, "aqiang@example.com");
		AnywhereClient.getInstance().clearSession();
		LoginParam login = new LoginParam();
		login.setAccount("aqiang@example.com");
		login.setPassword(me.getPassword());
		assertEquals(me.getId(), AnywhereClient.getInstance().getUserApi().login(login).second.getUser().getId());
	}

	private static Activity changePassword(String old, String password) {
		Activity accounts = accounts();
		click(accounts, "修改密码");
		Activity change = Screens.next(accounts);
		type(change, R.id.change_password_old, old);
		type(change, R.id.change_password_new, password);
		type(change, R.id.change_password_confirm, password);
		change.findViewById(R.id.change_password_submit).performClick();
		Screens.settle(5, () -> ShadowToast.getTextOfLatestToast().startsWith("修改"));
		return change;
	}

	@Test
	public void passwordChangedLogsIn() {
		RegistData me = TestUsers.signIn("女", "小雨");
		assertTrue(changePassword(me.getPassword(), "newpass1").isFinishing());
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		AnywhereClient.getInstance().clearSession();
		LoginParam login = new LoginParam();
		login.setAccount(String.valueOf(me.getId()));
		login.setPassword("newpass1");
		assertEquals("success", AnywhereClient.getInstance().getUserApi().login(login).first.getResult());
	}

	@Test
	public void wrongOldPasswordIsRefused() {
		TestUsers.signIn("女", "小雨");
		changePassword("wrong0", "newpass1");
		assertEquals("修改失败，原因是：原密码错误", ShadowToast.getTextOfLatestToast());
	}

	/** the camera answers the request the screen made last: it writes a picture where asked */
	private static void takePicture(Activity screen) throws Exception {
		Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
		File file = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
	}

	@Test
	public void photoTakenInPersonInfoIsUploaded() throws Exception {
		RegistData me = TestUsers.signIn("女", "小雨");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Activity info = Screens.start(PersonListActivity.class, new Intent());
		ViewGroup grid = (ViewGroup) info.findViewById(R.id.person_photo_grid);
		Screens.settle(5, () -> grid.getChildCount() > 0);
		grid.getChildAt(grid.getChildCount() - 1).performClick();
		clickInDialog("相机拍摄");
		takePicture(info);
		takePicture(info); // the crop screen answers as the camera did
		Screens.settle(10, () -> AnywhereClient.getInstance().photoApi().userPhotos(me.getId()).getPhotos().size() == 1);
		assertEquals(1, AnywhereClient.getInstance().photoApi().userPhotos(me.getId()).getPhotos().size());
		Screens.settle(5, () -> grid.getChildCount() == 2);
		grid.getChildAt(0).performClick();
		Activity photos = Screens.next(info);
		click(photos, "删除");
		assertEquals("唯一的头像不能删除", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void memberWithoutPhotoIsAskedToCompleteTheProfileFirst() {
		TestUsers.signIn("男", "阿强");
		Activity main = Screens.main(1);
		click(main, "筛选");
		Activity complete = Screens.next(main);
		assertTrue(complete instanceof RegistComplementActivity);
		click(complete, "昵称");
		Taps.answerChoiceDialog("强哥");
		click(complete, "完成");
		Screens.settle(5, complete::isFinishing);
		assertEquals("强哥", serverMe().getName());
	}

	@Test
	public void strongCompletionNeedsAPhoto() {
		TestUsers.signIn("男", "阿强");
		Activity complete = Screens.start(RegistComplementActivity.class, new Intent().putExtra("strong", "strong"));
		click(complete, "完成");
		assertEquals("必须上传至少一个头像，才能进行接下来的操作", ShadowToast.getTextOfLatestToast());
	}
}
