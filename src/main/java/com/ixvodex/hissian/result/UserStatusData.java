package com.ixvodex.hissian.result;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Every list stays null until its first add or set call, so getters can return null for a section
 * with no entries. easemobGroups has no add method and is filled only through setEasemobGroups.
 */
public class UserStatusData implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<AccountData> accounts;

    private List<ActPictureData> acts;

    private List<GroupBaseData> easemobGroups;

    private List<GiftUserData> giftUsers;

    private List<GiftQtyData> gifts;

    private List<ActPictureData> groups;

    private List<LabelData> labels;

    private List<UserBaseData> likes;

    private List<UserBaseData> visitors;

    private List<WeiboData> weibos;

    /**
     * @param id
     * @param name
     * @param type
     */
    public void addAccount(Integer id, String name, Short type) {
        if (accounts == null) {
            accounts = new ArrayList<AccountData>();
        }
        // type is unboxed with intValue(), so a null type throws NullPointerException, by which
        // point accounts may already have been created. AccountData receives the int form.
        accounts.add(new AccountData(id, name, type.intValue()));
    }

    /**
     * @param actPictureData
     */
    public void addActPic(ActPictureData actPictureData) {
        if (acts == null) {
            acts = new ArrayList<ActPictureData>();
        }
        acts.add(actPictureData);
    }

    /**
     * @param photo
     */
    public void addActPic(String photo) {
        // acts and groups hold the same element type; this overload builds an entry from the photo
        // alone, while addGroups also passes an id.
        if (acts == null) {
            acts = new ArrayList<ActPictureData>();
        }
        acts.add(new ActPictureData(photo));
    }

    /**
     * Both addGift overloads append to the same gifts list, in call order.
     */
    public void addGift(GiftQtyData giftQtyData) {
        if (gifts == null) {
            gifts = new ArrayList<GiftQtyData>();
        }
        gifts.add(giftQtyData);
    }

    /**
     * @param id
     * @param name
     * @param qty
     */
    public void addGift(Integer id, String name, Integer qty) {
        if (gifts == null) {
            gifts = new ArrayList<GiftQtyData>();
        }
        gifts.add(new GiftQtyData(id, name, qty));
    }

    /**
     * type is handed on as an Integer, so unlike addAccount no unboxing happens in this method.
     */
    public void addGiftUser(Integer id, String photo, String sex, Integer type) {
        if (this.giftUsers == null) {
            this.giftUsers = new ArrayList<GiftUserData>();
        }
        giftUsers.add(new GiftUserData(id, photo, sex, type));
    }

    /**
     * @param id
     * @param photo
     */
    public void addGroups(Integer id, String photo) {
        if (groups == null) {
            groups = new ArrayList<ActPictureData>();
        }
        groups.add(new ActPictureData(id, photo));
    }

    /**
     * @param labelId
     * @param title
     */
    public void addLabel(Integer labelId, String title) {
        if (labels == null) {
            labels = new ArrayList<LabelData>();
        }
        labels.add(new LabelData(labelId, title));
    }

    /**
     * @param id
     * @param photo
     * @param name
     */
    public void addLike(String photo, String name, Integer id) {
        // Arguments go to UserBaseData in the order photo, name, id, which differs from the @param
        // order above. Swapping photo and name still compiles because both are Strings.
        if (likes == null) {
            likes = new ArrayList<UserBaseData>();
        }
        likes.add(new UserBaseData(photo, name, id));
    }

    /**
     * @param id
     * @param photo
     * @param name
     */
    public void addVisitor(String photo, String name, Integer id) {
        // Same argument order as addLike; visitors and likes are separate lists.
        if (visitors == null) {
            visitors = new ArrayList<UserBaseData>();
        }
        visitors.add(new UserBaseData(photo, name, id));
    }

    /**
     * @param weiboData
     */
    public void addWeibo(WeiboData weiboData) {
        if (weibos == null) {
            weibos = new ArrayList<WeiboData>();
        }
        weibos.add(weiboData);
    }

    /**
     * @return the accounts
     */
    public List<AccountData> getAccounts() {
        return accounts;
    }

    /**
     * @return the acts
     */
    public List<ActPictureData> getActs() {
        return acts;
    }

    /**
     * @return the easemobGroups
     */
    public List<GroupBaseData> getEasemobGroups() {
        return easemobGroups;
    }

    /**
     * @return the giftUsers
     */
    public List<GiftUserData> getGiftUsers() {
        return giftUsers;
    }

    /**
     * @return the gifts
     */
    public List<GiftQtyData> getGifts() {
        return gifts;
    }

    /**
     * @return the groups
     */
    public List<ActPictureData> getGroups() {
        return groups;
    }

    /**
     * @return the labels
     */
    public List<LabelData> getLabels() {
        return labels;
    }

    /**
     * @return the likes
     */
    public List<UserBaseData> getLikes() {
        return likes;
    }

    /**
     * @return the visitors
     */
    public List<UserBaseData> getVisitors() {
        return visitors;
    }

    /**
     * @return the weibos
     */
    public List<WeiboData> getWeibos() {
        return weibos;
    }

    /**
     * @param accounts the accounts to set
     */
    public void setAccounts(List<AccountData> accounts) {
        this.accounts = accounts;
    }

    /**
     * @param acts the acts to set
     */
    public void setActs(List<ActPictureData> acts) {
        this.acts = acts;
    }

    /**
     * @param easemobGroups the easemobGroups to set
     */
    public void setEasemobGroups(List<GroupBaseData> easemobGroups) {
        this.easemobGroups = easemobGroups;
    }

    /**
     * @param giftUsers the giftUsers to set
     */
    public void setGiftUsers(List<GiftUserData> giftUsers) {
        this.giftUsers = giftUsers;
    }

    /**
     * @param gifts the gifts to set
     */
    public void setGifts(List<GiftQtyData> gifts) {
        this.gifts = gifts;
    }

    /**
     * @param groups the groups to set
     */
    public void setGroups(List<ActPictureData> groups) {
        this.groups = groups;
    }

    /**
     * @param labels the labels to set
     */
    public void setLabels(List<LabelData> labels) {
        this.labels = labels;
    }

    /**
     * @param likes the likes to set
     */
    public void setLikes(List<UserBaseData> likes) {
        this.likes = likes;
    }

    /**
     * @param visitors the visitors to set
     */
    public void setVisitors(List<UserBaseData> visitors) {
        this.visitors = visitors;
    }

    /**
     * @param weibos the weibos to set
     */
    public void setWeibos(List<WeiboData> weibos) {
        this.weibos = weibos;
    }

}
