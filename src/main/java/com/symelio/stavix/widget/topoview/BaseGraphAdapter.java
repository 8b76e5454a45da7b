/*
 * Connects a Topo graph to an AdapterView. Positions are indexes into getShownNodes, which is
 * rebuilt from the graph on every call, so the count and the node and data lookups follow the
 * graph and its hideAll flag at the moment of the call. getView reuses a holder stored in the
 * view's tag, or creates one through onCreateViewHolder, then binds it with the node's data
 * through onBindViewHolder. setGraph and setAlgorithm notify observers so that the attached view
 * lays out again.
 */
package com.symelio.stavix.widget.topoview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of a TopoView: one item per shown node of the graph, laid out by the algorithm.
 * Subclasses make and fill the node views.
 */
public abstract class BaseGraphAdapter<VH extends ViewHolder> extends BaseAdapter {
    private Topo mGraph;
    private Algorithm mAlgorithm;

    public BaseGraphAdapter(Topo graph) {
        mGraph = graph;
    }

    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(VH viewHolder, Object data, int position);

    public Topo getGraph() {
        return mGraph;
    }

    /**
     * Shows another graph (or the same one after its hideAll flag changed).
     */
    public void setGraph(Topo graph) {
        mGraph = graph;
        notifyDataSetChanged();
    }

    public Algorithm getAlgorithm() {
        return mAlgorithm;
    }

    public void setAlgorithm(Algorithm algorithm) {
        mAlgorithm = algorithm;
        notifyDataSetChanged();
    }

    /**
     * All nodes; with hideAll only the roots and their direct children.
     */
    public List<Node> getShownNodes() {
        List<Node> shown = new ArrayList<>();
        // A null graph gives an empty list, so getCount returns 0.
        if (mGraph == null) return shown;
        if (!mGraph.isHideAll()) {
            // Without hideAll, the result is a copy of the graph's nodes in insertion order.
            shown.addAll(mGraph.getNodes());
            return shown;
        }
        // Roots are nodes without an incoming edge, and each root is followed by its children in
        // edge order, skipping repeats. With edges A→B, A→C and B→D, the result is A, B, C, and
        // the grandchild D is hidden.
        for (Node node : mGraph.getNodes()) {
            if (!mGraph.hasPredecessor(node)) {
                if (!shown.contains(node)) shown.add(node);
                for (Node child : mGraph.getSuccessors(node)) {
                    if (!shown.contains(child)) shown.add(child);
                }
            }
        }
        return shown;
    }

    public Node getNode(int position) {
        // The list is rebuilt on each call, so the cost grows with the number of nodes and edges.
        return getShownNodes().get(position);
    }

    @Override
    public int getCount() {
        return getShownNodes().size();
    }

    @Override
    public Object getItem(int position) {
        return getNode(position).getData();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so the same id can refer to a different node after the
        // graph changes.
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VH holder;
        // A recycled view whose tag is not a ViewHolder gets a new holder instead of being reused.
        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            holder = (VH) convertView.getTag();
        } else {
            holder = onCreateViewHolder(parent, 0);
            holder.itemView.setTag(holder);
        }
        // The holder is bound every time, whether it is new or recycled.
        onBindViewHolder(holder, getItem(position), position);
        return holder.itemView;
    }
}
