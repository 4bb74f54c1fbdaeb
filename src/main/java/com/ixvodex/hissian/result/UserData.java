/*
 * Holds a full user profile result on top of BaseData: identity, location, counters,
 * settings-style flags, VIP state and a list of photos. Most fields are boxed, so unset values
 * read as null, while isVip, multiPhotos and overChats are primitive booleans that default to
 * false. Photos are added one path at a time through addPhoto, which creates the list on first use
 * and wraps each path in a PhotoData. Setters store values without checks, and toString reports
 * only the inherited success flag and description.
 */
package com.ixvodex.hissian.result;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class UserData extends BaseData {

	private static final long serialVersionUID = 1L;
	/**
	 * Boxed Short, so an absent value is null; callers comparing it must check for null before
	 * unboxing.
	 */
	private Short admin;
	private Short validPhoto;
	/**
	 * Stored independently of birthday; nothing here computes age from the birthday or keeps the
	 * two in step.
	 */
	private Integer age;
	private Integer isBlack;
	private Integer integral;
	private Integer likeCount;
	private String name;
	private Integer ranking;
	private String sex;
	private Integer coin;
	private String sign;
	private String company;
	private String college;
	private String city;
	private String homeCity;
	private String homeProv;
	private String province;
	private Calendar timetag;
	private String pingyin;
	private String remark;
	private Integer relation;
	/**
	 * A Long value, unlike the Calendar used for timetag.
	 */
	private Long birthday;
	private Short marriage;
	private Short vocation;
	private Short type;
	private Integer charms;
	private Integer astrology;
	/**
	 * Kept as a String, so any number formatting is done by whoever sets it.
	 */
	private String distance;
	/**
	 * The three booleans here are primitives and read as false until set; unlike the boxed fields
	 * they cannot express "unknown".
	 */
	private boolean isVip;
	/**
	 * Set on its own and not derived from the photos list, so it can disagree with that list's
	 * size.
	 */
	private boolean multiPhotos;
	private boolean overChats;
	/**
	 * Stored separately from isVip; no code here ties the flag to this value.
	 */
	private Long vipTime;
	private Integer msgCentCount;
	private Integer reqCount;
	private Integer reqGroup;
	private Integer recvMsg;
	private Integer havePwd;
	private Integer online;
	private String passedPhoto;
	private String passedName;
	private Integer liked;

	/**
	 * Null until addPhoto or setPhotos; callers must handle both null and empty.
	 */
	private List<PhotoData> photos;


	/**
	 * Creates the list on the first call, then appends a new PhotoData for the given path; calling
	 * it twice with the same path stores two entries.
	 */
	public void addPhoto(String photo){
		if(photos == null)photos = new ArrayList<PhotoData>();
		photos.add(new PhotoData(photo));
	}
	public Short getAdmin() {
		return admin;
	}

	public Integer getAge() {
		return age;
	}
	public Integer getAstrology() {
		return astrology;
	}
	public Long getBirthday() {
		return birthday;
	}
	public Integer getCharms() {
		return charms;
	}
	public String getCity() {
		return city;
	}
	public Integer getCoin() {
		return coin;
	}
	public String getCollege() {
		return college;
	}
	public String getCompany() {
		return company;
	}
	public String getDistance() {
		return distance;
	}
	public Integer getHavePwd() {
		return havePwd;
	}
	public String getHomeCity() {
		return homeCity;
	}
	public String getHomeProv() {
		return homeProv;
	}
	public Integer getIntegral() {
		return integral;
	}
	public Integer getIsBlack() {
		return isBlack;
	}
	public Integer getLikeCount() {
		return likeCount;
	}
	public Integer getLiked() {
		return liked;
	}
	public Short getMarriage() {
		return marriage;
	}
	public Integer getMsgCentCount() {
		return msgCentCount;
	}
	public String getName() {
		return name;
	}
	public Integer getOnline() {
		return online;
	}
	public String getPassedName() {
		return passedName;
	}
	public String getPassedPhoto() {
		return passedPhoto;
	}
	/**
	 * Returns the stored list itself, so changes made by the caller affect this object.
	 */
	public List<PhotoData> getPhotos() {
		return photos;
	}
	public String getPingyin() {
		return pingyin;
	}
	public String getProvince() {
		return province;
	}
	public Integer getRanking() {
		return ranking;
	}
	public Integer getRecvMsg() {
		return recvMsg;
	}
	public Integer getRelation() {
		return relation;
	}
	public String getRemark() {
		return remark;
	}
	public Integer getReqCount() {
		return reqCount;
	}
	public Integer getReqGroup() {
		return reqGroup;
	}
	public String getSex() {
		return sex;
	}
	public String getSign() {
		return sign;
	}

	@Deprecated
	public Calendar getTimetag() {
		return timetag;
	}

	public Short getType() {
		return type;
	}

	public Short getValidPhoto() {
		return validPhoto;
	}

	public Long getVipTime() {
		return vipTime;
	}
	public Short getVocation() {
		return vocation;
	}

	public boolean isMultiPhotos() {
		return multiPhotos;
	}

	public boolean isOverChats() {
		return overChats;
	}

	/**
	 * Named isVip for the isVip field; together with setVip this gives the bean property name
	 * "vip".
	 */
	public boolean isVip() {
		return isVip;
	}

	public void setAdmin(Short admin) {
		this.admin = admin;
	}

	public void setAge(Integer age) {
		this.age = age;
	}
	public void setAstrology(Integer astrology) {
		this.astrology = astrology;
	}

	public void setBirthday(Long birthday) {
		this.birthday = birthday;
	}

	public void setCharms(Integer charms) {
		this.charms = charms;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCoin(Integer coin) {
		this.coin = coin;
	}

	public void setCollege(String college) {
		this.college = college;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public void setHavePwd(Integer havePwd) {
		this.havePwd = havePwd;
	}

	public void setHomeCity(String homeCity) {
		this.homeCity = homeCity;
	}

	public void setHomeProv(String homeProv) {
		this.homeProv = homeProv;
	}

	public void setIntegral(Integer integral) {
		this.integral = integral;
	}

	public void setIsBlack(Integer isBlack) {
		this.isBlack = isBlack;
	}

	public void setLikeCount(Integer likeCount) {
		this.likeCount = likeCount;
	}

	public void setLiked(Integer liked) {
		this.liked = liked;
	}

	public void setMarriage(Short marriage) {
		this.marriage = marriage;
	}

	public void setMsgCentCount(Integer msgCentCount) {
		this.msgCentCount = msgCentCount;
	}

	public void setMultiPhotos(boolean multiPhotos) {
		this.multiPhotos = multiPhotos;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setOnline(Integer online) {
		this.online = online;
	}
	public void setOverChats(boolean overChats) {
		this.overChats = overChats;
	}
	public void setPassedName(String passedName) {
		this.passedName = passedName;
	}
	public void setPassedPhoto(String passedPhoto) {
		this.passedPhoto = passedPhoto;
	}
	/**
	 * Keeps the given reference, so a later addPhoto appends into the caller's list; passing null
	 * makes the next addPhoto start a new ArrayList.
	 */
	public void setPhotos(List<PhotoData> photos) {
		this.photos = photos;
	}
	public void setPingyin(String pingyin) {
		this.pingyin = pingyin;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public void setRanking(Integer ranking) {
		this.ranking = ranking;
	}
	public void setRecvMsg(Integer recvMsg) {
		this.recvMsg = recvMsg;
	}
	public void setRelation(Integer relation) {
		this.relation = relation;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public void setReqCount(Integer reqCount) {
		this.reqCount = reqCount;
	}
	public void setReqGroup(Integer reqGroup) {
		this.reqGroup = reqGroup;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public void setSign(String sign) {
		this.sign = sign;
	}
	@Deprecated
	public void setTimetag(Calendar timetag) {
		this.timetag = timetag;
	}
	public void setType(Short type) {
		this.type = type;
	}
	public void setValidPhoto(Short validPhoto) {
		this.validPhoto = validPhoto;
	}
	public void setVip(boolean isVip) {
		this.isVip = isVip;
	}
	public void setVipTime(Long vipTime) {
		this.vipTime = vipTime;
	}
	public void setVocation(Short vocation) {
		this.vocation = vocation;
	}

	/**
	 * Prints only the inherited isSuccess and desc separated by a tab; no profile fields appear.
	 */
	public String toString() {
		return isSuccess + "\t" + desc;
	}
}
