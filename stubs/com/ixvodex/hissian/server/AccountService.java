// Stands in for the app's server "dreamrunner" (not available here): accounts, log-in, profiles, SMS codes, third-party accounts.
package com.ixvodex.hissian.server;

import com.ixvodex.hissian.interfaces.IUserAction;
import com.ixvodex.hissian.interfaces.IUserNewAction;
import com.ixvodex.hissian.interfaces.IVerifyCodeAction;
import com.ixvodex.hissian.interfaces.IWeiboAction;
import com.ixvodex.hissian.params.BaseFileParam;
import com.ixvodex.hissian.params.BaseParam;
import com.ixvodex.hissian.params.CodeParam;
import com.ixvodex.hissian.params.EncryptParam;
import com.ixvodex.hissian.params.FileParam;
import com.ixvodex.hissian.params.LoginParam;
import com.ixvodex.hissian.params.PasswordParam;
import com.ixvodex.hissian.params.RegisNewParam;
import com.ixvodex.hissian.params.RegisterParam;
import com.ixvodex.hissian.params.UserDetailParam;
import com.ixvodex.hissian.params.UserFileParam;
import com.ixvodex.hissian.params.WeiboParam;
import com.ixvodex.hissian.result.AccountData;
import com.ixvodex.hissian.result.BaseData;
import com.ixvodex.hissian.result.ChanceData;
import com.ixvodex.hissian.result.LoginData;
import com.ixvodex.hissian.result.Pair;
import com.ixvodex.hissian.result.PhotoData;
import com.ixvodex.hissian.result.RegistData;
import com.ixvodex.hissian.result.SettingData;
import com.ixvodex.hissian.result.UserData;
import com.ixvodex.hissian.result.UserFileData;
import com.ixvodex.hissian.result.UserStatusData;
import com.ixvodex.hissian.result.UtimeData;
import com.ixvodex.hissian.result.WeiboData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import static com.ixvodex.hissian.server.Store.fail;
import static com.ixvodex.hissian.server.Store.ok;

/** userAction, verifyAction, weiboAction (and the empty userNewAction). */
final class AccountService implements IUserAction, IVerifyCodeAction, IWeiboAction, IUserNewAction {
	private final DreamrunnerServer srv;
	private final Store store;

	AccountService(DreamrunnerServer srv) {
		this.srv = srv;
		this.store = srv.store;
	}

	/* ---- log-in ---- */

	@Override
	public Pair<BaseData, LoginData> login(LoginParam param) {
		Store.User u = store.byAccount(param.getAccount());
		if (u == null || u.type != Store.MEMBER)
			return new Pair<BaseData, LoginData>(fail("帐号不存在", 301), null);
		if (u.password == null || !u.password.equals(param.getPassword())) {
			// a code sent to the bound phone or e-mail is the temporary password (finding a lost password)
			if (!useCode(param.getAccount(), param.getPassword()))
				return new Pair<BaseData, LoginData>(fail("密码错误", 302), null);
			u.password = param.getPassword();
		}
		if (u.banned) {
			BaseData banned = fail("帐号已被封停，可以申诉", 505);
			banned.setId(u.id);
			return new Pair<BaseData, LoginData>(banned, null);
		}
		srv.logIn(u);
		BaseData base = ok();
		base.setId(u.id);
		return new Pair<BaseData, LoginData>(base, loginData(u));
	}

	private LoginData loginData(Store.User u) {
		LoginData d = new LoginData();
		d.setUser(store.userData(u, u));
		d.setEasemobPassword(u.easemobPassword);
		d.setPings(u.pings);
		d.setPingStart(u.pingStart);
		d.setPingEnd(u.pingEnd);
		d.setRecvMsg(u.recvMsg);
		d.setSwitchCall(u.switchCall);
		d.setRoomHallId(Store.HALL_ID);
		d.setHallCommonMsgCoin(Store.HALL_COMMON_COIN);
		d.setHallTopMsgCoin(Store.HALL_TOP_COIN);
		d.setSendRedPkgMinCoin(Store.RED_PKG_MIN_COIN);
		d.setWeibos(new ArrayList<WeiboData>());
		List<Integer> remind = new ArrayList<Integer>();
		if (!u.profileComplete())
			remind.add(1);
		d.setRemind(remind);
		d.setAccounts(new ArrayList<AccountData>(u.accounts));
		return d;
	}

