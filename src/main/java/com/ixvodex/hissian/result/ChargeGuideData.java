package com.ixvodex.hissian.result;

/**
 * BaseData response that carries a guide message: a type string, a link with its display text, and
 * body text in context, all plain nullable strings with no validation.
 */
public class ChargeGuideData extends BaseData {
	private static final long serialVersionUID = 1L;
	private String type;
	private String href;
	private String hrefTxt;
	private String context;

	public String getContext() {
		return context;
	}

	public String getHref() {
		return href;
	}

	public String getHrefTxt() {
		return hrefTxt;
	}

	public String getType() {
		return type;
	}

	public void setContext(String context) {
		this.context = context;
	}

	public void setHref(String href) {
		this.href = href;
	}

	public void setHrefTxt(String hrefTxt) {
		this.hrefTxt = hrefTxt;
	}

	public void setType(String type) {
		this.type = type;
	}

}
