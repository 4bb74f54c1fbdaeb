/*
 * Serializable pair of nullable Integers, a call length and a points figure, with plain accessors
 * and a toString that prints both.
 */
package com.ixvodex.hissian.result;

import java.io.Serializable;

public class CallOverData implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer points;
	private Integer callLen;// 通话时长

	public Integer getCallLen() {
		return callLen;
	}

	public Integer getPoints() {
		return points;
	}

	public void setCallLen(Integer callLen) {
		this.callLen = callLen;
	}

	public void setPoints(Integer points) {
		this.points = points;
	}

	@Override
	public String toString() {
		return "CallOverData [callLen=" + callLen + ", points=" + points + "]";
	}

}
