/*
 * Draws a solid divider below each RecyclerView item except the last, taking its color and
 * thickness from resources. getItemOffsets reserves the space and onDraw paints into it.
 */
package com.symelio.stavix.module.ipcsettings.config;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SimplePaddingDecoration extends RecyclerView.ItemDecoration {
	private Paint dividerPaint;
	private int dividerHeight;

	/**
	 * Both int arguments are resource ids, a dimension and a color, resolved here into pixels and
	 * a paint color.
	 */
	public SimplePaddingDecoration(Context context,int dividerHeight,int color) {
		dividerPaint = new Paint();
		dividerPaint.setColor(context.getResources().getColor(color));
		this.dividerHeight = context.getResources().getDimensionPixelOffset(dividerHeight);
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		super.getItemOffsets(outRect, view, parent, state);
		Log.i("chidCount", "childCount=" + parent.getChildCount());
		// Reserves space under every item, the last one included, so the last item keeps an empty
		// gap of dividerHeight below it.
		outRect.bottom = dividerHeight;
	}

	@Override
	public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
		int childCount = parent.getChildCount(); // 获取所有节点的数
		//定义分隔线左边界、右边界
		int left = parent.getPaddingLeft();
		int right = parent.getWidth() - parent.getPaddingRight();
		Log.i("chidCount", "childCount=" + childCount);
		// childCount counts only attached children, so the last item is found by its adapter position.
		for (int i = 0; i < childCount; i++) {//最后一个view不绘制
			View view = parent.getChildAt(i);
			if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
				continue;
			}
			//下边界
			int top = view.getBottom();
			// For example, a child whose bottom is at 120 with a dividerHeight of 2 px gets a rect
			// from 120 to 122, inside the parent's horizontal padding.
			int bottom = view.getBottom() + dividerHeight;
			//留出分隔线的距离，在此处绘制分隔线
			canvas.drawRect(left, top, right, bottom, dividerPaint);
		}
	}
}
