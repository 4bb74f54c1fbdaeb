// Stands in for the app's server "dreamrunner" (not available here): relations, black list and settings, people lists, album, chat notices.
package com.ixvodex.hissian.server;

import com.ixvodex.hissian.interfaces.IAlbumAction;
import com.ixvodex.hissian.interfaces.IBlackSettingAction;
import com.ixvodex.hissian.interfaces.IChanceAction;
import com.ixvodex.hissian.interfaces.IChatMsgAction;
import com.ixvodex.hissian.interfaces.IFateAction;
import com.ixvodex.hissian.interfaces.IFriendAction;
import com.ixvodex.hissian.params.AppealParam;
import com.ixvodex.hissian.params.BaseParam;
import com.ixvodex.hissian.params.ChanceParam;
import com.ixvodex.hissian.params.ChatNotifyParam;
import com.ixvodex.hissian.params.FateParam;
import com.ixvodex.hissian.params.FriendParam;
import com.ixvodex.hissian.params.NewInformParam;
import com.ixvodex.hissian.params.SearchParam;
import com.ixvodex.hissian.params.SettingParam;
import com.ixvodex.hissian.result.AccountData;
import com.ixvodex.hissian.result.ActPictureData;
import com.ixvodex.hissian.result.AlbumData;
import com.ixvodex.hissian.result.BaseData;
import com.ixvodex.hissian.result.ChanceData;
import com.ixvodex.hissian.result.ChargeGuideData;
import com.ixvodex.hissian.result.ChatNotifyData;
import com.ixvodex.hissian.result.FateItemData;
import com.ixvodex.hissian.result.FriendData;
import com.ixvodex.hissian.result.GiftQtyData;
import com.ixvodex.hissian.result.GiftUserData;
import com.ixvodex.hissian.result.GroupBaseData;
import com.ixvodex.hissian.result.HelpData;
import com.ixvodex.hissian.result.ImgLinkData;
import com.ixvodex.hissian.result.LabelData;
import com.ixvodex.hissian.result.Pair;
import com.ixvodex.hissian.result.PhotoData;
import com.ixvodex.hissian.result.SettingData;
import com.ixvodex.hissian.result.UserBaseData;
import com.ixvodex.hissian.result.UserData;
import com.ixvodex.hissian.result.UserFateData;
import com.ixvodex.hissian.result.UserFileData;
import com.ixvodex.hissian.result.UserStatusData;
import com.ixvodex.hissian.result.VipUserData;
import com.ixvodex.hissian.result.WeiboData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.ixvodex.hissian.server.Store.fail;
import static com.ixvodex.hissian.server.Store.ok;

/** friendAction, blackSettingAction, chanceAction, fateAction, albumAction, chatAction. */
final class SocialService implements IFriendAction, IBlackSettingAction, IChanceAction, IFateAction, IAlbumAction, IChatMsgAction {
	private final DreamrunnerServer srv;
	private final Store store;

	SocialService(DreamrunnerServer srv) {
		this.srv = srv;
		this.store = srv.store;
	}

	/* ---- follow, friends ---- */

	private Store.User other(Store.User me, Integer userId) {
		Store.User u = store.user(userId);
		return u == null || u == me || u.type != Store.MEMBER ? null : u;
	}

	/** why me can't reach u, or null */
	private BaseData blocked(Store.User me, Store.User u) {
		if (u == null)
			return fail("用户不存在");
		if (store.blacked(u.id, me.id))
			return fail("对方已将你加入黑名单", 813);
		if (store.blacked(me.id, u.id))
			return fail("你已将对方加入黑名单", 813);
		return null;
	}

	@Override
	public BaseData follow(Integer userId) {
		Store.User me = srv.me();
		Store.User u = other(me, userId);
		BaseData no = blocked(me, u);
		if (no != null)
			return no;
		if (!store.follows(me.id, u.id))
			store.setFollow(me.id, u.id, true, false);
		return ok();
	}

	@Override
	public BaseData defollow(Integer userId) {
		Store.User me = srv.me();
		Store.User u = store.user(userId);
		if (u == null || !store.follows(me.id, u.id))
			return fail("你没有关注TA");
		store.setFollow(me.id, u.id, false, false);
		return ok();
	}

