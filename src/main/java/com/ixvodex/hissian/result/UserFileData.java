package com.ixvodex.hissian.result;

import com.ixvodex.hissian.params.BaseFileParam;
import com.ixvodex.hissian.params.HabitFileParam;
import com.ixvodex.hissian.params.LeobudFileParam;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 获取用户详情
 *
 */
public class UserFileData implements Serializable {

    /**
     * Changing this value makes previously serialized UserFileData instances fail to deserialize
     * with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /*
     * 用户ID
     */
    private Integer id;

    /*
     * 用户类型(0:普通用户;1:金牌用户;2:皇冠用户;3:南瓜频道;4:主播)
     */
    private Short type;

    /*
     * 是否管理员(0:否,1:是)
     */
    private Short admin;

    /*
     * 是否VIP
     */
    private boolean isVip;

    /*
     * VIP截至时间
     */
    private Long vipTime;

    /*
     * 头像信息
     */
    private String photo;

    /*
     * 昵称
     */
    private String name;

    /*
     * 性别
     */
    private String sex;

    /*
     * 年龄
     */
    private Integer age;

    /**
     * 基本信息
     */
    private BaseFileParam baseFile;

    /**
     * 狮豹信息
     */
    private LeobudFileParam leobudFile;
    /**
     * 魅力值
     */
    private Integer charms;

    /**
     * 积分
     */
    private Integer points;

    /**
     * 记录点赞
     */
    private boolean isLiked;
    /**
     * 喜欢次数
     */
    private Integer likeCount;

    /*
     * 备注
     */
    private String remark;

    /*
     * 与自己的关系（0：自己；1：关注；2：粉丝；3：好友；）
     */
    private Integer relation;

    /*
     * 相册
     */
    private List<PhotoData> photos;

    /*
     * 兴趣
     */
    private List<Short> interests;

    /*
     * 标签 0积极乐观 1热情真诚 2很温柔 3勤奋努力 4性格开朗 5阳光帅气 6三观正，很理智 7体贴浪漫
     */
    private List<Short> characters;

    /*
     * 用户习惯
     */
    private HabitFileParam habit;

    /**
     * 星座
     */
    private Integer astrology;
    /*
     * 是否被该用户拉黑（true 拉黑，false 没有拉黑）
     */
    private boolean isBlack;

    /**
     * 个人档案中的距离
     */
    private String distance;

    /**
     * vip使用过这个字段
     */
    private String passedPhoto;
    /**
     * 是否是被屏蔽的
     */
    private String passedName;

    /**
     * Creates interests on first use, so getInterests returns null until an add method or
     * setInterests runs. A null argument throws NullPointerException from addAll. An empty one
     * still leaves interests as a non-null empty list. Duplicates are kept.
     */
    public void addAllInterest(List<Short> list) {
        if (interests == null) {
            interests = new ArrayList<Short>();
        }
        interests.addAll(list);
    }

    /**
     * Appends one code to characters, creating the list on first use; the same code may be added
     * more than once.
     */
    public void addCharacter(Short interest) {
        if (characters == null) {
            characters = new ArrayList<Short>();
        }
        characters.add(interest);
    }

    /**
     * Bulk form of addCharacter. A null list throws NullPointerException. The elements are copied
     * in, so later changes to the argument list do not reach characters.
     */
    public void addCharacter(List<Short> list) {
        if (characters == null) {
            characters = new ArrayList<Short>();
        }
        characters.addAll(list);
    }

    public void addInterest(Short interest) {
        if (interests == null) {
            interests = new ArrayList<Short>();
        }
        interests.add(interest);
    }

    /**
     * Each call wraps the string in a new PhotoData and appends it; photos stays null until the
     * first call or setPhotos.
     */
    public void addPhoto(String photo) {
        if (photos == null) {
            photos = new ArrayList<PhotoData>();
        }
        photos.add(new PhotoData(photo));
    }

    /**
     * @return admin
     */
    public Short getAdmin() {
        return admin;
    }

    /**
     * @return age
     */
    public Integer getAge() {
        return age;
    }

    /**
     * @return astrology
     */
    public Integer getAstrology() {
        return astrology;
    }

    /**
     * @return baseFile
     */
    public BaseFileParam getBaseFile() {
        return baseFile;
    }

    /**
     * @return characters
     */
    public List<Short> getCharacters() {
        // Returns the live list, not a copy, so callers that modify it change this object; it is
        // null if nothing was added or set.
        return characters;
    }

    /**
     * @return charms
     */
    public Integer getCharms() {
        return charms;
    }

    /**
     * @return distance
     */
    public String getDistance() {
        return distance;
    }

    /**
     * @return habit
     */
    public HabitFileParam getHabit() {
        return habit;
    }

    /**
     * @return id
     */
    public Integer getId() {
        return id;
    }

    /**
     * @return interests
     */
    public List<Short> getInterests() {
        return interests;
    }

    /**
     * @return the leobudFile
     */
    public LeobudFileParam getLeobudFile() {
        return leobudFile;
    }

