/*
 * Renders each SceneBean as a row showing an icon and a name. Clicks on the name and on the right
 * arrow are reported to the owner's child-click listener. Left swipe is turned off for scene type
 * 1 and on for type 2.
 */
package com.symelio.stavix.module.automation.sceneaction;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.symelio.stavix.R;
import com.symelio.stavix.greendao.bean.SceneBean;
import com.symelio.stavix.utils.AssetsUtils;
import com.symelio.stavix.widget.swipemenulayout.EasySwipeMenuLayout;

public class OpenSceneAdapter extends BaseQuickAdapter<SceneBean, BaseViewHolder> {

    public OpenSceneAdapter() {
        super(R.layout.item_mine_scene);
    }

    @Override
    protected void convert(BaseViewHolder helper, SceneBean item) {
        // The swipe layout may be absent from the row layout, hence the null check.
        EasySwipeMenuLayout easySwipeMenuLayout = helper.getView(R.id.swipe_menu);
        if (easySwipeMenuLayout != null){
            // Types other than 1 and 2 leave the swipe setting as it is, which on a recycled row
            // is whatever the previous item set.
            if (item.getSceneType()==1){
                easySwipeMenuLayout.setCanLeftSwipe(false);
            }else if (item.getSceneType()==2){
                easySwipeMenuLayout.setCanLeftSwipe(true);
            }
        }

        helper.addOnClickListener(R.id.tv_scene_name);
        helper.addOnClickListener(R.id.iv_right);
        String resId = item.getResId();
        // Keeps resId up to and including its last underscore and appends "n"; "scene_home_s"
        // becomes "scene_home_n". Without an underscore, lastIndexOf gives -1 and the name is just
        // "n".
        String iconName = resId.substring(0, resId.lastIndexOf("_") + 1) + "n";
        int drawable = AssetsUtils.getMipmapResByName(mContext, iconName);
        String scenename = item.getScenename();
        helper.setImageResource(R.id.iv_scene_icon, drawable);
        helper.setText(R.id.tv_scene_name, scenename);


    }

}
