/*
 * One rating entry in the flash-chat feature (a doodle, a comment or a request for praise) with
 * its author's sex, tag picture, location and user id, a chat-request state, and flags for
 * charging and hiding. Entries nest: comms holds child entries of the same type, so one object can
 * carry a whole thread, built either by addComment one child at a time or by setComms at once.
 */
package com.ixvodex.hissian.result;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 闪聊的评价
 */
public class SecretCommData implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * 评论id,或者涂和数id
     */
    private Integer id;
    /**
     * 评论内容,可显示/随机昵称
     */
    private String content;
    private Long timetag;
    /**
     * 模式 1-涂鸦 2-评论 3-求好评
     */
    private Integer type;
    /**
     * 评论者性别/涂鸦者性别
     */
    private String sex;
    /**
     * 评论者，涂鸦者标签
     */
    private String picture;
    /**
     * 评论数，如果有好评数量
     */
    private List<SecretCommData> comms;
    /**
     * 除去评论是使用 0-尚未评价 1-已选择尚未聊天 2-已发起聊天，需要收费聊天信息
     */
    private Integer reqChat;
    /**
     * 其他状态，代表前三个是否收费
     * false-免费 true-收费
     */
    private boolean haveMore;
    /**
     * 聊天对象是否可以隐藏此消息
     */
    private boolean canHide;
    /**
     * 用户的所在的省份
     */
    private String province;
    /**
     * 用户的所在的城市
     */
    private String city;
    /**
     * 用户ID
     */
    private Integer userId;


    /**
     * Creates the child list on first use, so a fresh entry starts with null comms rather than an
     * empty list; after setComms it appends to the caller's list, which must accept add, as an
     * unmodifiable list throws UnsupportedOperationException.
     */
    public void addComment(SecretCommData data) {
        if(comms == null) {
            comms = new ArrayList<SecretCommData>();
        }
        comms.add(data);
    }

    public String getCity() {
    	return city;
    }
    /**
     * Null until addComment or setComms runs, so a caller iterating it needs a null check.
     */
    public List<SecretCommData> getComms() {
        return comms;
    }
    
    public String getContent() {
        return content;
    }

    public Integer getId() {
        return id;
    }

    public String getPicture() {
        return picture;
    }
    
    public String getProvince() {
    	return province;
    }

    /**
     * 0 not yet rated, 1 chosen but no chat yet, 2 chat started and charged.
     */
    public Integer getReqChat() {
        return reqChat;
    }

    public String getSex() {
        return sex;
    }

    public Long getTimetag() {
        return timetag;
    }

    /**
     * 1 doodle, 2 comment, 3 request for praise.
     */
    public Integer getType() {
        return type;
    }

    public Integer getUserId() {
    	return userId;
    }

    public boolean isCanHide() {
    	return canHide;
    }

    /**
     * False means the first three entries are free, true that they are charged.
     */
    public boolean isHaveMore() {
        return haveMore;
    }

    public void setCanHide(boolean canHide) {
    	this.canHide = canHide;
    }

    public void setCity(String city) {
    	this.city = city;
    }

    public void setComms(List<SecretCommData> comms) {
        this.comms = comms;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHaveMore(boolean haveMore) {
        this.haveMore = haveMore;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setProvince(String province) {
    	this.province = province;
    }

    public void setReqChat(Integer reqChat) {
        this.reqChat = reqChat;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setTimetag(Long timetag) {
        this.timetag = timetag;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
