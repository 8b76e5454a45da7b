/*
 * Presenter for CMSWActionView that only hands the view to BasePresenter.
 */
package com.symelio.stavix.module.automation.deviceaction;

import com.symelio.stavix.base.BasePresenter;

class CMSWActionPresenter extends BasePresenter<CMSWActionView> {

    CMSWActionPresenter(CMSWActionView iBaseView) {
        super(iBaseView);
    }


}
