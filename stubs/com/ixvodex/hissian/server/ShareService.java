// Stands in for the app's server "dreamrunner" (not available here): shares (posts with pictures), likes, forwards and comments.
package com.ixvodex.hissian.server;

import com.ixvodex.hissian.interfaces.IActivityAction;
import com.ixvodex.hissian.params.BaseParam;
import com.ixvodex.hissian.params.CommentParam;
import com.ixvodex.hissian.params.ShareParam;
import com.ixvodex.hissian.result.ActPictureData;
import com.ixvodex.hissian.result.ActivityData;
import com.ixvodex.hissian.result.BaseData;
import com.ixvodex.hissian.result.CommentData;
import com.ixvodex.hissian.result.Pair;
import com.ixvodex.hissian.result.ShareData;
import com.ixvodex.hissian.result.UserActData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static com.ixvodex.hissian.server.Store.fail;
import static com.ixvodex.hissian.server.Store.ok;

/** activityAction. */
final class ShareService implements IActivityAction {
	private final DreamrunnerServer srv;
	private final Store store;

	ShareService(DreamrunnerServer srv) {
		this.srv = srv;
		this.store = srv.store;
	}

	private ActivityData activity(Store.Share s, Store.User me) {
		Store.User u = store.user(s.userId);
		ActivityData a = new ActivityData();
		a.setId(s.id);
		a.setUserId(u.id);
		a.setUserName(u.name);
		a.setSex(u.sex);
		a.setPhoto(u.photo);
		a.setUserType((int) u.type);
		a.setVip(u.isVip());
		a.setContent(s.content);
		a.setType(s.type);
		a.setTime(s.time);
		a.setTimetag(Store.time(s.time));
		List<ActPictureData> pictures = new ArrayList<ActPictureData>();
		for (String url : s.pictures) {
			ActPictureData p = new ActPictureData(s.id, url);
			p.setBigPic(url);
			pictures.add(p);
		}
		a.setPictures(pictures);
		a.setLikeCount(s.likes.size());
		List<String> likers = new ArrayList<String>();
		for (Integer id : s.likes)
			likers.add(store.user(id).name);
		a.setLikeUser(likers);
		a.setiLiked(me != null && s.likes.contains(me.id));
		int comments = 0;
		for (Store.Comment c : store.comments.values())
			if (c.shareId == s.id)
				comments++;
		a.setCommCount(comments);
		a.setBrowes(s.browse);
		a.setDistance(Store.distance(me, s.latitude, s.longitude));
		return a;
	}

	/** shares visible to me, newest first */
	private List<Store.Share> visible(Store.User me) {
		List<Store.Share> list = new ArrayList<Store.Share>();
		for (Store.Share s : store.shares.values())
			if (canSee(me, s.userId))
				list.add(s);
		Collections.reverse(list);
		return list;
	}

	/** my own things, and those of users visible to me */
	private boolean canSee(Store.User me, int userId) {
		Store.User u = store.user(userId);
		return u == me || store.visible(me, u);
	}

	private Pair<BaseData, UserActData> acts(List<Store.Share> shares, Store.User me, int visitors) {
		UserActData d = new UserActData();
		List<ActivityData> acts = new ArrayList<ActivityData>();
		for (Store.Share s : shares)
			acts.add(activity(s, me));
		d.setActs(acts);
		d.setVisitorCount(visitors);
		return new Pair<BaseData, UserActData>(ok(), d);
	}

	@Override
	public Pair<BaseData, UserActData> userActivities(ShareParam param) {
		Store.User me = srv.me();
		store.locate(me, param);
		int of = param.getUserId() == null ? me.id : param.getUserId();
		List<Store.Share> list = new ArrayList<Store.Share>();
		for (Store.Share s : visible(me))
			if (s.userId == of)
				list.add(s);
		return acts(Store.page(list, param.getFirst(), param.getLimit()), me, store.visitors(of).size());
	}

