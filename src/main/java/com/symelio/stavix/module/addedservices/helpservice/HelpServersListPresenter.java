/*
 * Fetches the user's help service list through the IoT help manager and passes the result code and
 * response to the view. The request's disposable is registered with addDisposable, and the
 * callback is skipped when thisView is null.
 */
package com.symelio.stavix.module.addedservices.helpservice;

import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.stavix.base.BasePresenter;

import iothelp.UserHelpServiceInfoQueryResponse;

public class HelpServersListPresenter extends BasePresenter<IHelpServersListView> {

    /**
     * The same view passed to the base class, kept here for the response callback.
     */
    IHelpServersListView thisView;

    public HelpServersListPresenter(IHelpServersListView exactView) {
        super(exactView);
        this.thisView = exactView;
    }

    public void QueryServiceInfo(int page,int pagesize){
        addDisposable(mkIot.getHelpManager().QueryServiceInfo(page, pagesize, new OnResponseListener<UserHelpServiceInfoQueryResponse>() {
            @Override
            public void onResponse(long resultNo, UserHelpServiceInfoQueryResponse resbody) {
                if (thisView != null) {
                    thisView.QueryServiceInfoResult(resultNo, resbody);
                }
            }
        }));
    }
}