	/** asks to be friends: I follow them with the request open; their follow back makes us friends */
	@Override
	public BaseData requestFriend(Integer userId) {
		Store.User me = srv.me();
		Store.User u = other(me, userId);
		BaseData no = blocked(me, u);
		if (no != null)
			return no;
		if (store.relation(me.id, u.id) == 3)
			return fail("你们已经是好友了");
		store.setFollow(me.id, u.id, true, true);
		return ok();
	}

	@Override
	public BaseData addRemarkName(FriendParam param) {
		Store.User me = srv.me();
		if (store.user(param.getUserId()) == null)
			return fail("用户不存在");
		Map<Integer, String> r = store.remarks.get(me.id);
		if (r == null)
			store.remarks.put(me.id, r = new HashMap<Integer, String>());
		r.put(param.getUserId(), param.getRemark());
		return ok();
	}

	@Override
	public Pair<BaseData, List<UserData>> followMes(BaseParam param) {
		Store.User me = srv.me();
		store.locate(me, param);
		return new Pair<BaseData, List<UserData>>(ok(), store.userData(Store.page(store.followers(me.id), param.getFirst(), param.getLimit()), me));
	}

	@Override
	public Pair<BaseData, List<UserData>> myFollows(BaseParam param) {
		Store.User me = srv.me();
		store.locate(me, param);
		return new Pair<BaseData, List<UserData>>(ok(), store.userData(Store.page(store.followed(me.id), param.getFirst(), param.getLimit()), me));
	}

	@Override
	public Pair<BaseData, UserFileData> friendDetail(BaseParam param) {
		Store.User me = srv.me();
		store.locate(me, param);
		Store.User u = store.user(param.getUserId());
		if (u == null)
			return new Pair<BaseData, UserFileData>(fail("用户不存在"), null);
		store.visit(me.id, u.id);
		return new Pair<BaseData, UserFileData>(ok(), store.userFile(u, me));
	}

	/** my contacts (friends, follows either way), a page at a time */
	@Override
	public FriendData userFriends(FriendParam param) {
		Store.User me = srv.me();
		List<Integer> contacts = store.contacts(me.id);
		FriendData d = counts(me, contacts.size());
		d.setFriends(store.userData(Store.page(contacts, param.getFirst(), param.getLimit()), me));
		return d;
	}

	private FriendData counts(Store.User me, int total) {
		FriendData d = new FriendData();
		d.setMyFollowCount(store.followed(me.id).size());
		d.setFollowMeCount(store.followers(me.id).size());
		d.setSyncTime(Store.syncTime(total));
		return d;
	}

	/** the contacts whose relation or profile changed since param.time, each with the change type SyncRunnable reads */
	@Override
	public FriendData friendIncrement(FriendParam param) {
		Store.User me = srv.me();
		long since = Store.since(param.getTime());
		Map<Integer, Short> changes = new LinkedHashMap<Integer, Short>();
		for (Store.FriendEvent e : store.friendEvents) {
			if (e.owner == me.id && e.time > since) {
				Short previous = changes.remove(e.other);
				changes.put(e.other, e.type == Store.SYNC_UPDATE && previous != null ? previous : e.type);
			}
		}
		List<UserData> friends = new ArrayList<UserData>();
		for (Map.Entry<Integer, Short> c : changes.entrySet()) {
			UserData d = store.userData(store.user(c.getKey()), me);
			d.setType(c.getValue());
			friends.add(d);
		}
		FriendData d = counts(me, friends.size());
		d.setFriends(Store.page(friends, 0, param.getLimit()));
		return d;
	}

	@Override
	public Pair<BaseData, List<UserData>> searchUser(SearchParam param) {
		Store.User me = srv.me();
		String q = param.getName() == null ? "" : param.getName().trim();
		List<Integer> ids = new ArrayList<Integer>();
		for (Store.User u : store.users.values())
			if (store.visible(me, u) && q.length() > 0 && (String.valueOf(u.id).equals(q) || u.name != null && u.name.contains(q)))
				ids.add(u.id);
		return new Pair<BaseData, List<UserData>>(ok(), store.userData(Store.page(ids, param.getFirst(), param.getLimit()), me));
	}

	@Override
	public Pair<BaseData, List<UserData>> searchByCompany(SearchParam param) {
		return searchBy(param, true);
	}

