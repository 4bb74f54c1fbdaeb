package com.cybero.sns.android.anywhered;

import static com.cybero.sns.android.anywhered.Taps.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import android.widget.TimePicker;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.ixvodex.hissian.result.RegistData;
import com.ixvodex.hissian.result.SettingData;
import com.umeng.fb.FeedbackAgent;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/** Settings: the menu, preferences and their option chooser, push setup, update check, cache, help, feedback, about, agreement. */
@RunWith(AppTestRunner.class)
public class SettingsJobsTest {

	@BeforeClass
	public static void servers() throws Exception {
		TestServers.start();
	}

	private static SettingData serverSettings() {
		return AnywhereClient.getInstance().getBlackListApi().getSetting();
	}

	@Test
	public void settingsMenuFromMyCenterOpensThePreferences() {
		TestUsers.signIn("女", "小雨");
		Activity main = Screens.main(4);
		click(main, "设置");
		Activity menu = Screens.next(main);
		assertTrue(menu instanceof SettingActivty);
		click(menu, "常用设置");
		assertTrue(Screens.next(menu) instanceof SystemSettingActivity);
	}

	@Test
	public void optionChosenForFriendRequestsIsSaved() {
		TestUsers.signIn("女", "小雨");
		Activity settings = Screens.start(SystemSettingActivity.class, new Intent());
		settings.findViewById(R.id.add_friend_type_container).performClick();
		Activity chooser = Screens.next(settings);
		assertTrue(chooser instanceof OptionChooserActivity);
		click(chooser, "需要验证才能加我为好友");
		assertTrue(chooser.isFinishing());
		Screens.returnResult(settings, chooser);
		Screens.settle(5, () -> Short.valueOf((short) 1).equals(serverSettings().getFrdType()));
		assertEquals(Short.valueOf((short) 1), serverSettings().getFrdType());
		assertEquals("需要验证才能加我为好友", ((TextView) settings.findViewById(R.id.ping_state_text)).getText().toString());
	}

	private static Activity pushSetup(int start, int end) {
		Activity settings = Screens.start(SystemSettingActivity.class, new Intent());
		settings.findViewById(R.id.push_container).performClick();
		Activity push = Screens.next(settings);
		((TimePicker) push.findViewById(R.id.tp_start_time)).setCurrentHour(start);
		((TimePicker) push.findViewById(R.id.tp_end_time)).setCurrentHour(end);
		click(push, "确定");
		return push;
	}

	@Test
	public void pushHoursAreSaved() {
		TestUsers.signIn("男", "阿强");
		pushSetup(9, 22);
		Screens.settle(5, () -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(Short.valueOf((short) 9), serverSettings().getPingStart());
		assertEquals(Short.valueOf((short) 22), serverSettings().getPingEnd());
	}

	@Test
	public void pushEndingBeforeItStartsIsRefused() {
		TestUsers.signIn("男", "阿强");
		pushSetup(22, 9);
		assertEquals("推送结束时间应当大于开始时间", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void updateCheckAnswersThisIsTheLatest() {
		Activity settings = Screens.start(SystemSettingActivity.class, new Intent());
		settings.findViewById(R.id.update_version_container).performClick();
		assertEquals("已经是最新版本！", Screens.toast("已经是最新版本！"));
	}

	@Test
	public void clearCacheEmptiesTheChatPictures() throws Exception {
		Activity settings = Screens.start(SystemSettingActivity.class, new Intent());
		File pictures = new File(CommonUtil.getExternalCacheDir(settings), "chat/picture");
		pictures.mkdirs();
		File picture = new File(pictures, "a.jpg");
		assertTrue(picture.createNewFile());
		settings.findViewById(R.id.clear_cache_container).performClick();
		Activity cache = Screens.next(settings);
		cache.findViewById(R.id.clean_history).performClick();
		Screens.settle(5, () -> "清理缓存成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(!picture.exists());
		cache.findViewById(R.id.clean_history).performClick();
		assertEquals("已经没有缓存了", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void helpListsTheServersQuestions() {
		Activity menu = Screens.start(SettingActivty.class, new Intent());
		click(menu, "新手帮助");
		Activity help = Screens.next(menu);
		assertTrue(help instanceof HelpActivity);
		assertTrue(Screens.shows(help, "怎样赚取积分？"));
	}

	@Test
	public void feedbackCarriesTheUserId() {
		RegistData me = TestUsers.signIn("女", "小雨");
		Activity menu = Screens.start(SettingActivty.class, new Intent());
		click(menu, "反馈意见");
		assertEquals(String.valueOf(me.getId()), new FeedbackAgent(menu).getUserInfo().getRemark().get("用户ID"));
	}

	@Test
	public void aboutUsShowsTheVersion() {
		Activity about = Screens.start(AboutUsActivity.class, new Intent());
		assertEquals("陪伴" + CommonUtil.getUserAgentVersion(about),
				((TextView) about.findViewById(R.id.version_name)).getText().toString());
	}

	@Test
	public void userAgreementShowsItsText() {
		Activity agreement = Screens.start(UserAgreementActivity.class, new Intent());
		assertTrue(((TextView) agreement.findViewById(R.id.text)).getText().length() > 100);
	}
}
