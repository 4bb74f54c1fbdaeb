package com.ixvodex.hissian.result;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

/**
 * 评论
 */
public class CommentData implements Serializable, Parcelable {
	private static final long serialVersionUID = 1L;
	private Integer commId; // 评论id
	private Integer id; // 评论人id
	private String name;
	private String photo;
	private String sex;
	private String content;
	private String picture;
	private String timetag;
	private Integer type;
	private Integer toUserId; // 回复对象
	private String toUserName;

	public Integer getCommId() {
		return commId;
	}

	public String getContent() {
		return content;
	}

	public Integer getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getPhoto() {
		return photo;
	}

	public String getPicture() {
		return picture;
	}

	public String getSex() {
		return sex;
	}

	public String getTimetag() {
		return timetag;
	}

	public Integer getToUserId() {
		return toUserId;
	}

	public String getToUserName() {
		return toUserName;
	}

	public Integer getType() {
		return type;
	}

	public void setCommId(Integer commId) {
		this.commId = commId;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setTimetag(String timetag) {
		this.timetag = timetag;
	}

	public void setToUserId(Integer toUserId) {
		this.toUserId = toUserId;
	}

	public void setToUserName(String toUserName) {
		this.toUserName = toUserName;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	// handed on in broadcasts as a Parcelable
	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel out, int flags) {
		out.writeSerializable(this);
	}

	public static final Parcelable.Creator<CommentData> CREATOR = new Parcelable.Creator<CommentData>() {
		public CommentData createFromParcel(Parcel in) {
			return (CommentData) in.readSerializable();
		}

		public CommentData[] newArray(int size) {
			return new CommentData[size];
		}
	};

}
