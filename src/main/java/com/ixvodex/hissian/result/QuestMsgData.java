/*
 * Carries one step of a question-and-answer exchange: the question and its text, the chosen answer
 * and its text, the user's step, and a scheme number that ties the steps together. All fields are
 * boxed and start as null.
 */
package com.ixvodex.hissian.result;

import java.io.Serializable;

/**
 * 问答问题的内容
 */
public class QuestMsgData implements Serializable {

    private static final long serialVersionUID = 1L;
    // 问题id  0 表示开始问题编号, -1表示结束问题编号
    private Integer questId;
    // 问题回答id
    private Integer answerId;
    // 用户选择的步骤
    private Integer step;
    // 问题方案序号(这里需要记住，问题服务器不要传给用户，每次都要传一样的值)
    private Integer schemaNo;
    // 问题内容
    private String content;
    // 回答内容
    private String answer;
    
    public String getAnswer() {
    	return answer;
    }
    
    public Integer getAnswerId() {
    	return answerId;
    }
    
    public String getContent() {
    	return content;
    }
    
    /**
     * Besides real ids this holds two markers, 0 for the first question and -1 for the end, so
     * check for them before looking the id up.
     */
    public Integer getQuestId() {
    	return questId;
    }
    public Integer getSchemaNo() {
    	return schemaNo;
    }
    
    public Integer getStep() {
    	return step;
    }
    
    public void setAnswer(String answer) {
    	this.answer = answer;
    }
    
    public void setAnswerId(Integer answerId) {
    	this.answerId = answerId;
    }
    
    public void setContent(String content) {
    	this.content = content;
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
}
