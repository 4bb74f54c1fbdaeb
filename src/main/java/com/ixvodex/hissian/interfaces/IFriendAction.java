package com.ixvodex.hissian.interfaces;

import com.ixvodex.hissian.params.BaseParam;
import com.ixvodex.hissian.params.FriendParam;
import com.ixvodex.hissian.params.SearchParam;
import com.ixvodex.hissian.result.BaseData;
import com.ixvodex.hissian.result.FriendData;
import com.ixvodex.hissian.result.Pair;
import com.ixvodex.hissian.result.UserData;
import com.ixvodex.hissian.result.UserFileData;

import java.util.List;

public interface IFriendAction {

	// 关注
	BaseData follow(Integer userId);

	// 取消关注
	BaseData defollow(Integer userId);

	// 请求加为好友
	BaseData requestFriend(Integer userId);

	// 修改好友备注名
	BaseData addRemarkName(FriendParam param);

	// 关注我的人
	Pair<BaseData, List<UserData>> followMes(BaseParam param);

	// 我关注的人
	Pair<BaseData, List<UserData>> myFollows(BaseParam param);

	// 好友详细资料
	Pair<BaseData, UserFileData> friendDetail(BaseParam param);

	// 好友列表(分页)
	FriendData userFriends(FriendParam param);

	// 好友增量同步
	FriendData friendIncrement(FriendParam param);

	// 按ID或名字搜索用户
	Pair<BaseData, List<UserData>> searchUser(SearchParam param);

	// 按公司搜索用户
	Pair<BaseData, List<UserData>> searchByCompany(SearchParam param);

	// 按学校搜索用户
	Pair<BaseData, List<UserData>> searchByCollege(SearchParam param);
}
