// Stands in for the app's server "dreamrunner" (not available here): coins and points, shop and orders, gifts, tasks, calls, the chat hall and red packets.
package com.ixvodex.hissian.server;

import com.ixvodex.hissian.interfaces.ICallAction;
import com.ixvodex.hissian.interfaces.IRedPkgAction;
import com.ixvodex.hissian.interfaces.IRoomChatAction;
import com.ixvodex.hissian.interfaces.IUserPointsAction;
import com.ixvodex.hissian.params.AnswerParam;
import com.ixvodex.hissian.params.BaseParam;
import com.ixvodex.hissian.params.BuyParam;
import com.ixvodex.hissian.params.CallEvaluateParam;
import com.ixvodex.hissian.params.CallUserListParam;
import com.ixvodex.hissian.params.CashOrderParam;
import com.ixvodex.hissian.params.GiftParam;
import com.ixvodex.hissian.params.GroupBaseParam;
import com.ixvodex.hissian.params.HallChatParam;
import com.ixvodex.hissian.params.OrderParam;
import com.ixvodex.hissian.params.PointsParam;
import com.ixvodex.hissian.params.RedPkgParam;
import com.ixvodex.hissian.result.BaseData;
import com.ixvodex.hissian.result.BasePoints;
import com.ixvodex.hissian.result.BuyCoinData;
import com.ixvodex.hissian.result.BuyOrderData;
import com.ixvodex.hissian.result.BuyPointData;
import com.ixvodex.hissian.result.BuyVipData;
import com.ixvodex.hissian.result.CallDetailData;
import com.ixvodex.hissian.result.CallOverData;
import com.ixvodex.hissian.result.CallStatData;
import com.ixvodex.hissian.result.CallStatListData;
import com.ixvodex.hissian.result.CallbackData;
import com.ixvodex.hissian.result.CashTicketData;
import com.ixvodex.hissian.result.CharmData;
import com.ixvodex.hissian.result.GiftData;
import com.ixvodex.hissian.result.GiftGivingData;
import com.ixvodex.hissian.result.HallMsgBringTopData;
import com.ixvodex.hissian.result.ObtainRedPkgDetailData;
import com.ixvodex.hissian.result.ObtainRedPkgItem;
import com.ixvodex.hissian.result.OrderData;
import com.ixvodex.hissian.result.Pair;
import com.ixvodex.hissian.result.PrizeData;
import com.ixvodex.hissian.result.RedPkgBaseData;
import com.ixvodex.hissian.result.SettingData;
import com.ixvodex.hissian.result.TaskData;
import com.ixvodex.hissian.result.TasksData;
import com.ixvodex.hissian.result.UserGiftData;
import com.ixvodex.hissian.result.VirtualGiftsData;

import com.ixvodex.msg.server.MsgServer;
import com.ixvodex.msg.share.DictCode;
import com.ixvodex.msg.share.Msg;
import com.ixvodex.msg.share.TextBody;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import static com.ixvodex.hissian.server.Store.fail;
import static com.ixvodex.hissian.server.Store.ok;

/**
 * pointsAction, callAction, roomChatAction, redPkgAction. Coins are bought (orders stay unpaid until the payment
 * provider's notice, {@link DreamrunnerServer#confirmPayment}); points are earned by tasks and by gifts received.
 * Errcodes as the app reads them: 811 no bound phone, 812 / 406 / 831 not enough coins or points, 805 not a VIP,
 * 816 the callee takes no calls, 901..904 red packet already opened / all taken / expired / not for you.
 */
final class PointsService implements IUserPointsAction, ICallAction, IRoomChatAction, IRedPkgAction {
	static final int CALL_COINS_PER_MINUTE = 10, CALL_POINTS_PER_MINUTE = 10000;
	static final int CHECKIN_POINTS = 5;
	static final int TASK_CHECKIN = 10, TASK_PHOTO = 20, TASK_PROFILE = 30, TASK_PHONE = 40, TASK_SHARE = 50; // the app's task ids
	static final long RED_PKG_LIFE = Store.DAY;

	private final DreamrunnerServer srv;
	private final Store store;

	/** the shop, server configuration */
	private final List<BuyCoinData> coinPackages = new ArrayList<BuyCoinData>();
	private final List<BuyPointData> pointPackages = new ArrayList<BuyPointData>();
	private final List<BuyVipData> vipPackages = new ArrayList<BuyVipData>();
	private final List<PrizeData> prizes = new ArrayList<PrizeData>();
	private final List<CashTicketData> cashTickets = new ArrayList<CashTicketData>();
	private final List<TaskData> tasks = new ArrayList<TaskData>();

	static final class Order {
		String id;
		int userId;
		short type; // 0 points, 1 VIP, 2 coins
		int amount; // points or coins, or VIP days
		double money;
		Short tradeStatus; // null pending, 1 paid
		long time = System.currentTimeMillis();
	}

	private final Map<String, Order> orders = new LinkedHashMap<String, Order>();
	private final List<OrderData> prizeOrders = new ArrayList<OrderData>();
	private final List<OrderData> cashOrders = new ArrayList<OrderData>();

	static final class Call {
		String id;
		int caller, callee;
		long start = System.currentTimeMillis(), end;
		int seconds, coins;
		Integer level;
	}

	private final Map<String, Call> calls = new LinkedHashMap<String, Call>();

	static final class RedPkg {
		String id;
		int sender, type, users, coins;
		Integer sceneType;
		String sceneObjId, comment;
		long time = System.currentTimeMillis();
		final LinkedHashMap<Integer, Integer> shares = new LinkedHashMap<Integer, Integer>(); // taker -> coins
		final Map<Integer, Long> opened = new HashMap<Integer, Long>();
		final LinkedList<Integer> left = new LinkedList<Integer>();
	}

	private final Map<String, RedPkg> redPkgs = new HashMap<String, RedPkg>();

