/*
 * Lets the user pick a house scene for one key of a scene panel. It reads the device ids, house
 * id, panel response and key position from the intent. It loads the house's scenes through the
 * presenter, sets enable to 1 on each scene the panel already holds, and shows them in a
 * SceneListAdapter. The finish button sends the chosen scene and key position to the presenter. On
 * success, scenePanelSet posts a ModleType SettingEvent so the key screen reloads, then closes.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.scenepanel;

import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.eventbus.SettingEvent;
import com.symelio.stavix.utils.ToastUtil;
import com.symelio.stavix.widget.SpecialLineDivider;
import com.symelio.stavix.widget.VrActionBar;

import iotai.scenepanelget.ScenePanelGetResponse;

import jalnodor.SceneInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SceneModelSelectActivity extends BaseActionBarActivity<SceneModelSelectPresent> implements ISceneModelSelectView {

    @BindView(R.id.activity_scene_model_select_recycler_view)
    RecyclerView mRecycleView;

    protected String mDevId;
    protected String mSubDevId;
    private String houseGuid;
    private ScenePanelGetResponse responseBean;
    private int currentPosition;

    private SceneListAdapter mAdapter;

    @Override
    protected void initView() {
        mDevId = getIntent().getStringExtra("DEVICE_ID");
        mSubDevId = getIntent().getStringExtra("SUB_DEVICE_ID");

        houseGuid = getIntent().getStringExtra("DEVICE_HOUSE_GUID");
        responseBean = (ScenePanelGetResponse) getIntent().getSerializableExtra("MODLE_BEANS");
        // Defaults to 1 when the extra is absent; SceneKeySettingActivity sends a value from 0 to
        // 3.
        currentPosition = getIntent().getIntExtra("current_position", 1);
        // Handed to the adapter as the starting marked scene; getSerializableExtra returns null
        // when the extra is absent.
        SceneInfo currentSceneInfo = (SceneInfo) getIntent().getSerializableExtra("current_scene");

        initActionBar();

        SpecialLineDivider lineDivider = new SpecialLineDivider(ResourcesCompat.getColor(getResources(), R.color.newDividerColor, null)
                , getResources().getDimension(R.dimen.multi_item_dimen)
                , getResources().getDimension(R.dimen.divider_padding)
                , getResources().getDimension(R.dimen.divider_padding));
        lineDivider.setDrawLastItem(true);
        mRecycleView.addItemDecoration(lineDivider);

        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SceneListAdapter(currentSceneInfo);
        // The empty view shows until the scene list arrives, and stays if no request is made.
        mAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.layout_default_no_data, null));
        mRecycleView.setAdapter(mAdapter);
        actionBar.setRightButtonResource(R.drawable.icon_finish);
        actionBar.setOnRightButtonClickListner(v -> {
            // getSelect is -1 until a row is tapped, even when a starting scene is marked.
            // BaseQuickAdapter.getItem returns null for an out-of-range position, so no tap and no
            // data both lead to the toast.
            SceneInfo selectSceneInfo = mAdapter.getItem(mAdapter.getSelect());
            if (ObjUtil.isNull(selectSceneInfo)) {
                ToastUtil.showToast(R.string.str_select_target_device);
                return;
            }
            // mPresenter is created in initPresenterData; this guard covers a click that comes
            // before it exists.
            if (mPresenter != null) {
                mPresenter.setScenePanel(mDevId, mSubDevId, houseGuid, responseBean, currentPosition, selectSceneInfo);
            }
        });
    }

    private void initActionBar() {
        actionBar.setLeftButton(VrActionBar.LEFT_BUTTON.BACK_ICON);
        actionBar.setTitleRes(R.string.activity_title_scene_modle);
        actionBar.setBackDownListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back only closes the screen; nothing is saved.
                finish();
            }
        });
    }

    @Override
    protected void initPresenterData() {
        mPresenter = new SceneModelSelectPresent(this);
        // Without a house id no request is made, so the list keeps its empty view.
        if (ObjUtil.notEmpty(houseGuid)) {
            mPresenter.getHouseSceneList(houseGuid);
        }
    }

    @Override
    public void getHouseSceneList(long code, List<SceneInfo> sceneInfoList) {
        List<SceneInfo> newScene = new ArrayList<>();
        if (code == MkIot.RESPONSE_SUCCESS) {
            for (SceneInfo houseSceneInfo : sceneInfoList) {
                // Messages are rebuilt through toBuilder because the built SceneInfo instances
                // cannot be changed in place.
                SceneInfo.Builder builder = houseSceneInfo.toBuilder();
                // Example: if the house has scenes A, B and C and the panel holds A and C, enable
                // becomes 1, 0, 1. It starts at 0 and is raised to 1 on any id match.
                builder.setEnable(0);
                // This step relies on the responseBean read from the intent being present.
                for (SceneInfo scene : responseBean.getScenesList()) {
                    if (houseSceneInfo.getSceneId().equals(scene.getSceneId())) {
                        builder.setEnable(1);
                    }
                }
                newScene.add(builder.build());
            }
            // Replaces the adapter's whole list with the rebuilt scenes.
            mAdapter.setNewData(newScene);
        } else {
            showErrorToast(code);
        }
    }

    @Override
    public void scenePanelSet(long code) {
        dismissWaitingDialog();
        if (code == MkIot.RESPONSE_SUCCESS) {
            SettingEvent event = new SettingEvent();
            event.setEventType(SettingEvent.Type.ModleType);
            // A plain post reaches only the subscribers registered right now, such as
            // SceneKeySettingActivity, which resets its keys and fetches again.
            EventBus.getDefault().post(event);
            finish();
        } else {
            showErrorToast(code);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_scene_modle_select;
    }
}
