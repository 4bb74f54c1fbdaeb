package com.ixvodex.hissian.interfaces;

import com.ixvodex.hissian.params.AnswerParam;
import com.ixvodex.hissian.params.HallChatParam;
import com.ixvodex.hissian.result.BaseData;
import com.ixvodex.hissian.result.HallMsgBringTopData;

public interface IRoomChatAction {

	// 消息大厅发消息(普通/置顶)
	HallMsgBringTopData notifySendMsg(HallChatParam param);

	// 回答大厅问题
	BaseData answer(AnswerParam param);
}
