package com.symelio.stavix.module.devicesetting.operation.fragment.cuic.matchingmode;

import com.symelio.stavix.base.IBaseView;

public interface IInTitleView extends IBaseView {

    /**
     * resultCode is the response code; on success the activity stores bean as the new sub-device id.
     */
    void userInfraredDeviceAdd(long resultCode,String bean);

}