	/** mine and my friends' and follows' shares */
	private List<Store.Share> friends(Store.User me) {
		List<Store.Share> list = new ArrayList<Store.Share>();
		for (Store.Share s : visible(me))
			if (s.userId == me.id || store.follows(me.id, s.userId))
				list.add(s);
		return list;
	}

	/** friend shares after (type 0) or before (type 1) the share lastId */
	@Override
	public Pair<BaseData, UserActData> incrementActs(ShareParam param) {
		Store.User me = srv.me();
		store.locate(me, param);
		int last = param.getLastId() == null ? 0 : param.getLastId();
		boolean older = Integer.valueOf(1).equals(param.getType());
		List<Store.Share> list = new ArrayList<Store.Share>();
		for (Store.Share s : friends(me))
			if (older ? s.id < last : s.id > last)
				list.add(s);
		return acts(Store.page(list, 0, param.getLimit()), me, 0);
	}

	@Override
	public Pair<BaseData, UserActData> friendActivities(ShareParam param) {
		Store.User me = srv.me();
		store.locate(me, param);
		return acts(Store.page(friends(me), param.getFirst(), param.getLimit()), me, 0);
	}

	/** shares with pictures, most liked first */
	@Override
	public Pair<BaseData, UserActData> hotPictureMulti(BaseParam param) {
		Store.User me = srv.me();
		store.locate(me, param);
		List<Store.Share> list = new ArrayList<Store.Share>();
		for (Store.Share s : visible(me))
			if (!s.pictures.isEmpty())
				list.add(s);
		Collections.sort(list, new Comparator<Store.Share>() {
			@Override
			public int compare(Store.Share a, Store.Share b) {
				return b.likes.size() - a.likes.size();
			}
		});
		return acts(Store.page(list, param.getFirst(), param.getLimit()), me, 0);
	}

	/** shares by where they were posted, nearest first */
	@Override
	public Pair<BaseData, UserActData> nearbyActs(final BaseParam param) {
		final Store.User me = srv.me();
		store.locate(me, param);
		List<Store.Share> list = visible(me);
		if (me.latitude != null)
			Collections.sort(list, new Comparator<Store.Share>() {
				@Override
				public int compare(Store.Share a, Store.Share b) {
					return Double.compare(km(a), km(b));
				}

				private double km(Store.Share s) {
					return s.latitude == null ? Double.MAX_VALUE : Store.km(me.latitude, me.longitude, s.latitude, s.longitude);
				}
			});
		return acts(Store.page(list, param.getFirst(), param.getLimit()), me, 0);
	}

	@Override
	public ActivityData shareDetail(Integer shareId) {
		Store.User me = srv.me();
		Store.Share s = store.shares.get(shareId);
		if (s == null || !canSee(me, s.userId)) {
			ActivityData none = new ActivityData();
			none.setSuccess(false);
			none.setDesc("分享不存在");
			return none;
		}
		s.browse++;
		return activity(s, me);
	}

	@Override
	public ShareData addShareV3(ShareParam param, List<String> pictures) {
		Store.User me = srv.me();
		store.locate(me, param);
		Store.Share s = new Store.Share();
		if (pictures != null)
			for (String name : pictures) {
				String url = srv.uploaded(me, name);
				if (url == null)
					return fail(new ShareData(), "图片不存在", null);
				s.pictures.add(url);
			}
		if ((param.getContent() == null || param.getContent().trim().length() == 0) && s.pictures.isEmpty())
			return fail(new ShareData(), "分享内容不能为空", null);
		s.id = store.newId();
		s.userId = me.id;
		s.content = param.getContent();
		s.latitude = param.getLatitude();
		s.longitude = param.getLongitude();
		store.shares.put(s.id, s);
		ShareData d = ok(new ShareData());
		d.setId(s.id);
		d.setPictures(activity(s, me).getPictures());
		d.setSina(0);
		d.setTencent(0);
		d.setTenWeibo(0);
		return d;
	}

