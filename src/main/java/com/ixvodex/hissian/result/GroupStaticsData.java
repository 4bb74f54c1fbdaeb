/*
 * Per-group statistics for group lists: male, female and online member counts added to the
 * GroupBaseData fields. Its toString nests the parent output.
 */
package com.ixvodex.hissian.result;

/**
 * 群列表中每个群的统计信息
 *
 */
public class GroupStaticsData extends GroupBaseData {

	
	private static final long serialVersionUID = 1L;
	/**男会员数量*/
	private Integer maleMemberCount;
	/**女会员数量*/
	private Integer femaleMemberCount;
	/**当前在线成员数量*/
	private Integer onlineMemeberCount;
	
	
	/**
	 * The three counts are separate boxed values. Nothing here keeps them equal to curMemCount,
	 * and each one stays null until it is set.
	 */
	public Integer getFemaleMemberCount() {
		return femaleMemberCount;
	}
	public Integer getMaleMemberCount() {
		return maleMemberCount;
	}
	public Integer getOnlineMemeberCount() {
		return onlineMemeberCount;
	}
	public void setFemaleMemberCount(Integer femaleMemberCount) {
		this.femaleMemberCount = femaleMemberCount;
	}
	public void setMaleMemberCount(Integer maleMemberCount) {
		this.maleMemberCount = maleMemberCount;
	}
	public void setOnlineMemeberCount(Integer onlineMemeberCount) {
		this.onlineMemeberCount = onlineMemeberCount;
	}
	
	
	
	/**
	 * Prints the three counts first, then GroupBaseData's text, which itself ends with BaseData's.
	 */
	@Override
	public String toString() {
		return "GroupStaticsData [maleMemberCount=" + maleMemberCount
				+ ", femaleMemberCount=" + femaleMemberCount
				+ ", onlineMemeberCount=" + onlineMemeberCount
				+ ", toString()=" + super.toString() + "]";
	}
	
}