	PointsService(DreamrunnerServer srv) {
		this.srv = srv;
		this.store = srv.store;
		int[][] coins = { { 1, 60, 6 }, { 2, 300, 30 }, { 3, 680, 68 }, { 4, 1280, 128 } };
		for (int[] c : coins) {
			BuyCoinData d = new BuyCoinData();
			d.setType(c[0]);
			d.setCoins(c[1]);
			d.setMoney((double) c[2]);
			d.setUnits(c[1] + "金币");
			coinPackages.add(d);
		}
		int[][] points = { { 1, 100, 1 }, { 2, 600, 5 }, { 3, 1300, 10 } };
		for (int[] p : points) {
			BuyPointData d = new BuyPointData();
			d.setId(p[0]);
			d.setType(p[0]);
			d.setPoints(p[1]);
			d.setMoney((double) p[2]);
			d.setUnits(p[1] + "积分");
			pointPackages.add(d);
		}
		int[][] vips = { { 1, 1, 30, 30 }, { 2, 3, 78, 90 }, { 3, 12, 288, 360 } };
		for (int[] v : vips) {
			BuyVipData d = new BuyVipData();
			d.setId(v[0]);
			d.setType(1); // a package row (2 is a label, 3 a row of privileges)
			d.setTime(v[1] * 30); // days
			d.setUnit(v[1] + "个月VIP");
			d.setPrice(v[2]);
			d.setOldPrice(v[3]);
			d.setActName("优惠");
			d.setPrivItems(new ArrayList<BuyVipData>());
			vipPackages.add(d);
		}
		prizes.add(prize(1, "话费充值卡10元", 1000, 100));
		prizes.add(prize(2, "电影票", 3000, 50));
		prizes.add(prize(3, "蓝牙耳机", 20000, 10));
		for (int yuan : new int[] { 1, 5, 10, 20, 50, 100 }) // the withdrawal screen has six, in units of 10000 points
			cashTickets.add(new CashTicketData(yuan * CALL_POINTS_PER_MINUTE, (double) yuan, yuan + "元现金券"));
		tasks.add(task(TASK_CHECKIN, "每日签到", CHECKIN_POINTS, 1));
		tasks.add(task(TASK_PHONE, "绑定手机", 50, 0));
		tasks.add(task(TASK_PROFILE, "完善资料", 30, 0));
		tasks.add(task(TASK_PHOTO, "上传头像", 20, 0));
		tasks.add(task(TASK_SHARE, "发表一条分享", 10, 0));
	}

	private static PrizeData prize(int id, String name, int points, int qty) {
		PrizeData p = new PrizeData();
		p.setId(id);
		p.setName(name);
		p.setPoints(points);
		p.setQty(qty);
		p.setUnits("个");
		p.setType(1);
		p.setPrice(points / 100); // the detail screen shows the price and the exchange period
		p.setStartTime(System.currentTimeMillis());
		p.setEndTime(p.getStartTime() + 90 * Store.DAY);
		return p;
	}

	private static TaskData task(int id, String name, int points, int type) {
		TaskData t = new TaskData();
		t.setId(id);
		t.setName(name);
		t.setPoints(points);
		t.setType(type);
		return t;
	}

	/* ---- balances, history, shop ---- */

	private BasePoints balance(Store.User u) {
		BasePoints p = ok(new BasePoints());
		p.setCoins(u.coins);
		p.setPoints(u.points);
		return p;
	}

	@Override
	public BasePoints getUserPoints() {
		return balance(srv.me());
	}

	/** whether a task's condition holds for the user */
	private boolean done(Store.User u, int taskId) {
		switch (taskId) {
		case TASK_CHECKIN:
			return u.lastCheckin / Store.DAY == System.currentTimeMillis() / Store.DAY;
		case TASK_PHONE:
			return AccountService.hasPhone(u);
		case TASK_PROFILE: // what the app's 完善资料 screen checks
			return u.birthday != null && u.sign.length() > 0 && u.vocation != null && u.vocation > 0 && u.homeProv != null
					&& u.photo != null;
		case TASK_PHOTO:
			return u.photo != null;
		case TASK_SHARE:
			for (Store.Share s : store.shares.values())
				if (s.userId == u.id)
					return true;
			return false;
		default:
			return false;
		}
	}

	/** claims a one-time task's points once its condition holds (the daily check-in pays through checkin) */
	@Override
	public BasePoints getTaskPoints(PointsParam param) {
		Store.User u = srv.me();
		TaskData task = null;
		for (TaskData t : tasks)
			if (t.getId().equals(param.getTaskId()))
				task = t;
		if (task == null || task.getId() == TASK_CHECKIN)
			return fail(new BasePoints(), "没有这个任务", null);
		if (u.claimedTasks.contains(task.getId()))
			return fail(new BasePoints(), "已经领取过了", null);
		if (!done(u, task.getId()))
			return fail(new BasePoints(), "任务还没有完成", null);
		u.claimedTasks.add(task.getId());
		store.addPoints(u, task.getPoints(), task.getName());
		BasePoints d = ok(new BasePoints());
		d.setPoints(task.getPoints()); // the points earned: the app adds them to the balance it shows
		return d;
	}

	@Override
	public Pair<BaseData, List<TaskData>> getTasks(BaseParam param) {
		Store.User u = srv.me();
		List<TaskData> list = new ArrayList<TaskData>();
		for (TaskData t : tasks) {
			TaskData mine = task(t.getId(), t.getName(), t.getPoints(), t.getType());
			boolean claimed = t.getId() == TASK_CHECKIN ? done(u, TASK_CHECKIN) : u.claimedTasks.contains(t.getId());
			mine.setStatus(claimed ? 1 : done(u, t.getId()) ? 0 : -1); // as the app reads it: -1 to do, 0 to claim, 1 claimed
			list.add(mine);
		}
		return new Pair<BaseData, List<TaskData>>(ok(), Store.page(list, param.getFirst(), param.getLimit()));
	}