	@Override
	public BaseData firstLogin(LoginParam param) {
		Store.User guest = null;
		String device = param.getDeviceId();
		if (device != null && device.length() > 0)
			for (Store.User u : store.users.values())
				if (u.type == Store.GUEST && device.equals(u.deviceId) && !u.banned)
					guest = u;
		if (guest == null) {
			guest = store.newUser(Store.GUEST, null);
			guest.deviceId = device;
		}
		srv.logIn(guest);
		BaseData d = ok();
		d.setId(guest.id);
		return d;
	}

	@Override
	public BaseData touristLogin(LoginParam param) {
		Store.User u = store.user(param.getUserId());
		if (u == null || (u.type == Store.GUEST && u.deviceId != null && param.getDeviceId() != null
				&& !u.deviceId.equals(param.getDeviceId())))
			return fail("无此用户");
		if (u.type != Store.GUEST)
			return fail("请用帐号和密码登录", 502);
		if (u.banned)
			return fail("帐号已被封停，可以申诉", 505);
		srv.logIn(u);
		BaseData d = ok();
		d.setId(u.id);
		return d;
	}

	@Override
	public String logout() {
		srv.logOut();
		return BaseData.success;
	}

	/* ---- registration ---- */

	@Override
	public RegistData regist(RegisNewParam param) {
		if (param.getSex() == null)
			return fail(new RegistData(), "请选择性别", null);
		Store.User u = store.newUser(Store.MEMBER, param.getSex());
		if (param.getName() != null && param.getName().trim().length() > 0)
			u.name = param.getName().trim();
		u.birthday = param.getBirthday();
		u.deviceId = param.getDeviceId();
		srv.logIn(u);
		RegistData d = ok(new RegistData());
		d.setId(u.id);
		d.setPassword(u.password);
		d.setEasemobPassword(u.easemobPassword);
		d.setPings(u.pings);
		d.setPingStart(u.pingStart);
		d.setPingEnd(u.pingEnd);
		d.setRecvMsg(u.recvMsg);
		d.setSwitchCall(u.switchCall);
		d.setCharms(u.charms);
		d.setIntegral(u.points);
		d.setCoin(u.coins);
		d.setRoomHallId(Store.HALL_ID);
		d.setHallCommonMsgCoin(Store.HALL_COMMON_COIN);
		d.setHallTopMsgCoin(Store.HALL_TOP_COIN);
		d.setSendRedPkgMinCoin(Store.RED_PKG_MIN_COIN);
		return d;
	}

	/** registration with a phone and its SMS code; a signed-in guest keeps their id */
	@Override
	public BaseData registUserV3(RegisterParam param, String photo) {
		String phone = param.getPhone();
		if (phone == null || !useCode(phone, param.getCode()))
			return fail("验证码错误");
		if (store.byAccount(phone) != null)
			return fail("该手机号已注册");
		Store.User me = srv.meOrNull();
		Store.User u;
		if (me != null && me.type == Store.GUEST && (param.getUserId() == null || param.getUserId() == me.id)) {
			u = me;
			u.type = Store.MEMBER;
			u.sex = Store.FEMALE.equals(param.getSex()) ? Store.FEMALE : Store.MALE;
			store.addCoins(u, Store.WELCOME_COINS, "注册奖励");
		} else {
			u = store.newUser(Store.MEMBER, param.getSex());
		}
		if (param.getName() != null && param.getName().trim().length() > 0)
			u.name = param.getName().trim();
		u.password = param.getPassword() != null ? param.getPassword() : param.getCode();
		u.accounts.add(account(u, phone));
		String url = me == null ? null : srv.uploaded(me, photo);
		if (url != null)
			addPhoto(u, url);
		srv.logIn(u);
		BaseData d = ok();
		d.setId(u.id);
		d.setPhoto(u.photo);
		return d;
	}

	private AccountData account(Store.User u, String name) {
		AccountData a = new AccountData(store.newId(), name, 1);
		a.setUserId(u.id);
		return a;
	}

	private void addPhoto(Store.User u, String url) {
		PhotoData p = new PhotoData(store.newId(), url);
		u.photos.add(0, p);
		u.photo = url;
	}

