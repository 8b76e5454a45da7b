/*
 * Sets vertical spacing for list items: 16 dp above the first item and below the last, and 8 dp on
 * the other sides, so neighbouring items end up 16 dp apart.
 */
package com.symelio.stavix.module.ipcsettings.MoveDevice;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.symelio.stavix.R;
import com.symelio.stavix.utils.DensityUtil;

public class MoveItemDecoration extends RecyclerView.ItemDecoration {
    private int mDividerHeight;

    public MoveItemDecoration(Context context){
        mDividerHeight=context.getResources().getDimensionPixelSize(R.dimen.page_margin);
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        //childAdapterPosition代表的是整个数据集合的position
        int childAdapterPosition=parent.getChildAdapterPosition(view);
        // Index of the last item. With a single item, position 0 takes the first-item branch,
        // getting 16 dp top and 8 dp bottom. A view whose position is NO_POSITION (-1) falls
        // through to the middle branch.
        int totalSize=parent.getAdapter().getItemCount()-1;

        if (childAdapterPosition==0){
            //第一个item布局
            outRect.top= DensityUtil.dp2px(16);
            outRect.bottom= DensityUtil.dp2px(8);
        }else if (childAdapterPosition==totalSize){
            //最后一个item布局
            outRect.top= DensityUtil.dp2px(8);
            outRect.bottom=DensityUtil.dp2px(16) ;
        }else {
            outRect.top=DensityUtil.dp2px(8);
            outRect.bottom=DensityUtil.dp2px(8);

        }

    }


}
