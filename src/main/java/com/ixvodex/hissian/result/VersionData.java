package com.ixvodex.hissian.result;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VersionData implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * 版本号
     */
    private String version;

    /**
     * 更新描述
     */
    private List<String> descs;

    /**
     * This is the only constructor. With no no-argument constructor, code that instantiates by
     * reflection without arguments cannot create this class.
     */
    public VersionData(String version) {
        super();
        this.version = version;
    }

    /**
     * @param desc
     */
    public void addDesc(String desc) {
        // descs stays null until the first addDesc or setDescs, and entries keep call order.
        if (descs == null) {
            descs = new ArrayList<String>();
        }
        descs.add(desc);

    }

    /**
     * @return the descs
     */
    public List<String> getDescs() {
        return descs;
    }

    /**
     * @return the version
     */
    public String getVersion() {
        return version;
    }

    /**
     * @param descs the descs to set
     */
    public void setDescs(List<String> descs) {
        this.descs = descs;
    }

    /**
     * @param version the version to set
     */
    public void setVersion(String version) {
        this.version = version;
    }
}
