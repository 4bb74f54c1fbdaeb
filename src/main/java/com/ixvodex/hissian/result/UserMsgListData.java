package com.ixvodex.hissian.result;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 私信列表实体
 *
 */
public class UserMsgListData implements Serializable {

    /**
     * Changing this value makes previously serialized instances fail to deserialize.
     */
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
     * vip用户展示
     */
    private String sex;
    /**
     * 用户最后一条消息
     */
    private String lastmsg;
    /**
     * 未读数量
     */
    private Integer count;
    /**
     * 是否是群
     */
    private Integer isGroup;
    /**
     * 群主id(loadData(群离)： 群离状态；  loadSender(别人)：发送者id)
     */
    private Integer admin;
    /**
     * 用户头像
     */
    private String sender;
    /**
     * 是否是vip
     */
    private boolean isVip;
    /**
     * 是否是好友
     */
    private boolean isFriend;
    /**
     * 发送私信时间
     */
    private Long time;

    private List<MsgData> msgs;

    /**
     * Creates msgs on first use; getMsgs returns null until addMsg or setMsgs runs.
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
     * @return the count
     */
    public Integer getCount() {
        // count is an Integer and reads null, not 0, until setCount is called.
        return count;
    }

    /**
     * @return the id
     */
    public Integer getId() {
        return id;
    }

    /**
     * Unlike UserMsgData, isGroup has no initial value here, so this returns null until setIsGroup
     * is called.
     */
    public Integer getIsGroup() {
        return isGroup;
    }

    /**
     * @return the lastmsg
     */
    public String getLastmsg() {
        return lastmsg;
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
     * @return the sender
     */
    public String getSender() {
        return sender;
    }

    /**
     * @return the sex
     */
    public String getSex() {
        return sex;
    }

    /**
     * @return the time
     */
    public Long getTime() {
        return time;
    }

    /**
     * @return the isFriend
     */
    public boolean isFriend() {
        // With isFriend()/setFriend and isVip()/setVip, JavaBeans introspection names these
        // properties friend and vip, and renaming a method changes the name.
        return isFriend;
    }

    /**
     * @return the isVip
     */
    public boolean isVip() {
        return isVip;
    }

    /**
     * @param admin the admin to set
     */
    public void setAdmin(Integer admin) {
        this.admin = admin;
    }

    /**
     * @param count the count to set
     */
    public void setCount(Integer count) {
        this.count = count;
    }

    /**
     * @param isFriend the isFriend to set
     */
    public void setFriend(boolean isFriend) {
        this.isFriend = isFriend;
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
     * @param lastmsg the lastmsg to set
     */
    public void setLastmsg(String lastmsg) {
        this.lastmsg = lastmsg;
    }

    /**
     * @param msgs the msgs to set
     */
    public void setMsgs(List<MsgData> msgs) {
        // Keeps the caller's list itself, so later addMsg calls append into it, and an
        // unmodifiable list makes them throw UnsupportedOperationException.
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

    /**
     * @param sender the sender to set
     */
    public void setSender(String sender) {
        this.sender = sender;
    }

    /**
     * @param sex the sex to set
     */
    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * @param time the time to set
     */
    public void setTime(Long time) {
        this.time = time;
    }

    /**
     * @param isVip the isVip to set
     */
    public void setVip(boolean isVip) {
        this.isVip = isVip;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Writes every field, including msgs through List.toString, so output grows with the
        // number of messages. Null fields and a null msgs print as "null", e.g. "UserMsgListData
        // [id=3, name=null, ...]".
        StringBuilder builder = new StringBuilder();
        builder.append("UserMsgListData [id=");
        builder.append(id);
        builder.append(", name=");
        builder.append(name);
        builder.append(", photo=");
        builder.append(photo);
        builder.append(", sex=");
        builder.append(sex);
        builder.append(", lastmsg=");
        builder.append(lastmsg);
        builder.append(", count=");
        builder.append(count);
        builder.append(", admin=");
        builder.append(admin);
        builder.append(", sender=");
        builder.append(sender);
        builder.append(", isGroup=");
        builder.append(isGroup);
        builder.append(", time=");
        builder.append(time);
        builder.append(", isVip=");
        builder.append(isVip);
        builder.append(", isFriend=");
        builder.append(isFriend);
        builder.append(", msgs=");
        builder.append(msgs);
        builder.append("]");
        return builder.toString();
    }

}
