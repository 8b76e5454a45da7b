/*
 * Turns a Topo graph and the measured size of each shown node into a top-left position for each
 * shown node, laid out as a layered tree. run picks as roots the shown nodes that no shown node
 * points to. place then walks each root's subtree depth first. All of these calls share one
 * running x cursor, so leaves fill the row from left to right and each parent is centred between
 * its first and last child. The depths recorded along the way set each node's top from the tallest
 * node on every level above it. sizes must hold an entry for every shown node.
 */
package com.symelio.stavix.widget.topoview.tree;

import android.graphics.Point;
import android.graphics.PointF;

import com.symelio.stavix.widget.topoview.Algorithm;
import com.symelio.stavix.widget.topoview.Node;
import com.symelio.stavix.widget.topoview.Topo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Top-down tree layout: each root's subtree is laid out left to right, leaves side by side with
 * the sibling separation, every parent centred over its children, levels one below the other,
 * and the subtrees of different roots apart by the subtree separation.
 */
public class BuchheimWalkerAlgorithm implements Algorithm {
    /**
     * The only state kept between runs; every spacing used by the layout is read from it.
     */
    private final BuchheimWalkerConfiguration mConfiguration;

    public BuchheimWalkerAlgorithm(BuchheimWalkerConfiguration configuration) {
        mConfiguration = configuration;
    }

    /**
     * depth, centreX and placed are filled by place; nextX is a one-element array so that the
     * recursive calls can move the same cursor.
     */
    @Override
    public Map<Node, PointF> run(Topo graph, List<Node> shownNodes, Map<Node, Point> sizes) {
        Map<Node, Integer> depth = new HashMap<>();
        Map<Node, Float> centreX = new HashMap<>();
        Set<Node> placed = new HashSet<>();
        float[] nextX = {0};
        for (Node node : shownNodes) {
            if (placed.contains(node) || hasShownParent(graph, node, shownNodes)) continue;
            // The cursor already ends with a trailing sibling gap, so two roots end up sibling
            // plus subtree separation apart. With both at 100 and a first root that is a single
            // leaf 50 wide, the cursor is 150 and the second root starts at 250. The first root is
            // skipped here because the cursor is still 0.
            if (nextX[0] > 0) nextX[0] += mConfiguration.getSubtreeSeparation();
            place(graph, node, 0, shownNodes, sizes, depth, centreX, placed, nextX);
        }
        // These nodes are placed at depth 0 at the current cursor, with no subtree separation
        // added.
        for (Node node : shownNodes) { // nodes only reachable through a cycle
            if (!placed.contains(node)) place(graph, node, 0, shownNodes, sizes, depth, centreX, placed, nextX);
        }
        Map<Integer, Integer> levelHeight = new HashMap<>();
        for (Node node : shownNodes) {
            int d = depth.get(node);
            Integer h = levelHeight.get(d);
            // Each level's height is the tallest node at that depth, so shorter nodes on a level
            // share its top and are not aligned on their bottoms.
            levelHeight.put(d, Math.max(h == null ? 0 : h, sizes.get(node).y));
        }
        Map<Node, PointF> result = new HashMap<>();
        for (Node node : shownNodes) {
            int d = depth.get(node);
            float top = 0;
            // A level's top is the sum of the heights and level separations of all levels above
            // it. With level 0 at 80 high and a level separation of 100, depth 1 starts at 180.
            // Every level below d is present, because a node at depth d is only placed from a
            // parent at depth d-1.
            for (int i = 0; i < d; i++) {
                top += levelHeight.get(i) + mConfiguration.getLevelSeparation();
            }
            // centreX holds centres, so half the width is taken off to give the left edge.
            result.put(node, new PointF(centreX.get(node) - sizes.get(node).x / 2f, top));
        }
        return result;
    }

    /**
     * Looks at every edge and reports true if any edge into node starts at a shown node.
     */
    private boolean hasShownParent(Topo graph, Node node, List<Node> shownNodes) {
        for (Topo.Edge edge : graph.getEdges()) {
            if (edge.getDestination().equals(node) && shownNodes.contains(edge.getSource())) return true;
        }
        return false;
    }

    private void place(Topo graph, Node node, int d, List<Node> shownNodes, Map<Node, Point> sizes,
                       Map<Node, Integer> depth, Map<Node, Float> centreX, Set<Node> placed, float[] nextX) {
        placed.add(node);
        depth.put(node, d);
        List<Node> children = new ArrayList<>();
        for (Node child : graph.getSuccessors(node)) {
            // Children are marked placed as soon as they are claimed. A child shared by two
            // parents, or reached again around a cycle, therefore goes only to the first parent
            // that claims it, and the recursion cannot loop.
            if (shownNodes.contains(child) && !placed.contains(child)) {
                children.add(child);
                placed.add(child);
            }
        }
        int width = sizes.get(node).x;
        if (children.isEmpty()) {
            // A leaf takes the next free slot on the row. Width 50 at cursor 0 gives centre 25 and
            // moves the cursor to 150 when the sibling separation is 100.
            centreX.put(node, nextX[0] + width / 2f);
            nextX[0] += width + mConfiguration.getSiblingSeparation();
            return;
        }
        float start = nextX[0];
        for (Node child : children) {
            place(graph, child, d + 1, shownNodes, sizes, depth, centreX, placed, nextX);
        }
        float centre = (centreX.get(children.get(0)) + centreX.get(children.get(children.size() - 1))) / 2f;
        // This keeps the parent's left edge from starting before the point where its subtree
        // began. Two 50-wide children at 0 and 150 have centres 25 and 175, so the mean is 100. A
        // 400-wide parent is pushed right to a centre of 200.
        centre = Math.max(centre, start + width / 2f);
        centreX.put(node, centre);
        // A parent wider than its children moves the cursor past its own right edge. In the
        // example above the cursor ends at max(300, 200+200+100) = 500.
        nextX[0] = Math.max(nextX[0], centre + width / 2f + mConfiguration.getSiblingSeparation());
    }
}
