/*
 * Event pairing a list of SIOTCMD commands with a flag for whether they are being added. The list
 * is stored as passed, and both values have setters.
 */
package com.symelio.stavix.eventbus;

import jalnodor.SIOTCMD;

import java.util.List;

public class SceneAddDeviceActionEvent {

    private List<SIOTCMD> mSIOTCMD;

    private boolean mIsAddAction;

    public SceneAddDeviceActionEvent(List<SIOTCMD> SIOTCMD, boolean isAddAction) {
        mSIOTCMD = SIOTCMD;
        mIsAddAction = isAddAction;
    }

    public List<SIOTCMD> getSIOTCMD() {
        return mSIOTCMD;
    }

    public void setSIOTCMD(List<SIOTCMD> SIOTCMD) {
        mSIOTCMD = SIOTCMD;
    }

    public boolean isAddAction() {
        return mIsAddAction;
    }

    public void setAddAction(boolean addAction) {
        mIsAddAction = addAction;
    }
}
