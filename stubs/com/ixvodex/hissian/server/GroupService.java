// Stands in for the app's server "dreamrunner" (not available here): chat groups, their members and the group sync.
package com.ixvodex.hissian.server;

import com.ixvodex.hissian.interfaces.IGroupAction;
import com.ixvodex.hissian.params.BaseParam;
import com.ixvodex.hissian.params.GroupBaseParam;
import com.ixvodex.hissian.params.GroupParam;
import com.ixvodex.hissian.params.GroupSettingParam;
import com.ixvodex.hissian.result.BaseData;
import com.ixvodex.hissian.result.GroupBaseData;
import com.ixvodex.hissian.result.GroupData;
import com.ixvodex.hissian.result.GroupDetailData;
import com.ixvodex.hissian.result.GroupListData;
import com.ixvodex.hissian.result.GroupStaticsData;
import com.ixvodex.hissian.result.MyGroupsData;
import com.ixvodex.hissian.result.SyncGroupData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static com.ixvodex.hissian.server.Store.fail;
import static com.ixvodex.hissian.server.Store.ok;

/**
 * groupAction. Creating groups is for VIPs. The sync events are the types GroupSyncRunnable reads: 10 created,
 * 11 edited, 12 I joined, 13 a member joined, 14 dropped, 15 a member left, 16 I was removed.
 */
final class GroupService implements IGroupAction {
	static final int VIP_GROUPS = 5, MAX_MEMBERS = 100, NOT_ADMIN = 201;
	private final DreamrunnerServer srv;
	private final Store store;

	GroupService(DreamrunnerServer srv) {
		this.srv = srv;
		this.store = srv.store;
	}

	static Store.Group group(Store store, Integer id, String easemobId) {
		if (id != null && store.groups.containsKey(id))
			return store.groups.get(id);
		for (Store.Group g : store.groups.values())
			if (easemobId != null && easemobId.equals(g.easemobId))
				return g;
		return null;
	}

	static <T extends GroupBaseData> T fill(Store store, Store.Group g, Store.User me, T d) {
		d.setId(g.id);
		d.setGrpName(g.name);
		d.setGrpDesc(g.desc);
		d.setEasemobGrpId(g.easemobId);
		d.setCurMemCount(g.members.size());
		d.setMaxMemCount(g.maxMembers);
		d.setPhoto(g.picture);
		d.setPicChange(0);
		d.setType(1);
		d.setAdminUser(store.userData(store.user(g.admin), me));
		Integer quiet = me == null ? null : g.msgDistrub.get(me.id);
		d.setMsgDistrub(quiet == null ? 0 : quiet);
		return ok(d);
	}

	static GroupBaseData base(Store store, Store.Group g, Store.User me) {
		return fill(store, g, me, new GroupBaseData());
	}

	private GroupDetailData detail(Store.Group g, Store.User me) {
		GroupDetailData d = fill(store, g, me, new GroupDetailData());
		d.setIsGroupMember(g.members.contains(me.id) ? 1 : 0);
		Calendar created = Calendar.getInstance();
		created.setTimeInMillis(g.created);
		d.setTimetag(created);
		d.setMembers(store.userData(g.members, me));
		return d;
	}

	private void event(Store.Group g, int owner, int type, Integer userId) {
		store.groupEvents.add(new Store.GroupEvent(owner, g.id, type, userId));
	}

	private int ownGroups(Store.User me) {
		int n = 0;
		for (Store.Group g : store.groups.values())
			if (g.admin == me.id)
				n++;
		return n;
	}

	private int allowed(Store.User me) {
		return me.isVip() ? VIP_GROUPS : 0;
	}

