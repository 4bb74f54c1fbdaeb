package com.ixvodex.hissian.result;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 私信内容详情实体
 *
 */
public class UserMsgData implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 用户id(loadData(群离)： 群离状态；  loadDist(遗弃)： 遗弃状态， loadAct(群)： 群id；loadSender(别人)：发送者id)
     */
    private Integer id;

    /**
     * 用户姓名
     */
    private String name;
    /**
     * 头像
     */
    private String photo;
    /**
     * 是否是群
     */
    private Integer isGroup = 0;
    /**
     * 群主id(loadData(群离)： 群离状态；  loadSender(别人)：发送者id)
     */
    private Integer admin;

    private List<MsgData> msgs;

    /**
     * Creates msgs on first use, so getMsgs returns null until addMsg or setMsgs runs; messages
     * keep the order they were added, and duplicates are kept.
     */
    public void addMsg(MsgData msg) {
        if (msgs == null) {
            msgs = new ArrayList<MsgData>();
        }
        msgs.add(msg);
    }

    /**
     * @return the admin
     */
    public Integer getAdmin() {
        return admin;
    }

    /**
     * @return the id
     */
    public Integer getId() {
        return id;
    }

    /**
     * isGroup starts at 0, so this returns 0 rather than null until setIsGroup is called;
     * setIsGroup(null) can still make it null.
     */
    public Integer getIsGroup() {
        return isGroup;
    }

    /**
     * @return the msgs
     */
    public List<MsgData> getMsgs() {
        return msgs;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @return the photo
     */
    public String getPhoto() {
        return photo;
    }

    /**
     * @param admin the admin to set
     */
    public void setAdmin(Integer admin) {
        this.admin = admin;
    }

    /**
     * @param id the id to set
     */
    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsGroup(Integer isGroup) {
        this.isGroup = isGroup;
    }

    /**
     * @param msgs the msgs to set
     */
    public void setMsgs(List<MsgData> msgs) {
        // Stores the caller's list itself, so later addMsg calls append into it.
        this.msgs = msgs;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @param photo the photo to set
     */
    public void setPhoto(String photo) {
        this.photo = photo;
    }

}
