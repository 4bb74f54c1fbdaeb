/*
 * Shared dictionary of numeric and string codes used by the messaging code: activity layouts,
 * zodiac signs, link action types, chat entry points, red-packet kinds and scenes, rich-text link
 * keys, message type codes, attribute keys for Msg, error codes, finger-guessing values, call
 * states, receive settings, purchase modes and exchange order kinds. Only constants are declared,
 * and nested interfaces group related values. Msg reads msgType and msgExtKey entries when it
 * classifies messages or stores bodies.
 */
package com.ixvodex.msg.share;

/**
 * The zodiac values run 1 to 12 in sign order starting from Aquarius (Aquarius 1, Pisces 2, Aries
 * 3, up to Capricorn 12), even though they are declared in a different order. The layout values
 * run 1 to 4.
 */
public class DictCode
{
	// 活动界面的排版
	// 图片重文字
	public static final int LAYOUT_1 = 1;
	// 图片左, 文字右
	public static final int LAYOUT_2 = 2;
	// 图片背景, 文字重叠
	public static final int LAYOUT_3 = 3;
	// 文字重图片
	public static final int LAYOUT_4 = 4;

	// 星座
	// 处女座
	public static final int ASTRO_VIRGO = 8;
	// 双子座
	public static final int ASTRO_GEMINI = 5;
	// 金牛座
	public static final int ASTRO_TAURUS = 4;
	// 天秤座
	public static final int ASTRO_LIBRA = 9;
	// 射手座
	public static final int ASTRO_SAGITTARIUS = 11;
	// 天蝎座
	public static final int ASTRO_SCORPIO = 10;
	// 摩羯座
	public static final int ASTRO_CAPRICORN = 12;
	// 巨蟹座
	public static final int ASTRO_CANCER = 6;
	// 白羊座
	public static final int ASTRO_ARIES = 3;
	// 水瓶座
	public static final int ASTRO_AQUARIUS = 1;
	// 双鱼座
	public static final int ASTRO_PISCES = 2;
	// 狮子座
	public static final int ASTRO_LEO = 7;

	/**
	 * Link click-action strings are matched as exact strings, so case and separators must be kept
	 * as written, for example "redPkg" and not "redpkg".
	 */
	public static interface linkActType
	{
		// 个人中心/我的
		String PERSONAL_CENTER = "personalCenter";
		// 网页
		String WEB = "web";
		// 金币
		String COINS = "coins";
		// C码
		String POINTS = "points";
		// VIP
		String VIP = "vip";
		// 测算,缘分
		String CALL = "call";
		// 女神牵手
		String FATE_FEMALE = "fate_female";
		// 男神牵手
		String FATE_MALE = "fate_male";
		// 抢红包
		String REDPKG = "redPkg";
		// 发红包
		String SEND_REDPKG = "send_redpkg";
	}

	// 聊天界面入口
	// 单聊
	public static final short SINGLE_CHAT = 2;
	// 群聊
	public static final short GROUP = 4;
	// 和我相关
	public static final short PERSON_CENTER = 1;
	/**
	 * Entry points use short values 1 to 5, and SHARE_ACT takes 3, between PERSON_CENTER and
	 * SINGLE_CHAT.
	 */
	public static final short SHARE_ACT = 3;
	// 来电
	public static final short CALL_CHAT = 5;

	// 红包类型
	public static interface redPkgType
	{
		// 拼手气
		public static final int RANDOM = 1;
		// 普通
		public static final int AVERAGE = 2;
		// 专属
		public static final int SINGLE = 3;
	}

	// 红包场景类型
	public static interface redPkgSceneType
	{
		// 单聊
		public static final int SINGLE_USER = 1;
		// 房间
		public static final int ROOM_BOX = 2;
		// 大厅
		public static final int ROOM_HALL = 3;
	}

	// 图文混排中, link节点下内容, 对应具体字段
	public static interface richTxtLinkKey
	{
		// 显示文本
		public static final String txt = "txt";
		// href链接, 目前为超链接
		public static final String href = "href";
		// 点击后的类型
		public static final String type = "type";
	}

	/**
	 * 收到消息时,与客户端交互的参数
	 */
	public static interface transMsgAction
	{
		/**
		 * Holds the same string as Msg.transMsgAction.OBTAIN_REDPKG_PROMPT, so either constant
		 * names this action.
		 */
		public static final String OBTAIN_REDPKG_PROMPT = "obtainRedPkgPrompt";
	}

