/*
 * Receives the response code and device cloud configuration list from a query.
 */
package com.symelio.stavix.module.addedservices.cloud;

import com.symelio.stavix.base.IBaseView;

import dalvevia.usercsscfgget.DevCssCfg;

import java.util.List;

public interface ICloudDeviceListView extends IBaseView {
    void queryCloudDeviceResult(long rescode,List<DevCssCfg> devCssCfgs);
}