	@Override
	public BaseData checkin(String phoneNo) {
		Store.User u = srv.me();
		if (done(u, TASK_CHECKIN))
			return fail("今天已经签到过了");
		u.lastCheckin = System.currentTimeMillis();
		store.addPoints(u, CHECKIN_POINTS, "每日签到");
		BaseData d = ok();
		d.setId(CHECKIN_POINTS);
		return d;
	}

	private static List<TasksData> newestFirst(List<TasksData> history, BaseParam p) {
		List<TasksData> list = new ArrayList<TasksData>(history);
		Collections.reverse(list);
		return Store.page(list, p.getFirst(), p.getLimit());
	}

	@Override
	public Pair<BaseData, List<TasksData>> userCoinsList(BaseParam param) {
		return new Pair<BaseData, List<TasksData>>(ok(), newestFirst(srv.me().coinHistory, param));
	}

	@Override
	public Pair<BaseData, List<TasksData>> userPointsList(BaseParam param) {
		return new Pair<BaseData, List<TasksData>>(ok(), newestFirst(srv.me().pointHistory, param));
	}

	@Override
	public Pair<BaseData, List<BuyCoinData>> buyCoinsList() {
		srv.me();
		return new Pair<BaseData, List<BuyCoinData>>(ok(), new ArrayList<BuyCoinData>(coinPackages));
	}

	@Override
	public Pair<BaseData, List<BuyPointData>> buyPointsList() {
		srv.me();
		return new Pair<BaseData, List<BuyPointData>>(ok(), new ArrayList<BuyPointData>(pointPackages));
	}

	@Override
	public Pair<BaseData, List<BuyVipData>> buyVipList(boolean isBuyVip) {
		srv.me();
		return new Pair<BaseData, List<BuyVipData>>(ok(), new ArrayList<BuyVipData>(vipPackages));
	}

	@Override
	public Pair<BaseData, List<BuyVipData>> buyVipListWithPriv() {
		srv.me();
		return new Pair<BaseData, List<BuyVipData>>(ok(), new ArrayList<BuyVipData>(vipPackages));
	}

	/** an order for a points (goodsType 0) or coins (2) package: it stays unpaid until the payment provider's notice */
	@Override
	public BuyOrderData generateOrders(BuyParam param) {
		Store.User u = srv.me();
		Order o = new Order();
		o.type = param.getGoodsType();
		if (o.type == 0) {
			for (BuyPointData p : pointPackages)
				if (p.getId().equals(param.getId())) {
					o.amount = p.getPoints();
					o.money = p.getMoney();
				}
		} else if (o.type == 2) {
			for (BuyCoinData c : coinPackages)
				if (c.getType().equals(param.getId())) {
					o.amount = c.getCoins();
					o.money = c.getMoney();
				}
		}
		if (o.amount == 0)
			return fail(new BuyOrderData(), "没有这个套餐", null);
		return order(u, o);
	}

	private BuyOrderData order(Store.User u, Order o) {
		o.id = "DR" + store.newId() + store.secret(4);
		o.userId = u.id;
		orders.put(o.id, o);
		return orderData(o);
	}

	private static BuyOrderData orderData(Order o) {
		BuyOrderData d = ok(new BuyOrderData());
		d.setOrderId(o.id);
		d.setType(o.type);
		d.setPoints(o.amount);
		d.setMoney(o.money);
		d.setTradeStatus(o.tradeStatus);
		d.setTime(o.time);
		return d;
	}

	@Override
	public BuyOrderData getOrderStatus(String orderNo) {
		Store.User u = srv.me();
		Order o = orders.get(orderNo);
		if (o == null || o.userId != u.id)
			return fail(new BuyOrderData(), "订单不存在", null);
		return orderData(o);
	}

	@Override
	public BuyOrderData buyVip(BuyParam param) {
		Store.User u = srv.me();
		Order o = new Order();
		o.type = 1;
		for (BuyVipData v : vipPackages)
			if (v.getId().equals(param.getId())) {
				o.amount = v.getTime();
				o.money = v.getPrice();
			}
		if (o.amount == 0)
			return fail(new BuyOrderData(), "没有这个套餐", null);
		return order(u, o);
	}

	/** credits a paid order once: coins, points or VIP months */
	boolean paid(String orderId) {
		Order o = orders.get(orderId);
		if (o == null || o.tradeStatus != null)
			return false;
		o.tradeStatus = 1;
		Store.User u = store.user(o.userId);
		if (o.type == 2) {
			store.addCoins(u, o.amount, "充值");
		} else if (o.type == 0) {
			store.addPoints(u, o.amount, "购买积分");
		} else {
			long from = Math.max(u.vipUntil, System.currentTimeMillis());
			u.vipUntil = from + o.amount * Store.DAY;
		}
		u.spent += (int) o.money;
		return true;
	}

	/* ---- cash and prizes for points ---- */

	@Override
	public BaseData addCashOrder(CashOrderParam param) {
		Store.User u = srv.me();
		CashTicketData ticket = null;
		int i = 1;
		for (CashTicketData t : cashTickets)
			if (param.getCashTicketId() != null && param.getCashTicketId() == i++)
				ticket = t;
		if (ticket == null)
			return fail("没有这种现金券");
		if (param.getAccount() == null || param.getAccount().trim().length() == 0)
			return fail("请填写收款帐号");
		if (u.points < ticket.getPoints())
			return fail("积分不足", 812);
		store.addPoints(u, -ticket.getPoints(), "兑换" + ticket.getName());
		OrderData o = new OrderData();
		o.setOrderId(store.newId());
		o.setUserId(u.id);
		o.setOrderType(2);
		o.setPrizeName(ticket.getName());
		o.setPoints(ticket.getPoints());
		o.setReceiver(param.getReceiverName());
		o.setRecPhone(param.getReceiverPhone());
		o.setAccount(param.getAccount());
		o.setAccountType(param.getAccountType());
		o.setStatus(0);
		o.setTimetag(System.currentTimeMillis());
		cashOrders.add(o);
		BaseData d = ok();
		d.setId(o.getOrderId());
		return d;
	}

