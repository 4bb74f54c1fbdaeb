/*
 * Extends BaseData with the result of accepting a finger-guess challenge: round and wager ids, the
 * wager and winnings in coins, the challenger and sender as UserBaseData, two gesture values, and
 * a prompt comment. Every field is boxed or a reference, so each reads null until set. toString
 * prints the ids, coins, r and comment, then super.toString(). It leaves out both users and both
 * gestures, so log output carries no user data.
 */
package com.ixvodex.hissian.result;

/**
 * 猜拳-接受挑战
 */
public class FingerGuessingChallengeBaseData extends BaseData {
	private static final long serialVersionUID = 1L;
	
	private Integer fingerGuessId;
	private Integer wagerRuleId;
	private Integer wagerCoins;//猜拳金豆
	private UserBaseData challenger;//挑战人
	private UserBaseData sender;//发起人
	private Integer winCoins;//赢得金豆
	private Integer r;//猜拳结果
	private Integer guesture1;//猜拳手势
	private Integer guesture2;//猜拳手势
	private String comment;//聊天室上方提示语
	
	public Integer getFingerGuessId() {
		return fingerGuessId;
	}
	public Integer getWagerRuleId() {
		return wagerRuleId;
	}
	public Integer getWagerCoins() {
		return wagerCoins;
	}
	public UserBaseData getChallenger() {
		return challenger;
	}
	public UserBaseData getSender() {
		return sender;
	}
	public Integer getWinCoins() {
		return winCoins;
	}
	public Integer getR() {
		return r;
	}
	public Integer getGuesture1() {
		return guesture1;
	}
	public Integer getGuesture2() {
		return guesture2;
	}
	public String getComment() {
		return comment;
	}
	public void setFingerGuessId(Integer fingerGuessId) {
		this.fingerGuessId = fingerGuessId;
	}
	public void setWagerRuleId(Integer wagerRuleId) {
		this.wagerRuleId = wagerRuleId;
	}
	public void setWagerCoins(Integer wagerCoins) {
		this.wagerCoins = wagerCoins;
	}
	public void setChallenger(UserBaseData challenger) {
		this.challenger = challenger;
	}
	public void setSender(UserBaseData sender) {
		this.sender = sender;
	}
	public void setWinCoins(Integer winCoins) {
		this.winCoins = winCoins;
	}
	public void setR(Integer r) {
		this.r = r;
	}
	public void setGuesture1(Integer guesture1) {
		this.guesture1 = guesture1;
	}
	public void setGuesture2(Integer guesture2) {
		this.guesture2 = guesture2;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
	@Override
	public String toString() {
		return "FingerGuessingChallengeBaseData [fingerGuessId=" + fingerGuessId + ", wagerRuleId=" + wagerRuleId + ", wagerCoins=" + wagerCoins + ", winCoins=" + winCoins + ", r=" + r + ", comment=" + comment + ", toString()=" + super.toString() + "]";
	}
}
