/*
 * Shows the four keys of a scene panel device and the scene bound to each one. On start it reads
 * the device ids from the intent, sets every key to not set, and asks the presenter for the panel
 * info. scenePanelGet then fills the subtitles by matching each sequence entry's scene id against
 * the scene list. Tapping a key opens SceneModelSelectActivity with the fetched response and a
 * 0-based key position. A ModleType SettingEvent or a successful scenePanelSet resets the
 * subtitles and loads them again.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.scenepanel;

import android.content.Intent;

import butterknife.BindView;
import butterknife.OnClick;

import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.eventbus.SettingEvent;
import com.symelio.stavix.widget.SettingItemView;
import com.symelio.stavix.widget.VrActionBar;

import iotai.scenepanelget.ScenePanelGetResponse;

import jalnodor.SceneInfo;
import jalnodor.SceneSequence;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SceneKeySettingActivity extends BaseActionBarActivity<SceneKeySettingPresent> implements ISceneKeySettingView {

    @BindView(R.id.activity_device_scene_key_lt)
    SettingItemView mLt;
    @BindView(R.id.activity_device_scene_key_rt)
    SettingItemView mRt;
    @BindView(R.id.activity_device_scene_key_lb)
    SettingItemView mLb;
    @BindView(R.id.activity_device_scene_key_rb)
    SettingItemView mRb;

    private String mDevId;
    private String mSubDevId;
    private String strDeviceName;
    /**
     * Last successful panel response, passed to the selection screen; it stays null until a fetch
     * succeeds.
     */
    private ScenePanelGetResponse responseBean;
    private String mHouseGuid;

    @Override
    protected void initView() {
        mDevId = getIntent().getStringExtra("DEVICE_ID");
        mSubDevId = getIntent().getStringExtra("SUB_DEVICE_ID");
        strDeviceName = getIntent().getStringExtra("DEVICE_NAME");
        mHouseGuid = getIntent().getStringExtra("DEVICE_HOUSE_GUID");
        initActionBar();
        setView();
    }

    private void initActionBar() {
        actionBar.setLeftButton(VrActionBar.LEFT_BUTTON.BACK_ICON);
        actionBar.setTitleRes(R.string.activity_device_keySet);
    }

    @Override
    protected void initPresenterData() {
        // The presenter is created here, so any code that reads mPresenter before this point finds
        // null.
        mPresenter = new SceneKeySettingPresent(SceneKeySettingActivity.this);
        // scenePanelGet dismisses this dialog whatever the result code is.
        showWaitingDialog();
        mPresenter.getScenePanelInfo(mDevId, mSubDevId);
    }

    @Override
    public void scenePanelGet(long code, ScenePanelGetResponse responseBean) {
        dismissWaitingDialog();
        if (code == MkIot.RESPONSE_SUCCESS) {
            this.responseBean = responseBean;
            // Because of the null check in the loop condition, a success code with a null response
            // leaves every key untouched.
            for (int i = 0; this.responseBean != null && i < this.responseBean.getSenceSequenceCount(); i++) {
                SceneSequence sequenceBean = this.responseBean.getSenceSequenceList().get(i);
                // Each sequence entry is compared with every scene. A sequence whose scene id is
                // not in the scene list leaves its key showing not set, and if two entries name
                // the same key, the later one wins.
                for (int j = 0; j < this.responseBean.getScenesCount(); j++) {
                    SceneInfo sceneInfo = this.responseBean.getScenes(j);
                    String sceneId = sequenceBean.getSceneId();
                    int sequence = sequenceBean.getSequence();

                    if (sceneInfo != null && ObjUtil.notEmpty(sceneInfo.getSceneId()) && sceneInfo.getSceneId().equals(sceneId)) {
                        // Sequence values outside 1 to 4 match no case and change nothing, since
                        // the switch has no default.
                        String sceneName = getSceneName(sceneInfo);
                        // Sequence 1..4: left-top, right-top, left-bottom, right-bottom key
                        switch (sequence) {
                            case 0x01:
                                mLt.setSubtitle(sceneName);
                                break;
                            case 0x02:
                                mRt.setSubtitle(sceneName);
                                break;
                            case 0x03:
                                mLb.setSubtitle(sceneName);
                                break;
                            case 0x04:
                                mRb.setSubtitle(sceneName);
                                break;
                        }
                    }
                }
            }
        } else {
            showErrorToast(code);
        }
    }

    private String getSceneName(SceneInfo sceneInfo) {
        return sceneInfo.getSceneName();
    }

    private void setView() {
        // Every key starts as not set, so a key missing from the response keeps this text.
        String notSetString = getResources().getString(R.string.not_set);
        mLt.setSubtitle(notSetString);
        mRt.setSubtitle(notSetString);
        mLb.setSubtitle(notSetString);
        mRb.setSubtitle(notSetString);
    }

    @OnClick(R.id.activity_device_scene_key_lt)
    public void onMLtClicked() {
        setModel(0);
    }

    @OnClick(R.id.activity_device_scene_key_rt)
    public void onMRtClicked() {
        setModel(1);
    }

    @OnClick(R.id.activity_device_scene_key_lb)
    public void onMLbClicked() {
        setModel(2);
    }

    @OnClick(R.id.activity_device_scene_key_rb)
    public void onMRbClicked() {
        setModel(3);
    }

    /**
     * current_position is 0-based (0 left-top, 1 right-top, 2 left-bottom, 3 right-bottom), while
     * the response's sequences run from 1 to 4.
     */
    private void setModel(int current_position) {
        Intent it = new Intent(this, SceneModelSelectActivity.class);
        it.putExtra("DEVICE_NAME", strDeviceName);
        it.putExtra("DEVICE_ID", mDevId);
        it.putExtra("SUB_DEVICE_ID", mSubDevId);
        it.putExtra("DEVICE_HOUSE_GUID", mHouseGuid);
        // Lets the selection screen mark which house scenes the panel already holds; this is null
        // if no fetch has succeeded.
        it.putExtra("MODLE_BEANS", responseBean);
        it.putExtra("current_position", current_position);
        startActivity(it);
    }

    /**
     * With sticky set, the last event sent through postSticky is also delivered on registration;
     * plain posts arrive only while the activity is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(SettingEvent event) {
        if (event == null) {
            return;
        }
        if (event.getEventType() == SettingEvent.Type.ModleType) {
            if (mPresenter != null) {
                // Subtitles are reset before the fetch, so a key whose scene was removed does not
                // keep its old name.
                setView();
                mPresenter.getScenePanelInfo(mDevId, mSubDevId);
            }
        }
    }

    @Override
    public void scenePanelSet(long code) {
        dismissWaitingDialog();
        if (code == MkIot.RESPONSE_SUCCESS) {
            // Resets and reloads just as the ModleType event path does.
            setView();
            mPresenter.getScenePanelInfo(mDevId, mSubDevId);
        } else {
            showErrorToast(code);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_scene_key_set;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

}
