/*
 * Lists houses as expandable rows, each holding a nested two-column grid of that house's rooms
 * whose taps go to the shared OnChildItemClickListener. Data arrives through
 * notifyDataSetChanged(List, response). Only the row whose house name matches the device detail
 * passes that detail on to its room grid, so only that grid can mark the device's current room.
 * Tapping a row toggles its grid: expand sets it VISIBLE under an AutoTransition, while collapse
 * sets it INVISIBLE and, once the transition ends, animates its height to 0, hides it as GONE and
 * restores the height. When CompanyUtil.isDMCorNGM() is true, a tap selects the house through
 * OnItemClickHouse instead of toggling.
 */
package com.symelio.stavix.module.ipcsettings.MoveDevice;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.transition.AutoTransition;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.utils.CompanyUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import solrira.userdevicedetailget.UserDeviceDetailGetResponse;

import java.util.List;

public class MoveDeviceAdapter extends RecyclerView.Adapter<MoveDeviceAdapter.ViewHolder> {
    private Context mContext;
    private List<MoveDeviceBean> mDataList;
    private MoveDeviceRoomAdapter.OnChildItemClickListener mOnItemClickListener;
    //获取item的高度
    private int mItemHeight = 0;
    /**
     * Shared by every row: set when a toggle transition starts, and cleared by the collapse height
     * animation's end or cancel, the end of an expand transition, or the cancel of a collapse
     * transition. While it is true, row taps return at once.
     */
    private boolean mAnimating = false;
    /**
     * Detail of the device being moved. It must be non-null by bind time, since onBindViewHolder
     * calls getHouseName on it for every row.
     */
    private UserDeviceDetailGetResponse infoGetBean;
    public MoveDeviceAdapter(Context context) {
        mContext = context;
    }

    public void setOnItemClickListener(MoveDeviceRoomAdapter.OnChildItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }


