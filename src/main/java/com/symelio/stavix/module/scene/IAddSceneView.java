/*
 * Callbacks through which AddScenePresenter returns results to the scene editing screen: the
 * filtered device list, the ids of flagged curtains, and the status codes for add and edit.
 */
package com.symelio.stavix.module.scene;

import com.symelio.stavix.base.IBaseView;

import garrovex.HouseDeviceListV2.HouseDeviceListV2Proto;

import java.util.List;

public interface IAddSceneView extends IBaseView {

    void getHouseDeviceListAdvResult(long statusCode, List<HouseDeviceListV2Proto.HouseDeviceInfoV2> value);

    void getCurtainReverseResult(long statusCode, List<String> curtainReverse);

    void addSceneResult(long statusCode);

    void editSceneResult(long statusCode);
}
