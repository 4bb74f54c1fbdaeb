package com.ixvodex.hissian.interfaces;

import com.ixvodex.hissian.params.BaseParam;
import com.ixvodex.hissian.params.CallEvaluateParam;
import com.ixvodex.hissian.params.CallUserListParam;
import com.ixvodex.hissian.params.GroupBaseParam;
import com.ixvodex.hissian.result.BaseData;
import com.ixvodex.hissian.result.CallDetailData;
import com.ixvodex.hissian.result.CallOverData;
import com.ixvodex.hissian.result.CallStatListData;
import com.ixvodex.hissian.result.CallbackData;
import com.ixvodex.hissian.result.Pair;

import java.util.List;

public interface ICallAction {

	// 给女用户打电话
	CallbackData callToShe(Integer userId);

	// 挂断
	BaseData hangup(String callId);

	// 通话结束后的信息
	Pair<BaseData, CallOverData> getCallOverInfo(String callId);

	// 通话评价
	BaseData evaluate(CallEvaluateParam param);

	// 我的通话记录
	Pair<BaseData, List<CallDetailData>> myCallDetails(BaseParam param);

	// 可通话的女用户
	Pair<BaseData, CallStatListData> callFemaleList(CallUserListParam param);

	// 通话排行
	Pair<BaseData, CallStatListData> femaleCallTopList(CallUserListParam param);

	// 邀请好友给我打电话
	BaseData inviteFrdCallMe(Integer userId);

	// 邀请群好友给我打电话
	BaseData inviteFrdCallMeInGroup(GroupBaseParam param);

	// 邀请好友开通通话
	BaseData inviteFrdOpenCall(Integer userId);

	// 开启接听
	BaseData switchOnCall();

	// 关闭接听
	BaseData switchOffCall();
}
