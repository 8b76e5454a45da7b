package com.symelio.stavix.widget.zoom;

/**
 * The left, top, right and bottom edges of the zoomed video in its parent, the value that
 * VertexEvaluator animates between.
 */
public class Vertex {
    private final int left;
    private final int top;
    private final int right;
    private final int bottom;

    public Vertex(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getRight() {
        return right;
    }

    public int getBottom() {
        return bottom;
    }
}
