package com.symelio.stavix.widget.topoview;

import java.util.Objects;

/**
 * A node of a Topo graph; it wraps the adapter's data object (equal data, equal node).
 */
public class Node {
    private final Object data;

    public Node(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Node)) return false;
        return Objects.equals(data, ((Node) o).data);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(data);
    }
}
