package com.ixvodex.hissian.interfaces;

import com.ixvodex.hissian.params.BaseParam;
import com.ixvodex.hissian.params.GroupBaseParam;
import com.ixvodex.hissian.params.GroupParam;
import com.ixvodex.hissian.params.GroupSettingParam;
import com.ixvodex.hissian.result.BaseData;
import com.ixvodex.hissian.result.GroupBaseData;
import com.ixvodex.hissian.result.GroupDetailData;
import com.ixvodex.hissian.result.GroupListData;
import com.ixvodex.hissian.result.MyGroupsData;
import com.ixvodex.hissian.result.SyncGroupData;

public interface IGroupAction {

	// 创建群
	GroupBaseData addGroup(GroupBaseParam param);

	// 修改群资料
	BaseData editGroup(GroupBaseParam param);

	// 解散群
	BaseData dropGroup(Integer groupId);

	// 邀请好友入群
	GroupDetailData addGroupMember(GroupBaseParam param);

	// 移除群成员
	BaseData removeGroupMember(GroupBaseParam param);

	// 群资料
	GroupDetailData getGroupBaseInfo(Integer groupId);

	// 按环信群id取群资料
	GroupDetailData getGroupBaseInfoByEasemobGrpId(String easemobGroupId);

	// 热门群
	GroupListData getHotGroups(BaseParam param);

	// 新群
	GroupListData getNewGroups(BaseParam param);

	// 我的群(分页)
	MyGroupsData myGroups(GroupParam param);

	// 群增量同步
	SyncGroupData syncGroup(GroupParam param);

	// 群消息免打扰
	BaseData setMsgDistrub(GroupSettingParam param);
}
