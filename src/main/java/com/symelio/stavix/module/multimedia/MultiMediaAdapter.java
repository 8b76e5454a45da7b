/*
 * Shows the day sections built by MultiMediaActivity. Each row is either a date header or a nested
 * RecyclerView of thumbnails. Selection lives in two places, each PhotoDataBean's select flag and
 * mSelectedList, and the activity reads the list to delete files. setSelectMode redraws every row
 * so the toggle buttons show or hide. Tapping a thumbnail toggles its selection in select mode;
 * otherwise it opens a picture viewer for type 0 or a video player for type 2.
 */
package com.symelio.stavix.module.multimedia;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.symelio.stavix.R;
import com.symelio.stavix.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class MultiMediaAdapter extends BaseQuickAdapter<MultiMediaSection, BaseViewHolder> {

    private static int TYPE_TITLE = 1;
    private static int TYPE_CONTENT = 2;

    /**
     * Returned by reference; the activity iterates this same list when deleting.
     */
    private List<PhotoDataBean> mSelectedList = new ArrayList<>();

    private boolean isSelectMode = false;

    public MultiMediaAdapter(List<MultiMediaSection> data) {
        super(R.layout.item_multi_media, data);
    }

    public List<PhotoDataBean> getSelectedList() {
        return mSelectedList;
    }

    public void setSelectMode(boolean selectMode) {
        isSelectMode = selectMode;
        // A full redraw is needed because each nested thumbnail adapter reads isSelectMode when it
        // binds.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets its own view type, so a holder is only ever bound to the row at its
        // own position.
        return position;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiMediaSection item) {
        if (item == null) {
            return;
        }
        // A header row shows the title block with its date text and hides the thumbnail block.
        if (item.isHeader) {
            helper.setGone(R.id.cl_title, true);
            helper.setGone(R.id.cl_content, false);
            helper.setText(R.id.item_device_message_date_text, item.header);
        } else {
            helper.setGone(R.id.cl_title, false);
            helper.setGone(R.id.cl_content, true);
            RecyclerView imgsListView = helper.getView(R.id.multi_media_images_delete_recycler);
            // The nested adapter and its click handler are created the first time a holder is
            // bound; later binds only swap in new data.
            if (imgsListView.getAdapter() == null) {
                BaseQuickAdapter imgsAdapter = new BaseQuickAdapter<PhotoDataBean, BaseViewHolder>(R.layout.multi_media_image,
                        item != null && item.t != null ? item.t : new ArrayList()) {
                    @Override
                    protected void convert(BaseViewHolder helper, PhotoDataBean photo) {
                        // Registering the image as a child click target is what makes
                        // onItemChildClick fire for it.
                        helper.addOnClickListener(R.id.multi_media_image);
                        if(photo.getType() == 2) {
                            helper.setGone(R.id.multi_media_play,true);
                        } else {
                            helper.setGone(R.id.multi_media_play,false);
                        }
                        // The toggle button shows only in select mode, and its checked state
                        // mirrors the photo's select flag.
                        if (isSelectMode) {
                            helper.setGone(R.id.multi_media_toggle_button, true);
                        } else {
                            helper.setGone(R.id.multi_media_toggle_button, false);
                        }
                        helper.setChecked(R.id.multi_media_toggle_button, photo.isSelect());
                        // Glide loads the thumbnail from the file path and shows card_shadow if
                        // loading fails.
                        Glide.with(mContext)
                                .load(photo.getFilePath())
                                .error(mContext.getDrawable(R.drawable.card_shadow))
                                .into((ImageView) helper.getView(R.id.multi_media_image));
                    }
                };

                imgsListView.setAdapter(imgsAdapter);

                imgsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        PhotoDataBean data = (PhotoDataBean) imgsAdapter.getItem(position);
                        if (data == null) {
                            return;
                        }
                        if(isSelectMode) {
                            // The select flag and mSelectedList change together, and then only
                            // that thumbnail is redrawn.
                            if(data.isSelect()) {
                                mSelectedList.remove(data);
                                ((PhotoDataBean) imgsAdapter.getItem(position)).setSelect(false);
                            } else {
                                mSelectedList.add(data);
                                ((PhotoDataBean) imgsAdapter.getItem(position)).setSelect(true);
                            }
                            imgsAdapter.notifyItemChanged(position);
                        } else {
                            // Type 0 opens the picture viewer with the file's path and name; type
                            // 2 opens the video player with the path.
                            if(data.getType() == 0) {
                                AppUtil.startPictureActivity(mContext, data.getFilePath(),data.getFileName());
                            } if(data.getType() == 2) {
                                AppUtil.startIjkPlayActivity(mContext, data.getFilePath());
                            }
                        }
                    }
                });
            }

            ((BaseQuickAdapter) imgsListView.getAdapter()).setNewData(item != null && item.t != null ? item.t : new ArrayList<>());
        }
    }
}
