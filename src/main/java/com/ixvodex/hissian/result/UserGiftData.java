package com.ixvodex.hissian.result;

import java.io.Serializable;

public class UserGiftData implements Serializable {
    /**
     * Changing this value makes previously serialized instances unreadable by deserialization.
     */
    private static final long serialVersionUID = 1L;

    private Integer userId;

    private String userName;

    /**
     * Primitive boolean, so it reads false until setVip runs, while the boxed fields read null.
     */
    private boolean isVip;
    /*
     * 用户头像
     */
    private String photo;
    /*
     * 性别（M:男,F:女）
     */
    private String sex;

    private Integer giftId;

    private String giftName;

    private String picture;

    /**
     * qty is an Integer, so it is null rather than 0 until setQty is called.
     */
    private Integer qty;

    private Long timetag;

    private Integer totalPoints;

    private Integer charms;

    private Integer points;

    /**
     * 给用户的心语
     */
    private String message;

    /**
     * Declared explicitly so the no-argument constructor stays available if another constructor is
     * added; all object fields start null and isVip starts false.
     */
    public UserGiftData() {

    }

    /**
     * @return the charms
     */
    public Integer getCharms() {
        return charms;
    }

    /**
     * @return the giftId
     */
    public Integer getGiftId() {
        return giftId;
    }

    /**
     * @return the giftName
     */
    public String getGiftName() {
        return giftName;
    }

    /**
     * @return the message
     */
    public String getMessage() {
        return message;
    }

    /**
     * @return the photo
     */
    public String getPhoto() {
        return photo;
    }

    /**
     * @return the picture
     */
    public String getPicture() {
        return picture;
    }

    /**
     * @return the points
     */
    public Integer getPoints() {
        return points;
    }

    /**
     * @return the qty
     */
    public Integer getQty() {
        return qty;
    }

    /**
     * @return the sex
     */
    public String getSex() {
        return sex;
    }

    /**
     * @return the timetag
     */
    public Long getTimetag() {
        return timetag;
    }

    /**
     * @return the totalPoints
     */
    public Integer getTotalPoints() {
        return totalPoints;
    }

    /**
     * @return the userId
     */
    public Integer getUserId() {
        return userId;
    }

    /**
     * @return the userName
     */
    public String getUserName() {
        return userName;
    }

    /**
     * @return the isVip
     */
    public boolean isVip() {
        // JavaBeans introspection names this property vip, from the isVip()/setVip pair.
        return isVip;
    }

    /**
     * @param charms the charms to set
     */
    public void setCharms(Integer charms) {
        this.charms = charms;
    }

    /**
     * @param giftId the giftId to set
     */
    public void setGiftId(Integer giftId) {
        this.giftId = giftId;
    }

    /**
     * @param giftName the giftName to set
     */
    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    /**
     * @param message the message to set
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * @param photo the photo to set
     */
    public void setPhoto(String photo) {
        this.photo = photo;
    }

    /**
     * @param picture the picture to set
     */
    public void setPicture(String picture) {
        this.picture = picture;
    }

    /**
     * @param points the points to set
     */
    public void setPoints(Integer points) {
        this.points = points;
    }

    /**
     * @param qty the qty to set
     */
    public void setQty(Integer qty) {
        this.qty = qty;
    }

    /**
     * @param sex the sex to set
     */
    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * @param timetag the timetag to set
     */
    public void setTimetag(Long timetag) {
        this.timetag = timetag;
    }

    /**
     * @param totalPoints the totalPoints to set
     */
    public void setTotalPoints(Integer totalPoints) {
        this.totalPoints = totalPoints;
    }

    /**
     * @param userId the userId to set
     */
    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    /**
     * @param userName the userName to set
     */
    public void setUserName(String userName) {
        this.userName = userName;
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
        // Output follows the order below, e.g. "UserGiftData [userId=7, userName=null, ...]", and
        // null fields print as "null". isVip, sex and giftName are not written, so log lines do
        // not show them.
        StringBuilder builder = new StringBuilder();
        builder.append("UserGiftData [userId=");
        builder.append(userId);
        builder.append(", userName=");
        builder.append(userName);
        builder.append(", photo=");
        builder.append(photo);
        builder.append(", giftId=");
        builder.append(giftId);
        builder.append(", picture=");
        builder.append(picture);
        builder.append(", qty=");
        builder.append(qty);
        builder.append(", timetag=");
        builder.append(timetag);
        builder.append(", totalPoints=");
        builder.append(totalPoints);
        builder.append(", charms=");
        builder.append(charms);
        builder.append(", points=");
        builder.append(points);
        builder.append(", message=");
        builder.append(message);
        builder.append("]");
        return builder.toString();
    }

}