	@Override
	public GroupBaseData addGroup(GroupBaseParam p) {
		Store.User me = srv.me();
		if (!me.isVip())
			return fail(new GroupBaseData(), "只有VIP会员才能创建群", 805);
		if (ownGroups(me) >= allowed(me))
			return fail(new GroupBaseData(), "最多只能创建" + allowed(me) + "个群", null);
		if (p.getName() == null || p.getName().trim().length() == 0)
			return fail(new GroupBaseData(), "请填写群名称", null);
		Store.Group g = new Store.Group();
		g.id = store.newId();
		g.easemobId = "group" + g.id;
		g.admin = me.id;
		g.name = p.getName().trim();
		g.desc = p.getDescribe();
		g.maxMembers = p.getMaxMemCount() == null || p.getMaxMemCount() <= 0 ? MAX_MEMBERS : Math.min(p.getMaxMemCount(), MAX_MEMBERS);
		g.picture = srv.uploaded(me, p.getPicture());
		g.members.add(me.id);
		store.groups.put(g.id, g);
		event(g, me.id, 10, null);
		join(g, p.getMembers());
		return base(store, g, me);
	}

	private void join(Store.Group g, List<Integer> ids) {
		if (ids == null)
			return;
		for (Integer id : ids) {
			Store.User u = store.user(id);
			if (u == null || u.type != Store.MEMBER || g.members.contains(id) || g.members.size() >= g.maxMembers
					|| store.blacked(id, g.admin))
				continue;
			for (Integer m : g.members)
				event(g, m, 13, id);
			g.members.add(id);
			event(g, id, 12, null);
		}
	}

	@Override
	public BaseData editGroup(GroupBaseParam p) {
		Store.User me = srv.me();
		Store.Group g = group(store, p.getGroupId(), p.getEasemobGrpId());
		if (g == null)
			return fail("群不存在");
		if (g.admin != me.id)
			return fail("只有群主可以修改群资料", NOT_ADMIN);
		if (p.getName() != null && p.getName().trim().length() > 0)
			g.name = p.getName().trim();
		if (p.getDescribe() != null)
			g.desc = p.getDescribe();
		if (p.getPicture() != null) {
			String url = srv.uploaded(me, p.getPicture());
			if (url == null)
				return fail("图片不存在");
			g.picture = url;
		}
		if (p.getMaxMemCount() != null && p.getMaxMemCount() >= g.members.size())
			g.maxMembers = Math.min(p.getMaxMemCount(), MAX_MEMBERS);
		for (Integer m : g.members)
			event(g, m, 11, null);
		return ok();
	}

	@Override
	public BaseData dropGroup(Integer groupId) {
		Store.User me = srv.me();
		Store.Group g = store.groups.get(groupId);
		if (g == null)
			return fail("群不存在");
		if (g.admin != me.id)
			return fail("只有群主可以解散群", NOT_ADMIN);
		for (Integer m : g.members)
			event(g, m, 14, null);
		store.groups.remove(g.id);
		return ok();
	}

	/** members invite their friends */
	@Override
	public GroupDetailData addGroupMember(GroupBaseParam p) {
		Store.User me = srv.me();
		Store.Group g = group(store, p.getGroupId(), p.getEasemobGrpId());
		if (g == null)
			return fail(new GroupDetailData(), "群不存在", null);
		if (!g.members.contains(me.id))
			return fail(new GroupDetailData(), "你不在这个群里", null);
		List<Integer> friends = new ArrayList<Integer>();
		if (p.getMembers() != null)
			for (Integer id : p.getMembers())
				if (id != null && (g.admin == me.id || store.relation(me.id, id) == 3))
					friends.add(id);
		if (g.members.size() + friends.size() > g.maxMembers)
			return fail(new GroupDetailData(), "群成员已满", null);
		join(g, friends);
		return detail(g, me);
	}

	/** the admin removes members; a member may remove only themselves (leave) */
	@Override
	public BaseData removeGroupMember(GroupBaseParam p) {
		Store.User me = srv.me();
		Store.Group g = group(store, p.getGroupId(), p.getEasemobGrpId());
		if (g == null)
			return fail("群不存在");
		List<Integer> ids = p.getMembers() == null ? new ArrayList<Integer>() : p.getMembers();
		for (Integer id : ids)
			if (g.admin != me.id && !Integer.valueOf(me.id).equals(id))
				return fail("只有群主可以移除成员", NOT_ADMIN);
		for (Integer id : ids) {
			if (id == null || id == g.admin || !g.members.remove(id))
				continue;
			g.msgDistrub.remove(id);
			event(g, id, 16, null);
			for (Integer m : g.members)
				event(g, m, 15, id);
		}
		return ok();
	}

