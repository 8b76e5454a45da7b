/*
 * Shows a house's scenes in a HomeSceneView and its automation rules in a horizontal, scaled
 * banner carousel, and opens the scene and automation editors from them. requestData runs one
 * RxJava chain: it fetches scenes, then house devices, then the hub's camera devices, then event
 * rules. Between network calls it replaces the local scene, device and automation tables, and the
 * scene list is shown on the main thread partway through. The loading flag stays at 1 while the
 * chain runs, and the click handlers refuse to navigate until it is back to 0. First-run guide
 * overlays are chained through two flags: the scene guide ("2") must be removed before the
 * automation guide ("3" or "4") may appear.
 */
package com.symelio.stavix.module.house;

import android.content.Intent;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.HighlightOptions;
import com.app.hubert.guide.model.RelativeGuide;
import com.symelio.mkiot.bean.ExceptionHandle;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.SmartHomeApplication;
import com.symelio.stavix.base.BaseFragment;
import com.symelio.stavix.eventbus.UpdateTabSwitchEvent;
import com.symelio.stavix.greendao.bean.HouseDeviceBean;
import com.symelio.stavix.module.automation.NewPeriodAutomationActivity;
import com.symelio.stavix.module.automation.NewPointAutomationActivity;
import com.symelio.stavix.module.automation.timecondition.TimeTypeSelectActivity;
import com.symelio.stavix.module.automation.utils.AutomationUtilsKt;
import com.symelio.stavix.module.main.TabMainActivity;
import com.symelio.stavix.module.scene.AddSceneActivity;
import com.symelio.stavix.module.scene.MineSceneActivity;
import com.symelio.stavix.utils.DensityUtil;
import com.symelio.stavix.utils.ToastUtil;
import com.symelio.stavix.utils.ToolUtil;
import com.symelio.stavix.utils.WifiUtil;
import com.symelio.stavix.utils.dbutil.AutomaticDeviceBeanManager;
import com.symelio.stavix.utils.dbutil.HouseDeviceBeanManager;
import com.symelio.stavix.utils.dbutil.SceneBeanManager;
import com.symelio.stavix.widget.HomeSceneView;
import com.view.jameson.library.BannerRecyclerView;
import com.view.jameson.library.BannerScaleHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import iotai.eventrulelist.EventRuleListProto;

import jalnodor.RuleInfo;
import jalnodor.SceneInfo;

import iotdevice.devicehubipcdevicelist.IPCDeviceInfo;

import garrovex.HouseDeviceListV2.HouseDeviceListV2Proto;
import garrovex.houseList.HouseInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements FamilyIntelligentView, so the presenter reports scene activation, rule switching and
 * curtain results back through the override methods below, on whatever thread the presenter uses.
 */
public class FamilyIntelligentFragment extends BaseFragment<FamilyIntelligentPresenter> implements FamilyIntelligentView {

    /**
     * Horizontal carousel of automation rules; BannerScaleHelper snaps it page by page and reports
     * the current page to the listener set in initRecyclerView.
     */
    @BindView(R.id.fragment_family_intelligent_recycler)
    BannerRecyclerView mRecyclerView;

    @BindView(R.id.fragment_family_intelligent_scene_view)
    HomeSceneView sceneView;

    @BindView(R.id.fragment_family_intelligent_add)
    ImageButton addButton;

    /**
     * Shows the carousel position as "current/total", or is blank when there are no rules.
     */
    @BindView(R.id.fragment_family_intelligent_counter)
    TextView counter;

    /**
     * Empty-state layout shown by showNoData; its icon also starts the new-automation flow.
     */
    @BindView(R.id.fragment_family_intelligent_no_data)
    View emptyView;

    @BindView(R.id.layout_default_no_automation_icon)
    ImageView mIvNoAutomationIcon;