	/**
	 * 消息类型值和msgType一致; 且子类中含有扩展定义type,由于业务较为复杂, 按大类标准先进行消息类型划分,(因为打招呼也属于ack消息,有类似风格)
	 */
	public static interface msgType
	{
		// 系统提示消息-普通
		public static final int TYPE_SYS_TIP = 1;
		// 系统提示消息_充值请求
		public static final int TYPE_SYS_TIP_RECHARGE = 2;

		// 文字消息
		public static final int TYPE_RICHTXT = 11;
		// 文字消息_充值请求
		public static final int TYPE_RICHTXT_RECHARGE = 12;
		// 对话页面,生成eg: ((12)美国队长, 还是蝙蝠侠 重要!?),文字后有可点击文本链接,点击后进入H5
		public static final int TYPE_RICHTXT_WITH_ANSWER = 13;
		/**
		 * Codes are grouped by tens, with the tens digit giving the content kind. The
		 * recharge-request variant sits one above its base, as with 13 and 14 here, or 61 and 62
		 * for red packets, both of which Msg.isRedPkg accepts.
		 */
		public static final int TYPE_RICHTXT_WITH_ANSWER_RECHARGE = 14;

		// 图片消息
		public static final int TYPE_IMG = 21;
		// 图片消息_充值请求
		public static final int TYPE_IMG_RECHARGE = 22;
		// 图片链接消息
		public static final int TYPE_IMG_LINK = 23;
		// 图片链接消息_充值请求
		public static final int TYPE_IMG_LINK_RECHARGE = 24;
		// 图片消息_私密_充值请求
		public static final int TYPE_IMG_PRIVATE_RECHARGE = 25;

		// 音频消息
		public static final int TYPE_AUDIO = 31;
		// 音频消息_充值请求
		public static final int TYPE_AUDIO_RECHARGE = 32;

		// 视频消息
		public static final int TYPE_VIDEO = 41;
		// 视频消息_充值请求
		public static final int TYPE_VIDEO_RECHARGE = 42;

		// 礼物消息_暂未
		public static final int TYPE_GIFT = 51;
		// 礼物消息_充值请求_暂未
		public static final int TYPE_GIFT_RECHARGE = 52;

		// 红包消息
		public static final int TYPE_REDPACKET = 61;
		// 红包消息_充值请求
		public static final int TYPE_REDPACKET_RECHARGE = 62;

		// 置顶消息
		public static final int TYPE_HALL_TOP = 71;

		// 猜拳消息
		public static final int TYPE_FINGER_GUESSING = 81;
	}

	// sendMsg---io消息体扩展字段
	public static interface msgExtKey
	{
		/**
		 * These names are keys into Msg's attribute table, whose keys and values are both strings,
		 * so numbers such as msgType codes are stored as decimal text.
		 */
		public static String title = "title";
		/**
		 * 消息Id
		 */
		public static String msgId = "msgId";
		public static String nickname = "nickname";
		/**
		 * 对话消息下,对应选项
		 */
		public static String answers = "answers";
		/**
		 * 对话消息下,选项描述
		 * as:如下
		 * [0]=选择脱单红包x个\n系统挑选脱单美女/帅哥
         * [1]=选择免费红包x个\n免VIP・随机立即聊天
		 */
		public static String descs = "descs";

		/**
		 * like[{"2":"背景图url"}]
		 */
		public static String redPkgBackImgUrl = "redPkgBackImgUrl";
		/**
		 * 红包图片坐上方提示语,发送方--我忍不住，给你发红包啦!接收方--XX刚刚给你发了气氛红包!都是系统提示显示
		 */
		public static String redPkgSysPrompt = "redPkgSysPrompt";
		/**
		 * likecoin图片url
		 */
		public static String redPkgCoinImgUrl = "redPkgCoinImgUrl";
		/**
		 * 测算问题key
		 */
		public static String questionId = "questionId";
		/**
		 * 测算问题选项key
		 */
		public static String answerIds = "answerIds";
		/**
		 * 礼物名字
		 */
		public static String giftName = "giftName";
		/**
		 * 礼物数量
		 */
		public static String giftCount = "giftCount";

		// likecall style: os 红包
		public static String schemano = "schemano";
		public static String step = "step";

		public static String href = "href";

