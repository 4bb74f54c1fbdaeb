// Stands in for the app's server "dreamrunner" (not available here): its in-memory state and the rules shared by its services.
package com.ixvodex.hissian.server;

import com.ixvodex.hissian.params.BaseFileParam;
import com.ixvodex.hissian.params.BaseParam;
import com.ixvodex.hissian.params.HabitFileParam;
import com.ixvodex.hissian.params.LeobudFileParam;
import com.ixvodex.hissian.result.AccountData;
import com.ixvodex.hissian.result.BaseData;
import com.ixvodex.hissian.result.PhotoData;
import com.ixvodex.hissian.result.SettingData;
import com.ixvodex.hissian.result.SyncTimeData;
import com.ixvodex.hissian.result.TasksData;
import com.ixvodex.hissian.result.UserBaseData;
import com.ixvodex.hissian.result.UserData;
import com.ixvodex.hissian.result.UserFileData;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Everything the server keeps: users and their accounts, follows, friend requests, black lists, likes, visits,
 * groups, shares, gifts, points, orders, calls and red packets. All access is under the store's own lock
 * (DreamrunnerServer runs each call synchronized on it).
 */
final class Store {
	static final String MALE = "男";
	static final String FEMALE = "女";
	static final short GUEST = 0, MEMBER = 1;
	/** friendIncrement types as SyncRunnable reads them */
	static final short SYNC_UPDATE = 5, SYNC_FRIENDS = 3, SYNC_FOLLOW = 8, SYNC_STRANGER = 9;

	static final int WELCOME_COINS = 20;
	static final int HALL_COMMON_COIN = 0, HALL_TOP_COIN = 10, RED_PKG_MIN_COIN = 10;
	static final String HALL_ID = "hall";
	static final long DAY = 24L * 3600 * 1000;

	final SecureRandom random = new SecureRandom();
	private int nextId = 10001;

	final Map<Integer, User> users = new LinkedHashMap<Integer, User>();
	/** follower -> followed */
	final Map<Integer, Set<Integer>> follows = new HashMap<Integer, Set<Integer>>();
	/** asker -> asked, friend requests not yet answered by a follow back */
	final Map<Integer, Set<Integer>> requests = new HashMap<Integer, Set<Integer>>();
	final Map<Integer, Set<Integer>> blacks = new HashMap<Integer, Set<Integer>>();
	final Map<Integer, Set<Integer>> likes = new HashMap<Integer, Set<Integer>>();
	/** visited -> (visitor -> last visit time), newest last */
	final Map<Integer, LinkedHashMap<Integer, Long>> visits = new HashMap<Integer, LinkedHashMap<Integer, Long>>();
	/** owner -> (other -> remark name) */
	final Map<Integer, Map<Integer, String>> remarks = new HashMap<Integer, Map<Integer, String>>();
	/** per user: changes of their contacts, for friendIncrement */
	final List<FriendEvent> friendEvents = new ArrayList<FriendEvent>();

	final Map<String, Upload> uploads = new HashMap<String, Upload>();
	final Map<String, String> verifyCodes = new HashMap<String, String>();
	final List<Object> reports = new ArrayList<Object>();

	final Map<Integer, Group> groups = new LinkedHashMap<Integer, Group>();
	final List<GroupEvent> groupEvents = new ArrayList<GroupEvent>();
	final Map<Integer, Share> shares = new LinkedHashMap<Integer, Share>();
	final Map<Integer, Comment> comments = new LinkedHashMap<Integer, Comment>();

	synchronized int newId() {
		return nextId++;
	}