    private FamilyIntelligentAdapter mAdapter;
    /**
     * Created in initRecyclerView and later used to jump the carousel to a chosen page after each
     * reload.
     */
    private BannerScaleHelper mBannerScaleHelper = null;
    /**
     * House whose data is shown; null until setNewHouse is called, and every handler that needs a
     * house id returns early while it is null.
     */
    private HouseInfo mHouseInfo;
    /**
     * Last page index reported by the carousel listener, reused to restore the position after a
     * reload.
     */
    private int automationPosition = 0;
    /**
     * True when the next reload should keep the current carousel position (editing), false when it
     * should jump to the end if the list grew (adding).
     */
    private boolean bRefresh = true;
    /**
     * Rule count captured just before the add flow starts, compared with the reloaded count to
     * detect a new rule.
     */
    private int oldLength;
    /**
     * 1 while a requestData chain is in flight, 0 once it ends with data or an error.
     */
    private int loading = 0;
    /**
     * Controller of the second guide when it is shown from the first guide's removal, kept so a
     * later reload can remove that overlay.
     */
    private Controller mSecController;

    /**
     * The reload chain currently running, disposed when a newer reload starts.
     */
    private Disposable mRequestDisposable;
    /**
     * Serialises the wipe-and-refill of the local tables between reload chains.
     */
    private final Object mDataLock = new Object();

    /**
     * Set once the scene guide overlay ("2") is removed; the automation guides only appear after
     * this.
     */
    private boolean mFirstGuideRemoved = false;
    /**
     * Guards the automation guide ("3" or "4") so it is queued at most once per fragment instance.
     */
    private boolean mSecondGuideShow = false;