		/**
		 * Msg.setTextBody, setVideoBody and setVoiceBody store JSON-encoded bodies under these
		 * three keys, and the matching getters decode from them.
		 */
		public static String textBody = "textBody";
		public static String videoBody = "videoBody";
		public static String voiceBody = "voiceBody";

		public static String additionalMsg = "additionalMsg";
		// 常量,无业务含义 !redPkgType
		// 0-没有公共红包
		// 1-随机红包 拼手气
		// 2-平均金额 普通红包
		// 3-专属红包
		public static String redPkgType = "redPkgType";
		/**
		 * 1.发送红包场景-对应我的发送聊天对象(userid) 2.接收时,区分专属红包/其它, 3.房间id_other 4.大厅是cityid_other
		 */
		public static String redPkgSceneObjId = "redPkgSceneObjId";
		/**
		 * 1.'大厅红包',A-发送时的受邀列表 B-接收时的受邀列表
		 */
		public static String redPkgSceneType = "redPkgSceneType";
		/**
		 * 1.'红包',唯一标识
		 */
		public static String redPkgId = "redPkgId";
		/**
		 * 红包#####返回描述具备的子key值
		 */
		public static String desc = "desc";
		/**
		 * 好友打招呼相关,涉及到,好友关注/取关, 关注后的WS被动消息
		 */
		public static String prompt = "prompt";
		/**
		 * 好友打招呼相关,关注/取关标识, false:没注意, true:注意
		 */
		public static String frdChanged = "frdChanged";
		/**
		 * Read by Msg.isVipSender, which treats exactly "1" as VIP, any other value as not VIP,
		 * and a missing entry as unknown.
		 */
		public static String hallMsgSenderVip = "hallMsgSenderVip";

		public static String fingerGuessId = "fingerGuessId";
		/**
		 * Holds a msgType code as decimal text. Msg.isRedPkg matches "61" or "62", and Msg.isTop
		 * matches "71".
		 */
		public static String subMsgType = "subMsgType";

		public static String points = "points";
		public static String timestamp = "timestamp";
	}

	/**
	 * 红包领取异常
	 */
	public static final int ERR_NOT_ENOUGH = 405;
	/**
	 * No two error codes in this class share a value, so a code alone identifies the case. The
	 * red-packet claim errors sit at 405, 406 and 901 to 906.
	 */
	public static final int ERR_ALREADY_GIVE = 406;
	public static final int ERR_ALREADY_OBTAINED_REDPKG = 901;
	public static final int ERR_SINGLE_REDPKG_NOT_OBTAINED_MYSELF = 902;
	public static final int ERR_ALREADY_OBTAINED_COMPLETED = 903;
	public static final int ERR_REDPKG_OVERTIME = 904;
	public static final int ERR_REDPKG_LESSTHAN_MIN_COINS = 905;
	public static final int ERR_REDPKG_OPEN_FAILED = 906;
	public static final int ERR_EASEMOB_REG = 820;
	/**
	 * 1. 赠送c码异常:CMD格式错误,赠送金额不合法等,只用于判定异常返回
	 */
	public static final int ERR_GET_POINT = 701;
	/**
	 * 1. 触发该异常,返回弹框底部有,用于跳转付费
	 */
	public static final int ERR_VIP_ANSWER = 801;
	/**
	 * 1. 用户私聊,对方已经是vip
	 */
	public static final int ERR_IS_VIP = 802;
	/**
	 * 1. 用户进行打招呼聊天时冲突
	 */
	public static final int ERR_IS_HELLO = 803;
	/**
	 * 804 to 806 continue the 80x run that starts at ERR_VIP_ANSWER.
	 */
	public static final int ERR_FRD_ISVIP = 804;
	public static final int ERR_NOT_VIP = 805;
	public static final int ERR_FRD_NOTVIP = 806;
	/**
	 * 1. 已绑定手机,提示更换
	 */
	public static final int ERR_BIND_PHONE = 601;
	/**
	 * 1. 当前用户在房间中,领取红包异常
	 */
	public static final int ERR_GRP_DISS = 201;
	/**
	 * 1. 当前用户在房间不在房间,领取红包异常
	 */
	public static final int ERR_GRP_NOTIN = 202;

	/**
	 * The 50x codes cover software, user and blacklist checks: 501 and 502 here, and 504 and 505
	 * further below.
	 */
	public static final int ERR_ILLEGAL_SOFT = 501;
	public static final int ERR_INVALID_USER = 502;