	String secret(int digits) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < digits; i++)
			s.append(random.nextInt(10));
		return s.toString();
	}

	/* ---- users ---- */

	static final class User {
		int id;
		short type = MEMBER;
		String password, easemobPassword, deviceId;
		String sex, name, sign = "", photo, audio, company, college, province, city, homeProv, homeCity;
		Long birthday;
		Short marriage, vocation, education, favorite, interest, character;
		BaseFileParam baseFile = new BaseFileParam();
		LeobudFileParam leobud = new LeobudFileParam();
		HabitFileParam habit = new HabitFileParam();
		List<Short> interests = new ArrayList<Short>(), characters = new ArrayList<Short>();
		final List<PhotoData> photos = new ArrayList<PhotoData>();
		final List<AccountData> accounts = new ArrayList<AccountData>();
		long registered = System.currentTimeMillis(), lastLogin, updated = registered, vipUntil;
		Double latitude, longitude;
		int coins, points, charms, spent;
		boolean banned;
		// settings
		short pings = 1, pingStart = 23, pingEnd = 8, frdType = 0, forbid = 0;
		int recvMsg = 0, switchCall = 2;
		final List<TasksData> coinHistory = new ArrayList<TasksData>(), pointHistory = new ArrayList<TasksData>();
		final Set<Integer> claimedTasks = new HashSet<Integer>();
		long lastCheckin;
		String receiver, recPhone, address;

		boolean isVip() {
			return vipUntil > System.currentTimeMillis();
		}

		boolean profileComplete() {
			return name != null && birthday != null && city != null;
		}
	}

	User newUser(short type, String sex) {
		User u = new User();
		u.id = newId();
		u.type = type;
		u.sex = FEMALE.equals(sex) ? FEMALE : MALE;
		u.name = FEMALE.equals(u.sex) ? "美女" : "帅哥";
		u.password = type == MEMBER ? secret(6) : null;
		u.easemobPassword = secret(8);
		users.put(u.id, u);
		if (type == MEMBER)
			addCoins(u, WELCOME_COINS, "注册奖励");
		return u;
	}

	User user(Integer id) {
		return id == null ? null : users.get(id);
	}

	/** the user an account name stands for: the id, or a bound phone or e-mail */
	User byAccount(String account) {
		if (account == null)
			return null;
		for (User u : users.values()) {
			if (String.valueOf(u.id).equals(account))
				return u;
			for (AccountData a : u.accounts)
				if (account.equalsIgnoreCase(a.getAccount()))
					return u;
		}
		return null;
	}

	void touch(User u) {
		u.updated = System.currentTimeMillis();
		for (Integer other : contacts(u.id))
			friendEvents.add(new FriendEvent(other, u.id, SYNC_UPDATE));
	}

	void locate(User u, BaseParam p) {
		if (p != null && p.getLatitude() != null && p.getLongitude() != null) {
			u.latitude = p.getLatitude();
			u.longitude = p.getLongitude();
		}
	}

	void addCoins(User u, int coins, String why) {
		u.coins += coins;
		u.coinHistory.add(history(u.coinHistory.size() + 1, why, coins));
	}

	void addPoints(User u, int points, String why) {
		u.points += points;
		u.pointHistory.add(history(u.pointHistory.size() + 1, why, points));
	}

	private static TasksData history(int id, String why, int amount) {
		TasksData t = new TasksData();
		t.setId(id);
		t.setTaskName(why);
		t.setPoints(amount);
		t.setTimetag(System.currentTimeMillis());
		return t;
	}

	/* ---- relations ---- */

	private static boolean has(Map<Integer, Set<Integer>> rel, int a, int b) {
		Set<Integer> s = rel.get(a);
		return s != null && s.contains(b);
	}

	private static void put(Map<Integer, Set<Integer>> rel, int a, int b, boolean on) {
		Set<Integer> s = rel.get(a);
		if (s == null)
			rel.put(a, s = new LinkedHashSet<Integer>());
		if (on)
			s.add(b);
		else
			s.remove(b);
	}

	boolean follows(int a, int b) {
		return has(follows, a, b);
	}

	boolean blacked(int owner, int other) {
		return has(blacks, owner, other);
	}

	boolean likes(int a, int b) {
		return has(likes, a, b);
	}

	/** the relation of me to other, as Anywhered.RELATION_* reads it */
	int relation(int me, int other) {
		boolean mine = follows(me, other), theirs = follows(other, me);
		if (mine && theirs)
			return 3;
		if (mine && has(requests, me, other))
			return 4;
		if (mine)
			return 1;
		if (theirs)
			return 2;
		return 0;
	}

	/** sets whether a follows b and records the change both sides see */
	void setFollow(int a, int b, boolean on, boolean request) {
		put(follows, a, b, on);
		put(requests, a, b, on && request && !follows(b, a));
		if (follows(a, b) && follows(b, a)) {
			put(requests, a, b, false);
			put(requests, b, a, false);
		}
		friendEvents.add(new FriendEvent(a, b, syncType(relation(a, b))));
		friendEvents.add(new FriendEvent(b, a, syncType(relation(b, a))));
	}

	private static short syncType(int relation) {
		return relation == 3 ? SYNC_FRIENDS : relation == 1 || relation == 4 ? SYNC_FOLLOW : relation == 0 ? SYNC_STRANGER : SYNC_UPDATE;
	}

	/** black-listing ends the follows both ways */
	void setBlack(int owner, int other, boolean on) {
		put(blacks, owner, other, on);
		if (on) {
			if (follows(owner, other))
				setFollow(owner, other, false, false);
			if (follows(other, owner))
				setFollow(other, owner, false, false);
		}
	}

	void setLike(int a, int b, boolean on) {
		put(likes, a, b, on);
	}

	int likeCount(int user) {
		return likers(user).size();
	}

	List<Integer> likers(int user) {
		List<Integer> ids = new ArrayList<Integer>();
		for (Map.Entry<Integer, Set<Integer>> e : likes.entrySet())
			if (e.getValue().contains(user))
				ids.add(e.getKey());
		return ids;
	}

	void visit(int visitor, int visited) {
		if (visitor == visited)
			return;
		LinkedHashMap<Integer, Long> v = visits.get(visited);
		if (v == null)
			visits.put(visited, v = new LinkedHashMap<Integer, Long>());
		v.remove(visitor);
		v.put(visitor, System.currentTimeMillis());
	}

	/** visitors of a user, newest first */
	List<Integer> visitors(int visited) {
		List<Integer> ids = new ArrayList<Integer>();
		LinkedHashMap<Integer, Long> v = visits.get(visited);
		if (v != null)
			ids.addAll(v.keySet());
		Collections.reverse(ids);
		return ids;
	}

	/** everyone with a follow either way, friend first */
	List<Integer> contacts(int me) {
		Set<Integer> ids = new LinkedHashSet<Integer>(followed(me));
		ids.addAll(followers(me));
		return new ArrayList<Integer>(ids);
	}

	List<Integer> followers(int me) {
		List<Integer> ids = new ArrayList<Integer>();
		for (Map.Entry<Integer, Set<Integer>> e : follows.entrySet())
			if (e.getValue().contains(me))
				ids.add(e.getKey());
		return ids;
	}

	List<Integer> followed(int me) {
		Set<Integer> s = follows.get(me);
		return s == null ? new ArrayList<Integer>() : new ArrayList<Integer>(s);
	}

	/** a visible other user: not me, not a guest, no black list either way */
	boolean visible(User me, User other) {
		return other != me && other.type == MEMBER && !other.banned && !blacked(me.id, other.id) && !blacked(other.id, me.id);
	}

	static final class FriendEvent {
		final long time = System.currentTimeMillis();
		final int owner, other;
		final short type;

		FriendEvent(int owner, int other, short type) {
			this.owner = owner;
			this.other = other;
			this.type = type;
		}
	}

	/* ---- uploads ---- */

	static final class Upload {
		final int owner;
		final String type, contentType;
		final byte[] data;

		Upload(int owner, String type, String contentType, byte[] data) {
			this.owner = owner;
			this.type = type;
			this.contentType = contentType;
			this.data = data;
		}
	}

	/* ---- groups ---- */

	static final class Group {
		int id, admin, maxMembers;
		String easemobId, name, desc, picture;
		long created = System.currentTimeMillis();
		final Set<Integer> members = new LinkedHashSet<Integer>();
		final Map<Integer, Integer> msgDistrub = new HashMap<Integer, Integer>();
	}

	static final class GroupEvent {
		final long time = System.currentTimeMillis();
		final int owner, groupId, type;
		final Integer userId;

		GroupEvent(int owner, int groupId, int type, Integer userId) {
			this.owner = owner;
			this.groupId = groupId;
			this.type = type;
			this.userId = userId;
		}
	}

	/* ---- shares ---- */

	static final class Share {
		int id, userId;
		Integer forwardOf;
		String content, type = "share";
		final List<String> pictures = new ArrayList<String>();
		long time = System.currentTimeMillis();
		Double latitude, longitude;
		int browse, forwards;
		final Set<Integer> likes = new LinkedHashSet<Integer>();
	}

	static final class Comment {
		int id, shareId, userId;
		Integer toUserId;
		String toUserName, content, picture;
		long time = System.currentTimeMillis();
	}

	/* ---- gifts ---- */

	static final class Gift {
		final int id, points;
		final String name, lab, picture;

		Gift(int id, String name, String lab, int points) {
			this.id = id;
			this.name = name;
			this.lab = lab;
			this.points = points;
			this.picture = "gift_" + id;
		}
	}

	/** the gift shop: price in coins; the receiver gets charms and points from it by these ratios */
	final List<Gift> giftShop = new ArrayList<Gift>();
	static final double CHARM_RATIO = 1.0, POINTS_RATIO = 0.5;

	static final class GiftRecord {
		final int from, to, giftId, qty;
		final String message;
		final long time = System.currentTimeMillis();

		GiftRecord(int from, int to, int giftId, int qty, String message) {
			this.from = from;
			this.to = to;
			this.giftId = giftId;
			this.qty = qty;
			this.message = message;
		}
	}

	final List<GiftRecord> gifts = new ArrayList<GiftRecord>();
	/** greeter -> greeted -> day of the last greeting */
	final Map<Integer, Map<Integer, Long>> greetings = new HashMap<Integer, Map<Integer, Long>>();

	{
		giftShop.add(new Gift(1, "玫瑰", "热门", 1));
		giftShop.add(new Gift(2, "棒棒糖", "热门", 2));
		giftShop.add(new Gift(3, "巧克力", "热门", 5));
		giftShop.add(new Gift(4, "香水", "浪漫", 20));
		giftShop.add(new Gift(5, "钻戒", "浪漫", 99));
		giftShop.add(new Gift(6, "跑车", "豪华", 520));
	}

	Gift gift(Integer id) {
		for (Gift g : giftShop)
			if (id != null && g.id == id)
				return g;
		return null;
	}

	/* ---- views of a user ---- */

	static int age(Long birthday) {
		if (birthday == null)
			return 0;
		Calendar b = Calendar.getInstance(), now = Calendar.getInstance();
		b.setTimeInMillis(birthday);
		int age = now.get(Calendar.YEAR) - b.get(Calendar.YEAR);
		if (now.get(Calendar.DAY_OF_YEAR) < b.get(Calendar.DAY_OF_YEAR))
			age--;
		return Math.max(age, 0);
	}

	/** zodiac sign 1..12 of a birthday as the app reads it (Aquarius = 1 ... Capricorn = 12), 0 when unknown */
	static int astrology(Long birthday) {
		if (birthday == null)
			return 0;
		Calendar b = Calendar.getInstance();
		b.setTimeInMillis(birthday);
		int md = (b.get(Calendar.MONTH) + 1) * 100 + b.get(Calendar.DAY_OF_MONTH);
		int[] starts = { 120, 219, 321, 420, 521, 622, 723, 823, 923, 1024, 1123, 1222 };
		for (int i = 0; i < 12; i++) {
			int start = starts[i], end = starts[(i + 1) % 12];
			if (start < end ? md >= start && md < end : md >= start || md < end)
				return i + 1;
		}
		return 0;
	}

	static String distance(User me, Double latitude, Double longitude) {
		if (me == null || me.latitude == null || latitude == null)
			return null;
		return String.format("%.2fkm", km(me.latitude, me.longitude, latitude, longitude));
	}

	static double km(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	static String time(long millis) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
	}

	/** a sync call's time parameter: millis, 0 when missing or not a number */
	static long since(String time) {
		try {
			return time == null ? 0 : Long.parseLong(time);
		} catch (NumberFormatException ignored) {
			return 0;
		}
	}

	/* ---- sessions ---- */

	static final class Session {
		final int userId;
		long lastAccess = System.currentTimeMillis();

		Session(int userId) {
			this.userId = userId;
		}
	}

	final Map<String, Session> sessions = new HashMap<String, Session>();
	long sessionIdleMillis = Long.getLong("dreamrunner.session.minutes", 30) * 60 * 1000;

	/** the live session of a cookie value, or null when it is unknown or has been idle too long */
	Session session(String id) {
		Session s = id == null ? null : sessions.get(id);
		if (s != null && System.currentTimeMillis() - s.lastAccess > sessionIdleMillis) {
			sessions.remove(id);
			s = null;
		}
		return s;
	}

	String openSession(User u) {
		String id = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
		sessions.put(id, new Session(u.id));
		u.lastLogin = System.currentTimeMillis();
		return id;
	}

	boolean online(User u) {
		for (Map.Entry<String, Session> e : new ArrayList<Map.Entry<String, Session>>(sessions.entrySet()))
			if (e.getValue().userId == u.id && session(e.getKey()) != null)
				return true;
		return false;
	}

	/** userData of each of these users */
	List<UserData> userData(Iterable<Integer> ids, User me) {
		List<UserData> list = new ArrayList<UserData>();
		for (Integer id : ids)
			list.add(userData(user(id), me));
		return list;
	}

	/** the full view of a user as `me` sees it (me may be the user) */
	UserData userData(User u, User me) {
		UserData d = new UserData();
		d.setId(u.id);
		d.setType(u.type);
		d.setAdmin((short) 0);
		d.setName(u.name);
		d.setSex(u.sex);
		d.setSign(u.sign);
		d.setPhoto(u.photo);
		d.setValidPhoto((short) (u.photo == null ? 0 : 1));
		d.setBirthday(u.birthday);
		d.setAge(age(u.birthday));
		d.setAstrology(astrology(u.birthday));
		d.setCompany(u.company);
		d.setCollege(u.college);
		d.setProvince(u.province);
		d.setCity(u.city);
		d.setHomeProv(u.homeProv);
		d.setHomeCity(u.homeCity);
		d.setMarriage(u.marriage);
		d.setVocation(u.vocation);
		d.setCharms(u.charms);
		d.setLikeCount(likeCount(u.id));
		d.setVip(u.isVip());
		d.setVipTime(u.vipUntil == 0 ? null : u.vipUntil);
		d.setPhotos(new ArrayList<PhotoData>(u.photos));
		d.setMultiPhotos(u.photos.size() > 1);
		d.setOnline(online(u) ? 1 : 0);
		d.setRecvMsg(u.recvMsg);
		Calendar updated = Calendar.getInstance();
		updated.setTimeInMillis(u.updated);
		d.setTimetag(updated);
		if (me == u) {
			d.setCoin(u.coins);
			d.setIntegral(u.points);
			d.setHavePwd(u.password == null ? 0 : 1);
		} else if (me != null) {
			d.setRelation(relation(me.id, u.id));
			d.setIsBlack(blacked(me.id, u.id) ? 1 : 0);
			d.setLiked(likes(me.id, u.id) ? 1 : 0);
			Map<Integer, String> r = remarks.get(me.id);
			d.setRemark(r == null ? null : r.get(u.id));
			d.setDistance(distance(me, u.latitude, u.longitude));
		}
		return d;
	}

	UserFileData userFile(User u, User me) {
		UserFileData f = new UserFileData();
		f.setId(u.id);
		f.setType(u.type);
		f.setAdmin((short) 0);
		f.setVip(u.isVip());
		f.setVipTime(u.vipUntil == 0 ? null : u.vipUntil);
		f.setPhoto(u.photo);
		f.setName(u.name);
		f.setSex(u.sex);
		f.setAge(age(u.birthday));
		f.setAstrology(astrology(u.birthday));
		u.baseFile.setName(u.name);
		u.baseFile.setSign(u.sign);
		u.baseFile.setBirthday(u.birthday);
		u.baseFile.setLiveProv(u.province);
		u.baseFile.setLiveCity(u.city);
		u.baseFile.setHomeProv(u.homeProv);
		u.baseFile.setHomeCity(u.homeCity);
		u.baseFile.setCollege(u.college);
		u.baseFile.setVocation(u.vocation);
		u.baseFile.setMarital(u.marriage);
		u.baseFile.setAudio(u.audio);
		f.setBaseFile(u.baseFile);
		f.setLeobudFile(u.leobud);
		f.setHabit(u.habit);
		f.setInterests(new ArrayList<Short>(u.interests));
		f.setCharacters(new ArrayList<Short>(u.characters));
		f.setCharms(u.charms);
		f.setLikeCount(likeCount(u.id));
		f.setPhotos(new ArrayList<PhotoData>(u.photos));
		if (me == u) {
			f.setPoints(u.points);
		} else if (me != null) {
			f.setLiked(likes(me.id, u.id));
			f.setRelation(relation(me.id, u.id));
			f.setBlack(blacked(me.id, u.id));
			Map<Integer, String> r = remarks.get(me.id);
			f.setRemark(r == null ? null : r.get(u.id));
			f.setDistance(distance(me, u.latitude, u.longitude));
		}
		return f;
	}

	static UserBaseData userBase(User u) {
		UserBaseData b = new UserBaseData(u.id, u.sex, u.photo, u.name);
		b.setVip(u.isVip());
		b.setIsNew(0);
		return b;
	}

	SettingData setting(User u) {
		SettingData s = new SettingData();
		s.setPings(u.pings);
		s.setPingStart(u.pingStart);
		s.setPingEnd(u.pingEnd);
		s.setFrdType(u.frdType);
		s.setForbid(u.forbid);
		s.setRecvMsg(u.recvMsg);
		s.setSwitchCall(u.switchCall);
		return s;
	}

	static SyncTimeData syncTime(int total) {
		SyncTimeData t = new SyncTimeData();
		t.setTime(System.currentTimeMillis());
		t.setTotal(total);
		return t;
	}

	static <T> List<T> page(List<T> all, Integer first, Integer limit) {
		int from = first == null ? 0 : Math.max(first, 0);
		int n = limit == null || limit <= 0 ? 20 : limit;
		if (from >= all.size())
			return new ArrayList<T>();
		return new ArrayList<T>(all.subList(from, Math.min(all.size(), from + n)));
	}

	static <T extends BaseData> T ok(T d) {
		d.setResult(BaseData.success);
		return d;
	}

	static BaseData ok() {
		return ok(new BaseData());
	}

	static <T extends BaseData> T fail(T d, String desc, Integer errcode) {
		d.setResults(BaseData.failure, desc, errcode);
		return d;
	}

	static BaseData fail(String desc) {
		return fail(new BaseData(), desc, null);
	}

	static BaseData fail(String desc, Integer errcode) {
		return fail(new BaseData(), desc, errcode);
	}
}