	/* ---- profile ---- */

	@Override
	public BaseData completeMale(UserDetailParam param) {
		return complete(param);
	}

	@Override
	public BaseData completeFemale(UserDetailParam param) {
		return complete(param);
	}

	private BaseData complete(UserDetailParam p) {
		Store.User u = srv.me();
		if (p.getName() != null && p.getName().trim().length() > 0)
			u.name = p.getName().trim();
		if (p.getVocation() != null)
			u.vocation = p.getVocation();
		if (p.getEducation() != null)
			u.education = p.getEducation();
		if (p.getMarital() != null)
			u.marriage = p.getMarital();
		if (p.getInterest() != null)
			u.interest = p.getInterest();
		if (p.getCharacter() != null)
			u.character = p.getCharacter();
		if (p.getFavorite() != null)
			u.favorite = p.getFavorite();
		if (p.getSign() != null)
			u.sign = p.getSign();
		if (p.getAudio() != null) {
			String url = srv.uploaded(u, p.getAudio());
			if (url == null)
				return fail("语音文件不存在");
			u.audio = url;
		}
		store.touch(u);
		return ok();
	}

	@Override
	public BaseData completeDetail(FileParam param) {
		Store.User u = srv.me();
		BaseFileParam b = param.getBase();
		if (b != null) {
			if (b.getName() != null && b.getName().trim().length() > 0)
				u.name = b.getName().trim();
			if (b.getBirthday() != null)
				u.birthday = b.getBirthday();
			if (b.getLiveProv() != null)
				u.province = b.getLiveProv();
			if (b.getLiveCity() != null)
				u.city = b.getLiveCity();
			if (b.getHomeProv() != null)
				u.homeProv = b.getHomeProv();
			if (b.getHomeCity() != null)
				u.homeCity = b.getHomeCity();
			if (b.getCollege() != null)
				u.college = b.getCollege();
			if (b.getVocation() != null)
				u.vocation = b.getVocation();
			if (b.getMarital() != null)
				u.marriage = b.getMarital();
			if (b.getSign() != null)
				u.sign = b.getSign();
			if (b.getEducation() != null)
				u.education = b.getEducation();
			u.baseFile = b;
		}
		if (param.getInterests() != null)
			u.interests = shorts(param.getInterests());
		if (param.getCharacters() != null)
			u.characters = shorts(param.getCharacters());
		if (param.getLeobud() != null)
			u.leobud = param.getLeobud();
		if (param.getHabit() != null)
			u.habit = param.getHabit();
		store.touch(u);
		return ok();
	}

	private static List<Short> shorts(List<Integer> values) {
		List<Short> list = new ArrayList<Short>();
		for (Integer v : values)
			if (v != null)
				list.add(v.shortValue());
		return list;
	}

	@Override
	public BaseData editSign(String sign) {
		Store.User u = srv.me();
		u.sign = sign == null ? "" : sign;
		store.touch(u);
		return ok();
	}

	@Override
	public BaseData editUserFile(UserFileParam p, String photo) {
		Store.User u = srv.me();
		if (p.getName() != null && p.getName().trim().length() > 0)
			u.name = p.getName().trim();
		if (p.getSign() != null)
			u.sign = p.getSign();
		if (p.getSex() != null)
			u.sex = Store.FEMALE.equals(p.getSex()) ? Store.FEMALE : Store.MALE;
		if (p.getBirthday() != null && p.getBirthday().length() > 0) {
			Long birthday = date(p.getBirthday());
			if (birthday == null)
				return fail("生日格式不对");
			u.birthday = birthday;
		}
		if (p.getMarriage() != null)
			u.marriage = p.getMarriage();
		if (p.getVocation() != null)
			u.vocation = p.getVocation();
		if (p.getProvince() != null)
			u.province = p.getProvince();
		if (p.getCity() != null)
			u.city = p.getCity();
		if (p.getHomeProv() != null)
			u.homeProv = p.getHomeProv();
		if (p.getHomeCity() != null)
			u.homeCity = p.getHomeCity();
		if (p.getCollege() != null)
			u.college = p.getCollege();
		if (p.getCompany() != null)
			u.company = p.getCompany();
		if (photo != null) {
			String url = srv.uploaded(u, photo);
			if (url == null)
				return fail("图片不存在");
			addPhoto(u, url);
		}
		store.touch(u);
		BaseData d = ok();
		d.setId(u.id);
		d.setPhoto(u.photo);
		return d;
	}

