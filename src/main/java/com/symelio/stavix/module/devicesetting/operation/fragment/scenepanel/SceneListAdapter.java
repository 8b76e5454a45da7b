/*
 * Lists scenes with an icon, a name and a confirm mark on one row. Until the user taps a row, the
 * mark goes to the row whose scene id equals the scene given to the constructor. The first tap
 * drops that scene and switches to position-based selection, which getSelect reports.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.scenepanel;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.stavix.R;
import com.symelio.stavix.module.home.SceneAdapter;

import jalnodor.SceneInfo;

public class SceneListAdapter extends BaseQuickAdapter<SceneInfo, BaseViewHolder> {

    /**
     * The scene marked at start; the first tap sets it to null, and it is never restored.
     */
    private SceneInfo sceneInfo;
    /**
     * Position picked by tap, or -1 until a tap happens; getSelect returns it unchanged.
     */
    private int select = -1;

    public SceneListAdapter(SceneInfo sceneInfo) {
        super(R.layout.item_scene_list);
        this.sceneInfo = sceneInfo;
    }

    @Override
    protected void convert(BaseViewHolder helper, SceneInfo item) {
        helper.setImageResource(R.id.item_scene_list_scene_icon,SceneAdapter.getDefaultSceneIconName(mContext,item.getResId()));

        helper.setText(R.id.item_scene_list_scene_name, item.getSceneName());
        AppCompatTextView texView = helper.getView(R.id.item_scene_list_right);

        // While a starting scene is held, select is ignored when drawing the mark.
        if (ObjUtil.notEmpty(sceneInfo)) {
            if (sceneInfo.getSceneId().equals(item.getSceneId())) {
                texView.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.icon_confirm, null), null);
            } else {
                texView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        } else {
            if (select == helper.getAdapterPosition()) {
                texView.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.icon_confirm, null), null);
            } else {
                texView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }

        ConstraintLayout constraintLayout = helper.getView(R.id.item_scene_list_layout);
        // Each bind sets a new listener on the row. The listener reads the adapter position when
        // clicked, so it stays correct after rows move.
        constraintLayout.setOnClickListener(v -> {
            sceneInfo = null;
            select = helper.getAdapterPosition();
            // A full refresh is needed so the row that was marked before also loses its mark.
            notifyDataSetChanged();
        });

    }

    public int getSelect() {
        return select;
    }

}
