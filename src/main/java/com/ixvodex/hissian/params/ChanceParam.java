package com.ixvodex.hissian.params;

/**
 * 附近的人参数
 */
public class ChanceParam extends BaseParam {
	private static final long serialVersionUID = 1L;
	private String sex;
	private Integer age; // 最大年龄

	public Integer getAge() {
		return age;
	}

	public String getSex() {
		return sex;
	}

	public void setAge(Integer age) {
		this.age = age;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}
}
