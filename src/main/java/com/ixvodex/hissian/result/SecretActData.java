/*
 * Tells whether anyone on the other side has liked, split into women and men; both flags read
 * false when never set.
 */
package com.ixvodex.hissian.result;

import java.io.Serializable;

/**
 * 返回闪聊活动数据
 */
public class SecretActData implements Serializable {

    private static final long serialVersionUID = 1L;
    // 对方是否有女生在赞
    private boolean haveFemale;
    // 对方是否有男生在赞
    private boolean haveMale;

    public boolean isHaveFemale() {
    	return haveFemale;
    }
    
    public boolean isHaveMale() {
    	return haveMale;
    }
    
    public void setHaveFemale(boolean haveFemale) {
    	this.haveFemale = haveFemale;
    }
    
    public void setHaveMale(boolean haveMale) {
    	this.haveMale = haveMale;
    }

}
