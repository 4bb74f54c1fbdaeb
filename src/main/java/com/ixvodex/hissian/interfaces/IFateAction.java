package com.ixvodex.hissian.interfaces;

import com.ixvodex.hissian.params.FateParam;
import com.ixvodex.hissian.result.BaseData;
import com.ixvodex.hissian.result.FateItemData;
import com.ixvodex.hissian.result.ImgLinkData;
import com.ixvodex.hissian.result.Pair;
import com.ixvodex.hissian.result.UserFateData;

import java.util.List;

public interface IFateAction {

	// 缘分用户
	Pair<BaseData, List<UserFateData>> getFateUsers(int type, FateParam param);

	// 缘分用户(分页, 每页size个)
	Pair<BaseData, List<FateItemData>> getFateUsersNew(Integer pageIndex, int size, FateParam param);

	// 图片链接(横幅)
	Pair<BaseData, List<ImgLinkData>> getImgLinks();

	// 向女用户打招呼
	BaseData sayHelloToGirl(Integer userId);

	// 向男用户打招呼
	BaseData sayHelloToMan(Integer userId);
}
