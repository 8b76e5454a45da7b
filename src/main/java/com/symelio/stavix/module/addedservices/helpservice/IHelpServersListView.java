/*
 * Callback through which the help service list presenter delivers the query result code and
 * response to its screen.
 */
package com.symelio.stavix.module.addedservices.helpservice;

import com.symelio.stavix.base.IBaseView;

import iothelp.UserHelpServiceInfoQueryResponse;

public interface IHelpServersListView extends IBaseView {
    void QueryServiceInfoResult(long resultNo, UserHelpServiceInfoQueryResponse resbody);
}
