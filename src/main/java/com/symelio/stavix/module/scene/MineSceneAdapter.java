/*
 * Binds SceneInfo rows into a draggable list. Each row shows the scene name, a default icon that
 * SceneAdapter resolves from the scene's resource id, and a delete icon chosen by scene type. One
 * mIsDragger flag, changed through setDragger, switches every row between the sorting layout and
 * the normal one.
 */
package com.symelio.stavix.module.scene;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.symelio.stavix.R;
import com.symelio.stavix.module.home.SceneAdapter;

import jalnodor.SceneInfo;

import java.util.List;

public class MineSceneAdapter extends BaseItemDraggableAdapter<SceneInfo, BaseViewHolder> {

    /**
     * Drag-mode flag that convert reads for every row; false until setDragger is called.
     */
    private boolean mIsDragger = false;

    public MineSceneAdapter(List<SceneInfo> data) {
        super(R.layout.item_mine_scene, data);
    }

    public void setDragger(boolean isDragger){
        mIsDragger = isDragger;
        // Every row's visibility depends on the flag, so all bound rows are redrawn.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SceneInfo sceneInfo) {
        // Types 1 and 2 get different delete drawables; any other type sets no image here.
        if(sceneInfo.getSceneType() == 1){
            baseViewHolder.setImageResource(R.id.iv_scene_del,R.drawable.scene_un_del);
        }else if(sceneInfo.getSceneType() == 2){
            baseViewHolder.setImageResource(R.id.iv_scene_del,R.drawable.scene_del);
        }
        baseViewHolder.addOnClickListener(R.id.iv_scene_del);
        baseViewHolder.setImageResource(R.id.iv_scene_icon, SceneAdapter.getDefaultSceneIconName(mContext,sceneInfo.getResId()));
        baseViewHolder.setText(R.id.tv_scene_name, sceneInfo.getSceneName());
        ImageView ivSceneIcon = baseViewHolder.getView(R.id.iv_scene_icon);
        // The sort handle and delete icon follow mIsDragger and the right arrow takes the opposite
        // state, so drag mode shows the handle and hides the arrow.
        baseViewHolder.setVisible(R.id.iv_right, !mIsDragger);
        baseViewHolder.setGone(R.id.iv_scene_sort, mIsDragger);
        if(mIsDragger){
            baseViewHolder.setGone(R.id.iv_scene_del,true);
        }else{
            baseViewHolder.setGone(R.id.iv_scene_del,false);
        }
    }


}
