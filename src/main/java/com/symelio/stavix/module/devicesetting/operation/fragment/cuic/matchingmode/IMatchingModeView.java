package com.symelio.stavix.module.devicesetting.operation.fragment.cuic.matchingmode;

import com.symelio.stavix.base.IBaseView;

interface IMatchingModeView extends IBaseView {

    /**
     * resultCode is the command's response code; MkIot.RESPONSE_SUCCESS means it succeeded.
     */
    void deviceRunIOTCmdResult(long resultCode);
}
