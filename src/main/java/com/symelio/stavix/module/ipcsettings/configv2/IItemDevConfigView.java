/*
 * Callbacks a presenter uses to hand device settings results to the configuration screen: storage
 * status, no-disturbing settings, a row's read value, and a write's result with its previous
 * value.
 */
package com.symelio.stavix.module.ipcsettings.configv2;

import com.symelio.mkiot.NativeBean.NoDisturbingBean;
import com.symelio.mkiot.NativeBean.StorageInfoBean;
import com.symelio.stavix.module.ipcsettings.base.IBaseSettingsView;

interface IItemDevConfigView extends IBaseSettingsView{

    void getStorageState(StorageInfoBean storageInfoBean);

    void getNoDisturbingBean(NoDisturbingBean noDisturbingBean);

    void getResultView(int viewID, int resultCode);

    void setResultView(int viewID, int resultCode, int oldValue);
}