    /**
     * Replaces the list and the device detail together, then rebinds every row. The list is kept
     * by reference, so later changes to it show up on the next bind.
     */
    public void notifyDataSetChanged(List<MoveDeviceBean> dataList, UserDeviceDetailGetResponse bean) {
        mDataList = dataList;
        infoGetBean = bean;
        super.notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_move_device, parent, false);

        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The house is looked up with getAdapterPosition at tap time, so a recycled or shifted
        // holder resolves to the house it shows now, not the one it was first bound to.
        holder.itemRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are dropped while any row is mid-toggle, so a second transition cannot
                // start over a running one.
                if (mAnimating) {
                    return;
                }
                if (CompanyUtil.isDMCorNGM()) {
                    //如果是DMC或者NGM，无论家庭还是房间，直接选中
                    mOnItemClickListener.OnItemClickHouse(mDataList.get(holder.getAdapterPosition()));
                    return;
                }
                // The transition has to begin before the visibility changes below, because it
                // records the current layout and then animates whatever changes are made after
                // this call.
                TransitionManager.beginDelayedTransition(holder.linearlayout, new AutoTransition().addListener(new Transition.TransitionListener() {
                    @Override
                    public void onTransitionStart(Transition transition) {
                        mAnimating = true;
                    }

                    @Override
                    public void onTransitionEnd(Transition transition) {
                        // INVISIBLE marks a collapse: the grid still takes up its height, which is
                        // read here as the start value. For example, a 240-pixel grid animates
                        // from 240 down to 0 over 300 ms.
                        if (holder.recyclerView.getVisibility() == View.INVISIBLE) {
                            //加上条件控制，不然不打开列表的时候，也会执行动画
                            mItemHeight = holder.recyclerView.getHeight();
                            ValueAnimator animator = ValueAnimator.ofInt(mItemHeight, 0);
                            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    ViewGroup.LayoutParams layoutParams = holder.recyclerView.getLayoutParams();
                                    // Each frame writes the animated height into the layout
                                    // params, and setLayoutParams makes the row lay out again at
                                    // that height.
                                    layoutParams.height = (Integer) animation.getAnimatedValue();
                                    holder.recyclerView.setLayoutParams(layoutParams);
                                }
                            });
                            animator.setDuration(300);
                            animator.addListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    // After shrinking, the saved height is put back and the grid
                                    // is hidden as GONE, so a later expand lays it out at full
                                    // size instead of at 0.
                                    ViewGroup.LayoutParams layoutParams = holder.recyclerView.getLayoutParams();
                                    layoutParams.height = mItemHeight;
                                    holder.recyclerView.setLayoutParams(layoutParams);
                                    holder.recyclerView.setVisibility(View.GONE);
                                    mAnimating = false;
                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {
                                    // A cancelled shrink ends in the same state as a finished one,
                                    // so the row is never left at a partial height and taps are
                                    // re-enabled.
                                    ViewGroup.LayoutParams layoutParams = holder.recyclerView.getLayoutParams();
                                    layoutParams.height = mItemHeight;
                                    holder.recyclerView.setLayoutParams(layoutParams);
                                    holder.recyclerView.setVisibility(View.GONE);
                                    mAnimating = false;
                                }

                                @Override
                                public void onAnimationRepeat(Animator animator) {

                                }
                            });
                            animator.start();
                        } else {
                            // On expand this clears the flag as soon as the transition ends. On
                            // collapse the height animation clears it when it ends or is
                            // cancelled.
                            mAnimating = false;
                        }
                    }

                    @Override
                    public void onTransitionCancel(Transition transition) {
                        // Only a collapse needs undoing here: the grid goes back to its saved
                        // height and GONE, as if the shrink had finished.
                        if (holder.recyclerView.getVisibility() == View.INVISIBLE) {
                            //当动画要被cancel那么就把布局改成未启动动画的时候那样
                            ViewGroup.LayoutParams layoutParams = holder.recyclerView.getLayoutParams();
                            layoutParams.height = mItemHeight;
                            holder.recyclerView.setLayoutParams(layoutParams);
                            holder.recyclerView.setVisibility(View.GONE);
                            mAnimating = false;
                        }
                    }

                    @Override
                    public void onTransitionPause(Transition transition) {

                    }

                    @Override
                    public void onTransitionResume(Transition transition) {

                    }
                }));
                // Any state other than VISIBLE counts as closed, so both GONE and INVISIBLE lead
                // to expanding. The arrow points down and the separator line shows while the grid
                // is open.
                if (holder.recyclerView.getVisibility() != View.VISIBLE) {
                    holder.recyclerView.setVisibility(View.VISIBLE);
                    holder.imageViewArrow.setImageResource(R.drawable.ic_family_arrow_down);
                    holder.line.setVisibility(View.VISIBLE);
                } else {
                    // Collapse uses INVISIBLE rather than GONE so the grid keeps its height
                    // through the transition; onTransitionEnd then shrinks it and sets GONE.
                    holder.recyclerView.setVisibility(View.INVISIBLE);
                    holder.imageViewArrow.setImageResource(R.drawable.ic_family_arrow_right);
                    holder.line.setVisibility(View.GONE);
                }

            }
        });
        String name = mDataList.get(holder.getAdapterPosition()).getHouseName();
        holder.textview.setText(name);
        // Two columns here match the spanCount of 2 that MoveDeviceRoomAdapter assumes when it
        // picks cell margins by position.
        holder.recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));

        // Logs the position, plus the whole list and the device detail as JSON, on every bind.
        KLog.e(position);
        KLog.e("mDataList  :" + new Gson().toJson(mDataList));
        KLog.e("infoGetBean  :" + new Gson().toJson(infoGetBean));
        //只有设备所在的家庭才传入设备信息，用于标记当前所在房间
        if (mDataList.get(position).getHouseName().equals(infoGetBean.getHouseName())) {
            holder.recyclerView.setAdapter(new MoveDeviceRoomAdapter(mContext, mDataList.get(position).getRoomList(), mOnItemClickListener, infoGetBean));
        } else {
            // A null detail switches off the current-room mark in this house's grid.
            holder.recyclerView.setAdapter(new MoveDeviceRoomAdapter(mContext, mDataList.get(position).getRoomList(), mOnItemClickListener, null));
        }


        // A recycled holder still carries the decoration from an earlier bind, so it is added only
        // when none is present.
        if (holder.recyclerView.getItemDecorationCount() == 0) {
            holder.recyclerView.addItemDecoration(new DividerGridItemDecoration(mContext));
        }

    }

    @Override
    public int getItemCount() {
        // A list not yet set counts as empty.
        return mDataList == null ? 0 : mDataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView textview;
        private RecyclerView recyclerView;
        private LinearLayout linearlayout;
        private View itemRoot;
        private ImageView imageViewArrow;
        private CircleImageView imageView;
        private View line;

        private ViewHolder(View itemView) {
            super(itemView);
            itemRoot = itemView.findViewById(R.id.item_root);
            linearlayout = (LinearLayout) itemView.findViewById(R.id.llyt_item);
            textview = (TextView) itemView.findViewById(R.id.tv_home);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_room_list);
            imageView = (CircleImageView) itemView.findViewById(R.id.item_move_device_image);
            imageViewArrow = itemView.findViewById(R.id.iv_arrow);
            line = itemView.findViewById(R.id.v_line);

        }
    }
}