    /**
     * @return the likeCount
     */
    public Integer getLikeCount() {
        return likeCount;
    }

    /**
     * @return name
     */
    public String getName() {
        return name;
    }

    /**
     * @return passedName
     */
    public String getPassedName() {
        return passedName;
    }

    /**
     * @return passedPhoto
     */
    public String getPassedPhoto() {
        return passedPhoto;
    }

    /**
     * @return the photo
     */
    public String getPhoto() {
        return photo;
    }

    /**
     * @return photos
     */
    public List<PhotoData> getPhotos() {
        return photos;
    }

    /**
     * @return points
     */
    public Integer getPoints() {
        return points;
    }

    /**
     * @return relation
     */
    public Integer getRelation() {
        return relation;
    }

    /**
     * @return remark
     */
    public String getRemark() {
        return remark;
    }

    /**
     * @return sex
     */
    public String getSex() {
        return sex;
    }

    /**
     * @return type
     */
    public Short getType() {
        return type;
    }

    /**
     * @return vipTime
     */
    public Long getVipTime() {
        return vipTime;
    }

    /**
     * @return isBlack
     */
    public boolean isBlack() {
        return isBlack;
    }

    /**
     * @return isLiked
     */
    public boolean isLiked() {
        return isLiked;
    }

    /**
     * @return isVip
     */
    public boolean isVip() {
        // With the isVip()/setVip pair, JavaBeans introspection names the property vip, and
        // renaming either method changes that name. The same applies to isLiked and isBlack.
        return isVip;
    }

    /**
     * @param admin 要设置的 admin
     */
    public void setAdmin(Short admin) {
        this.admin = admin;
    }

    /**
     * @param age 要设置的 age
     */
    public void setAge(Integer age) {
        this.age = age;
    }

    /**
     * @param astrology 要设置的 astrology
     */
    public void setAstrology(Integer astrology) {
        this.astrology = astrology;
    }

    /**
     * @param baseFile 要设置的 baseFile
     */
    public void setBaseFile(BaseFileParam baseFile) {
        this.baseFile = baseFile;
    }

    /**
     * @param isBlack 要设置的 isBlack
     */
    public void setBlack(boolean isBlack) {
        this.isBlack = isBlack;
    }

    /**
     * @param characters 要设置的 characters
     */
    public void setCharacters(List<Short> characters) {
        // Stores the given list itself, so later addCharacter calls append into the caller's list,
        // and an unmodifiable list makes those calls throw UnsupportedOperationException.
        this.characters = characters;
    }

    /**
     * @param charms 要设置的 charms
     */
    public void setCharms(Integer charms) {
        this.charms = charms;
    }

    /**
     * @param distance 要设置的 distance
     */
    public void setDistance(String distance) {
        this.distance = distance;
    }

    /**
     * @param habit 要设置的 habit
     */
    public void setHabit(HabitFileParam habit) {
        this.habit = habit;
    }

    /**
     * @param id 要设置的 id
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * @param interests 要设置的 interests
     */
    public void setInterests(List<Short> interests) {
        // Same sharing as setCharacters: later addInterest or addAllInterest calls write into this
        // list.
        this.interests = interests;
    }

    /**
     * @param leobudFile 要设置的 leobudFile
     */
    public void setLeobudFile(LeobudFileParam leobudFile) {
        this.leobudFile = leobudFile;
    }

    /**
     * @param likeCount 要设置的 likeCount
     */
    public void setLikeCount(Integer likeCount) {
        this.likeCount = likeCount;
    }

    /**
     * @param isLiked 要设置的 isLiked
     */
    public void setLiked(boolean isLiked) {
        this.isLiked = isLiked;
    }

    /**
     * @param name 要设置的 name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @param passedName 要设置的 passedName
     */
    public void setPassedName(String passedName) {
        this.passedName = passedName;
    }

    /**
     * @param passedPhoto 要设置的 passedPhoto
     */
    public void setPassedPhoto(String passedPhoto) {
        this.passedPhoto = passedPhoto;
    }

    /**
     * @param photo the photo to set
     */
    public void setPhoto(String photo) {
        this.photo = photo;
    }

    /**
     * @param photos 要设置的 photos
     */
    public void setPhotos(List<PhotoData> photos) {
        this.photos = photos;
    }

    /**
     * @param points 要设置的 points
     */
    public void setPoints(Integer points) {
        this.points = points;
    }

    /**
     * @param relation 要设置的 relation
     */
    public void setRelation(Integer relation) {
        this.relation = relation;
    }

    /**
     * @param remark 要设置的 remark
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * @param sex 要设置的 sex
     */
    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * @param type 要设置的 type
     */
    public void setType(Short type) {
        this.type = type;
    }

    /**
     * @param isVip 要设置的 isVip
     */
    public void setVip(boolean isVip) {
        this.isVip = isVip;
    }

    /**
     * @param vipTime 要设置的 vipTime
     */
    public void setVipTime(Long vipTime) {
        this.vipTime = vipTime;
    }
}