	@Override
	public Pair<BaseData, List<UserData>> searchByCollege(SearchParam param) {
		return searchBy(param, false);
	}

	private Pair<BaseData, List<UserData>> searchBy(SearchParam param, boolean company) {
		Store.User me = srv.me();
		String q = param.getName() == null ? "" : param.getName().trim();
		List<Integer> ids = new ArrayList<Integer>();
		for (Store.User u : store.users.values()) {
			String v = company ? u.company : u.college;
			if (store.visible(me, u) && q.length() > 0 && v != null && v.contains(q))
				ids.add(u.id);
		}
		return new Pair<BaseData, List<UserData>>(ok(), store.userData(Store.page(ids, param.getFirst(), param.getLimit()), me));
	}

	/* ---- black list, settings, appeal, help ---- */

	@Override
	public BaseData addBlackUser(Integer userId) {
		Store.User me = srv.me();
		Store.User u = store.user(userId);
		if (u == null || u == me)
			return fail("用户不存在");
		store.setBlack(me.id, u.id, true);
		return ok();
	}

	@Override
	public BaseData removeBlackUser(Integer userId) {
		Store.User me = srv.me();
		if (userId == null || !store.blacked(me.id, userId))
			return fail("TA不在你的黑名单里");
		store.setBlack(me.id, userId, false);
		return ok();
	}

	@Override
	public SettingData getSetting() {
		return ok(store.setting(srv.me()));
	}

	/** saves the given settings and answers them all (SaveSettingTask reads the answer as SettingData) */
	@Override
	public BaseData addSetting(SettingParam p) {
		Store.User u = srv.me();
		if (Integer.valueOf(1).equals(p.getSwitchCall())) {
			SettingData no = PointsService.canTakeCalls(u);
			if (no != null)
				return no;
		}
		if (p.getPings() != null)
			u.pings = p.getPings().shortValue();
		if (p.getPingStart() != null)
			u.pingStart = p.getPingStart().shortValue();
		if (p.getPingEnd() != null)
			u.pingEnd = p.getPingEnd().shortValue();
		if (p.getFrdType() != null)
			u.frdType = p.getFrdType().shortValue();
		if (p.getRecvMsg() != null)
			u.recvMsg = p.getRecvMsg();
		if (p.getSwitchCall() != null)
			u.switchCall = p.getSwitchCall();
		return ok(store.setting(u));
	}

	@Override
	public BaseData appeal(AppealParam param) {
		if (param.getContent() == null || param.getContent().trim().length() == 0)
			return fail("请填写申诉内容");
		store.reports.add(param);
		return ok();
	}

	@Override
	public List<HelpData> getHelp(String version) {
		List<HelpData> help = new ArrayList<HelpData>();
		help.add(help("怎样赚取积分？", "每日签到、绑定手机、完善资料、上传头像都可以在任务列表领取积分。"));
		help.add(help("金币有什么用？", "金币可以在消息大厅置顶消息、发红包、送礼物和打电话。"));
		help.add(help("怎样成为VIP？", "在“会员中心”选择套餐购买。"));
		help.add(help("被封号了怎么办？", "登录时在提示框里选择申诉，我们会尽快处理。"));
		return help;
	}

	private static HelpData help(String title, String content) {
		HelpData h = new HelpData();
		h.setTitle(title);
		h.setContent(content);
		return h;
	}

	/* ---- people: nearby, VIP, fate ---- */

	/** other visible users, nearest first (those without a location last); at the same distance the last signed in first */
	private List<Store.User> people(final Store.User me, String sex) {
		List<Store.User> list = new ArrayList<Store.User>();
		for (Store.User u : store.users.values())
			if (store.visible(me, u) && (sex == null || sex.length() == 0 || sex.equals(u.sex)))
				list.add(u);
		Collections.sort(list, new Comparator<Store.User>() {
			@Override
			public int compare(Store.User a, Store.User b) {
				int near = Double.compare(km(me, a), km(me, b));
				return near != 0 ? near : Long.compare(b.lastLogin, a.lastLogin);
			}
		});
		return list;
	}

	private static double km(Store.User me, Store.User u) {
		if (me.latitude == null || u.latitude == null)
			return Double.MAX_VALUE;
		return Store.km(me.latitude, me.longitude, u.latitude, u.longitude);
	}

