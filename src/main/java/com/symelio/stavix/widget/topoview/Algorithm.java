package com.symelio.stavix.widget.topoview;

import android.graphics.Point;
import android.graphics.PointF;

import java.util.List;
import java.util.Map;

/**
 * Places the shown nodes of a graph: given each node's measured size (x = width, y = height),
 * it returns each node's top-left position.
 */
public interface Algorithm {
    Map<Node, PointF> run(Topo graph, List<Node> shownNodes, Map<Node, Point> sizes);
}
