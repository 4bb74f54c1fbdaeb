/*
 * Sender and receiver profile details attached to a message: s-prefixed fields describe the
 * sender, r-prefixed fields the receiver, plus rela and a top flag. The flags sVip, sSys and top
 * are Integers tested by isSenderVip, isSenderSys and isTop against the static NO markers.
 */
package com.ixvodex.msg.share;

import java.io.Serializable;

public class MsgExtInfo implements Serializable
{

	/**
	 * The flag markers are plain static ints. The is-methods compare only against the NO values,
	 * so the YES values are never checked.
	 */
	public static int	TOP_YES	= 1;
	public static int	TOP_NO	= 0;

	public static int	VIP_YES	= 1;
	public static int	VIP_NO	= 0;

	public static int	SYS_YES	= 1;
	public static int	SYS_NO	= 0;

	private String		sName;
	private String		sUrl;
	private String		sSex;
	private Integer		sVip;
	private Integer		sSys;

	private String		rName;
	private String		rUrl;
	private String		rSex;
	private Integer		rela;
	/**
	 * Starts at TOP_NO, so isTop returns false on a new instance.
	 */
	private Integer		top	= TOP_NO;

	public Integer getRela()
	{
		return this.rela;
	}

	public String getrName()
	{
		return this.rName;
	}

	public String getrSex()
	{
		return this.rSex;
	}

	public String getrUrl()
	{
		return this.rUrl;
	}

	public String getsName()
	{
		return this.sName;
	}

	public String getsSex()
	{
		return this.sSex;
	}

	public Integer getsSys()
	{
		return this.sSys;
	}

	public String getsUrl()
	{
		return this.sUrl;
	}

	public Integer getsVip()
	{
		return this.sVip;
	}

	public boolean isSenderSys()
	{
		// Any non-null value other than SYS_NO counts, so 2 gives true while null or 0 gives
		// false. The Integer is unboxed for the != comparison with the int.
		return this.sSys != null && this.sSys != SYS_NO;
	}

	public boolean isSenderVip()
	{
		return this.sVip != null && this.sVip != VIP_NO;
	}

	public boolean isTop()
	{
		return this.top != null && this.top != TOP_NO;
	}

	public void setRela(Integer rela)
	{
		this.rela = rela;
	}

	public void setrName(String rName)
	{
		this.rName = rName;
	}

	public void setrSex(String rSex)
	{
		this.rSex = rSex;
	}

	public void setrUrl(String rUrl)
	{
		this.rUrl = rUrl;
	}

	public void setsName(String sName)
	{
		this.sName = sName;
	}

	public void setsSex(String sSex)
	{
		this.sSex = sSex;
	}

	public void setsSys(Integer sSys)
	{
		this.sSys = sSys;
	}

	public void setsUrl(String sUrl)
	{
		this.sUrl = sUrl;
	}

	public void setsVip(Integer sVip)
	{
		this.sVip = sVip;
	}

	@Override
	public String toString()
	{
		return "MsgUserExtInfo [sName=" + this.sName + ", sUrl=" + this.sUrl + ", sSex=" + this.sSex + ", sVip="
				+ this.sVip + ", sSys=" + this.sSys + ", rName=" + this.rName + ", rUrl=" + this.rUrl + ", rSex="
				+ this.rSex + ", rela=" + this.rela + "]";
	}

}