	@Override
	public Pair<BaseData, ChanceData> chanceNearby(ChanceParam param) {
		Store.User me = srv.me();
		store.locate(me, param);
		List<Integer> ids = new ArrayList<Integer>();
		for (Store.User u : people(me, param.getSex()))
			if (param.getAge() == null || u.birthday != null && Store.age(u.birthday) <= param.getAge())
				ids.add(u.id);
		ChanceData d = new ChanceData();
		d.setUsers(store.userData(Store.page(ids, param.getFirst(), param.getLimit()), me));
		return new Pair<BaseData, ChanceData>(ok(), d);
	}

	private List<Store.User> vips(Store.User me) {
		List<Store.User> list = new ArrayList<Store.User>();
		for (Store.User u : people(me, null))
			if (u.isVip())
				list.add(u);
		return list;
	}

	@Override
	public Pair<BaseData, List<VipUserData>> getRandomVip(BaseParam param) {
		Store.User me = srv.me();
		store.locate(me, param);
		List<Store.User> vips = vips(me);
		Collections.shuffle(vips, store.random);
		List<VipUserData> list = new ArrayList<VipUserData>();
		for (Store.User u : Store.page(vips, 0, param.getLimit())) {
			VipUserData v = new VipUserData();
			v.setId(u.id);
			v.setName(u.name);
			v.setPhoto(u.photo);
			v.setPoints(String.valueOf(u.charms));
			list.add(v);
		}
		return new Pair<BaseData, List<VipUserData>>(ok(), list);
	}

	/** the VIPs who spent most */
	@Override
	public Pair<BaseData, List<UserBaseData>> getTopVipUsers(BaseParam param) {
		Store.User me = srv.me();
		store.locate(me, param);
		List<Store.User> vips = vips(me);
		Collections.sort(vips, new Comparator<Store.User>() {
			@Override
			public int compare(Store.User a, Store.User b) {
				return b.spent - a.spent;
			}
		});
		List<UserBaseData> list = new ArrayList<UserBaseData>();
		for (Store.User u : Store.page(vips, 0, param.getLimit()))
			list.add(Store.userBase(u));
		return new Pair<BaseData, List<UserBaseData>>(ok(), list);
	}

	@Override
	public Pair<BaseData, List<UserData>> getVipUsers(BaseParam param) {
		Store.User me = srv.me();
		store.locate(me, param);
		List<Integer> ids = new ArrayList<Integer>();
		for (Store.User u : vips(me))
			ids.add(u.id);
		return new Pair<BaseData, List<UserData>>(ok(), store.userData(Store.page(ids, param.getFirst(), param.getLimit()), me));
	}

	/** the sex asked for, else the other sex than mine */
	private static String wanted(Store.User me, String sex) {
		if (sex != null && sex.length() > 0)
			return sex;
		return Store.FEMALE.equals(me.sex) ? Store.MALE : Store.FEMALE;
	}

	/** type 1: newest members, 2: most charming, else nearest */
	@Override
	public Pair<BaseData, List<UserFateData>> getFateUsers(int type, FateParam param) {
		Store.User me = srv.me();
		store.locate(me, param);
		List<Store.User> list = people(me, wanted(me, param.getSex()));
		if (type == 1)
			Collections.reverse(list);
		else if (type == 2)
			Collections.sort(list, new Comparator<Store.User>() {
				@Override
				public int compare(Store.User a, Store.User b) {
					return b.charms - a.charms;
				}
			});
		List<UserFateData> fates = new ArrayList<UserFateData>();
		for (Store.User u : Store.page(list, param.getFirst(), param.getLimit()))
			fates.add(fate(u));
		return new Pair<BaseData, List<UserFateData>>(ok(), fates);
	}

	/** pairs of nearby users of the wanted sex, size pairs a page, each named by the city of its first user */
	@Override
	public Pair<BaseData, List<FateItemData>> getFateUsersNew(Integer pageIndex, int size, FateParam param) {
		Store.User me = srv.me();
		store.locate(me, param);
		List<Store.User> list = people(me, wanted(me, param.getSex()));
		int perPage = size <= 0 ? 6 : size;
		int first = (pageIndex == null ? 0 : Math.max(pageIndex, 0)) * perPage * 2;
		List<FateItemData> items = new ArrayList<FateItemData>();
		for (int i = first; i + 1 < list.size() && items.size() < perPage; i += 2) {
			Store.User a = list.get(i), b = list.get(i + 1);
			FateItemData item = new FateItemData();
			item.setTypeId(i / 2 + 1);
			item.setTypeName(a.city != null ? a.city : "附近");
			item.setItemType(1);
			item.setFirst(fate(a));
			item.setSecond(fate(b));
			items.add(item);
		}
		return new Pair<BaseData, List<FateItemData>>(ok(), items);
	}

