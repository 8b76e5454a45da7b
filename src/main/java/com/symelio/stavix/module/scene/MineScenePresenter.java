/*
 * Loads and reorders a house's scenes for IMineSceneView. getSceneList fetches the scenes and, on
 * success, chains getSortSceneList, which fetches the saved sort entries and hands both lists to
 * the view together. sortSceneList writes a new order and then calls getSceneList again, so the
 * view is refreshed through the same path. Each request is registered with addDisposable, and
 * every callback checks mView before using it.
 */
package com.symelio.stavix.module.scene;

import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.iotsys.UserDeviceManager;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.stavix.base.BasePresenter;

import iotai.scenedel.SceneDelResponse;

import jalnodor.SceneInfo;

import solrira.usersortinfoget.SortInfo;

import java.util.ArrayList;
import java.util.List;

public class MineScenePresenter extends BasePresenter<IMineSceneView> {
    public MineScenePresenter(IMineSceneView view) {
        super(view);
    }

    public void delScene(String houseId, String sceneId){
        // Passes the raw result code on, and the view decides what success means; nothing is
        // reported once the view is gone.
        addDisposable(mkIot.getAiManager().deleteScene(houseId, sceneId, new OnResponseListener<SceneDelResponse>() {
            @Override
            public void onResponse(long resultCode, SceneDelResponse response) {
                if (ObjUtil.notNull(mView)){
                    mView.deleteSceneResult(resultCode);
                }
            }
        }));
    }

    /*
    获取场景列表
     */
    public void getSceneList(String houseId){
        // Loading takes two chained requests, scenes and then their sort entries, so the view
        // receives both lists in one getSceneListResult call.
        addDisposable(mkIot.getAiManager().getSceneList(1, 1000, houseId,new OnResponseListener<List<SceneInfo>>() {
            @Override
            public void onResponse(long resultCode, List<SceneInfo> sceneInfoList) {
                // A failure reaches the view with a null sort list. The else branch also runs when
                // the view is null, but getSortSceneList's own check then drops the result.
                if (ObjUtil.notNull(mView) && resultCode != MkIot.RESPONSE_SUCCESS.longValue()){
                    mView.getSceneListResult(resultCode, sceneInfoList, null);
                }else {
                    getSortSceneList(sceneInfoList, houseId);
                }
            }
        }));
    }

    /*
    获取排序后场景列表
     */
    public void getSortSceneList(List<SceneInfo> sceneInfoList, String houseId){
        // Uses sort type 2, the same type sortSceneList saves with, so an order written there is
        // read back here.
        addDisposable(mkIot.getUserDeviceManager().getUserSortInfo(2,1, houseId, 1,1000, new OnResponseListener<List<SortInfo>>() {
            @Override
            public void onResponse(long resultCode, List<SortInfo> sortInfoList) {
                if (mView != null) {
                    mView.getSceneListResult(resultCode, sceneInfoList, sortInfoList);
                }
            }
        }));
    }

    /*
    场景列表排序
     */
    public void sortSceneList(List<SceneInfo> sceneInfoList, List<SortInfo> lastSortList, String houseId){
        List sortInfoList = new ArrayList<>();
        // Pairs the lists by position: scene i takes the seqNum that lastSortList holds at i. For
        // example, scenes reordered to [B, A] against seqNums [1, 2] give B 1 and A 2.
        // lastSortList must be at least as long as sceneInfoList, or get throws.
        for (int i = 0 ; i < sceneInfoList.size(); i++){
            SceneInfo sceneInfo = sceneInfoList.get(i);
            SortInfo sortInfo= lastSortList.get(i);
            sortInfoList.add(UserDeviceManager.buildDeviceSortInfo(sceneInfo.getSceneId(), "", sortInfo.getSeqNum(), sceneInfo.getHouseGuid()));
        }
        // The save result is ignored and the list is reloaded either way, so the view shows what
        // the server now holds.
        addDisposable(mkIot.getUserDeviceManager().setUserSortInfo(2, sortInfoList, (resultCode, response) -> getSceneList(houseId)));
    }
}