	@Override
	public GroupDetailData getGroupBaseInfo(Integer groupId) {
		Store.User me = srv.me();
		Store.Group g = store.groups.get(groupId);
		return g == null ? fail(new GroupDetailData(), "群不存在", null) : detail(g, me);
	}

	@Override
	public GroupDetailData getGroupBaseInfoByEasemobGrpId(String easemobGroupId) {
		Store.User me = srv.me();
		Store.Group g = group(store, null, easemobGroupId);
		return g == null ? fail(new GroupDetailData(), "群不存在", null) : detail(g, me);
	}

	@Override
	public GroupListData getHotGroups(BaseParam param) {
		Store.User me = srv.me();
		List<Store.Group> list = new ArrayList<Store.Group>(store.groups.values());
		Collections.sort(list, new Comparator<Store.Group>() {
			@Override
			public int compare(Store.Group a, Store.Group b) {
				return b.members.size() - a.members.size();
			}
		});
		return list(list, param, me);
	}

	@Override
	public GroupListData getNewGroups(BaseParam param) {
		Store.User me = srv.me();
		List<Store.Group> list = new ArrayList<Store.Group>(store.groups.values());
		Collections.reverse(list);
		return list(list, param, me);
	}

	private GroupListData list(List<Store.Group> list, BaseParam param, Store.User me) {
		List<GroupStaticsData> datas = new ArrayList<GroupStaticsData>();
		for (Store.Group g : Store.page(list, param.getFirst(), param.getLimit())) {
			GroupStaticsData d = fill(store, g, me, new GroupStaticsData());
			int male = 0, female = 0, online = 0;
			for (Integer id : g.members) {
				Store.User u = store.user(id);
				if (Store.FEMALE.equals(u.sex))
					female++;
				else
					male++;
				if (store.online(u))
					online++;
			}
			d.setMaleMemberCount(male);
			d.setFemaleMemberCount(female);
			d.setOnlineMemeberCount(online);
			datas.add(d);
		}
		GroupListData d = ok(new GroupListData());
		d.setGroupDatas(datas);
		return d;
	}

	@Override
	public MyGroupsData myGroups(GroupParam param) {
		Store.User me = srv.me();
		int of = param.getUserId() == null ? me.id : param.getUserId();
		List<GroupBaseData> all = new ArrayList<GroupBaseData>();
		for (Store.Group g : store.groups.values())
			if (g.members.contains(of))
				all.add(base(store, g, me));
		MyGroupsData d = ok(new MyGroupsData());
		d.setSyncTime(Store.syncTime(all.size()));
		d.setMaxAllowedCreateGroupCount(allowed(me));
		d.setGroupDatas(Store.page(all, param.getFirst(), param.getLimit()));
		return d;
	}

	/** my group events since param.time */
	@Override
	public SyncGroupData syncGroup(GroupParam param) {
		Store.User me = srv.me();
		long since = Store.since(param.getTime());
		List<GroupData> events = new ArrayList<GroupData>();
		for (Store.GroupEvent e : store.groupEvents) {
			if (e.owner != me.id || e.time <= since)
				continue;
			GroupData d = new GroupData();
			d.setId(e.groupId);
			d.setType(e.type);
			Store.Group g = store.groups.get(e.groupId);
			if (e.userId != null) {
				Store.User u = store.user(e.userId);
				d.setUserId(u.id);
				d.setName(u.name);
				d.setPhoto(u.photo);
			} else if (g != null) {
				d.setName(g.name);
				d.setPhoto(g.picture);
				d.setAdminId(g.admin);
			}
			events.add(d);
		}
		SyncGroupData d = new SyncGroupData();
		d.setSyncTime(Store.syncTime(events.size()));
		d.setMaxAllowedCreateGroupCount(allowed(me));
		d.setGroups(events);
		return d;
	}

	@Override
	public BaseData setMsgDistrub(GroupSettingParam param) {
		Store.User me = srv.me();
		Store.Group g = store.groups.get(param.getGroupId());
		if (g == null || !g.members.contains(me.id))
			return fail("你不在这个群里");
		g.msgDistrub.put(me.id, Integer.valueOf(1).equals(param.getMsgDistrub()) ? 1 : 0);
		return ok();
	}
}
