/*
 * Draws a sticky group title over the top of a RecyclerView laid out by a GridLayoutManager, and
 * reports group changes to a CheckListener. After each frame, onDrawOver takes the first visible
 * position and asks needTranslate whether a different tag starts within the next three items. If
 * one does, it shifts the canvas upward by how far the first item's bottom has moved into the
 * title height. drawHeader then inflates, measures and draws the title for that position. The
 * static currentTag remembers the last reported tag across every instance, so check fires only
 * when the leading group's tag changes; setCurrentTag lets callers set it beforehand.
 */
package com.symelio.stavix.module.adddevice.manualAdd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.symelio.stavix.R;

import java.util.List;

public class ItemHeaderDecoration extends RecyclerView.ItemDecoration {
    /**
     * Items are indexed by adapter position. Tags are compared as strings, and a tag must parse as
     * an integer once it becomes the leading tag, because onDrawOver passes Integer.valueOf of it
     * to check.
     */
    private List<ItemBean> mDatas;
    private final LayoutInflater mInflater;
    /**
     * Title height of 50dp converted to pixels, e.g. 100px at a density of 2. It is both the
     * threshold for pushing the title up and the height used for fixed-size title layouts.
     */
    private final int mTitleHeight;
    public static String currentTag = "0";
    private CheckListener mCheckListener;

     void setCheckListener(CheckListener checkListener) {
        mCheckListener = checkListener;
    }

