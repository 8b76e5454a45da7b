/*
 * Lists the current house's scenes so the user can pick one as an automation action. initView
 * reads the house id and the first RhsInfo from the intent, copies it into a builder with action
 * type 2, and sets up the list. initPresenterData relies on houseId, builder and mAdapter from
 * initView. It loads the house's scenes, drops the one already chosen and fills the adapter.
 * Tapping a row's name or arrow stores that scene id, posts a sticky AutomationDataEvent and
 * closes with RESULT_OK.
 */
package com.symelio.stavix.module.automation.sceneaction;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.eventbus.AutomationDataEvent;
import com.symelio.stavix.greendao.bean.SceneBean;
import com.symelio.stavix.utils.dbutil.SceneBeanManager;
import com.symelio.stavix.widget.SpecialLineDivider;

import jalnodor.RhsInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import org.greenrobot.eventbus.EventBus;

public class SceneOpenListActivity extends BaseActionBarActivity<SceneOpenListPresenter> implements ISceneOpenListView {
    @BindView(R.id.activity_scene_open_list_recycler)
    RecyclerView mRecyclerView;
    private OpenSceneAdapter mAdapter;
    private View emptyView;
    private String houseId;
    /**
     * Holds the action being edited; its scene id is used both to filter the list and to carry the
     * user's choice.
     */
    private RhsInfo.Builder builder;

    @Override
    protected void initView() {
        // The empty view is inflated without a parent; the adapter shows it when the list is
        // empty.
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_default_no_data, null);
        actionBar.setTitleText(getString(R.string.mine_scene));
        houseId = getIntent().getStringExtra("automation_houseId");
        // Requires the "automation_RhsInfoLIST" extra to be a non-empty list; only its first
        // element is used.
        RhsInfo rhsInfo = ((ArrayList<RhsInfo>) getIntent().getSerializableExtra("automation_RhsInfoLIST")).get(0);
        builder = rhsInfo.toBuilder();
        builder.setActionType(2);
        initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mAdapter = new OpenSceneAdapter();
        SpecialLineDivider provinceDivider = new SpecialLineDivider(ResourcesCompat.getColor(getResources(), R.color.newDividerColor, null), getResources().getDimension(R.dimen.multi_item_dimen), getResources().getDimension(R.dimen.divider_padding), getResources().getDimension(R.dimen.divider_padding));
        // A divider is drawn after the last row as well.
        provinceDivider.setDrawLastItem(true);
        mRecyclerView.addItemDecoration(provinceDivider);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(layoutManager);


        // Fires for both the name and the arrow, since OpenSceneAdapter registers child clicks on
        // both.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's data, which is the list already filtered in
                // initPresenterData.
                String sceneId = mAdapter.getData().get(position).getSceneId();
                builder.setSceneId(sceneId);
                AutomationDataEvent dataEvent = new AutomationDataEvent();
                // When a subscriber is registered, any earlier sticky AutomationDataEvent is
                // dropped before the new one is posted.
                if (EventBus.getDefault().hasSubscriberForEvent(AutomationDataEvent.class)) {
                    EventBus.getDefault().removeStickyEvent(AutomationDataEvent.class);
                }
                dataEvent.setAction(getIntent().getAction());
                // Builds a fresh RhsInfo holding the chosen scene id;
                // AutomationDataEvent.SceneOpenList marks its data type.
                dataEvent.setRhsInfo(builder.build());
                dataEvent.setDateType(AutomationDataEvent.SceneOpenList);
                EventBus.getDefault().postSticky(dataEvent);
                // The result intent is empty; the chosen action travels only through the sticky
                // event.
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();


            }
        });
    }

    @Override
    protected void initPresenterData() {
        mPresenter = new SceneOpenListPresenter(this);
        // Removing through the iterator avoids a ConcurrentModificationException. For example,
        // scenes A, B and C with builder scene id B leave A and C.
        List<SceneBean> sceneBeans = SceneBeanManager.queryScenesByHouseId(houseId);
        ListIterator<SceneBean> sceneBeanListIterator = sceneBeans.listIterator();
        while (sceneBeanListIterator.hasNext()) {
            SceneBean sceneBeanAuto = sceneBeanListIterator.next();
            if (sceneBeanAuto.getSceneId().equals(builder.getSceneId())) {
                sceneBeanListIterator.remove();
            }
        }
        mAdapter.setNewData(sceneBeans);
        // Setting the empty view after the data still lets the adapter show it whenever the list
        // is empty.
        mAdapter.setEmptyView(emptyView);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_scene_open_list;
    }
}