	/** forwards a share as a new share of mine that quotes it */
	@Override
	public BaseData transmitAct(ShareParam param) {
		Store.User me = srv.me();
		Store.Share original = store.shares.get(param.getShareId());
		if (original == null || !canSee(me, original.userId))
			return fail("分享不存在");
		Store.Share s = new Store.Share();
		s.id = store.newId();
		s.userId = me.id;
		s.type = "forward";
		s.forwardOf = original.id;
		s.content = param.getContent();
		s.pictures.addAll(original.pictures);
		s.latitude = me.latitude;
		s.longitude = me.longitude;
		store.shares.put(s.id, s);
		original.forwards++;
		BaseData d = ok();
		d.setId(s.id);
		return d;
	}

	@Override
	public BaseData delShare(Integer shareId) {
		Store.User me = srv.me();
		Store.Share s = store.shares.get(shareId);
		if (s == null)
			return fail("分享不存在");
		if (s.userId != me.id)
			return fail("只能删除自己的分享");
		store.shares.remove(s.id);
		store.comments.values().removeIf(c -> c.shareId == s.id);
		return ok();
	}

	@Override
	public BaseData addActLike(Integer shareId) {
		Store.User me = srv.me();
		Store.Share s = store.shares.get(shareId);
		if (s == null || !canSee(me, s.userId))
			return fail("分享不存在");
		if (!s.likes.add(me.id))
			return fail("你已经赞过了");
		BaseData d = ok();
		d.setId(s.likes.size());
		return d;
	}

	@Override
	public Pair<BaseData, List<CommentData>> actComments(ShareParam param) {
		Store.User me = srv.me();
		Store.Share s = store.shares.get(param.getShareId());
		if (s == null)
			return new Pair<BaseData, List<CommentData>>(fail("分享不存在"), null);
		List<CommentData> list = new ArrayList<CommentData>();
		for (Store.Comment c : store.comments.values()) {
			if (c.shareId != s.id || !canSee(me, c.userId))
				continue;
			Store.User u = store.user(c.userId);
			CommentData d = new CommentData();
			d.setCommId(c.id);
			d.setId(u.id);
			d.setName(u.name);
			d.setPhoto(u.photo);
			d.setSex(u.sex);
			d.setContent(c.content);
			d.setPicture(c.picture);
			d.setTimetag(Store.time(c.time));
			d.setType(c.toUserId == null ? 0 : 1);
			d.setToUserId(c.toUserId);
			d.setToUserName(c.toUserName);
			list.add(d);
		}
		return new Pair<BaseData, List<CommentData>>(ok(), Store.page(list, param.getFirst(), param.getLimit()));
	}

	@Override
	public BaseData addCommentV3(CommentParam param, String picture) {
		Store.User me = srv.me();
		Store.Share s = store.shares.get(param.getShareId());
		if (s == null || !canSee(me, s.userId))
			return fail("分享不存在");
		String url = null;
		if (picture != null && (url = srv.uploaded(me, picture)) == null)
			return fail("图片不存在");
		if ((param.getContent() == null || param.getContent().trim().length() == 0) && url == null)
			return fail("评论内容不能为空");
		Store.Comment c = new Store.Comment();
		c.id = store.newId();
		c.shareId = s.id;
		c.userId = me.id;
		c.toUserId = param.getToUserId();
		c.toUserName = param.getToUserName();
		c.content = param.getContent();
		c.picture = url;
		store.comments.put(c.id, c);
		BaseData d = ok();
		d.setId(c.id);
		return d;
	}

	/** the comment's writer or the share's owner may delete it */
	@Override
	public BaseData delComment(Integer commentId) {
		Store.User me = srv.me();
		Store.Comment c = store.comments.get(commentId);
		if (c == null)
			return fail("评论不存在");
		Store.Share s = store.shares.get(c.shareId);
		if (c.userId != me.id && (s == null || s.userId != me.id))
			return fail("不能删除别人的评论");
		store.comments.remove(c.id);
		return ok();
	}
}