     ItemHeaderDecoration(Context context, List<ItemBean> datas) {
        mDatas = datas;
        Paint textPaint = new Paint();
        mTitleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                50, context.getResources().getDisplayMetrics());
        int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                16, context.getResources().getDisplayMetrics());
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the list reference and returns this so calls can be chained; the next frame reads
     * from the new list.
     */
    public ItemHeaderDecoration setData(List<ItemBean> datas) {
        mDatas = datas;
        return this;
    }

    public static void setCurrentTag(String tag){
        currentTag = tag;
    }



    /***
     * 在所有item绘制完成之后调用，把第一个可见item所属分组的标题绘制在列表顶部（吸顶效果），
     * 并在分组变化时通知CheckListener
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        //第一个可见item的位置
        GridLayoutManager.SpanSizeLookup spanSizeLookup = ((GridLayoutManager) parent.getLayoutManager()).getSpanSizeLookup();
        // The layout manager must be a GridLayoutManager, as the cast above requires. The first
        // visible position must index into mDatas; nothing is drawn when no item is visible.
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        int pos = layoutManager.findFirstVisibleItemPosition();
        if (pos == RecyclerView.NO_POSITION) {
            return;
        }
        //获得第一个可见的Item占了多少的spanSize，只有spanSize等于1的item才有右侧列表正常的吸顶效果。
        int spanSize = spanSizeLookup.getSpanSize(pos);
        ItemBean itemBean = mDatas.get(pos);
        Log.d("pos--->", pos + ", " + "itemBean name:" + itemBean.getName() +
                ", tag:" + itemBean.getTag() + ", tagName:" + itemBean.getTagName()
                + ", itemType:" + itemBean.getItemType());
        //当前第一个可见item的tag
        String tagCurdevice = mDatas.get(pos).getTag();
        int firstItemBottom = 0;
        RecyclerView.ViewHolder holder = parent.findViewHolderForLayoutPosition(pos);
        View view = holder.itemView;
        //是否需要进行平移视图绘制
        boolean translate = needTranslate(pos);
        boolean translated = false;
        if(translate){
            tagCurdevice = mDatas.get(pos).getTag();
            // Bottom edge of the first visible item in parent coordinates; it shrinks toward zero
            // as that item scrolls off the top.
            firstItemBottom = view.getHeight() + view.getTop();
            Log.d("i---->", String.valueOf(firstItemBottom));
            // Only single-span items push the title. With mTitleHeight at 100px and the item's
            // bottom at 60px, the canvas moves by -40px, so the title slides up as the next group
            // arrives. Once the bottom is at or below 100px, the title stays in place.
            if (spanSize == 1 && firstItemBottom < mTitleHeight) {
                c.save();//保存画布当前的状态
                translated = true;
                c.translate(0, firstItemBottom - mTitleHeight);//负的 firstItemBottom - height ，这样会把绘制的起始点向上移动，移出parent的padding区域，从而导致不显示。
            }
        }
        drawHeader(parent, pos, c);
        // Save and restore are paired only when a translation happened, so the offset does not
        // carry into any later drawing on this canvas.
        if (translated) {
            c.restore();//恢复画布到之前保存的状态
        }
        // On every frame, checkBottom is told whether the first visible item has item type 3.
        mCheckListener.checkBottom(itemBean.getItemType() == 3);
        Log.d("tag--->", tagCurdevice+"VS"+currentTag);
        // Comparing against the static currentTag makes check run once per group change rather
        // than every frame. For example, scrolling from tag "2" into tag "3" calls check(3, false)
        // once; later frames see "3" as equal and skip the call.
        if(!TextUtils.equals(tagCurdevice,currentTag)){
            currentTag = tagCurdevice ;
            int position = Integer.valueOf(tagCurdevice);
            mCheckListener.check(position,false);
        }
    }
    /**
     * 判断是否应该进行平移绘制，即把前一个标题顶上去：
     * 后面三个item中只要有一个与第一个可见item的tag不同，就需要平移
     * @param pos  第一个可见item的pos
     */
    private boolean needTranslate(int pos){
        // Compares the tag at pos with the tags at pos+1, pos+2 and pos+3 in that order and
        // returns true on the first mismatch. Positions past the end are skipped, so the last item
        // yields false. For tags A, A, B starting at pos, the second check returns true.
        int next = pos+1;
        if((  (next) < mDatas.size()
                &&
                (
                        !TextUtils.equals(mDatas.get(pos).getTag(), mDatas.get(next).getTag())
                )
        )
        ){
            return true;
        }
        next = pos+2;
        if((  (next) < mDatas.size()
                &&
                (
                        !TextUtils.equals(mDatas.get(pos).getTag(), mDatas.get(next).getTag())
                )
        )
        ){
            return true;
        }
        next = pos+3;
        if((  (next) < mDatas.size()
                &&
                (
                        !TextUtils.equals(mDatas.get(pos).getTag(), mDatas.get(next).getTag())
                )
        )
        ){
            return true;
        }
        return false;
    }

    private void drawHeader(RecyclerView parent, int pos, Canvas c) {
        // A new header view is inflated on every call, which means every frame. Passing parent
        // without attaching lets the layout's own dimensions come through as layout params.
        View headerView = mInflater.inflate(R.layout.manual_item_right_title, parent, false);

        TextView tv = (TextView) headerView.findViewById(R.id.tv_title);
        tv.setText(mDatas.get(pos).getTagName());

        // 固定title的宽高
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) headerView.getLayoutParams();
        // Fallback when the inflated view has no params: full width and wrapped height.
        if (null == params) {
            params = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            headerView.setLayoutParams(params);
        }
        headerView.setLayoutParams(params);

        //下面两个步骤是根据当前的宽高设置HeaderView用于绘制的的宽高，调用View-measure 与 layout方法进行布局。
        int heightSpec;
        int widthSpec;

        // MATCH_PARENT gives exactly the parent's width minus its horizontal padding, WRAP_CONTENT
        // uses that width as an upper bound, and a fixed value gives that exact size.
        if (params.width == ViewGroup.LayoutParams.MATCH_PARENT) {
            widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth() - parent.getPaddingLeft()
                    - parent.getPaddingRight(), View.MeasureSpec.EXACTLY);
        } else if (params.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth() - parent.getPaddingLeft()
                    - parent.getPaddingRight(), View.MeasureSpec.AT_MOST);
        } else {
            widthSpec = View.MeasureSpec.makeMeasureSpec(params.width, View.MeasureSpec.EXACTLY);
        }

        if (params.height == ViewGroup.LayoutParams.MATCH_PARENT) {
            heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight() - parent.getPaddingTop()
                    - parent.getPaddingBottom(), View.MeasureSpec.EXACTLY);
        } else if (params.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight() - parent.getPaddingTop()
                    - parent.getPaddingBottom(), View.MeasureSpec.AT_MOST);
        } else {
            // For a fixed height, the spec uses mTitleHeight rather than params.height, so the
            // drawn title is 50dp tall whatever fixed height the layout declares.
            heightSpec = View.MeasureSpec.makeMeasureSpec(mTitleHeight, View.MeasureSpec.EXACTLY);
        }

        headerView.measure(widthSpec, heightSpec);

        // Placed at the parent's top-left padding corner, so on an untranslated canvas the title
        // covers the top of the content area.
        headerView.layout(parent.getPaddingLeft(), parent.getPaddingTop(), parent.getPaddingLeft()
                + headerView.getMeasuredWidth(), parent.getPaddingTop() + headerView.getMeasuredHeight());
        headerView.draw(c);
    }
}
