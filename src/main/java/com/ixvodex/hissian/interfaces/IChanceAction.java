package com.ixvodex.hissian.interfaces;

import com.ixvodex.hissian.params.BaseParam;
import com.ixvodex.hissian.params.ChanceParam;
import com.ixvodex.hissian.result.BaseData;
import com.ixvodex.hissian.result.ChanceData;
import com.ixvodex.hissian.result.Pair;
import com.ixvodex.hissian.result.UserBaseData;
import com.ixvodex.hissian.result.UserData;
import com.ixvodex.hissian.result.VipUserData;

import java.util.List;

public interface IChanceAction {

	// 附近的人
	Pair<BaseData, ChanceData> chanceNearby(ChanceParam param);

	// 随机VIP用户
	Pair<BaseData, List<VipUserData>> getRandomVip(BaseParam param);

	// 置顶VIP用户
	Pair<BaseData, List<UserBaseData>> getTopVipUsers(BaseParam param);

	// VIP专区用户
	Pair<BaseData, List<UserData>> getVipUsers(BaseParam param);
}
