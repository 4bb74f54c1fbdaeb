/*
 * Data returned at login: the user, password values, ping settings, message and call switches, the
 * hall id, coin prices for hall messages and red packets, and lists of weibos, reminders and
 * accounts. The three list fields start as null. The add methods create each list on first use,
 * while the setters replace it outright. toString prints every field but hides the two passwords.
 */
package com.ixvodex.hissian.result;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 登录数据
 */
public class LoginData implements Serializable {

	private static final long serialVersionUID = 1L;
	
	public LoginData() {
		super();
	}

	/**
	 * The logged-in user's data; it is included in toString through UserData's own toString.
	 */
	private UserData user;
	private String password;
	private String easemobPassword;
	/**
	 * The three ping settings are boxed Shorts that are null until set, so unboxing an unset one
	 * throws NullPointerException.
	 */
	private Short pings;
	private Short pingStart;
	private Short pingEnd;
	private Integer recvMsg;
	private Integer switchCall;
	private String roomHallId;
	/**
	 * Coin prices for ordinary and pinned hall messages, plus the minimum coin amount for sending
	 * a red packet; each is null until set.
	 */
	private Integer hallCommonMsgCoin;
	private Integer hallTopMsgCoin;
	private Integer sendRedPkgMinCoin;
	/**
	 * These lists have no initial value; use the add methods to grow them without a null check.
	 */
	private List<WeiboData> weibos;
	private List<Integer> remind;
	private List<AccountData> accounts;
	
	/**
	 * Creates the accounts list on the first call, then appends a new AccountData built from id,
	 * name and type. Repeated accounts are not filtered out.
	 */
	public void addAccount(Integer id, String name, Integer type) {
		if (accounts == null)
			accounts = new ArrayList<AccountData>();
		accounts.add(new AccountData(id, name, type));
	}
	/**
	 * Creates the list on the first call, then appends the item. A null item is appended like any
	 * other.
	 */
	public void addRemind(Integer remindItem) {
		if (remind == null)
			remind = new ArrayList<Integer>();
		remind.add(remindItem);
	}
	/**
	 * Works like addRemind: it creates the list on first use and appends, a null weibo included.
	 */
	public void addWeibo(WeiboData weibo) {
		if (weibos == null)
			weibos = new ArrayList<WeiboData>();
		weibos.add(weibo);
	}
	public List<AccountData> getAccounts() {
		return this.accounts;
	}

	public String getEasemobPassword() {
		return this.easemobPassword;
	}

	public Integer getHallCommonMsgCoin() {
		return this.hallCommonMsgCoin;
	}

	public Integer getHallTopMsgCoin() {
		return this.hallTopMsgCoin;
	}

	public String getPassword() {
		return this.password;
	}

	public Short getPingEnd() {
		return this.pingEnd;
	}

	public Short getPingStart() {
		return this.pingStart;
	}
	public Short getPings() {
		return this.pings;
	}
	public Integer getRecvMsg() {
		return this.recvMsg;
	}

	public List<Integer> getRemind() {
		return this.remind;
	}

	public String getRoomHallId() {
		return this.roomHallId;
	}

	public Integer getSendRedPkgMinCoin() {
		return this.sendRedPkgMinCoin;
	}

	public Integer getSwitchCall() {
		return this.switchCall;
	}

	public UserData getUser() {
		return this.user;
	}

	public List<WeiboData> getWeibos() {
		return this.weibos;
	}

	/**
	 * Replaces the list outright. Later addAccount calls append to the list passed in here, so an
	 * unmodifiable list would make them throw UnsupportedOperationException.
	 */
	public void setAccounts(List<AccountData> accounts) {
		this.accounts = accounts;
	}

	public void setEasemobPassword(String easemobPassword) {
		this.easemobPassword = easemobPassword;
	}

	public void setHallCommonMsgCoin(Integer hallCommonMsgCoin) {
		this.hallCommonMsgCoin = hallCommonMsgCoin;
	}

	public void setHallTopMsgCoin(Integer hallTopMsgCoin) {
		this.hallTopMsgCoin = hallTopMsgCoin;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setPingEnd(Short pingEnd) {
		this.pingEnd = pingEnd;
	}

	public void setPingStart(Short pingStart) {
		this.pingStart = pingStart;
	}

	public void setPings(Short pings) {
		this.pings = pings;
	}
	public void setRecvMsg(Integer recvMsg) {
		this.recvMsg = recvMsg;
	}
	/**
	 * Replaces the reminder list. Once a list is set, addRemind appends to that same object.
	 */
	public void setRemind(List<Integer> remind) {
		this.remind = remind;
	}
	public void setRoomHallId(String roomHallId) {
		this.roomHallId = roomHallId;
	}
	public void setSendRedPkgMinCoin(Integer sendRedPkgMinCoin) {
		this.sendRedPkgMinCoin = sendRedPkgMinCoin;
	}

	public void setSwitchCall(Integer switchCall) {
		this.switchCall = switchCall;
	}
	public void setUser(UserData user) {
		this.user = user;
	}
	public void setWeibos(List<WeiboData> weibos) {
		this.weibos = weibos;
	}
	/**
	 * Each password is shown as "***" when set and as null when unset, so the log never holds the
	 * secret. For example, password "abc" with easemobPassword null prints password=***,
	 * easemobPassword=null.
	 */
	@Override
	public String toString() {
		return "LoginData [user=" + user + ", password=" + (password == null ? null : "***")
				+ ", easemobPassword=" + (easemobPassword == null ? null : "***") + ", pings=" + pings
				+ ", pingStart=" + pingStart + ", pingEnd=" + pingEnd
				+ ", recvMsg=" + recvMsg + ", switchCall=" + switchCall
				+ ", roomHallId=" + roomHallId + ", hallCommonMsgCoin="
				+ hallCommonMsgCoin + ", hallTopMsgCoin=" + hallTopMsgCoin
				+ ", sendRedPkgMinCoin=" + sendRedPkgMinCoin + ", weibos="
				+ weibos + ", remind=" + remind + ", accounts=" + accounts
				+ "]";
	}

	
}