	private static UserFateData fate(Store.User u) {
		UserFateData f = new UserFateData();
		f.setId(u.id);
		f.setName(u.name);
		f.setSex(u.sex);
		f.setPhoto(u.photo);
		f.setBirthday(u.birthday);
		f.setAge(Store.age(u.birthday));
		f.setProvince(u.province);
		f.setCity(u.city);
		f.setType(u.type);
		f.setCharms(u.charms);
		if (u.leobud != null)
			f.setStature(u.leobud.getStature());
		return f;
	}

	/** the fate page's banners: there are none */
	@Override
	public Pair<BaseData, List<ImgLinkData>> getImgLinks() {
		srv.me();
		return new Pair<BaseData, List<ImgLinkData>>(ok(), new ArrayList<ImgLinkData>());
	}

	@Override
	public BaseData sayHelloToGirl(Integer userId) {
		return sayHello(userId, Store.FEMALE);
	}

	@Override
	public BaseData sayHelloToMan(Integer userId) {
		return sayHello(userId, Store.MALE);
	}

	/** one greeting a day to each user of that sex */
	private BaseData sayHello(Integer userId, String sex) {
		Store.User me = srv.me();
		Store.User u = other(me, userId);
		BaseData no = blocked(me, u);
		if (no != null)
			return no;
		if (!sex.equals(u.sex))
			return fail("TA的性别不对");
		Map<Integer, Long> mine = store.greetings.get(me.id);
		if (mine == null)
			store.greetings.put(me.id, mine = new HashMap<Integer, Long>());
		long today = System.currentTimeMillis() / Store.DAY;
		if (Long.valueOf(today).equals(mine.get(u.id)))
			return fail("今天已经和TA打过招呼了");
		mine.put(u.id, today);
		return ok();
	}

	/* ---- album ---- */

	@Override
	public AlbumData userPhotos(Integer userId) {
		Store.User me = srv.me();
		Store.User u = userId == null ? me : store.user(userId);
		if (u == null)
			return fail(new AlbumData(), "用户不存在", null);
		AlbumData d = ok(new AlbumData());
		d.setPhotos(new ArrayList<PhotoData>(u.photos));
		return d;
	}

	@Override
	public BaseData addAlbumPhotoV3(String photo) {
		Store.User me = srv.me();
		String url = srv.uploaded(me, photo);
		if (url == null)
			return fail("图片不存在");
		PhotoData p = new PhotoData(store.newId(), url);
		me.photos.add(p);
		if (me.photo == null)
			me.photo = url;
		store.touch(me);
		BaseData d = ok();
		d.setId(p.getId());
		d.setPhoto(url);
		return d;
	}

	@Override
	public BaseData delPhoto(Integer photoId) {
		Store.User me = srv.me();
		for (PhotoData p : me.photos) {
			if (p.getId().equals(photoId)) {
				me.photos.remove(p);
				me.photo = me.photos.isEmpty() ? null : me.photos.get(0).getUrl();
				store.touch(me);
				return ok();
			}
		}
		return fail("照片不存在");
	}

	/** the new order of my photos; the first is the head photo */
	@Override
	public BaseData editPhotoPosition(Integer[] photoIds) {
		Store.User me = srv.me();
		List<PhotoData> ordered = new ArrayList<PhotoData>();
		for (Integer id : photoIds == null ? new Integer[0] : photoIds)
			for (PhotoData p : me.photos)
				if (p.getId().equals(id) && !ordered.contains(p))
					ordered.add(p);
		if (ordered.size() != me.photos.size())
			return fail("照片不对");
		me.photos.clear();
		me.photos.addAll(ordered);
		me.photo = ordered.isEmpty() ? null : ordered.get(0).getUrl();
		store.touch(me);
		return ok();
	}

	/* ---- chat notices, reports, recharge guide ---- */

