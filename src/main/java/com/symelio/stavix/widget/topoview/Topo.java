package com.symelio.stavix.widget.topoview;

import java.util.ArrayList;
import java.util.List;

/**
 * A directed graph (a tree for a hub's topology): nodes and parent-to-child edges. With hideAll
 * set, the view shows only the roots and their direct children.
 */
public class Topo {
    private final List<Node> nodes = new ArrayList<>();
    private final List<Edge> edges = new ArrayList<>();
    private boolean hideAll;

    /**
     * Adds both nodes (once each) and the edge from source to destination.
     */
    public void addEdge(Node source, Node destination) {
        addNode(source);
        addNode(destination);
        Edge edge = new Edge(source, destination);
        if (!edges.contains(edge)) {
            edges.add(edge);
        }
    }

    public void addNode(Node node) {
        if (!nodes.contains(node)) {
            nodes.add(node);
        }
    }

    public List<Node> getNodes() {
        return nodes;
    }

    public List<Edge> getEdges() {
        return edges;
    }

    public boolean isHideAll() {
        return hideAll;
    }

    public void setHideAll(boolean hideAll) {
        this.hideAll = hideAll;
    }

    /**
     * Children of a node, in the order their edges were added.
     */
    public List<Node> getSuccessors(Node node) {
        List<Node> result = new ArrayList<>();
        for (Edge edge : edges) {
            if (edge.getSource().equals(node)) {
                result.add(edge.getDestination());
            }
        }
        return result;
    }

    public boolean hasPredecessor(Node node) {
        for (Edge edge : edges) {
            if (edge.getDestination().equals(node)) {
                return true;
            }
        }
        return false;
    }

    /**
     * An edge from a parent node to a child node.
     */
    public static class Edge {
        private final Node source;
        private final Node destination;

        public Edge(Node source, Node destination) {
            this.source = source;
            this.destination = destination;
        }

        public Node getSource() {
            return source;
        }

        public Node getDestination() {
            return destination;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Edge)) return false;
            Edge e = (Edge) o;
            return source.equals(e.source) && destination.equals(e.destination);
        }

        @Override
        public int hashCode() {
            return source.hashCode() * 31 + destination.hashCode();
        }
    }
}
