package com.ixvodex.hissian.interfaces;

import com.ixvodex.hissian.params.ChatNotifyParam;
import com.ixvodex.hissian.params.NewInformParam;
import com.ixvodex.hissian.result.BaseData;
import com.ixvodex.hissian.result.ChargeGuideData;
import com.ixvodex.hissian.result.ChatNotifyData;

public interface IChatMsgAction {

	// 发消息通知(扣费)
	ChatNotifyData msgSendNotify(ChatNotifyParam param);

	// 举报
	BaseData newInform(NewInformParam param);

	// 充值引导
	ChargeGuideData getChargeGuideInfo();
}