	/** a chat message is being sent: allowed unless black-listed, or the receiver takes messages from friends only (recvMsg 1) */
	@Override
	public ChatNotifyData msgSendNotify(ChatNotifyParam param) {
		Store.User me = srv.me();
		ChatNotifyData d = new ChatNotifyData();
		d.setVip(me.isVip());
		if (Integer.valueOf(1).equals(param.getIsGroup())) {
			Store.Group g = GroupService.group(store, param.getReceiver(), param.getEasemobGroupId());
			if (g == null || !g.members.contains(me.id))
				return fail(d, "你不在这个群里", null);
			return ok(d);
		}
		Store.User u = store.user(param.getReceiver());
		BaseData no = blocked(me, u);
		if (no != null)
			return fail(d, no.getDesc(), no.getErrcode());
		d.setRecvMsg(u.recvMsg);
		if (u.recvMsg == 1 && store.relation(me.id, u.id) != 3)
			return fail(d, "对方只接收好友的消息", 814);
		return ok(d);
	}

	@Override
	public BaseData newInform(NewInformParam param) {
		srv.me();
		if (param.getInformedObjId() == null && param.getInformedCallId() == null)
			return fail("举报对象不对");
		store.reports.add(param);
		return ok();
	}

	/** a hint to buy coins when they run low */
	@Override
	public ChargeGuideData getChargeGuideInfo() {
		Store.User me = srv.me();
		ChargeGuideData d = new ChargeGuideData();
		if (me.coins >= Store.HALL_TOP_COIN)
			return fail(d, "金币充足", null);
		d.setType("coin");
		d.setHref("recharge");
		d.setHrefTxt("去充值");
		d.setContext("你只剩" + me.coins + "个金币了，");
		return ok(d);
	}

	/* ---- a user's status page ---- */

	static UserStatusData status(DreamrunnerServer srv, Store.User u, Store.User me) {
		Store store = srv.store;
		UserStatusData s = new UserStatusData();
		if (u == me)
			s.setAccounts(new ArrayList<AccountData>(u.accounts));
		List<ActPictureData> acts = new ArrayList<ActPictureData>();
		List<Store.Share> shares = new ArrayList<Store.Share>(store.shares.values());
		Collections.reverse(shares);
		for (Store.Share sh : shares)
			if (sh.userId == u.id)
				for (String pic : sh.pictures)
					if (acts.size() < 4)
						acts.add(new ActPictureData(sh.id, pic));
		s.setActs(acts);
		List<GroupBaseData> groups = new ArrayList<GroupBaseData>();
		for (Store.Group g : store.groups.values())
			if (g.members.contains(u.id))
				groups.add(GroupService.base(store, g, me));
		s.setEasemobGroups(groups);
		Map<Integer, GiftQtyData> qty = new LinkedHashMap<Integer, GiftQtyData>();
		Map<Integer, GiftUserData> givers = new LinkedHashMap<Integer, GiftUserData>();
		for (Store.GiftRecord r : store.gifts) {
			if (r.to != u.id)
				continue;
			GiftQtyData q = qty.get(r.giftId);
			if (q == null) {
				qty.put(r.giftId, q = new GiftQtyData());
				q.setGiftId(r.giftId);
				q.setPicture(store.gift(r.giftId).picture);
				q.setQty(0);
			}
			q.setQty(q.getQty() + r.qty);
			Store.User from = store.user(r.from);
			GiftUserData g = new GiftUserData();
			g.setUserId(from.id);
			g.setPhoto(from.photo);
			g.setSex(from.sex);
			g.setIsNew(0);
			givers.put(from.id, g);
		}
		s.setGifts(new ArrayList<GiftQtyData>(qty.values()));
		s.setGiftUsers(new ArrayList<GiftUserData>(givers.values()));
		s.setLabels(new ArrayList<LabelData>());
		List<UserBaseData> likes = new ArrayList<UserBaseData>();
		for (Integer id : store.likers(u.id))
			likes.add(Store.userBase(store.user(id)));
		s.setLikes(likes);
		List<UserBaseData> visitors = new ArrayList<UserBaseData>();
		for (Integer id : Store.page(store.visitors(u.id), 0, 20))
			visitors.add(Store.userBase(store.user(id)));
		s.setVisitors(visitors);
		s.setWeibos(new ArrayList<WeiboData>());
		return s;
	}
}
