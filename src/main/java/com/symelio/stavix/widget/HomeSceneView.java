/*
 * Shows a horizontal strip of scene cards with an "all scenes" button, and passes taps to an
 * OnSceneViewListener. Construction inflates the layout, binds the recycler and button through
 * ButterKnife, and only then configures the recycler, because that setup needs the bound views.
 * The binding is released when the view is detached and restored when it is attached again.
 * Callers push data with setNewData and register a listener; a tap on a card goes to edit, setup
 * or run depending on which view was tapped and how many commands the scene holds.
 */
package com.symelio.stavix.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.symelio.stavix.R;
import com.symelio.stavix.module.home.SceneAdapter;
import com.symelio.stavix.utils.DensityUtil;

import jalnodor.SceneInfo;

import java.util.List;

public class HomeSceneView extends RelativeLayout {
    private Context mContext;
    /**
     * Holds the current ButterKnife binding; it is null after detach, which tells
     * onAttachedToWindow to bind again.
     */
    private Unbinder mUnbinder;
    @BindView(R.id.layout_home_scene_recycler)
    RecyclerView sceneRecycler;
    private LinearLayoutManager mLinearLayoutManager;
    @BindView(R.id.layout_home_scene_all)
    ImageView mIvSceneAll;
    private SceneAdapter mSceneAdapter;
    /**
     * Optional receiver of every tap; while it is null, taps are ignored.
     */
    private OnSceneViewListener viewListener;

    /**
     * Returns null while the view is detached, because the binding has been cleared.
     */
    public RecyclerView getSceneRecycler() {
        return sceneRecycler;
    }

    public ImageView getIvSceneAll() {
        return mIvSceneAll;
    }


    public HomeSceneView(Context context) {
        this(context, null);
    }

    public HomeSceneView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeSceneView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // With attachToRoot set to true, inflate returns this view itself, so the bind below
        // searches this view's own children.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_home_scene, this, true);
        // The context must be stored before initRecyclerView, which passes it to the layout
        // manager.
        this.mContext = context;
        mUnbinder = ButterKnife.bind(view);
        initRecyclerView();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mUnbinder == null) {
            // Binds again after a detach so the view fields and the click listener are live before
            // the view is used.
            mUnbinder = ButterKnife.bind(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After this, sceneRecycler and mIvSceneAll are null until the view is attached again and
        // rebound. The binding rejects a repeated unbind, so it is dropped once released.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    @OnClick(R.id.layout_home_scene_all)
    public void onViewClicked() {
        if (viewListener != null) {
            viewListener.allSceneClick();
        }
    }

    /**
     * Wires layout, spacing and click routing onto the adapter; it needs sceneRecycler to be bound
     * already.
     */
    private void initRecyclerView() {
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        sceneRecycler.setLayoutManager(mLinearLayoutManager);
        mSceneAdapter = new SceneAdapter();
        sceneRecycler.setAdapter(mSceneAdapter);


        sceneRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Only the local copy of itemCount is decremented below. With 4 items, position 0
                // gets 19dp on the left and 3dp on the right, position 3 gets 3dp on the left and
                // 19dp on the right, and positions 1 and 2 get 3dp on each side. With a single
                // item, the first branch wins, so it gets 19dp on the left and 3dp on the right.
                int position = parent.getChildAdapterPosition(view);
                int itemCount = parent.getAdapter().getItemCount();
                if (position == 0) { //起始：左19dp，右3dp
                    outRect.left = DensityUtil.dp2px(19);
                    outRect.right = DensityUtil.dp2px(3);
                } else if (position == --itemCount) {  //末尾：左3dp，右19dp
                    outRect.left = DensityUtil.dp2px(3);
                    outRect.right = DensityUtil.dp2px(19);
                } else {   //中间为3dp
                    outRect.left = DensityUtil.dp2px(3);
                    outRect.right = DensityUtil.dp2px(3);
                }
            }
        });
        mSceneAdapter.bindToRecyclerView(sceneRecycler);
        mSceneAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the edit child are forwarded; any other child view registered with
                // the adapter is ignored here.
                if (view.getId() == R.id.item_scene_edit) {
                    //编辑
                    SceneInfo sceneInfo = mSceneAdapter.getData().get(position);
                    if (viewListener != null)
                        viewListener.sceneItemEditClick(sceneInfo);
                }
            }
        });
        mSceneAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //执行或去设置
                SceneInfo sceneInfo = mSceneAdapter.getData().get(position);
                sceneInfo.getEnable();
                // A scene with zero commands is sent to setup, while one with two commands, for
                // example, is sent to be run.
                if (sceneInfo.getCmd().getCmdCount() <= 0) {
                    //去设置
                    if (viewListener != null) viewListener.sceneItemNewClick(sceneInfo);
                } else {
                    //执行
                    if (viewListener != null) viewListener.sceneItemActiveClick(sceneInfo);
                }

            }
        });
    }

    public void setViewListener(OnSceneViewListener viewListener) {
        this.viewListener = viewListener;
    }

    /**
     * Replaces the adapter's whole list; callers must call it after construction, because the
     * adapter is created in init.
     */
    public void setNewData(List<SceneInfo> list) {
        mSceneAdapter.setNewData(list);
    }

    /**
     * Callbacks for the "all" button, the edit child, and a card tap on a scene that is empty or
     * has commands.
     */
    public interface OnSceneViewListener {
        void allSceneClick();

        void sceneItemEditClick(SceneInfo sceneInfo);

        void sceneItemNewClick(SceneInfo sceneInfo);

        void sceneItemActiveClick(SceneInfo sceneInfo);
    }
}