	/** a birthday as millis or as yyyy-MM-dd */
	private static Long date(String s) {
		try {
			return Long.valueOf(s.trim());
		} catch (NumberFormatException e) {
			try {
				return new SimpleDateFormat("yyyy-MM-dd").parse(s.trim()).getTime();
			} catch (java.text.ParseException e2) {
				return null;
			}
		}
	}

	@Override
	public Pair<BaseData, UserFileData> myDetail() {
		Store.User u = srv.me();
		return new Pair<BaseData, UserFileData>(ok(), store.userFile(u, u));
	}

	@Override
	public UserData myDetail(BaseParam param) {
		Store.User me = srv.me();
		store.locate(me, param);
		Store.User u = param.getUserId() == null ? me : store.user(param.getUserId());
		if (u == null)
			return fail(new UserData(), "用户不存在", null);
		return ok(store.userData(u, me));
	}

	@Override
	public Pair<BaseData, UserStatusData> myDetailList() {
		Store.User u = srv.me();
		return new Pair<BaseData, UserStatusData>(ok(), SocialService.status(srv, u, u));
	}

	@Override
	public UserData friendDetail(BaseParam param) {
		Store.User me = srv.me();
		store.locate(me, param);
		Store.User u = store.user(param.getUserId());
		if (u == null || u.type != Store.MEMBER && u != me)
			return fail(new UserData(), "用户不存在", null);
		store.visit(me.id, u.id);
		return ok(store.userData(u, me));
	}

	@Override
	public Pair<BaseData, UserStatusData> friendDetailList(Integer userId) {
		Store.User me = srv.me();
		Store.User u = store.user(userId);
		if (u == null)
			return new Pair<BaseData, UserStatusData>(fail("用户不存在"), null);
		return new Pair<BaseData, UserStatusData>(ok(), SocialService.status(srv, u, me));
	}

	@Override
	public Pair<BaseData, ChanceData> likedList(BaseParam param) {
		Store.User me = srv.me();
		store.locate(me, param);
		return new Pair<BaseData, ChanceData>(ok(), chance(Store.page(store.likers(me.id), param.getFirst(), param.getLimit()), me));
	}

	@Override
	public Pair<BaseData, ChanceData> getVisitors(BaseParam param) {
		Store.User me = srv.me();
		store.locate(me, param);
		int of = param.getUserId() == null ? me.id : param.getUserId();
		return new Pair<BaseData, ChanceData>(ok(), chance(Store.page(store.visitors(of), param.getFirst(), param.getLimit()), me));
	}

	private ChanceData chance(List<Integer> ids, Store.User me) {
		ChanceData d = new ChanceData();
		d.setUsers(store.userData(ids, me));
		return d;
	}

	@Override
	public BaseData addUserLike(Integer userId) {
		Store.User me = srv.me();
		Store.User u = store.user(userId);
		if (u == null || u == me || !store.visible(me, u))
			return fail("不能喜欢这个用户");
		store.setLike(me.id, u.id, !store.likes(me.id, u.id)); // the profile's like button toggles
		return ok();
	}

	@Override
	public UtimeData regAndloginTime() {
		Store.User u = srv.me();
		UtimeData d = ok(new UtimeData());
		d.setRegisterTime(Store.time(u.registered));
		d.setLoginTime(Store.time(u.lastLogin));
		return d;
	}

	/* ---- bound phones / e-mails, password ---- */

	@Override
	public BaseData bindAccount(CodeParam param) {
		Store.User u = srv.me();
		String name = param.getPhone();
		if (name == null || !useCode(name, param.getCode()))
			return fail("验证码错误");
		Store.User owner = store.byAccount(name);
		if (owner != null && owner != u)
			return fail("该帐号已被其他用户绑定");
		AccountData a = null;
		for (AccountData x : u.accounts)
			if (name.equalsIgnoreCase(x.getAccount()))
				a = x;
		if (a == null)
			u.accounts.add(a = account(u, name));
		a.setValid(1);
		if (param.getPassword() != null && param.getPassword().length() > 0) {
			u.password = param.getPassword();
			u.type = Store.MEMBER;
		}
		if (Integer.valueOf(1).equals(param.getSwitchOnCallSetting()) && Store.FEMALE.equals(u.sex))
			u.switchCall = 1;
		// answers the settings too (the call switch may have changed), as unbindAccount does
		BaseData d = ok(store.setting(u));
		d.setId(a.getId());
		return d;
	}

