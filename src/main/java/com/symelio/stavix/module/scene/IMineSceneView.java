/*
 * Callbacks that give the scene list screen its scenes together with their sort records, and the
 * outcome of a delete, each with its status code.
 */
package com.symelio.stavix.module.scene;

import com.symelio.stavix.base.IBaseView;

import jalnodor.SceneInfo;

import solrira.usersortinfoget.SortInfo;

import java.util.List;

public interface IMineSceneView extends IBaseView {
    void getSceneListResult(long statusCode, List<SceneInfo> sceneInfoList, List<SortInfo> sortInfoList);

    void deleteSceneResult(long statusCode);
}
