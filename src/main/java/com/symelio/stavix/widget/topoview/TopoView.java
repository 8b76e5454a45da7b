/*
 * Shows the adapter's shown nodes as child views at positions computed by the adapter's Algorithm,
 * and draws a straight line for each graph edge between the placed views. Every layout pass
 * removes all children and rebuilds them from the adapter. Each view is measured at its natural
 * size, the sizes go to the algorithm, and the returned top-left points, offset by the padding,
 * place the views. mNodeViews maps nodes to the views of the latest pass so dispatchDraw can find
 * both ends of an edge. Data changes arrive through a DataSetObserver that requests a new layout
 * and a redraw.
 */
package com.symelio.stavix.widget.topoview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Draws a Topo graph: one view per shown node from the adapter, placed by the adapter's
 * algorithm, with a line from each parent to each child. A tap on a node is an item click.
 */
public class TopoView extends AdapterView<BaseGraphAdapter> {
    private BaseGraphAdapter mAdapter;
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Map<Node, View> mNodeViews = new HashMap<>();
    /**
     * A change and an invalidation are handled the same way, because onLayout recreates every
     * child anyway.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            requestLayout();
            invalidate();
        }
    };

    public TopoView(Context context) {
        this(context, null);
    }

    public TopoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        mLinePaint.setColor(Color.parseColor("#9E9E9E"));
        mLinePaint.setStrokeWidth(3);
    }

    @Override
    public BaseGraphAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(BaseGraphAdapter adapter) {
        // The old adapter's observer is removed so its later changes no longer relayout this view.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The in-layout variants change the children without requesting another layout in the
        // middle of this one.
        removeAllViewsInLayout();
        mNodeViews.clear();
        if (mAdapter == null || mAdapter.getGraph() == null) return;
        List<Node> shown = mAdapter.getShownNodes();
        Map<Node, Point> sizes = new HashMap<>();
        List<View> views = new ArrayList<>();
        for (int i = 0; i < shown.size(); i++) {
            final int position = i;
            // convertView is null, so every pass creates a fresh view and holder for each node.
            View child = mAdapter.getView(i, null, this);
            LayoutParams lp = child.getLayoutParams();
            if (lp == null) {
                lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            }
            addViewInLayout(child, -1, lp, true);
            // UNSPECIFIED on both axes gives each node its natural size, whatever the size of this
            // view.
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // position is a per-iteration copy, so each click reports its own index into the shown
            // list, and the id equals that index.
            child.setOnClickListener(v -> performItemClick(v, position, mAdapter.getItemId(position)));
            sizes.put(shown.get(i), new Point(child.getMeasuredWidth(), child.getMeasuredHeight()));
            views.add(child);
            mNodeViews.put(shown.get(i), child);
        }
        Algorithm algorithm = mAdapter.getAlgorithm();
        // Without an algorithm, every node is placed at the padding corner (0,0), so all the nodes
        // overlap.
        Map<Node, PointF> positions = algorithm != null ? algorithm.run(mAdapter.getGraph(), shown, sizes) : null;
        for (int i = 0; i < shown.size(); i++) {
            View child = views.get(i);
            PointF p = positions != null ? positions.get(shown.get(i)) : new PointF(0, 0);
            // Coordinates are truncated to int, so 12.7 becomes 12.
            int l = getPaddingLeft() + (int) p.x;
            int t = getPaddingTop() + (int) p.y;
            child.layout(l, t, l + child.getMeasuredWidth(), t + child.getMeasuredHeight());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Lines are drawn before super.dispatchDraw, so they lie beneath the node views.
        if (mAdapter != null && mAdapter.getGraph() != null) {
            for (Topo.Edge edge : mAdapter.getGraph().getEdges()) {
                View from = mNodeViews.get(edge.getSource());
                View to = mNodeViews.get(edge.getDestination());
                // Edges with an end that is not shown, such as a grandchild under hideAll, are
                // skipped.
                if (from == null || to == null) continue;
                // Each line runs from the bottom centre of the parent to the top centre of the
                // child.
                canvas.drawLine((from.getLeft() + from.getRight()) / 2f, from.getBottom(),
                        (to.getLeft() + to.getRight()) / 2f, to.getTop(), mLinePaint);
            }
        }
        super.dispatchDraw(canvas);
    }
}
