package com.ixvodex.hissian.result;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Ranking result that holds a list of UserData entries plus the requester's own integral and
 * ranking, filled through addUser or replaced whole through setUsers.
 */
public class BirdRankData implements Serializable {
	private static final long serialVersionUID = 1L;
	private List<UserData> users;
	private Integer myIntegral;
	private Integer myRanking;

	/**
	 * Creates the list on the first call and keeps insertion order, so the order of calls decides
	 * the order of users.
	 */
	public void addUser(UserData item) {
		if (users == null)
			users = new ArrayList<>();
		users.add(item);
	}

	public Integer getMyIntegral() {
		return myIntegral;
	}

	public Integer getMyRanking() {
		return myRanking;
	}

	public List<UserData> getUsers() {
		return users;
	}

	public void setMyIntegral(Integer myintegral) {
		this.myIntegral = myintegral;
	}

	public void setMyRanking(Integer myranking) {
		this.myRanking = myranking;
	}

	public void setUsers(List<UserData> users) {
		this.users = users;
	}
	
}
