package com.ixvodex.hissian.interfaces;

import com.ixvodex.hissian.params.AppealParam;
import com.ixvodex.hissian.params.SettingParam;
import com.ixvodex.hissian.result.BaseData;
import com.ixvodex.hissian.result.HelpData;
import com.ixvodex.hissian.result.SettingData;

import java.util.List;

public interface IBlackSettingAction {

	// 加入黑名单
	BaseData addBlackUser(Integer userId);

	// 移出黑名单
	BaseData removeBlackUser(Integer userId);

	// 取得设置
	SettingData getSetting();

	// 保存设置
	BaseData addSetting(SettingParam param);

	// 封号申诉
	BaseData appeal(AppealParam param);

	// 帮助
	List<HelpData> getHelp(String version);
}