	@Override
	public Pair<BaseData, List<CashTicketData>> cashTicketList(BaseParam param) {
		srv.me();
		return new Pair<BaseData, List<CashTicketData>>(ok(), new ArrayList<CashTicketData>(cashTickets));
	}

	@Override
	public Pair<BaseData, List<OrderData>> userCashExchangeList(BaseParam param) {
		return new Pair<BaseData, List<OrderData>>(ok(), Store.page(mine(cashOrders, srv.me()), param.getFirst(), param.getLimit()));
	}

	private static List<OrderData> mine(List<OrderData> all, Store.User u) {
		List<OrderData> list = new ArrayList<OrderData>();
		for (OrderData o : all)
			if (o.getUserId() == u.id)
				list.add(0, o);
		return list;
	}

	@Override
	public Pair<BaseData, List<PrizeData>> prizeList(BaseParam param) {
		Store.User u = srv.me();
		List<PrizeData> list = new ArrayList<PrizeData>();
		for (PrizeData p : prizes) {
			p.setUserPoints(u.points);
			list.add(p);
		}
		return new Pair<BaseData, List<PrizeData>>(ok(), Store.page(list, param.getFirst(), param.getLimit()));
	}

	private PrizeData prize(Integer id) {
		for (PrizeData p : prizes)
			if (p.getId().equals(id))
				return p;
		return null;
	}

	@Override
	public Pair<BaseData, PrizeData> prizeDetail(Integer prizeId) {
		Store.User u = srv.me();
		PrizeData p = prize(prizeId);
		if (p == null)
			return new Pair<BaseData, PrizeData>(fail("没有这个奖品"), null);
		p.setUserPoints(u.points);
		return new Pair<BaseData, PrizeData>(ok(), p);
	}

	@Override
	public Pair<BaseData, List<OrderData>> userPrizeList(BaseParam param) {
		return new Pair<BaseData, List<OrderData>>(ok(), Store.page(mine(prizeOrders, srv.me()), param.getFirst(), param.getLimit()));
	}

	@Override
	public Pair<BaseData, OrderData> userPrizeDetail(Integer prizeId) {
		Store.User u = srv.me();
		for (OrderData o : prizeOrders)
			if (o.getUserId() == u.id && o.getOrderId().equals(prizeId))
				return new Pair<BaseData, OrderData>(ok(), o);
		return new Pair<BaseData, OrderData>(fail("订单不存在"), null);
	}

	@Override
	public Pair<BaseData, OrderData> getAddress() {
		Store.User u = srv.me();
		OrderData a = new OrderData();
		a.setUserId(u.id);
		a.setReceiver(u.receiver);
		a.setRecPhone(u.recPhone);
		a.setAddress(u.address);
		return new Pair<BaseData, OrderData>(ok(), a);
	}

	@Override
	public BaseData editAddress(OrderParam param) {
		Store.User u = srv.me();
		if (blank(param.getReceiver()) || blank(param.getRecPhone()) || blank(param.getAddress()))
			return fail("请填写完整的收货信息");
		u.receiver = param.getReceiver();
		u.recPhone = param.getRecPhone();
		u.address = param.getAddress();
		return ok();
	}

	private static boolean blank(String s) {
		return s == null || s.trim().length() == 0;
	}

	/** exchanges points for a prize, to be sent to the given address */
	@Override
	public BaseData addOrder(OrderParam param) {
		Store.User u = srv.me();
		PrizeData p = prize(param.getPrizeId());
		if (p == null)
			return fail("没有这个奖品");
		if (blank(param.getReceiver()) || blank(param.getRecPhone()) || blank(param.getAddress()))
			return fail("请填写完整的收货信息");
		if (p.getQty() <= 0)
			return fail("奖品已经兑换完了");
		if (u.points < p.getPoints())
			return fail("积分不足", 812);
		store.addPoints(u, -p.getPoints(), "兑换" + p.getName());
		p.setQty(p.getQty() - 1);
		OrderData o = new OrderData();
		o.setOrderId(store.newId());
		o.setUserId(u.id);
		o.setOrderType(1);
		o.setPrizeName(p.getName());
		o.setPicture(p.getPicture());
		o.setPoints(p.getPoints());
		o.setReceiver(param.getReceiver());
		o.setRecPhone(param.getRecPhone());
		o.setAddress(param.getAddress());
		o.setStatus(0);
		o.setTimetag(System.currentTimeMillis());
		prizeOrders.add(o);
		BaseData d = ok();
		d.setId(o.getOrderId());
		return d;
	}

	/** a prize order not yet sent can be cancelled: the points and the prize go back */
	@Override
	public BaseData cancelOrder(Integer id) {
		Store.User u = srv.me();
		for (OrderData o : prizeOrders) {
			if (o.getUserId() == u.id && o.getOrderId().equals(id)) {
				if (o.getStatus() != 0)
					return fail("订单已处理，不能取消");
				o.setStatus(2);
				store.addPoints(u, o.getPoints(), "取消兑换" + o.getPrizeName());
				for (PrizeData p : prizes)
					if (p.getName().equals(o.getPrizeName()))
						p.setQty(p.getQty() + 1);
				return ok();
			}
		}
		return fail("订单不存在");
	}

	/* ---- rankings ---- */

