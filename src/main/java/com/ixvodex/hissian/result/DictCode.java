/*
 * Holds the app's shared code values as compile-time constants: session sources, layouts, error
 * codes, zodiac signs, message types and their extension keys, pass-through actions, group change
 * kinds, call states, friend relations, purchase types, link actions, and red-packet and
 * finger-guessing codes. Top-level fields sit on the class itself. Related groups sit in nested
 * interfaces that hold only constants, so they are read as DictCode.msgType.TYPE_IMG and no
 * instance is needed. Each field is static final and set from a literal, so Java inlines its value
 * into every class that reads it. A changed value therefore takes effect only after those classes
 * are recompiled.
 */
package com.ixvodex.hissian.result;

/**
 * 字典常量类
 */
public class DictCode {
	/** 会话来源--个人中心*/
	public static final short PERSON_CENTER = 1;
	/** 会话来源--单聊 */
	public static final short SINGLE_CHAT = 2;
	/** 会话来源--分享活动 */
	public static final short SHARE_ACT = 3;
	/** 会话来源--群聊 */
	public static final short GROUP = 4;
	/** 会话来源--聊天信息聚合页 */
	public static final short CALL_CHAT = 5;
	
	/**
	 * Four layout codes, numbered 1 to 4. Unlike the session-source codes above, they are int
	 * rather than short.
	 */
	public static final int LAYOUT_1 = 1;
	public static final int LAYOUT_2 = 2;
	public static final int LAYOUT_3 = 3;
	public static final int LAYOUT_4 = 4;
	
	/**
	 * Error codes from here down are plain int values, grouped loosely by hundreds. Every code in
	 * this class is distinct, so a number maps to exactly one constant. Declaration order does not
	 * follow numeric order: 831 comes before 830, and 905 comes before 903.
	 */
	public static final int ERR_SYS_BLACK_LIST_ACCOUNT = 504;
	public static final int ERR_SYS_BLACK_LIST_DEVICE = 505;
	
	public static final int ERR_GRP_DISS = 201;
	public static final int ERR_GRP_NOTIN = 202;
	public static final int ERR_ILLEGAL_SOFT = 501;
	public static final int ERR_INVALID_USER = 502;
	
	/**
	 * Neighbouring codes are scattered: 403 is declared further down as ERR_KEYWORD, and 830 to
	 * 832 appear in two places. Search by number rather than by position before adding a code.
	 */
	public static final int ERR_FRD_COUNT = 400;
	public static final int ERR_FRD_ONLY_TEXT = 402;
	public static final int ERR_NOT_ENOUGH = 405;
	public static final int ERR_ALREADY_GIVE = 406;
	public static final int ERR_LESS_COIN = 831;
	public static final int ERR_SENDMSG_HIGH_FREQ = 830;

	public static final int ERR_BIND_PHONE = 601;

	/**
	 * 801 through 806 form one run, even though 801 is declared last.
	 */
	public static final int ERR_IS_VIP = 802;
	public static final int ERR_IS_HELLO = 803;
	public static final int ERR_FRD_ISVIP = 804;
	public static final int ERR_NOT_VIP = 805;
	public static final int ERR_FRD_NOTVIP = 806;
	public static final int ERR_VIP_ANSWER = 801;
	
	public static final int ERR_POINTS_NOT_ENOUGH = 812;
	public static final int ERR_UNBIND_PHONE = 811;
	public static final int ERR_KEYWORD = 403;
	
	public static final int ERR_FRD_CALLING = 813; //对方正在通话中
	public static final int ERR_MYSELF_CALLING = 814; //正在接/拨电话
	public static final int ERR_UNPERFECT_PHOTO = 815; //头像色情未过审
	public static final int ERR_CALLSETTING_OFF = 816; //对方未开启语聊
	public static final int ERR_CALLED_UNBIND_PHONE = 817; //对方未绑定手机
	public static final int ERR_EASEMOB_REG = 820; //环信注册失败
	
	public static final int ERR_GET_POINT = 701;

	/**
	 * Registration codes 310 to 317 skip 314, and ERR_VCODE_USED sits apart at 303.
	 */
	public static final int ERR_USER_NAME = 310;
	public static final int ERR_PASSWORD = 311;
	public static final int ERR_SEX = 312;
	public static final int ERR_VALID_CODE = 313;
	public static final int ERR_CHK_EMAIL = 316;
	public static final int ERR_REG_FAIL = 315;
	public static final int ERR_VCODE_USED = 303;
	public static final int ERR_REG_LOSS_SEX = 317;//注册不完整(需要补上性别信息)
	
