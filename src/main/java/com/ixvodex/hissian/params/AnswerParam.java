/*
 * Serializable carrier for one answer, holding friend, question, answer, schema and step numbers
 * as nullable Integers with plain accessors.
 */
package com.ixvodex.hissian.params;

import java.io.Serializable;

public class AnswerParam implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private Integer frdId;
	private Integer questId;
	private Integer answerId;
	private Integer schemaNo;
	private Integer step;
	public Integer getAnswerId() {
		return answerId;
	}
	public Integer getFrdId() {
		return frdId;
	}
	public Integer getQuestId() {
		return questId;
	}
	public Integer getSchemaNo() {
		return schemaNo;
	}
	public Integer getStep() {
		return step;
	}
	public void setAnswerId(Integer answerId) {
		this.answerId = answerId;
	}
	public void setFrdId(Integer frdId) {
		this.frdId = frdId;
	}
	public void setQuestId(Integer questId) {
		this.questId = questId;
	}
	public void setSchemaNo(Integer schemaNo) {
		this.schemaNo = schemaNo;
	}
	public void setStep(Integer step) {
		this.step = step;
	}
	/**
	 * Prints all five fields, including null ones, so a field that was never set shows as null in
	 * the output.
	 */
	@Override
	public String toString() {
		return "AnswerParam [frdId=" + frdId + ", questId=" + questId + ", answerId=" + answerId + ", schemaNo="
				+ schemaNo + ", step=" + step + "]";
	}
}