	private Pair<BaseData, List<CharmData>> ranking(BaseParam param, String sex, final boolean byCharms) {
		Store.User me = srv.me();
		List<Store.User> list = new ArrayList<Store.User>();
		for (Store.User u : store.users.values())
			if ((u == me || store.visible(me, u)) && sex.equals(u.sex))
				list.add(u);
		Collections.sort(list, new Comparator<Store.User>() {
			@Override
			public int compare(Store.User a, Store.User b) {
				int rank = byCharms ? b.charms - a.charms : b.spent - a.spent;
				return rank != 0 ? rank : Long.compare(b.lastLogin, a.lastLogin); // ties: the last signed in first
			}
		});
		List<CharmData> ranks = new ArrayList<CharmData>();
		for (int i = 0; i < list.size(); i++) {
			Store.User u = list.get(i);
			CharmData c = new CharmData();
			c.setId(u.id);
			c.setName(u.name);
			c.setSex(u.sex);
			c.setAge(Store.age(u.birthday));
			c.setPhoto(u.photo);
			c.setAstrology(Store.astrology(u.birthday));
			c.setCharms(byCharms ? u.charms : u.spent);
			c.setRanking(i + 1);
			c.setMultiPhotos(u.photos.size() > 1);
			c.setVip(u.isVip());
			c.setVocation(u.vocation);
			ranks.add(c);
		}
		return new Pair<BaseData, List<CharmData>>(ok(), Store.page(ranks, param.getFirst(), param.getLimit()));
	}

	@Override
	public Pair<BaseData, List<CharmData>> getCharmList(BaseParam param) {
		return ranking(param, Store.FEMALE, true);
	}

	@Override
	public Pair<BaseData, List<CharmData>> getTuhaoList(BaseParam param) {
		return ranking(param, Store.MALE, false);
	}

	/* ---- gifts ---- */

	@Override
	public Pair<BaseData, List<UserGiftData>> getUserGifts(BaseParam param) {
		Store.User me = srv.me();
		int of = param.getUserId() == null ? me.id : param.getUserId();
		List<UserGiftData> list = new ArrayList<UserGiftData>();
		for (Store.GiftRecord r : store.gifts) {
			if (r.to != of)
				continue;
			Store.User from = store.user(r.from);
			Store.Gift g = store.gift(r.giftId);
			UserGiftData d = new UserGiftData();
			d.setUserId(from.id);
			d.setUserName(from.name);
			d.setVip(from.isVip());
			d.setPhoto(from.photo);
			d.setSex(from.sex);
			d.setGiftId(g.id);
			d.setGiftName(g.name);
			d.setPicture(g.picture);
			d.setQty(r.qty);
			d.setTimetag(r.time);
			d.setPoints(g.points);
			d.setTotalPoints(g.points * r.qty);
			d.setCharms((int) (g.points * r.qty * Store.CHARM_RATIO));
			d.setMessage(r.message);
			list.add(0, d);
		}
		return new Pair<BaseData, List<UserGiftData>>(ok(), Store.page(list, param.getFirst(), param.getLimit()));
	}

	@Override
	public Pair<BaseData, VirtualGiftsData> getVirtualGifts(BaseParam param) {
		Store.User me = srv.me();
		VirtualGiftsData d = new VirtualGiftsData();
		List<GiftData> all = new ArrayList<GiftData>();
		Map<String, List<GiftData>> byLab = new LinkedHashMap<String, List<GiftData>>();
		for (Store.Gift g : store.giftShop) {
			GiftData gd = new GiftData();
			gd.setId(g.id);
			gd.setName(g.name);
			gd.setLab(g.lab);
			gd.setPicture(g.picture);
			gd.setPoints(g.points);
			all.add(gd);
			if (!byLab.containsKey(g.lab))
				byLab.put(g.lab, new ArrayList<GiftData>());
			byLab.get(g.lab).add(gd);
		}
		List<Pair<String, List<GiftData>>> typeGifts = new ArrayList<Pair<String, List<GiftData>>>();
		for (Map.Entry<String, List<GiftData>> e : byLab.entrySet())
			typeGifts.add(new Pair<String, List<GiftData>>(e.getKey(), e.getValue()));
		d.setGifts(all);
		d.setTypeGifts(typeGifts);
		d.setCharmRatio(Store.CHARM_RATIO);
		d.setPointsRatio(Store.POINTS_RATIO);
		d.setContextDesc("礼物用积分购买，对方获得魅力值和积分");
		d.setPoints(me.points);
		return new Pair<BaseData, VirtualGiftsData>(ok(), d);
	}

	/** the sender pays the gift's price in points (the app shows and keeps it as 积分); the receiver gets charms and points */
	@Override
	public BaseData giftGiving(GiftParam param) {
		Store.User me = srv.me();
		Store.User to = store.user(param.getUserId());
		Store.Gift g = store.gift(param.getGiftId());
		int qty = param.getQty() == null ? 1 : param.getQty();
		if (to == null || to == me || to.type != Store.MEMBER)
			return fail("不能送给这个用户");
		if (store.blacked(to.id, me.id))
			return fail("对方已将你加入黑名单", 813);
		if (g == null || qty <= 0)
			return fail("没有这个礼物");
		int price = g.points * qty;
		if (me.points < price)
			return fail("积分不足，请先充值", 406);
		store.addPoints(me, -price, "送出" + g.name + "x" + qty);
		me.spent += price;
		to.charms += (int) (price * Store.CHARM_RATIO);
		store.addPoints(to, (int) (price * Store.POINTS_RATIO), "收到" + g.name + "x" + qty);
		store.gifts.add(new Store.GiftRecord(me.id, to.id, g.id, qty, param.getMessage()));
		GiftGivingData d = ok(new GiftGivingData()); // what the app puts in the chat's gift message
		d.setId(g.id);
		d.setGiftName(g.name);
		d.setGiftCount(qty);
		d.setPicture(g.picture);
		d.setPoints(price);
		d.setAdditionalMsg(param.getMessage());
		return d;
	}

	/* ---- calls: the telephone exchange is not available here, so a call is answered as placed and then ended ---- */

	/** why the user can't take calls (as the settings answer), or null */
	static SettingData canTakeCalls(Store.User u) {
		if (!Store.FEMALE.equals(u.sex))
			return fail(new SettingData(), "只有女用户可以开启接听", null);
		if (!AccountService.hasPhone(u))
			return fail(new SettingData(), "请先绑定手机号", 811);
		return null;
	}

