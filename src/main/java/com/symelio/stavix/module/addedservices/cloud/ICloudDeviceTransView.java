/*
 * Adds the service transfer result callback to the list view.
 */
package com.symelio.stavix.module.addedservices.cloud;

public interface ICloudDeviceTransView extends ICloudDeviceListView {
    void userServeChangeResult(long rescode);
}
