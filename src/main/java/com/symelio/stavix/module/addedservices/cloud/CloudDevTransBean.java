package com.symelio.stavix.module.addedservices.cloud;

import dalvevia.usercsscfgget.DevCssCfg;

/**
 * A device that a cloud service can be transferred to, with whether the user picked it.
 */
public class CloudDevTransBean {
    private boolean selected;
    private DevCssCfg devCssCfg;

    public CloudDevTransBean(boolean selected, DevCssCfg devCssCfg) {
        this.selected = selected;
        this.devCssCfg = devCssCfg;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public DevCssCfg getDevCssCfg() {
        return devCssCfg;
    }
}