	public static final int ERR_SINGLE_REDPKG_NOT_OBTAINED_MYSELF = 902; //被自己抢走的定向红包，不能领取
	public static final int ERR_ALREADY_OBTAINED_REDPKG = 901;//已经领取了红包
	public static final int ERR_REDPKG_LESSTHAN_MIN_COINS = 905; //低于对应等级的最小金豆数，红包存在不合理
	public static final int ERR_ALREADY_OBTAINED_COMPLETED = 903; // 过时未领取金豆将退回原账户
	public static final int ERR_REDPKG_OVERTIME = 904; //红包已过期
	public static final int ERR_REDPKG_OPEN_FAILED = 906; //红包开启失败
	
	public static final int ERR_ILLEGAL_WORD = 832;
	
	/** 兑换码兑换订单类型 兑换奖品**/
	public static final int EXCHANGE_ORDER_TYPE_PRIZE = 1;
	/** 兑换码兑换订单类型 兑现金**/
	public static final int EXCHANGE_ORDER_TYPE_CASH = 2;

	/**
	 * Zodiac codes run 1 to 12 in calendar order, starting from Aquarius, so each code is that
	 * sign's position in the cycle. 0 and values above 12 match no sign here.
	 */
	public static final int ASTRO_AQUARIUS = 1;//水瓶座
	public static final int ASTRO_PISCES = 2;//双鱼座
	public static final int ASTRO_ARIES = 3;//白羊座
	public static final int ASTRO_TAURUS = 4;//金牛座
	public static final int ASTRO_GEMINI = 5;//双子座
	public static final int ASTRO_CANCER = 6;//巨蟹座
	public static final int ASTRO_LEO = 7;//狮子座
	public static final int ASTRO_VIRGO = 8;//处女座
	public static final int ASTRO_LIBRA = 9;//天秤座
	public static final int ASTRO_SCORPIO = 10;//天蝎座
	public static final int ASTRO_SAGITTARIUS = 11;//射手座
	public static final int ASTRO_CAPRICORN = 12;//摩羯座
	
	/** 消息类型*/
	public interface msgType {
		/**
		 * The tens digit groups the kind of message: 1x rich text, 2x image, 3x audio, 4x video,
		 * 5x gift, 6x red packet. A _RECHARGE variant is its plain code plus one; for example,
		 * TYPE_IMG is 21 and TYPE_IMG_RECHARGE is 22. Fields of an interface are implicitly public
		 * static final, so the explicit modifiers change nothing.
		 */
		public static final int TYPE_SYS_TIP = 1;
		public static final int TYPE_SYS_TIP_RECHARGE = 2;
		public static final int TYPE_RICHTXT = 11;
		public static final int TYPE_RICHTXT_RECHARGE = 12;
		public static final int TYPE_RICHTXT_WITH_ANSWER = 13;
		public static final int TYPE_RICHTXT_WITH_ANSWER_RECHARGE = 14;
		public static final int TYPE_IMG = 21;
		public static final int TYPE_IMG_RECHARGE = 22;
		public static final int TYPE_IMG_LINK = 23;
		public static final int TYPE_IMG_LINK_RECHARGE = 24;
		/**
		 * TYPE_IMG_PRIVATE_RECHARGE (25) has no plain partner, so the plus-one pairing does not
		 * apply to it.
		 */
		public static final int TYPE_IMG_PRIVATE_RECHARGE = 25;
		
		public static final int TYPE_AUDIO = 31;
		public static final int TYPE_AUDIO_RECHARGE = 32;
		public static final int TYPE_VIDEO = 41;
		public static final int TYPE_VIDEO_RECHARGE = 42;
		
		public static final int TYPE_GIFT = 51;
		public static final int TYPE_GIFT_RECHARGE = 52;
		
		public static final int TYPE_REDPACKET = 61;
		public static final int TYPE_REDPACKET_RECHARGE = 62;
		
		/**
		 * 63 also breaks the pairing: it takes the slot after TYPE_REDPACKET_RECHARGE and has no
		 * recharge twin.
		 */
		public static final int TYPE_CHAIN_REDPACKET = 63;
		
		/**
		 * The remaining codes 81, 91 and 71 stand alone and are declared out of numeric order.
		 */
		public static final int TYPE_FINGER_GUESSING = 81;
		public static final int TYPE_GROUP_TIP = 91;
		
