package com.ixvodex.hissian.interfaces;

import com.ixvodex.hissian.params.RedPkgParam;
import com.ixvodex.hissian.result.ObtainRedPkgDetailData;
import com.ixvodex.hissian.result.RedPkgBaseData;

public interface IRedPkgAction {

	// 发红包
	RedPkgBaseData sendRedPackage(RedPkgParam param);

	// 抢红包
	ObtainRedPkgDetailData obtainRedPkg(String redPkgId);

	// 拆红包
	ObtainRedPkgDetailData openRedPkg(String redPkgId);

	// 红包领取详情
	ObtainRedPkgDetailData getObtainRedPkgDetails(String redPkgId);
}
