package com.ixvodex.hissian.result;

import java.io.Serializable;

public class UtimeData extends BaseData implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * 最近一次登录时间
     */
    private String loginTime;
    /**
     * 注册时间
     */
    private String registerTime;

    public UtimeData() {
        super();
    }

    /**
     * @param loginTime
     * @param registerTime
     */
    public UtimeData(String loginTime, String registerTime) {
        // Both times are stored as the given Strings; no format is checked here.
        super();
        this.loginTime = loginTime;
        this.registerTime = registerTime;
    }

    /**
     * @return the loginTime
     */
    public String getLoginTime() {
        return loginTime;
    }

    /**
     * @return the registerTime
     */
    public String getRegisterTime() {
        return registerTime;
    }

    /**
     * @param loginTime the loginTime to set
     */
    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }

    /**
     * @param registerTime the registerTime to set
     */
    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Prints only the inherited isSuccess and desc joined by a tab; loginTime and registerTime
        // never appear in the output.
        return new StringBuilder().append(isSuccess).append("\t").append(desc)
                .toString();
    }
}