	/** answers the settings too: a call switch needs a bound phone, so unbinding the last one turns it off */
	@Override
	public BaseData unbindAccount(Integer accountId) {
		Store.User u = srv.me();
		for (Iterator<AccountData> it = u.accounts.iterator(); it.hasNext();) {
			if (it.next().getId().equals(accountId)) {
				it.remove();
				if (!hasPhone(u))
					u.switchCall = 2;
				return ok(store.setting(u));
			}
		}
		return fail(new SettingData(), "没有这个绑定", null);
	}

	static boolean hasPhone(Store.User u) {
		for (AccountData a : u.accounts)
			if (a.getAccount() != null && !a.getAccount().contains("@") && Integer.valueOf(1).equals(a.getValid()))
				return true;
		return false;
	}

	@Override
	public BaseData verifyAccount(CodeParam param) {
		Store.User u = srv.me();
		for (AccountData a : u.accounts) {
			if (a.getId().equals(param.getId()) || a.getAccount().equalsIgnoreCase(String.valueOf(param.getPhone()))) {
				if (!useCode(a.getAccount(), param.getCode()))
					return fail("验证码错误");
				a.setValid(1);
				return ok();
			}
		}
		return fail("没有这个绑定");
	}

	@Override
	public BaseData changePassword(PasswordParam param) {
		Store.User u = srv.me();
		if (u.password != null && !u.password.equals(param.getOldpwd()))
			return fail("原密码错误", 302);
		if (param.getPassword() == null || param.getPassword().length() < 6)
			return fail("密码至少6位");
		u.password = param.getPassword();
		u.type = Store.MEMBER;
		return ok();
	}

	/** the anti-tamper check of the app's signing code: the official build's codes can't be known here, so it always refuses */
	@Override
	public BaseData verifySoft(EncryptParam param) {
		return fail("非官方版本", 501);
	}

	/* ---- SMS codes ---- */

	@Override
	public BaseData getVerifyCode(CodeParam param) {
		String phone = param.getPhone();
		if (phone == null || !(phone.matches("1\\d{10}") || phone.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")))
			return fail("请输入正确的手机号或邮箱");
		String code = store.secret(6);
		store.verifyCodes.put(phone, code);
		System.out.println("dreamrunner: verification code for " + phone + ": " + code);
		return ok();
	}

	@Override
	public BaseData checkVerifyCode(CodeParam param) {
		String code = param.getPhone() == null ? null : store.verifyCodes.get(param.getPhone());
		return code != null && code.equals(param.getCode()) ? ok() : fail("验证码错误");
	}

	private boolean useCode(String phone, String code) {
		String sent = store.verifyCodes.get(phone);
		if (sent == null || !sent.equals(code))
			return false;
		store.verifyCodes.remove(phone);
		return true;
	}

	/* ---- third-party accounts: their tokens can't be checked with QQ/WeChat here, so none is ever bound ---- */

	@Override
	public Pair<BaseData, LoginData> weiboLogin(WeiboParam param) {
		return new Pair<BaseData, LoginData>(fail("帐号不存在", 301), null);
	}

	@Override
	public Pair<BaseData, LoginData> weiboInfo(WeiboParam param) {
		return new Pair<BaseData, LoginData>(fail("无法验证第三方帐号"), null);
	}

	@Override
	public BaseData weiboBinding(WeiboParam param) {
		srv.me();
		return fail("无法验证第三方帐号");
	}

	@Override
	public BaseData weiboUnbinding(WeiboParam param) {
		srv.me();
		return fail("没有绑定这个帐号");
	}

	@Override
	public BaseData weiboInvalid(WeiboParam param) {
		srv.me();
		return fail("没有绑定这个帐号");
	}
}
