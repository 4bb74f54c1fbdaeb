package com.cybero.sns.android.anywhered;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.ixvodex.hissian.params.GroupBaseParam;
import com.ixvodex.hissian.result.GroupBaseData;
import com.ixvodex.hissian.result.RegistData;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Groups: lists, creating one (VIP), its info and admin, adding members; each change seen by the other member. */
@RunWith(AppTestRunner.class)
public class GroupJobsTest {
	@BeforeClass
	public static void servers() throws Exception {
		TestServers.start();
	}

	static String dialogText() {
		return String.join("|", Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
	}

	@Test
	public void onlyVipsCreateGroupsOthersFindThemOnHerPage() throws Exception {
		RegistData her = Members.join("女", "群主小云", 24.1, 114.1);
		Activity main = Screens.main(2);
		Taps.click(main, "群组"); // the friends tab's right label: my groups, with the create row
		assertTrue(Screens.shows(main, "我创建的群"));
		Taps.click(main, "VIP可以创建2个群");
		assertTrue(dialogText().contains("会员专属服务，您需要成为会员才能创建群组哦！请开通会员！"));
		assertNull(shadowOf(main).getNextStartedActivity());

		Members.vip();
		Taps.click(main, "VIP可以创建2个群");
		Activity create = Screens.next(main);
		((EditText) create.findViewById(R.id.head_edit)).setText("周末爬山群");
		((EditText) create.findViewById(R.id.body_edit)).setText("每周六早上出发");
		create.findViewById(R.id.right_btn).performClick();
		assertEquals("创建群组成功", Screens.toast("创建群组成功"));
		assertTrue(create.isFinishing());

		// another member finds it on her page, and its info offers to join
		Members.join("男", "找群阿亮", 24.1, 114.1);
		Activity p = RelationJobsTest.profile(her);
		Screens.settle(10, () -> Screens.texts(p).contains("周末爬山群"));
		Taps.click(p, "TA的群");
		Activity groups = Screens.next(p);
		ListView list = (ListView) groups.findViewById(R.id.listview);
		Screens.settle(10, () -> Screens.texts(list).contains("周末爬山群"));
		assertTrue(Screens.texts(list).contains("TA创建的群"));
		JobMembers.tapRow(list, "周末爬山群");
		Activity info = Screens.next(groups);
		assertTrue(info instanceof GroupInforActivity);
		Screens.settle(10, () -> Screens.texts(info).contains("群主小云"));
		assertTrue(Screens.texts(info).contains("每周六早上出发"));
		info.findViewById(R.id.join_btn).performClick();
		assertTrue(dialogText().contains("只支持群主邀请入群"));
	}

	@Test
	public void groupNeedsAName() {
		Members.join("女", "无名群主", 24.2, 114.2);
		Activity create = Screens.start(CreatGroupActivity.class, new Intent());
		((EditText) create.findViewById(R.id.body_edit)).setText("没有名字");
		create.findViewById(R.id.right_btn).performClick();
		assertEquals("至少得写个名字", ShadowToast.getTextOfLatestToast());
		assertFalse(create.isFinishing());
	}

	/** the group's page as the group chat opens it, once the group has come with the member's group sync */
	static Activity groupInfo(GroupBaseData group) {
		Anywhered app = (Anywhered) RuntimeEnvironment.getApplication();
		Screens.settle(10, () -> app.getSqlHelperGroup().groupExists(group.getId()));
		assertTrue(app.getSqlHelperGroup().groupExists(group.getId()));
		Intent i = new Intent();
		i.putExtra("com.qualera.peiban.Anywhered.EXTRA_GROUP_ID", group.getEasemobGrpId());
		Activity info = Screens.start(GroupInforActivity.class, i);
		Screens.settle(10, () -> Screens.texts(info).contains("全部成员") && Screens.texts(info).size() > 10);
		return info;
	}

	private RegistData friend, admin;

	/** a VIP admin with a group and a friend (they follow each other); the admin is signed in */
	private GroupBaseData groupOfFriends(String friendName, String adminName, String groupName) throws Exception {
		friend = Members.join("男", friendName, 23.1, 113.1);
		admin = Members.join("女", adminName, 23.1, 113.1);
		Members.vip();
		assertTrue(AnywhereClient.getInstance().getFriendApi().follow(friend.getId()).isSuccess());
		GroupBaseParam param = new GroupBaseParam();
		param.setName(groupName);
		param.setDescribe("每月一本");
		GroupBaseData group = AnywhereClient.getInstance().getGroupApi().addGroup(param);
		Members.as(friend);
		assertTrue(AnywhereClient.getInstance().getFriendApi().follow(admin.getId()).isSuccess());
		Members.as(admin);
		return group;
	}

	@Test
	public void adminAddsAFriendWhoThenSeesTheGroup() throws Exception {
		GroupBaseData group = groupOfFriends("入群阿森", "建群小雨", "读书会");
		Activity info = groupInfo(group);
		assertEquals("解散群", ((TextView) info.findViewById(R.id.leave_btn)).getText().toString());
		// the members page opens once the group's data has come from the server
		Screens.settle(10, () -> {
			Taps.click(info, "全部成员");
			return shadowOf(info).peekNextStartedActivity() != null;
		});
		Activity members = Screens.next(info);
		members.findViewById(R.id.right_title_button).performClick();
		Activity choose = Screens.next(members);
		ListView friends = (ListView) choose.findViewById(R.id.listview);
		Screens.settle(10, () -> Screens.texts(friends).contains("入群阿森"));
		JobMembers.tapRow(friends, "入群阿森");
		choose.findViewById(R.id.right_title_button).performClick();
		assertEquals("添加成功", Screens.toast("添加成功"));
		ListView list = (ListView) members.findViewById(R.id.listview);
		assertTrue(Screens.shows(list, "入群阿森"));

		// the group comes to him with his group sync; he is a member
		Members.as(friend);
		Activity his = groupInfo(group);
		assertEquals("退出群", ((TextView) his.findViewById(R.id.leave_btn)).getText().toString());
	}

	@Test
	public void adminRenamesMemberSeesItAndLeaves() throws Exception {
		GroupBaseData group = groupOfFriends("改名阿木", "改名小溪", "旧名字");
		GroupBaseParam join = new GroupBaseParam();
		join.setGroupId(group.getId());
		join.setMembers(Arrays.asList(friend.getId()));
		assertTrue(AnywhereClient.getInstance().getGroupApi().addGroupMember(join).isSuccess());

		Activity info = groupInfo(group);
		Taps.click(info, "群名称");
		Taps.answerChoiceDialog("新名字");
		assertEquals("修改成功", Screens.toast("修改成功"));

		Members.as(friend);
		Activity his = groupInfo(group);
		assertTrue(Screens.shows(his, "新名字"));
		his.findViewById(R.id.leave_btn).performClick();
		Taps.clickInDialog("确认");
		assertEquals("您已成功退出该群", Screens.toast("您已成功退出该群"));

		Members.as(admin);
		Activity after = groupInfo(group);
		Screens.settle(10, () -> "1".equals(memberCount(after)));
		assertEquals("1", memberCount(after));
	}

	static String memberCount(Activity info) {
		List<String> texts = Screens.texts(info);
		return texts.get(texts.indexOf("全部成员") + 1);
	}
}