	/**
	 * 注册/获取性别时,昵称包含关键字
	 */
	public static final int ERR_KEYWORD = 403;
	/**
	 * 注册/获取性别时,字数超过限定
	 */
	public static final int ERR_FRD_COUNT = 401;
	public static final int ERR_FRD_ONLY_TEXT = 402;
	public static final int ERR_CHK_EMAIL = 316;
	/**
	 * 1. 用户名已存在
	 */
	public static final int ERR_USER_NAME = 310;
	/**
	 * 1. 密码规则错误 密码最长6至20个字符
	 */
	public static final int ERR_PASSWORD = 311;
	/**
	 * 1. 请选择性别
	 */
	public static final int ERR_SEX = 312;
	public static final int ERR_VALID_CODE = 313;
	/**
	 * 1. 注册字段错误
	 */
	public static final int ERR_REG_FAIL = 315;

	public static final int ERR_SYS_BLACK_LIST_ACCOUNT = 504;
	public static final int ERR_SYS_BLACK_LIST_DEVICE = 505;

	/**
	 * 1. 该验证码已被使用
	 */
	public static final int ERR_VCODE_USED = 303;
	public static final int ERR_UNBIND_PHONE = 811;

	/**
	 * 1. 积分不足
	 */
	public static final int ERR_POINTS_NOT_ENOUGH = 812;

	/**
	 * 1. 对方正在通话
	 */
	public static final int ERR_FRD_CALLING = 813;
	/**
	 * 1. 请先结束当前对话
	 */
	public static final int ERR_MYSELF_CALLING = 814;
	/**
	 * 1. 先在个人资料页上传真实头像哦
	 */
	public static final int ERR_UNPERFECT_PHOTO = 815;

	/**
	 * 830 and 831 cover send frequency and coin shortage, above the 81x codes and 820.
	 */
	public static final int ERR_SENDMSG_HIGH_FREQ = 830;

	public static final int ERR_LESS_COIN = 831;

	/**
	 * WIN and LOSE are 1 and -1 around DRAW at 0. RET at -2 lies outside that range, so a failure
	 * can't be mistaken for an outcome.
	 */
	public static interface fingerGuessingResult
	{
		// 平局
		public static final int DRAW = 0;
		// 赢
		public static final int WIN = 1;
		// 输
		public static final int LOSE = -1;

		// 未知异常
		public static final int RET = -2;
	}

	public static interface fingerGuessingGesture
	{
		// 剪刀
		public static final int SCISSOR = 1;
		// 石头
		public static final int STONE = 2;
		// 布
		public static final int CLOTH = 3;
	}

	/**
	 * Scene values match redPkgSceneType: 1 single chat, 2 room, 3 hall.
	 */
	public static interface fingerGuessingSceneType
	{
		// 单聊
		public static final int SINGLE_USER = 1;
		// 房间
		public static final int ROOM_BOX = 2;
		// 大厅
		public static final int ROOM_HALL = 3;

	}

	public static interface limit
	{
		/**
		 * app发送/接受长度上限
		 */
		public static final int CHAT_COUNT = 400;
	}

	// 用户通话状态
	public static final int USER_CALL_STATUS_ON = 1;
	/**
	 * Call states are 0 OFF, 1 ON and 2 ING. An unset int field defaults to 0 and so reads as OFF.
	 */
	public static final int USER_CALL_STATUS_OFF = 0;
	public static final int USER_CALL_STATUS_ING = 2;

	public static interface recvMsgSetting
	{
		// 暂未
		public static final int LEVEL_1 = 1;
		// 已开启
		public static final int LEVEL_2 = 2;
	}

	/**
	 * Purchase modes are shorts 0 to 2, so point purchase is the value an unset short field would
	 * hold.
	 */
	public static interface buyType
	{
		/** 购买方式 0：点数，1：VIP特权，2：金币 */
		public static final short BUY_TYPE_POINT = 0;
		public static final short BUY_TYPE_VIP = 1;
		public static final short BUY_TYPE_COIN = 2;
	}

	// 积分商品类型
	public static final int EXCHANGE_ORDER_TYPE_PRIZE = 1;
	/**
	 * Exchange order kinds are 1 for prize and 2 for cash.
	 */
	public static final int EXCHANGE_ORDER_TYPE_CASH = 2;
}
