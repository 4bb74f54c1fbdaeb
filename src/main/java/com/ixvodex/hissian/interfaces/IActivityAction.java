package com.ixvodex.hissian.interfaces;

import com.ixvodex.hissian.params.BaseParam;
import com.ixvodex.hissian.params.CommentParam;
import com.ixvodex.hissian.params.ShareParam;
import com.ixvodex.hissian.result.ActivityData;
import com.ixvodex.hissian.result.BaseData;
import com.ixvodex.hissian.result.CommentData;
import com.ixvodex.hissian.result.Pair;
import com.ixvodex.hissian.result.ShareData;
import com.ixvodex.hissian.result.UserActData;

import java.util.List;

public interface IActivityAction {

	// 某用户的分享
	Pair<BaseData, UserActData> userActivities(ShareParam param);

	// 新增的分享
	Pair<BaseData, UserActData> incrementActs(ShareParam param);

	// 好友的分享
	Pair<BaseData, UserActData> friendActivities(ShareParam param);

	// 热门图片分享
	Pair<BaseData, UserActData> hotPictureMulti(BaseParam param);

	// 附近的分享
	Pair<BaseData, UserActData> nearbyActs(BaseParam param);

	// 分享详情
	ActivityData shareDetail(Integer shareId);

	// 发布分享(图片为上传后的文件名)
	ShareData addShareV3(ShareParam param, List<String> pictures);

	// 转发分享
	BaseData transmitAct(ShareParam param);

	// 删除分享
	BaseData delShare(Integer shareId);

	// 赞
	BaseData addActLike(Integer shareId);

	// 评论列表
	Pair<BaseData, List<CommentData>> actComments(ShareParam param);

	// 评论(图片为上传后的文件名, 可为空)
	BaseData addCommentV3(CommentParam param, String picture);

	// 删除评论
	BaseData delComment(Integer commentId);
}
