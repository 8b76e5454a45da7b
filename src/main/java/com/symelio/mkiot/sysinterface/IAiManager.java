/*
 * Declares the scene and event-rule operations: scene lists and edits, event rules, socket event
 * rules, scene panels and scene activation. Most operations are asynchronous, returning a
 * Disposable and reporting through an OnResponseListener. The scene list can also be fetched
 * directly or as an Observable, and getEventRuleList returns its response directly. The three add
 * operations (addScene, addEventRule, socketAddEventRule) give the listener a String, while edits,
 * deletes and sets pass a response message. setScenePanel accepts either one SceneSequence or a
 * list of them for the same device, sub-device and house.
 */
package com.symelio.mkiot.sysinterface;

import com.symelio.mkiot.bean.OnResponseListener;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import iotai.eventruledel.EventRuleDelResponse;
import iotai.eventruledelv2.EventRuleDelV2Response;
import iotai.eventruleedit.EventRuleEditResponse;
import iotai.eventruleeditv2.EventRuleEditv2Response;
import iotai.eventrulelist.EventRuleListProto;
import iotai.eventruleset.EventRuleSetResponse;
import iotai.eventrulesetv2.EventRuleSetv2Response;
import iotai.sceneactive.SceneActiveResponse;
import iotai.scenedel.SceneDelResponse;
import iotai.sceneedit.SceneEditResponse;
import iotai.scenepanelget.ScenePanelGetResponse;
import iotai.scenepanelset.ScenePanelSetResponse;

import jalnodor.RuleInfo;
import jalnodor.SceneInfo;
import jalnodor.SceneSequence;

import java.util.List;

public interface IAiManager {
    // 获取场景列表
    List<SceneInfo> getSceneList(int page, int pageSize, String houseGuid);

    /**
     * Listener form of the direct getSceneList above. It takes the same page, pageSize and
     * houseGuid, and the listener receives the scene list.
     */
    Disposable getSceneList(int page, int pageSize, String houseGuid,
                            OnResponseListener<List<SceneInfo>> listener);

    /**
     * Third form of the scene-list query. It takes the same page, pageSize and houseGuid, but
     * emits the list through an Observable that the caller subscribes to.
     */
    Observable<List<SceneInfo>> getSceneListObservable(int page, int pageSize, String houseGuid);
    // 添加异步场景
    Disposable addScene(SceneInfo sceneInfo, OnResponseListener<String> listener);

    // 编辑异步场景
    Disposable editScene(SceneInfo sceneInfo, OnResponseListener<SceneEditResponse> listener);

    // 删除异步场景
    Disposable deleteScene(String houseGuid, String sceneId, OnResponseListener<SceneDelResponse> listener);

    // 添加事件规则
    Disposable addEventRule(RuleInfo ruleInfo, OnResponseListener<String> listener);

    // 编辑事件规则
    Disposable editEventRule(RuleInfo ruleInfo, OnResponseListener<EventRuleEditResponse> listener);

    // 删除事件规则
    Disposable delEventRule(String ruleId, OnResponseListener<EventRuleDelResponse> listener);

    // 设置事件规则
    Disposable setEventRule(String ruleId, int setType, int enable, OnResponseListener<EventRuleSetResponse>
            listener);

    // 获取事件规则列表
    EventRuleListProto.EventRuleListResponse getEventRuleList(int page, int pageSize, String houseGuid);

    // 设置场景面板
    Disposable setScenePanel(String deviceId, String subDeviceId, SceneSequence sceneContent, String houseGuid,
                             OnResponseListener<ScenePanelSetResponse> listener);

    // 设置场景面板
    Disposable setScenePanel(String deviceId, String subDeviceId,
                             List <SceneSequence> sceneContentList, String houseGuid,
                             OnResponseListener<ScenePanelSetResponse> listener);

    // 获取SOCKET事件规则列表
    Disposable getSocketEventRuleList(String deviceId,String subDeviceId,
                                      OnResponseListener<List<RuleInfo>> listener);

    // 添加SOCKET事件规则
    Disposable socketAddEventRule(RuleInfo ruleInfo, OnResponseListener<String> listener);

    // 编辑SOCKET事件规则
    Disposable socketEditEventRule(RuleInfo rule, OnResponseListener<EventRuleEditv2Response> listener);

    // 删除SOCKET事件规则
    Disposable socketDelEventRule(List<String> ruleIds, String deviceId, String subDeviceId,
                                  OnResponseListener<EventRuleDelV2Response> listener);

    // 设置SOCKET事件规则
    Disposable socketEventRuleSet(RuleInfo ruleInfo,
                                  int setType, OnResponseListener<EventRuleSetv2Response> listener);

    // 获取场景面板
    Disposable getScenePanel(String deviceId, String subDeviceId, OnResponseListener<ScenePanelGetResponse> listener);

    // 激活销毁场景
    Disposable activeScene(String houseGuid, String sceneId, int active, OnResponseListener<SceneActiveResponse> 
            listener);

    /**
     * Returns an IAiManager, so setting a token can be chained with the next call in one
     * expression.
     */
    IAiManager setAccessToken(String accessToken);
}
