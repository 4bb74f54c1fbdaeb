/*
 * Carries the result of requesting an upload token: a success flag, an error code and text, a
 * domain, and file names. Unlike the other result types in this package, it is not Serializable.
 * names is created by the first addName call, so getNames returns null until a name is added or
 * set; result defaults to false and errcode to 0.
 */
package com.ixvodex.hissian.result;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取文件上传服务器的token结果数据框架
 *
 */
public class FileData {
	/** 是否成功*/
	private boolean result;
	/** 错误码*/
	private int errcode;
	/** 错误或失败表述*/
	private String desc;
	/** 文件访问域名*/
	private String domain;
	/** 文件名.只需记录此字段*/
	private List<String> names;
	
	public void addName(String name) {
		if(names == null) {
			names = new ArrayList<String>();
		}
		names.add(name);
	}
	
	public String getDesc() {
		return desc;
	}
	public String getDomain() {
		return domain;
	}
	public int getErrcode() {
		return errcode;
	}
	public List<String> getNames() {
		return names;
	}
	public boolean isResult() {
		return result;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public void setDomain(String domain) {
		this.domain = domain;
	}
	public void setErrcode(int errcode) {
		this.errcode = errcode;
	}
	public void setNames(List<String> names) {
		this.names = names;
	}
	public void setResult(boolean result) {
		this.result = result;
	}
}
