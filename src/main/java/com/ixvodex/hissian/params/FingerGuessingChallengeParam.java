/*
 * Serializable pair of integers naming a finger-guessing round by id and the gesture code played
 * against it; toString prints both and shows unset values as null.
 */
package com.ixvodex.hissian.params;

import java.io.Serializable;

public class FingerGuessingChallengeParam implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private Integer fingerGuessId;
	
	private Integer gesture;

	public Integer getFingerGuessId() {
		return fingerGuessId;
	}

	public Integer getGesture() {
		return gesture;
	}

	public void setFingerGuessId(Integer fingerGuessId) {
		this.fingerGuessId = fingerGuessId;
	}

	public void setGesture(Integer gesture) {
		this.gesture = gesture;
	}

	@Override
	public String toString() {
		return "FingerGuessingChallengeParam [fingerGuessId="
				+ fingerGuessId + ", gesture=" + gesture + "]";
	}
	

}
