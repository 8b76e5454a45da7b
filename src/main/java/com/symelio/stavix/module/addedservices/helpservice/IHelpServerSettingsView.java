/*
 * Callbacks a help-service settings screen receives after reading and after saving a service
 * configuration, each carrying the result code and the server response.
 */
package com.symelio.stavix.module.addedservices.helpservice;

import com.symelio.stavix.base.IBaseView;

import iothelp.UserHelpServiceConfigGetResponse;
import iothelp.UserHelpServiceConfigSetResponse;

public interface IHelpServerSettingsView extends IBaseView {
    void getServiceConfigResult(long resultNo, UserHelpServiceConfigGetResponse resbody);

    void setServiceConfigResult(long resultNo, UserHelpServiceConfigSetResponse resbody);
}
