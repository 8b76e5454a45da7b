/*
 * Shows a gateway's device topology as a tree, full screen, built from the device id, name and
 * online state passed in the launching intent. Each query sends a topology search through the
 * presenter, shows a waiting dialog, and asks for the sub-device list two seconds later on the
 * main thread. The result comes back through getTopologyRes, which either shows the empty view or
 * gives the graph to a TopologyAdapter laid out by the Buchheim-Walker tree algorithm. The expand
 * button flips the data's hide-all flag and resubmits the same graph, and the sync button repeats
 * the query.
 */
package com.symelio.stavix.module.devicesetting;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActivity;
import com.symelio.stavix.widget.topoview.Topo;
import com.symelio.stavix.widget.topoview.TopoView;
import com.symelio.stavix.widget.topoview.tree.BuchheimWalkerAlgorithm;
import com.symelio.stavix.widget.topoview.tree.BuchheimWalkerConfiguration;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * @description 自定义拓扑结构
 */
public class TopologyActivity extends BaseActivity<TopologyPresenter> implements ITopologyView {

    protected TopologyAdapter mAdapter;
    @BindView(R.id.topoView) TopoView mTopoView;
    @BindView(R.id.v_none_data) View mVNoneData;
    @BindView(R.id.tv_expand) TextView mTvExpand;

    private Topo mTopoData;
    private String mDevId;
    private String mHubDevName;
    private boolean mHubOnline;

    /**
     * Set by onStop and cleared at the end of initPresenterData, so one call to initPresenterData
     * after a stop is skipped.
     */
    private boolean mOnStop = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both the no-title feature and the fullscreen flag are applied before super.onCreate,
        // which must happen before content is set or requestWindowFeature fails.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_topology;
    }

    @Override
    protected void initView() {
        mDevId = getIntent().getStringExtra("DEVICE_ID");
        mHubDevName = getIntent().getStringExtra("DEVICE_NAME");
        // Only the value 2 counts as online, and a missing extra gives 0, so the hub is drawn
        // offline by default.
        mHubOnline = getIntent().getIntExtra("DEVICE_HUB_ONLINE", 0) == 2;
    }

    @Override
    protected void initPresenterData() {
        // A fresh presenter and query are made only when the activity has not stopped since the
        // last call. After a stop the existing graph is kept and no new search is sent.
        if (!mOnStop) {
            mPresenter = new TopologyPresenter(this);

            mPresenter.hubSearchTopology(mDevId);
            showWaitingDialog();

            // With no device id the topology search is still sent, but the delayed sub-device list
            // request is not scheduled.
            if (mDevId !=null) {
                // The sub-device list is requested two seconds after the search, and the timer is
                // registered through addDisposable with the activity's other subscriptions.
                addDisposable(Observable.timer(2, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                mPresenter.getSubDeviceList(mDevId);
                            }
                        }).subscribe());
            }
        }
        mOnStop = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        mOnStop = true;
    }

    @Override
    public void getTopologyRes(Topo data) {
        dismissWaitingDialog();
        // The result is kept so hideOrShow can toggle it later. A null result and a result with no
        // nodes both show the empty view.
        mTopoData = data;
        if (mTopoData == null) {
            mTopoView.setVisibility(View.GONE);
            mVNoneData.setVisibility(View.VISIBLE);
        } else if (ObjUtil.isEmpty(mTopoData.getNodes())) {
            mTopoView.setVisibility(View.GONE);
            mVNoneData.setVisibility(View.VISIBLE);
        } else {
            mTopoView.setVisibility(View.VISIBLE);
            mVNoneData.setVisibility(View.GONE);
            // The adapter and its layout algorithm are built on the first non-empty result only.
            // Later results reuse them and swap in the new graph.
            if (mAdapter == null) {
                mAdapter = new TopologyAdapter(mTopoData, this, mHubOnline, mHubDevName);
                mAdapter.setDevId(mDevId);
                // Sibling, level and subtree spacing are all 100, in the units that
                // BuchheimWalkerConfiguration uses.
                BuchheimWalkerConfiguration configuration = new BuchheimWalkerConfiguration.Builder()
                        .setSiblingSeparation(100)
                        .setLevelSeparation(100)
                        .setSubtreeSeparation(100).build();
                mAdapter.setAlgorithm(new BuchheimWalkerAlgorithm(configuration));
                mTopoView.setAdapter(mAdapter);

                mTopoView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    }
                });
            } else {
                mAdapter.setGraph(mTopoData);
            }
        }
    }

    @OnClick(R.id.tv_expand)
    public void hideOrShow() {
        // Acts only when the graph has both nodes and edges, since a graph without edges has
        // nothing to collapse.
        if (ObjUtil.notNull(mTopoData) && ObjUtil.notEmpty(mTopoData.getEdges()) && ObjUtil.notEmpty(mTopoData.getNodes())) {
            // The label shows the action the next click will take: when the tree is currently
            // expanded it is about to be hidden, so the button changes to "expand all".
            if (!mTopoData.isHideAll()) {
                mTvExpand.setText(R.string.str_expand_all);
                Drawable drawablePic = this.getResources().getDrawable(R.drawable.btn_expand);
                mTvExpand.setCompoundDrawablesWithIntrinsicBounds(drawablePic, null, null, null);

            } else {
                mTvExpand.setText(R.string.str_collapse_all);
                Drawable drawablePic = this.getResources().getDrawable(R.drawable.btn_collapse);
                mTvExpand.setCompoundDrawablesWithIntrinsicBounds(drawablePic, null, null, null);
            }
            mTopoData.setHideAll(!mTopoData.isHideAll());
            // The adapter gets the same object back so it redraws with the new hide-all flag.
            mAdapter.setGraph(mTopoData);
        }
    }

    /**
     * @description 网关拓扑信息查询
     */
    @OnClick(R.id.tv_sync)
    public void queryTopo() {
        showWaitingDialog();
        // Uses the same search-then-delayed-list order as initPresenterData, but it does not check
        // mDevId for null before scheduling the list request.
        mPresenter.hubSearchTopology(mDevId);

        addDisposable(Observable.timer(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        mPresenter.getSubDeviceList(mDevId);
                    }
                }).subscribe());
    }

    @OnClick(R.id.iv_back)
    public void backWard() {
        onBackPressed();
    }
}