	@Override
	public CallbackData callToShe(Integer userId) {
		Store.User me = srv.me();
		Store.User her = store.user(userId);
		if (her == null || her == me || !Store.FEMALE.equals(her.sex))
			return fail(new CallbackData(), "只能给女用户打电话", null);
		if (store.blacked(her.id, me.id))
			return fail(new CallbackData(), "对方已将你加入黑名单", 813);
		if (her.switchCall != 1)
			return fail(new CallbackData(), "对方没有开启接听", 816);
		if (!AccountService.hasPhone(me))
			return fail(new CallbackData(), "请先绑定手机号", 811);
		if (me.coins < CALL_COINS_PER_MINUTE)
			return fail(new CallbackData(), "金币不足，请先充值", 812);
		Call c = new Call();
		c.id = "call" + store.newId();
		c.caller = me.id;
		c.callee = her.id;
		// no exchange connects it: it is answered as a call of one minute, paid and ended at once
		c.end = c.start + 60000;
		c.seconds = 60;
		c.coins = CALL_COINS_PER_MINUTE;
		store.addCoins(me, -c.coins, "语聊电话");
		store.addPoints(her, CALL_POINTS_PER_MINUTE, "接听语聊电话");
		calls.put(c.id, c);
		CallbackData d = ok(new CallbackData());
		d.setCallId(c.id);
		return d;
	}

	private Call myCall(Store.User me, String callId) {
		Call c = callId == null ? null : calls.get(callId);
		return c != null && (c.caller == me.id || c.callee == me.id) ? c : null;
	}

	@Override
	public BaseData hangup(String callId) {
		Store.User me = srv.me();
		Call c = myCall(me, callId);
		if (c == null)
			return fail("通话不存在");
		if (c.end == 0)
			c.end = System.currentTimeMillis();
		return ok();
	}

	@Override
	public Pair<BaseData, CallOverData> getCallOverInfo(String callId) {
		Store.User me = srv.me();
		Call c = myCall(me, callId);
		if (c == null)
			return new Pair<BaseData, CallOverData>(fail("通话不存在"), null);
		CallOverData d = new CallOverData();
		d.setCallLen(c.seconds);
		d.setPoints(c.coins);
		return new Pair<BaseData, CallOverData>(ok(), d);
	}

	@Override
	public BaseData evaluate(CallEvaluateParam param) {
		Store.User me = srv.me();
		Call c = myCall(me, param.getCallId());
		if (c == null || c.caller != me.id)
			return fail("通话不存在");
		if (c.level != null)
			return fail("已经评价过了");
		if (param.getLevel() == null || param.getLevel() < 1 || param.getLevel() > 5)
			return fail("请选择评价");
		c.level = param.getLevel();
		return ok();
	}

	@Override
	public Pair<BaseData, List<CallDetailData>> myCallDetails(BaseParam param) {
		Store.User me = srv.me();
		List<CallDetailData> list = new ArrayList<CallDetailData>();
		for (Call c : calls.values()) {
			if (c.caller != me.id && c.callee != me.id)
				continue;
			Store.User other = store.user(c.caller == me.id ? c.callee : c.caller);
			CallDetailData d = new CallDetailData();
			d.setUserId(other.id);
			d.setSex(other.sex);
			d.setPhoto(other.photo);
			d.setName(other.name);
			d.setCallTimeLen(c.seconds);
			d.setCallDirect(c.caller == me.id);
			d.setCallTime(c.start);
			list.add(0, d);
		}
		return new Pair<BaseData, List<CallDetailData>>(ok(), Store.page(list, param.getFirst(), param.getLimit()));
	}

	private CallStatData callStat(Store.User u) {
		CallStatData d = new CallStatData();
		d.setUserId(u.id);
		d.setSex(u.sex);
		d.setPhoto(u.photo);
		d.setName(u.name);
		d.setAge(Store.age(u.birthday));
		d.setStatus(u.switchCall == 1 ? 1 : 0);
		int seconds = 0, coins = 0;
		java.util.Set<Integer> callers = new java.util.HashSet<Integer>();
		for (Call c : calls.values())
			if (c.callee == u.id) {
				seconds += c.seconds;
				coins += c.coins;
				callers.add(c.caller);
			}
		d.setCallTimeLen(seconds / 60); // whole minutes, as the call history counts them
		d.setCallUsers(callers.size());
		d.setMoney(coins);
		return d;
	}

	/** the women who take calls */
	@Override
	public Pair<BaseData, CallStatListData> callFemaleList(CallUserListParam param) {
		Store.User me = srv.me();
		List<CallStatData> stats = new ArrayList<CallStatData>();
		for (Store.User u : store.users.values())
			if (store.visible(me, u) && Store.FEMALE.equals(u.sex) && u.switchCall == 1)
				stats.add(callStat(u));
		return callList(stats, param);
	}

	/** the women ranked by time on the phone */
	@Override
	public Pair<BaseData, CallStatListData> femaleCallTopList(CallUserListParam param) {
		Store.User me = srv.me();
		List<CallStatData> stats = new ArrayList<CallStatData>();
		for (Store.User u : store.users.values())
			if ((u == me || store.visible(me, u)) && Store.FEMALE.equals(u.sex))
				stats.add(callStat(u));
		Collections.sort(stats, new Comparator<CallStatData>() {
			@Override
			public int compare(CallStatData a, CallStatData b) {
				return b.getCallTimeLen() - a.getCallTimeLen();
			}
		});
		for (int i = 0; i < stats.size(); i++) // a woman sees her own row first (the screen switches item 0)
			if (stats.get(i).getUserId() == me.id)
				stats.add(0, stats.remove(i));
		return callList(stats, param);
	}