		public static final int TYPE_HALL_TOP = 71;
	}
	
	/**扩展信息key*/
	public interface msgExtKey {
		/**
		 * Each key's string equals its constant name; for example, msgId holds "msgId". Editing a
		 * string changes the key that is written and read, while renaming only the constant does
		 * not.
		 */
		public static final String msgId = "msgId";
		public static final String desc = "desc";
		public static final String questionId = "questionId";
		public static final String answerIds = "answerIds";
		public static final String prompt = "prompt";
		public static final String descs = "descs";
		public static final String answers = "answers";
		public static final String nickname = "nickname";
		public static final String giftName = "giftName";
		public static final String giftCount = "giftCount";
		public static final String schemano = "schemano";
		public static final String title = "title";
		public static final String href = "href";
		public static final String modifyGrpName = "modifyGrpName";
		public static final String modifyGrpPhoto = "modifyGrpPhoto";
		public static final String photo = "photo";
		public static final String sex = "sex";
		public static final String groupId = "groupId";
		public static final String additionalMsg = "additionalMsg";
		public static final String subMsgType = "subMsgType";
		public static final String points = "points";
		public static final String redPkgId = "redPkgId";
		public static final String redPkgSceneType = "redPkgSceneType";
		public static final String redPkgSceneObjId = "redPkgSceneObjId";
		public static final String redPkgType = "redPkgType";
		public static final String redPkgCoinImgUrl = "redPkgCoinImgUrl";
		public static final String redPkgBackImgUrl = "redPkgBackImgUrl";
		public static final String redPkgChainCount = "redPkgChainCount";
		public static final String redPkgChainNo = "redPkgChainNo";
		public static final String step = "step";
		public static final String fingerGuessId = "fingerGuessId";
		public static final String frdChanged = "frdChanged";
		public static final String redPkgLevel = "redPkgLevel";
		public static final String timestamp = "timestamp";
		public static final String easemobGroupId = "easemobGroupId";
		public static final String redPkgSysPrompt = "redPkgSysPrompt";
		public static final String hallMsgSenderVip = "hallMsgSenderVip";
	}

	/** 透传消息动作*/
	public interface transMsgAction {
		/**
		 * Action names are camelCase strings. DROP_GROUP here is the String "dropGroup", unrelated
		 * to the int groupChangeType.DROP_GROUP (2), so the two cannot be compared.
		 */
		public static final String ADD_GROUP_MEMBER = "addGroupMember";
		public static final String REMOVE_GROUP_MEMBER = "removeGroupMember";
		public static final String DROP_GROUP = "dropGroup";
		public static final String FRD_CHANGED_PROMPT = "frdChangedPrompt";
		public static final String OBTAIN_REDPKG_PROMPT = "obtainRedPkgPrompt";
		public static final String CHAIN_REDPKG_SENDER_MSG = "chainRedPkgSenderMsg";
		public static final String GROUP_PHOTO_CHANGED = "groupPhotoChanged";
	}
	
	/** 消息传递的内容中的link key */
	public interface richTxtLinkKey {
		/**
		 * href here has the same value as msgExtKey.href, so either constant yields the same key.
		 */
		public static final String type = "type";
		public static final String txt = "txt";
		public static final String href = "href";
	}
	
	/** 群聊人数改变 */
	public interface groupChangeType {
		public static final int ADD_GROUP = 1;//创建
		public static final int DROP_GROUP = 2;//解散
		public static final int MODIFY_GROUP_BASE_INFO = 3;//修改名字
		public static final int ADD_MEMBER = 4;
		public static final int DEL_MEMBER = 5;
		public static final int MEMBER_CHANGE_PHOTO = 6;
	}
	
	/** 染信状态*/
	public static final int USER_CALL_STATUS_OFF = 0; //未开启状态
	/**
	 * Call states start at 0, unlike most groups in this class, which start at 1. A
	 * zero-initialised int therefore already reads as USER_CALL_STATUS_OFF.
	 */
	public static final int USER_CALL_STATUS_ON = 1; //可用状态
	public static final int USER_CALL_STATUS_ING = 2; //通话中状态
	
	public static final int REQ_CALL_DATA_TYPE_USER = 1; //请求充值或vip提示
	public static final int REQ_CALL_DATA_TYPE_MSG = 2; //请求好友染信消息
	public static final int REQ_CALL_DATA_TYPE_ALL = 3; //请求两者
	
