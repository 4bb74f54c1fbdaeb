/*
 * Extends the paged location request with a sex string and a last user type. The TYPE_ constants
 * fall into two ranges: 1 to 6, whose names end in GIRL or GODDESS, and 51 to 56, whose names
 * refer to male users. The class has no toString of its own, and neither does any class it
 * inherits from.
 */
package com.ixvodex.hissian.params;

public class FateParam extends BaseParam {
	
	public static final int TYPE_SAME_CITY_GIRL = 1;
	public static final int TYPE_NEW_USER_GIRL = 2;
	public static final int TYPE_HOT_CHAT_GIRL = 3;
	public static final int TYPE_IDIOT_GIRL = 4;
	public static final int TYPE_YOUNG_GIRL = 5;
	public static final int TYPE_SEXY_GODDESS = 6;
	
	public static final int TYPE_SAME_CITY_BOY = 51;
	public static final int TYPE_NEW_USER_BOY = 52;
	public static final int TYPE_HOT_CHAT_BOY = 53;
	public static final int TYPE_TODAY_RECOMMEND = 54;	//	今日推荐
	public static final int TYPE_YOUNG_BOY = 55;		//	小鲜肉
	public static final int TYPE_GLAMOUR_BOY = 56;		//	靓仔
	
	private static final long serialVersionUID = 1L;
	
	
	/**
	 * Boxed Short with no default, so it reads null until setLastUserType is called.
	 */
	private Short lastUserType;
	private String sex;
	public Short getLastUserType() {
		return lastUserType;
	}
	public String getSex() {
		return sex;
	}
	public void setLastUserType(Short lastUserType) {
		this.lastUserType = lastUserType;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}

}