	private Pair<BaseData, CallStatListData> callList(List<CallStatData> stats, CallUserListParam param) {
		CallStatListData d = new CallStatListData();
		d.setCallStats(Store.page(stats, param.getFirst(), param.getLimit()));
		d.setOvers(new ArrayList<String>());
		d.setDisplayNum(String.valueOf(stats.size()));
		d.setDisplayTxt(stats.size() + "位女生可以接听");
		return new Pair<BaseData, CallStatListData>(ok(), d);
	}

	/** invitations go to a user the inviter may reach (the message itself goes through the IM service) */
	@Override
	public BaseData inviteFrdCallMe(Integer userId) {
		return invite(userId);
	}

	@Override
	public BaseData inviteFrdOpenCall(Integer userId) {
		Store.User u = store.user(userId);
		if (u != null && !Store.FEMALE.equals(u.sex))
			return fail("只能邀请女用户开通接听");
		return invite(userId);
	}

	private BaseData invite(Integer userId) {
		Store.User me = srv.me();
		Store.User u = store.user(userId);
		if (u == null || u == me)
			return fail("用户不存在");
		if (store.blacked(u.id, me.id))
			return fail("对方已将你加入黑名单", 813);
		return ok();
	}

	@Override
	public BaseData inviteFrdCallMeInGroup(GroupBaseParam param) {
		Store.User me = srv.me();
		Store.Group g = GroupService.group(store, param.getGroupId(), param.getEasemobGrpId());
		if (g == null || !g.members.contains(me.id))
			return fail("你不在这个群里");
		return ok();
	}

	/** answers the settings (the caller reads them as SettingData) */
	@Override
	public BaseData switchOnCall() {
		Store.User u = srv.me();
		SettingData no = canTakeCalls(u);
		if (no != null)
			return no;
		u.switchCall = 1;
		return ok(store.setting(u));
	}

	@Override
	public BaseData switchOffCall() {
		Store.User u = srv.me();
		u.switchCall = 2;
		return ok(store.setting(u));
	}

	/* ---- the chat hall ---- */

	/** a hall message costs HALL_COMMON_COIN, a top one HALL_TOP_COIN and stays among the top messages */
	@Override
	public HallMsgBringTopData notifySendMsg(HallChatParam param) {
		Store.User me = srv.me();
		HallMsgBringTopData d = new HallMsgBringTopData();
		d.setEaseRoomHallId(Store.HALL_ID);
		boolean top = param.isTop() || Integer.valueOf(1).equals(param.getTopFlag());
		if (blank(param.getContext()))
			return fail(d, "消息不能为空", 830);
		int price = top ? Store.HALL_TOP_COIN : Store.HALL_COMMON_COIN;
		if (me.coins < price) {
			d.setCoin(me.coins);
			return fail(d, "发送失败，金币不足，赶紧去充值金币吧", 831);
		}
		if (price > 0) {
			store.addCoins(me, -price, "消息大厅置顶");
			me.spent += price;
		}
		d.setCoin(me.coins);
		postToHall(me, param.getContext(), top ? DictCode.msgType.TYPE_HALL_TOP : 11);
		return ok(d);
	}

	/** a hall message of the sub-type (and more attributes: key, value...) goes into the message server's hall room (to every member, the sender too) */
	private static void postToHall(Store.User me, String text, int subMsgType, String... more) {
		MsgServer room = MsgServer.forClients();
		if (room == null)
			return;
		Msg msg = new Msg();
		msg.setType(Msg.Type.CHATROOM);
		msg.setcType(Msg.ContentType.TXT);
		msg.setSender(String.valueOf(me.id));
		msg.setReceiver(Msg.HALL_CHATROOM_ID);
		TextBody body = new TextBody();
		body.setMessage(text);
		msg.setTextBody(body);
		Map<String, String> attributes = new HashMap<String, String>();
		attributes.put("nickname", me.name == null ? "" : me.name);
		attributes.put("sex", me.sex == null ? "" : me.sex);
		attributes.put("photo", me.photo == null ? "" : me.photo);
		attributes.put("hallMsgSenderVip", me.isVip() ? "1" : "0");
		attributes.put("subMsgType", String.valueOf(subMsgType));
		for (int i = 0; i < more.length; i += 2)
			attributes.put(more[i], more[i + 1]);
		msg.addAttribute(attributes);
		try {
			room.post(msg);
		} catch (Exception e) {
			System.err.println("dreamrunner: hall message not posted: " + e);
		}
	}

	/** answering a question in the hall (the app sends the question and the answer chosen) is for VIPs (802: you are a VIP, 805: you are not) */
	@Override
	public BaseData answer(AnswerParam param) {
		Store.User me = srv.me();
		if (param.getQuestId() == null || param.getAnswerId() == null)
			return fail("问题不存在");
		if (!me.isVip())
			return fail("你当前不是VIP", 805);
		return ok();
	}

	/* ---- red packets: sent with coins, grabbed (a share is kept for you), then opened (the coins are yours) ---- */