    /**
     * Factory that stores the given string under the "ARGS" key of the fragment arguments.
     */
    public static Fragment newInstance(String str) {
        Bundle bundle = new Bundle();
        bundle.putString("ARGS", str);
        Fragment fragment = new FamilyIntelligentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_family_intelligent;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * Wires the empty-state icon and the scene view callbacks, then sets up the automation
     * carousel.
     */
    @Override
    protected void initView() {
        // Tapping the empty-state icon opens the time type picker in "automation_new" mode, with
        // request code 1357, for the current house.
        emptyView.findViewById(R.id.layout_default_no_automation_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mHouseInfo == null){
                    return;
                }
                // False means the reload after returning treats the list as possibly grown.
                // oldLength is not refreshed here, unlike in onViewClicked.
                bRefresh = false;
                Intent intent = new Intent(mActivity, TimeTypeSelectActivity.class);
                intent.setAction("automation_new");
                intent.putExtra("automation_houseId", mHouseInfo.getHouseGuid());
                startActivityForResult(intent, 1357);
            }
        });
        sceneView.setViewListener(new HomeSceneView.OnSceneViewListener() {
            @Override
            public void allSceneClick() {
                if(mHouseInfo == null) {
                    return;
                }
                // Navigation is blocked while the reload chain is rewriting the local tables that
                // the next screens read.
                if (loading == 1) {
                    ToastUtil.showToast(R.string.srl_header_loading);
                    return;
                }
                Intent intent = new Intent(mActivity, MineSceneActivity.class);
                intent.putExtra("house_id", mHouseInfo.getHouseGuid());
                startActivity(intent);
            }

            @Override
            public void sceneItemNewClick(SceneInfo sceneInfoBean) {
                if(mHouseInfo == null) {
                    return;
                }
                if (loading == 1) {
                    ToastUtil.showToast(R.string.srl_header_loading);
                    return;
                }
                // The scene editor needs the house hub device, which requestData stores locally;
                // without it an error toast is shown instead.
                if (HouseDeviceBeanManager.queryHouseHubDevice() == null) {
                    ToastUtil.showToast(R.string.error_code_1000);
                    return;
                }
                // A long hint toast is shown before opening the editor, which receives the tapped
                // scene.
                ToastUtil.showToast(R.string.lbl_scene_none_action, Toast.LENGTH_LONG);
                Intent intent = new Intent(mActivity, AddSceneActivity.class);
                intent.putExtra("house_id", mHouseInfo.getHouseGuid());
                // The scene is passed as serialised protobuf bytes, so the receiving activity must
                // parse it back from a byte array.
                intent.putExtra("sceneInfoBean", sceneInfoBean.toByteArray());
                intent.putExtra("page_type", "page_type_edit");
                startActivity(intent);
            }

            @Override
            public void sceneItemActiveClick(SceneInfo sceneInfo) {
                // Activation needs no current house: it uses the house id carried by the scene
                // itself, and the result arrives in activeSceneResult.
                if (loading == 1) {
                    ToastUtil.showToast(R.string.srl_header_loading);
                    return;
                }
                mPresenter.activeScene(sceneInfo.getHouseGuid(), sceneInfo.getSceneId(), 1);
            }

            @Override
            public void sceneItemEditClick(SceneInfo sceneInfoBean) {
                if(mHouseInfo == null) {
                    return;
                }
                if (loading == 1) {
                    ToastUtil.showToast(R.string.srl_header_loading);
                    return;
                }
                if (HouseDeviceBeanManager.queryHouseHubDevice() == null) {
                    ToastUtil.showToast(R.string.error_code_1000);
                    return;
                }
                Intent intent = new Intent(mActivity, AddSceneActivity.class);
                intent.putExtra("house_id", mHouseInfo.getHouseGuid());
                intent.putExtra("sceneInfoBean", sceneInfoBean.toByteArray());
                intent.putExtra("page_type", "page_type_edit");
                startActivity(intent);
            }
        });
        initRecyclerView();
    }

    /**
     * Builds the carousel: a horizontal LinearLayoutManager, the banner scale helper attached
     * before the adapter, a page listener for the counter, and the rule switch and click
     * callbacks.
     */
    private void initRecyclerView() {
        mAdapter = new FamilyIntelligentAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        mBannerScaleHelper = new BannerScaleHelper();
        mBannerScaleHelper.attachToRecyclerView(mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        // Keeps automationPosition and the counter in step with the page shown. For example, page
        // index 2 of 5 rules gives the text "3/5".
        mRecyclerView.addOnPageChangeListener(position -> {
            automationPosition = position;
            if (counter == null) return;
            if (mAdapter.getItemCount() == 0) {
                counter.setText("");
            } else {
                counter.setText(String.format(Locale.CHINA, "%d/%d", position + 1, mAdapter.getItemCount()));
            }
        });

        mAdapter.setOnSwitchCheckedListener(new OnSwitchCheckedListener() {
            @Override
            public void onSwitchChecked(String ruleId, SwitchCompat switchCompat) {
                // The switch has already flipped when this runs, so without a network it is
                // flipped back to undo the user's tap.
                if (!WifiUtil.isNetworkAvailable(SmartHomeApplication.getApplication())) {
                    ToastUtil.showToast(R.string.network_connect_err);
                    switchCompat.setChecked(!switchCompat.isChecked());
                    return;
                }
                // Disabled until eventRuleSet re-enables it, so a second tap cannot send an
                // overlapping request. The new state maps checked to 1 and unchecked to 2.
                switchCompat.setEnabled(false);
                mPresenter.eventRuleSet(ruleId, 1, switchCompat.isChecked() ? 1 : 2, switchCompat);
            }

            @Override
            public void onItemClickListener(RuleInfo item) {
                if (!WifiUtil.isNetworkAvailable(SmartHomeApplication.getApplication())) {
                    ToastUtil.showToast(R.string.network_connect_err);
                    return;
                }
                // Check loading
                if (loading == 1) {
                    ToastUtil.showToast(R.string.srl_header_loading);
                    return;
                }
                if (mHouseInfo == null) {
                    return;
                }
                // True keeps the carousel on the edited rule when the list is reloaded after
                // returning.
                bRefresh = true;
                Intent intent = null;
                // A rule whose getOnlyTime() is 2 opens the period editor; any other value opens
                // the point editor.
                if(item.getOnlyTime() == 2) {
                    intent = new Intent(mActivity, NewPeriodAutomationActivity.class);
                } else {
                    intent = new Intent(mActivity, NewPointAutomationActivity.class);
                }
                // The whole RuleInfo is passed as an extra with the "automation_edit" action and
                // request code 1357.
                intent.putExtra("automation_ruleInfoId", item);
                intent.putExtra("automation_houseId", mHouseInfo.getHouseGuid());
                intent.setAction("automation_edit");
                startActivityForResult(intent, 1357);
            }
        });
    }

    @Override
    protected void initPresenterData() {
        mPresenter = new FamilyIntelligentPresenter(this);
    }

    @Override
    public void activeSceneResult(long responseCode) {
        if (responseCode != MkIot.RESPONSE_SUCCESS) {
            showErrorToast(responseCode);
        } else {
            ToastUtil.showToast(R.string.str_scene_activate_suc);
        }
    }

    /**
     * Handles a rule switch result, where enabled is 1 for on and 2 for off, as sent from
     * onSwitchChecked. On success the switch is set to the requested state. On failure it is set
     * to the opposite, so a failed request to enable (1) leaves it unchecked and a failed request
     * to disable (2) leaves it checked.
     */
    @Override
    public void eventRuleSet(long responseCode, SwitchCompat switchCompat, int enabled) {
        switchCompat.setEnabled(true);
        if (responseCode == MkIot.RESPONSE_SUCCESS) {
            ToastUtil.showToast(R.string.setting_successful);
            switchCompat.setChecked(enabled == 2 ? false : true);
        } else {
            showErrorToast(responseCode);
            switchCompat.setChecked(enabled == 1 ? false : true);
        }
    }

    /**
     * Receives the result of the getCurtainReverse call made in the rule stage of requestData and
     * hands the list to the adapter; the response code is not checked.
     */
    @Override
    public void getCurtainReverseResult(long responseCode, List<String> list) {
        mAdapter.setReverseCurtainIdList(list);
    }

    /**
     * The add button records the current rule count and sets bRefresh to false, so the reload
     * after returning can jump to the last rule if the count grew. It does nothing while no house
     * is set.
     */
    @OnClick({R.id.fragment_family_intelligent_add})
    public void onViewClicked() {
        bRefresh = false;
        oldLength = mAdapter.getItemCount();
        if (ObjUtil.notNull(mHouseInfo)) {
            Intent intent = new Intent(mActivity, TimeTypeSelectActivity.class);
            intent.setAction("automation_new");
            intent.putExtra("automation_houseId", mHouseInfo.getHouseGuid());
            startActivityForResult(intent, 1357);
        }
    }

    /**
     * Reloads everything for mHouseInfo. It returns without doing anything until both the
     * presenter and the house are set.
     */
    private void requestData() {
        if (mPresenter == null) {
            return;
        }
        if (mHouseInfo == null) {
            return;
        }
        // Set before the chain starts and cleared only in the final success or error consumer.
        loading = 1;
        // Disposing the previous chain means that only the newest reload delivers results to the
        // views.
        if (mRequestDisposable != null) {
            mRequestDisposable.dispose();
        }
        // Captured so every stage queries the house the chain started with, even if setNewHouse
        // replaces mHouseInfo meanwhile.
        final HouseInfo houseInfo = mHouseInfo;

        mRequestDisposable = MkIot.getInstance().getAiManager().getSceneListObservable(1, 1000, houseInfo.getHouseGuid())
                .map(new Function<List<SceneInfo>, List<SceneInfo>>() {
                    @Override
                    public List<SceneInfo> apply(List<SceneInfo> sceneInfos) throws Exception {
                        // The delete and the insert run under mDataLock, so a chain that is still
                        // finishing cannot interleave its own wipe and refill of the same table
                        // with this one.
                        synchronized (mDataLock) {
                            // Delete Previous scene data
                            SceneBeanManager.deleteAllData();
                            // Insert scene data
                            SceneBeanManager.insertAllScenes(sceneInfos);
                        }
                        return sceneInfos;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<List<SceneInfo>>() {
                    @Override
                    public void accept(List<SceneInfo> sceneInfos) throws Exception {
                        sceneView.setNewData(sceneInfos);
                        // The scene guide is only attempted while this fragment is the visible
                        // tab; NewbieGuide's label and show count of 1 limit it to one appearance.
                        if (getUserVisibleHint()) {
                            showGuide();
                        }
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function<List<SceneInfo>, ObservableSource<List<HouseDeviceListV2Proto.HouseDeviceInfoV2>>>() {
                    @Override
                    public ObservableSource<List<HouseDeviceListV2Proto.HouseDeviceInfoV2>> apply(List<SceneInfo> notes) throws Exception {
                        // Called synchronously and wrapped with Observable.just; an exception
                        // thrown here goes to the error consumer below.
                        List<HouseDeviceListV2Proto.HouseDeviceInfoV2> list = MkIot.getInstance().getHouseManager().getHouseDeviceListV2(1, 1000, houseInfo.getHouseGuid(), "", 0);
                        return Observable.just(list);
                    }
                })
                .flatMap(new Function<List<HouseDeviceListV2Proto.HouseDeviceInfoV2>, ObservableSource<List<IPCDeviceInfo>>>() {
                    @Override
                    public ObservableSource<List<IPCDeviceInfo>> apply(List<HouseDeviceListV2Proto.HouseDeviceInfoV2> houseDeviceList) throws Exception {
                        HouseDeviceBean houseDeviceBean;
                        // The device table is wiped, refilled and queried for the hub under one
                        // lock, so the hub lookup sees this chain's data and never a half-filled
                        // table.
                        synchronized (mDataLock) {
                            // Delete Previous house devices data
                            HouseDeviceBeanManager.deleteAllData();
                            // Insert house devices data
                            HouseDeviceBeanManager.insertDeviceInfoBean(houseDeviceList);
                            // Get the house hub device
                            houseDeviceBean = HouseDeviceBeanManager.queryHouseHubDevice();
                        }
                        KLog.e("requestData houseDeviceList:" + houseDeviceList.size());
                        List<IPCDeviceInfo> ipcDeviceInfos = new ArrayList<>();
                        // Camera devices are fetched only when a hub exists; otherwise an empty
                        // list is passed on to the rule stage.
                        if (houseDeviceBean != null) {
                            ipcDeviceInfos.addAll(MkIot.getInstance().getDeviceManager().getHubIPCDeviceList(houseDeviceBean.getDeviceId()));
                        }
                        KLog.e("requestData ipcDeviceInfos:" + ipcDeviceInfos.size());
                        return Observable.just(ipcDeviceInfos);
                    }
                })
                .flatMap(new Function<List<IPCDeviceInfo>, ObservableSource<List<RuleInfo>>>() {
                    @Override
                    public ObservableSource<List<RuleInfo>> apply(List<IPCDeviceInfo> ipcDeviceInfos) throws Exception {
                        // Rule stage: fetches the event rules for the house, stores their device
                        // info together with the camera list, and asks the presenter for curtain
                        // settings of the stored curtain devices.
                        EventRuleListProto.EventRuleListResponse eventRuleListResponse = MkIot.getInstance().getAiManager()
                                .getEventRuleList(1, 1000, houseInfo.getHouseGuid());
                        KLog.e("requestData RulesList :" + eventRuleListResponse.getRulesList().size());
                        KLog.e("requestData RuleDevice:" + eventRuleListResponse.getRuleDeviceInfoList().size());
                        synchronized (mDataLock) {
                            AutomationUtilsKt.insertDatabase(eventRuleListResponse.getRuleDeviceInfoList(), ipcDeviceInfos);
                            // Runs inside the lock so that the curtain query reads the devices
                            // just inserted by insertDatabase.
                            mPresenter.getCurtainReverse(AutomaticDeviceBeanManager.queryAllCurtainDevice());
                        }
                        return Observable.just(eventRuleListResponse.getRulesList());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<RuleInfo>>() {
                    @Override
                    public void accept(List<RuleInfo> ruleList) throws Exception {
                        // An empty rule list uses the same empty-state path as a failed load.
                        if (ruleList.size() == 0) {
                            showNoData();
                        } else {
                            mAdapter.setList(ruleList);
                            emptyView.setVisibility(View.GONE);
                            // Position choice when editing (bRefresh true): if automationPosition
                            // is 4 and the new list has 3 rules, lastIndex is 2, so the carousel
                            // is clamped to 2. Otherwise the old position is kept.
                            int lastIndex = ruleList.size() - 1;
                            if (bRefresh) {
                                if (automationPosition > lastIndex) {
                                    mBannerScaleHelper.setCurrentItem(lastIndex, false);
                                } else {
                                    mBannerScaleHelper.setCurrentItem(automationPosition, false);
                                }
                            } else {
                                // Position choice when adding (bRefresh false): if oldLength was 3
                                // and 4 rules came back, the carousel jumps to index 3. Otherwise
                                // it stays on automationPosition.
                                if (oldLength < ruleList.size()) {
                                    mBannerScaleHelper.setCurrentItem(lastIndex, false);
                                } else {
                                    mBannerScaleHelper.setCurrentItem(automationPosition, false);
                                }
                            }
                            addButton.setVisibility(View.VISIBLE);

                            // Removes an automation guide shown earlier from the scene guide's
                            // removal, because the reloaded carousel changes what that overlay
                            // points at.
                            if (mSecondGuideShow && mSecController != null) {
                                mSecController.remove();
                            }
                            //Show guide
                            if (getUserVisibleHint() && mFirstGuideRemoved && !mSecondGuideShow) {
                                // Shows the "has automation" guide on the add button, only while
                                // visible and after the scene guide is gone, and at most once
                                // because of mSecondGuideShow.
                                mSecondGuideShow = true;
                                NewbieGuide.with(mActivity)
                                        .setLabel("3")
                                        .setShowCounts(1)
                                        .addGuidePage(GuidePage.newInstance()
                                                .addHighLightWithOptions(addButton, HighLight.Shape.ROUND_RECTANGLE, 8, 15,
                                                        ToolUtil.buildHighlightOptions(mActivity))
                                                .setEverywhereCancelable(false)
                                                .setLayoutRes(R.layout.view_guide_intelligent_has_automation, R.id.btn_skip))
                                        .setOnGuideChangedListener(new OnGuideChangedListener() {
                                            @Override
                                            public void onShowed(Controller controller) {
                                                ((TabMainActivity) mActivity).setNbGuideShow(true);
                                            }

                                            @Override
                                            public void onRemoved(Controller controller) {
                                                ((TabMainActivity) mActivity).setNbGuideShow(false);
                                            }
                                        }).show();
                            }
                        }
                        // Cleared on the success path only after the adapter and guides are
                        // updated, so taps during the UI update are still refused.
                        loading = 0;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On any failure in the chain the loading flag is released first; scenes
                        // shown by an earlier stage stay on screen.
                        loading = 0;

                        // The throwable is turned into a numeric code for the error toast, and the
                        // rule area switches to its empty state.
                        int errorCode = ExceptionHandle.handlerCode(throwable);
                        showErrorToast(errorCode);
                        showNoData();
                    }
                });
        // Registered through addDisposable in addition to mRequestDisposable, which is used only
        // to cancel an older chain on the next reload.
        addDisposable(mRequestDisposable);
    }

    /**
     * Shows the scene guide ("2"). Its removal callback queues the automation guide: label "3" on
     * the add button when the adapter holds rules, otherwise label "4" on the empty-state icon.
     */
    private void showGuide() {
        // tableLocation[1] is the scene list's top edge in screen pixels. The second highlight
        // spans x from 29dp to 125dp and y from that top plus 10dp to that top plus 100dp.
        int[] tableLocation = new int[2];
        // Get the abscissa and ordinate of the upper left corner of the scene list
        sceneView.getSceneRecycler().getLocationOnScreen(tableLocation);

        // Exit animation that fades the guide from fully opaque to transparent over 600 ms and
        // keeps the faded state when it ends.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(600);
        alphaAnimation.setFillAfter(true);
        // Both guide callbacks cast mActivity to TabMainActivity, so this fragment must be hosted
        // by it when a guide is shown.
        NewbieGuide.with(mActivity)
                .setLabel("2")
                .setShowCounts(1)
                .addGuidePage(GuidePage.newInstance()
                        .addHighLightWithOptions(sceneView.getIvSceneAll(), HighLight.Shape.ROUND_RECTANGLE, DensityUtil.dp2px(8.0f), -5,
                                ToolUtil.buildHighlightOptionsTop(mActivity))
                        .addHighLightWithOptions(
                                new RectF(DensityUtil.dp2px(29.0f), (tableLocation[1] + DensityUtil.dp2px(10.0f)),
                                        DensityUtil.dp2px(125.0f), (tableLocation[1] + DensityUtil.dp2px(100.0f))),
                                HighLight.Shape.ROUND_RECTANGLE, DensityUtil.dp2px(8.0f), ToolUtil.buildHighlightOptions(mActivity))
                        .setLayoutRes(R.layout.view_guide_intelligent, R.id.btn_skip)
                        .setExitAnimation(alphaAnimation))
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {
                        ((TabMainActivity) mActivity).setNbGuideShow(true);
                    }

                    @Override
                    public void onRemoved(Controller controller) {
                        // The scene guide being removed allows the automation guide to be shown
                        // here, by showNoData, or by the success consumer of requestData.
                        mFirstGuideRemoved = true;
                        // Only the first of these three places to run shows the automation guide,
                        // because each one sets mSecondGuideShow before showing it.
                        if (!mSecondGuideShow) {
                            mSecondGuideShow = true;
                            // The rule list in the adapter decides which automation guide fits:
                            // rules present means the add button, none means the empty-state icon.
                            if (ObjUtil.notEmpty(mAdapter.getList())) {
                                mSecController = NewbieGuide.with(mActivity)
                                        .setLabel("3")
                                        .setShowCounts(1)
                                        .addGuidePage(GuidePage.newInstance()
                                                .addHighLightWithOptions(addButton, HighLight.Shape.ROUND_RECTANGLE, DensityUtil.dp2px(8.0f), 15,
                                                        ToolUtil.buildHighlightOptions(mActivity))
                                                .setEverywhereCancelable(false)
                                                .setLayoutRes(R.layout.view_guide_intelligent_has_automation, R.id.btn_skip))
                                        .setOnGuideChangedListener(new OnGuideChangedListener() {
                                            @Override
                                            public void onShowed(Controller controller) {
                                                ((TabMainActivity) mActivity).setNbGuideShow(true);
                                            }

                                            @Override
                                            public void onRemoved(Controller controller) {
                                                ((TabMainActivity) mActivity).setNbGuideShow(false);
                                            }
                                        }).show();
                            } else {
                                // The relative hint layout sits above the highlighted icon, and
                                // its left margin is forced to 0 whatever the library computed.
                                HighlightOptions options = new HighlightOptions.Builder()
                                        .setRelativeGuide(new RelativeGuide(R.layout.view_guide_noauto_add_auto, Gravity.TOP, 0) {
                                            @Override
                                            protected void offsetMargin(MarginInfo marginInfo, ViewGroup decorView, View highLight) {
                                                marginInfo.leftMargin = 0;
                                            }
                                        })
                                        .build();

                                mSecController = NewbieGuide.with(mActivity)
                                        .setLabel("4")
                                        .setShowCounts(1)
                                        .addGuidePage(GuidePage.newInstance()
                                                .addHighLightWithOptions(mIvNoAutomationIcon, HighLight.Shape.ROUND_RECTANGLE, DensityUtil.dp2px(8.0f), 0, options)
                                                .setEverywhereCancelable(false)
                                                .setLayoutRes(R.layout.view_guide_intelligent_nohas_automation, R.id.btn_skip))
                                        .setOnGuideChangedListener(new OnGuideChangedListener() {
                                            @Override
                                            public void onShowed(Controller controller) {
                                                ((TabMainActivity) mActivity).setNbGuideShow(true);
                                            }

                                            @Override
                                            public void onRemoved(Controller controller) {
                                                ((TabMainActivity) mActivity).setNbGuideShow(false);
                                            }
                                        }).show();
                            }
                        }
                    }
                })
                .show();
    }

    /**
     * Resets the rule area to its empty state: no items, the empty view shown, the add button
     * hidden and a blank counter.
     */
    private void showNoData() {
        mAdapter.setList(new ArrayList<>());
        emptyView.setVisibility(View.VISIBLE);
        addButton.setVisibility(View.GONE);
        counter.setText("");
        // Shows the "no automation" guide ("4") once the scene guide has been removed and no
        // automation guide has been shown yet.
        if (mFirstGuideRemoved && !mSecondGuideShow) {
            mSecondGuideShow = true;
            HighlightOptions options = new HighlightOptions.Builder()
                    .setRelativeGuide(new RelativeGuide(R.layout.view_guide_noauto_add_auto, Gravity.TOP, 0) {
                        @Override
                        protected void offsetMargin(MarginInfo marginInfo, ViewGroup decorView, View highLight) {
                            marginInfo.leftMargin = 0;
                        }
                    })
                    .build();

            NewbieGuide.with(mActivity)
                    .setLabel("4")
                    .setShowCounts(1)
                    .addGuidePage(GuidePage.newInstance()
                            .addHighLightWithOptions(mIvNoAutomationIcon, HighLight.Shape.ROUND_RECTANGLE, DensityUtil.dp2px(8.0f), 0, options)
                            .setEverywhereCancelable(false)
                            .setLayoutRes(R.layout.view_guide_intelligent_nohas_automation, R.id.btn_skip))
                    .setOnGuideChangedListener(new OnGuideChangedListener() {
                        @Override
                        public void onShowed(Controller controller) {
                            ((TabMainActivity) mActivity).setNbGuideShow(true);
                        }

                        @Override
                        public void onRemoved(Controller controller) {
                            ((TabMainActivity) mActivity).setNbGuideShow(false);
                        }
                    }).show();
        }

    }

    /**
     * Delegates to setNewHouse, so a change of hidden state supplies the house to show and
     * triggers a reload.
     */
    void onHiddenChanged(HouseInfo houseInfo) {
        setNewHouse(houseInfo);
    }

    /**
     * Replaces the current house and reloads right away; a null house leaves the views unchanged
     * because requestData returns early.
     */
    void setNewHouse(HouseInfo mHouseInfo) {
        this.mHouseInfo = mHouseInfo;
        requestData();
    }

    /**
     * Reloads only for events whose target tab is 1, on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateTabSwitchEvent(UpdateTabSwitchEvent event) {
        if (event.getChangeToTab() == 1) {
            // The event is sticky, so it is removed first to stop it from being delivered again
            // and triggering another reload.
            EventBus.getDefault().removeStickyEvent(event);
            requestData();
        }
    }
}
