package com.ixvodex.hissian.interfaces;

import com.ixvodex.hissian.params.BaseParam;
import com.ixvodex.hissian.params.CodeParam;
import com.ixvodex.hissian.params.EncryptParam;
import com.ixvodex.hissian.params.FileParam;
import com.ixvodex.hissian.params.LoginParam;
import com.ixvodex.hissian.params.PasswordParam;
import com.ixvodex.hissian.params.RegisNewParam;
import com.ixvodex.hissian.params.RegisterParam;
import com.ixvodex.hissian.params.UserDetailParam;
import com.ixvodex.hissian.params.UserFileParam;
import com.ixvodex.hissian.result.BaseData;
import com.ixvodex.hissian.result.ChanceData;
import com.ixvodex.hissian.result.LoginData;
import com.ixvodex.hissian.result.Pair;
import com.ixvodex.hissian.result.RegistData;
import com.ixvodex.hissian.result.UserData;
import com.ixvodex.hissian.result.UserFileData;
import com.ixvodex.hissian.result.UserStatusData;
import com.ixvodex.hissian.result.UtimeData;

public interface IUserAction {

	// 登录
	Pair<BaseData, LoginData> login(LoginParam param);

	// 游客首次登录(创建游客账号)
	BaseData firstLogin(LoginParam param);

	// 游客登录
	BaseData touristLogin(LoginParam param);

	// 登出, 成功时返回"success"
	String logout();

	// 注册
	RegistData regist(RegisNewParam param);

	// 注册(头像为上传后的文件名)
	BaseData registUserV3(RegisterParam param, String photo);

	// 完善男用户资料
	BaseData completeMale(UserDetailParam param);

	// 完善女用户资料
	BaseData completeFemale(UserDetailParam param);

	// 完善详细资料
	BaseData completeDetail(FileParam param);

	// 修改签名
	BaseData editSign(String sign);

	// 修改用户资料
	BaseData editUserFile(UserFileParam param, String photo);

	// 我的资料
	Pair<BaseData, UserFileData> myDetail();

	// 用户资料
	UserData myDetail(BaseParam param);

	// 我的状态(访客, 喜欢, 礼物等统计)
	Pair<BaseData, UserStatusData> myDetailList();

	// 他人资料
	UserData friendDetail(BaseParam param);

	// 他人的状态统计
	Pair<BaseData, UserStatusData> friendDetailList(Integer userId);

	// 喜欢我的人
	Pair<BaseData, ChanceData> likedList(BaseParam param);

	// 访客
	Pair<BaseData, ChanceData> getVisitors(BaseParam param);

	// 喜欢某人
	BaseData addUserLike(Integer userId);

	// 注册和登录时间
	UtimeData regAndloginTime();

	// 绑定手机/邮箱
	BaseData bindAccount(CodeParam param);

	// 解绑手机/邮箱
	BaseData unbindAccount(Integer accountId);

	// 验证已绑定的账号
	BaseData verifyAccount(CodeParam param);

	// 修改密码
	BaseData changePassword(PasswordParam param);

	// 校验客户端是否为官方版本
	BaseData verifySoft(EncryptParam param);
}