	/** 推荐好友关系*/
	public interface frdRelation {
		public static final String STRANGER = "stranger"; //陌生人
		public static final String FOLLOWED = "followed"; //被他关注的，即我的粉丝，但他没关注我
		public static final String FOLLOWER = "follower"; //被他关注的，即他的粉丝，我没关注他
		public static final String FRIEND = "friend"; //互相关注
	}
	
	/** 请求类型*/
	public interface buyType {
		/**
		 * Purchase types are short and start at 0, so a zero-initialised short already equals
		 * BUY_TYPE_POINT.
		 */
		public static final short BUY_TYPE_POINT = 0; //请求积分
		public static final short BUY_TYPE_VIP = 1; //vip
		public static final short BUY_TYPE_COIN = 2; //金币
	}
	
	public interface recvMsgSetting {
		public static final int LEVEL_1 = 1; //正常消息限制
		public static final int LEVEL_2 = 2; //免打扰消息限制
	}
	
	public interface linkActType {
		/**
		 * Link actions mix snake_case and camelCase (personalCenter, redPkg, send_redpkg).
		 * Matching is on exact strings, so spellings must be copied as written.
		 */
		public static final String CALL = "call";//跳个人主页
		public static final String VIP = "vip";//跳vip充值页
		public static final String COINS = "coins";//跳金币充值页
		public static final String POINTS = "points";//跳积分充值页
		public static final String WEB = "web";//跳h5页面
		public static final String OTHER_WEB = "other_web";//跳h5页面
		public static final String OPEN_CALL = "open_call";//进入染信页面
		public static final String PERSONAL_CENTER = "personalCenter";//进入个人中心
		public static final String FATE_FEMALE = "fate_female";//女性缘分模板
		public static final String FATE_MALE = "fate_male";//男性缘分模板
		public static final String REDPKG = "redPkg"; //红包详情
		public static final String SEND_REDPKG = "send_redpkg";//跳转至发送红包界面
	}
	
	public interface redPkgType {
		/**
		 * Red-packet type codes run 1 to 4. SINGLE is 3 here, while redPkgSceneType.SINGLE_USER is
		 * 1, so values from the two groups must not be mixed.
		 */
		public static final int RANDOM = 1;
		public static final int AVERAGE = 2;
		public static final int SINGLE = 3;
		public static final int CHAIN = 4;
	}
	
	public interface redPkgSceneType {
		/**
		 * Codes 1 to 3 repeat in fingerGuessingSceneType with the same names and values. GROUP (4)
		 * exists only for red packets.
		 */
		public static final int SINGLE_USER = 1;
		public static final int ROOM_BOX = 2;
		public static final int ROOM_HALL = 3;
		public static final int GROUP = 4;
	}
	
	public interface redPkgLevel {
		/**
		 * Each level is named after a power of ten, from HUNDRED (10^2) at 1 to HUNDRED_MILLION
		 * (10^8) at 7, so a level's code equals its exponent minus one; for example, MILLION is
		 * 10^6 and has code 5.
		 */
		public static final int HUNDRED = 1;
		public static final int THOUSAND = 2;
		public static final int TEN_THOUSAND = 3;
		public static final int HUNDRED_THOUSAND = 4;
		public static final int MILLION = 5;
		public static final int TEN_MILLION = 6; //暂时都不允许设置
		public static final int HUNDRED_MILLION = 7;
	}
	
	public interface fingerGuessingSceneType {
		public static final int SINGLE_USER = 1;
		public static final int ROOM_BOX = 2;
		public static final int ROOM_HALL = 3;
	}
	
	public interface fingerGuessingResult {
		/**
		 * LOSE, DRAW and WIN sit at -1, 0 and 1. RET is -2, outside that range, so testing only
		 * the sign of a result would count RET as a loss.
		 */
		public static final int LOSE = -1;
		public static final int DRAW = 0;
		public static final int WIN = 1;
		public static final int RET = -2;
	}
	
	public interface fingerGuessingGesture {
		/**
		 * Gesture codes run 1 to 3; 0 matches no gesture.
		 */
		public static final int SCISSOR = 1;
		public static final int STONE = 2;
		public static final int CLOTH = 3;
	}
	
	public interface gamePath {
		/**
		 * The path starts with a slash, so it resolves from the root of whatever host it is joined
		 * to, not relative to the current page.
		 */
		public static final String GAME_WHEEL = "/game/wheel/index.html";
	}
}