	@Override
	public RedPkgBaseData sendRedPackage(RedPkgParam param) {
		Store.User me = srv.me();
		RedPkgBaseData d = new RedPkgBaseData();
		d.setSendRedPkgMinCoin(Store.RED_PKG_MIN_COIN);
		int coins = param.getCoins() == null ? 0 : param.getCoins();
		int users = param.getUsers() == null ? 1 : param.getUsers();
		if (coins < Store.RED_PKG_MIN_COIN)
			return fail(d, "红包至少" + Store.RED_PKG_MIN_COIN + "个金币", null);
		if (users < 1 || users > coins)
			return fail(d, "红包个数不对", null);
		if (me.coins < coins) {
			d.setCurrentCoin(me.coins);
			return fail(d, "金币不足，赶紧去充值金币吧", 831);
		}
		store.addCoins(me, -coins, "发红包");
		me.spent += coins;
		RedPkg p = new RedPkg();
		p.id = "rp" + store.newId() + store.secret(4);
		p.sender = me.id;
		p.type = param.getType() == null ? 1 : param.getType();
		p.users = users;
		p.coins = coins;
		p.sceneType = param.getSceneType();
		p.sceneObjId = param.getSceneObjId();
		p.comment = param.getComment();
		// type 2 is a lucky packet: random shares, each at least one coin; else equal shares
		int rest = coins;
		for (int i = users; i > 0; i--) {
			int share = p.type == 2 ? (i == 1 ? rest : 1 + store.random.nextInt(Math.max(1, 2 * (rest - i) / i + 1))) : rest / i;
			share = Math.min(share, rest - (i - 1));
			p.left.add(share);
			rest -= share;
		}
		redPkgs.put(p.id, p);
		if (Integer.valueOf(3).equals(p.sceneType)) // the hall's packet: the app leaves its message to the server
			postToHall(me, p.comment == null ? "" : p.comment, DictCode.msgType.TYPE_REDPACKET, "redPkgId", p.id, "redPkgType", String.valueOf(p.type));
		fill(d, p);
		d.setCurrentCoin(me.coins);
		return ok(d);
	}

	private <T extends RedPkgBaseData> T fill(T d, RedPkg p) {
		Store.User s = store.user(p.sender);
		d.setRedPkgId(p.id);
		d.setType(p.type);
		d.setComment(p.comment);
		d.setSenderId(s.id);
		d.setSenderName(s.name);
		d.setSenderSex(s.sex);
		d.setSenderPhoto(s.photo);
		d.setSendRedPkgMinCoin(Store.RED_PKG_MIN_COIN);
		d.setEaseRoomHallId(Store.HALL_ID);
		return d;
	}

	private ObtainRedPkgDetailData detail(RedPkg p, Store.User me) {
		ObtainRedPkgDetailData d = fill(new ObtainRedPkgDetailData(), p);
		List<ObtainRedPkgItem> items = new ArrayList<ObtainRedPkgItem>();
		int best = 0;
		for (Map.Entry<Integer, Long> e : p.opened.entrySet())
			best = Math.max(best, p.shares.get(e.getKey()));
		int lucky = 0;
		for (Map.Entry<Integer, Long> e : p.opened.entrySet()) {
			Store.User u = store.user(e.getKey());
			int coin = p.shares.get(e.getKey());
			ObtainRedPkgItem it = new ObtainRedPkgItem();
			it.setRedPkgId(p.id);
			it.setUserId(u.id);
			it.setName(u.name);
			it.setPhoto(u.photo);
			it.setSex(u.sex);
			it.setTimetag(e.getValue());
			it.setCoin(coin);
			it.setType(p.type);
			it.setLuck(p.type == 2 && coin == best && p.left.isEmpty() ? 1 : 0);
			lucky += it.getLuck();
			items.add(it);
		}
		d.setDetails(items);
		d.setTotalRedPkgs(p.users);
		d.setTotalCoins(p.coins);
		d.setLuckRedPkgs(lucky);
		d.setUnluckRedPkgs(items.size() - lucky);
		Integer mine = p.opened.containsKey(me.id) ? p.shares.get(me.id) : null;
		d.setMyCoins(mine);
		d.setSummary(p.opened.size() + "/" + p.users + "个红包已领取");
		d.setCurrentCoin(me.coins);
		return d;
	}

	/** why me can't take a share of p, or null */
	private ObtainRedPkgDetailData refused(RedPkg p, Store.User me) {
		if (p.opened.containsKey(me.id))
			return fail(detail(p, me), "你已经领过这个红包了", 901);
		if (!p.shares.containsKey(me.id) && p.left.isEmpty())
			return fail(detail(p, me), "红包已经被抢完了", 902);
		if (System.currentTimeMillis() - p.time > RED_PKG_LIFE)
			return fail(detail(p, me), "红包已过期", 903);
		if (store.blacked(p.sender, me.id) || !sceneMember(p, me))
			return fail(detail(p, me), "这个红包不是给你的", 904);
		return null;
	}

	/** a packet sent in a group is for its members; one sent to a user, for that user */
	private boolean sceneMember(RedPkg p, Store.User me) {
		if (p.sceneObjId == null || Store.HALL_ID.equals(p.sceneObjId) || me.id == p.sender)
			return true;
		Store.Group g = GroupService.group(store, null, p.sceneObjId);
		if (g != null)
			return g.members.contains(me.id);
		return p.sceneObjId.equals(String.valueOf(me.id));
	}

	/** sets a share of p aside for me; the refusal, or null */
	private ObtainRedPkgDetailData grab(Store.User me, RedPkg p) {
		if (p == null)
			return fail(new ObtainRedPkgDetailData(), "红包不存在", null);
		ObtainRedPkgDetailData no = refused(p, me);
		if (no == null && !p.shares.containsKey(me.id))
			p.shares.put(me.id, p.left.removeFirst());
		return no;
	}

	@Override
	public ObtainRedPkgDetailData obtainRedPkg(String redPkgId) {
		Store.User me = srv.me();
		RedPkg p = redPkgs.get(redPkgId);
		ObtainRedPkgDetailData no = grab(me, p);
		return no != null ? no : ok(detail(p, me));
	}

	@Override
	public ObtainRedPkgDetailData openRedPkg(String redPkgId) {
		Store.User me = srv.me();
		RedPkg p = redPkgs.get(redPkgId);
		ObtainRedPkgDetailData no = grab(me, p);
		if (no != null)
			return no;
		p.opened.put(me.id, System.currentTimeMillis());
		store.addCoins(me, p.shares.get(me.id), "领取红包");
		return ok(detail(p, me));
	}

	@Override
	public ObtainRedPkgDetailData getObtainRedPkgDetails(String redPkgId) {
		Store.User me = srv.me();
		RedPkg p = redPkgs.get(redPkgId);
		if (p == null)
			return fail(new ObtainRedPkgDetailData(), "红包不存在", null);
		return ok(detail(p, me));
	}
}
