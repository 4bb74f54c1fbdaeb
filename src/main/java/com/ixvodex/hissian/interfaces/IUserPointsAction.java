/*
 * Declares the client calls for a user's coins and points, top-up and VIP packages, orders,
 * rankings, prize activities, delivery address, gifts, check-in, cash tickets and tasks. Most
 * queries return a Pair with a BaseData first and the payload second, so one return value carries
 * both. Calls that only report an outcome return BaseData alone, and purchase calls return
 * BuyOrderData. Paged queries take a BaseParam, whose getters fall back to offset 0 and page size
 * 20 when unset.
 */
package com.ixvodex.hissian.interfaces;

import com.ixvodex.hissian.params.BaseParam;
import com.ixvodex.hissian.params.BuyParam;
import com.ixvodex.hissian.params.CashOrderParam;
import com.ixvodex.hissian.params.GiftParam;
import com.ixvodex.hissian.params.OrderParam;
import com.ixvodex.hissian.params.PointsParam;
import com.ixvodex.hissian.result.BaseData;
import com.ixvodex.hissian.result.BasePoints;
import com.ixvodex.hissian.result.BuyCoinData;
import com.ixvodex.hissian.result.BuyOrderData;
import com.ixvodex.hissian.result.BuyPointData;
import com.ixvodex.hissian.result.BuyVipData;
import com.ixvodex.hissian.result.CashTicketData;
import com.ixvodex.hissian.result.CharmData;
import com.ixvodex.hissian.result.OrderData;
import com.ixvodex.hissian.result.Pair;
import com.ixvodex.hissian.result.PrizeData;
import com.ixvodex.hissian.result.TaskData;
import com.ixvodex.hissian.result.TasksData;
import com.ixvodex.hissian.result.UserGiftData;
import com.ixvodex.hissian.result.VirtualGiftsData;

import java.util.List;

/**
 * Methods with no parameter, such as getUserPoints, buyCoinsList and getAddress, name no user, so
 * the user they act on has to come from outside the call. checkin is keyed only by a phone number
 * string. getOrderStatus looks an order up by its String order number.
 */
public interface IUserPointsAction {
	
	
	/**** 斗币/斗分相关 ****/
	// 获取用户的斗币/斗分信息
	BasePoints getUserPoints();
	
	// 完成任务获得斗币/斗分
	BasePoints getTaskPoints(PointsParam param);
	
	// 获取用户累计斗币收益
	Pair<BaseData, List<TasksData>> userCoinsList(BaseParam param);
	
	// 获取用户累计斗分收益
	Pair<BaseData, List<TasksData>> userPointsList(BaseParam param);
	
	// 获取斗币购买套餐列表
	Pair<BaseData, List<BuyCoinData>> buyCoinsList();
	
	// 获取斗分购买套餐列表
	Pair<BaseData, List<BuyPointData>> buyPointsList();
	
	// 获取VIP充费套餐列表
	Pair<BaseData, List<BuyVipData>> buyVipList(boolean isBuyVip);
	
	// 获取VIP充费套餐列表，套餐按照用户特权过滤
	Pair<BaseData, List<BuyVipData>> buyVipListWithPriv();
	
	// 生成充值/兑换订单
	BuyOrderData generateOrders(BuyParam param);
	
	// 获取充值订单状态
	BuyOrderData getOrderStatus(String orderNo);
	
	// 购买VIP
	BuyOrderData buyVip(BuyParam param);
	
	
	
	
	
	/**** 订单相关 ****/
	
	// 添加用户的兑换斗币订单
	BaseData addCashOrder(CashOrderParam param);
	
	// 获取用户的兑换斗币订单列表
	Pair<BaseData, List<OrderData>> userCashExchangeList(BaseParam param);
	
	// 获取魅力榜列表
	Pair<BaseData, List<CharmData>> getCharmList(BaseParam param);
	
	// 获取土豪榜列表
	Pair<BaseData, List<CharmData>> getTuhaoList(BaseParam param);
	
	
	/**** 斗币抽奖活动 ****/
	// 获取斗币活动列表
	Pair<BaseData, List<PrizeData>> prizeList(BaseParam param);
	
	
	// 获取用户领取的活动列表
	Pair<BaseData, List<OrderData>> userPrizeList(BaseParam param);
	
	
	// 获取用户领取的活动详情
	Pair<BaseData, OrderData> userPrizeDetail(Integer prizeId);
	
	
	// 获取活动详情
	Pair<BaseData, PrizeData> prizeDetail(Integer prizeId);
	
	/**
	 * 查询收货地址
	 */
	Pair<BaseData, OrderData> getAddress();
	
	/**
	 * 编辑收货地址
	 */
	BaseData editAddress(OrderParam param);
	
	/**
	 * 添加订单
	 */
	BaseData addOrder(OrderParam param);
	
	
	/**
	 * 取消订单
	 */
	BaseData cancelOrder(Integer id);
	
	/**
     * 获取用户礼物列表
     */
    Pair<BaseData, List<UserGiftData>> getUserGifts(BaseParam param);
    
    
	/**
     * 获取礼物列表
     */
    Pair<BaseData, VirtualGiftsData> getVirtualGifts(BaseParam param);
    
    
	/** 送礼 */
    BaseData giftGiving(GiftParam param);
    
    
    /**
     * 签到
     */
    BaseData checkin(String phoneNo);
    
    /**
     * 查询现金券列表
     */
    Pair<BaseData, List<CashTicketData>> cashTicketList(BaseParam param);
    
    /**
     * 查询任务列表
     */
    Pair<BaseData, List<TaskData>> getTasks(BaseParam param);
}
