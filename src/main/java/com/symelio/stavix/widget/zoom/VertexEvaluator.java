/*
 * Linearly interpolates each edge of a Vertex between the animator's start and end values and
 * returns a new Vertex for every frame. Both values must be Vertex instances or the casts throw.
 */
package com.symelio.stavix.widget.zoom;

import android.animation.TypeEvaluator;

public class VertexEvaluator implements TypeEvaluator {
    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        Vertex start = (Vertex) startValue;
        Vertex end   = (Vertex) endValue;
        float l1 = start.getLeft();
        float t1 = start.getTop();
        float r1 = start.getRight();
        float b1 = start.getBottom();
        float l = l1 + (end.getLeft() - l1) * fraction;
        float t = t1 + (end.getTop() - t1) * fraction;
        float r = r1 + (end.getRight() - r1) * fraction;
        float b = b1 + (end.getBottom() - b1) * fraction;
        // The int casts truncate toward zero, so an edge at 10.9 becomes 10.
        Vertex vertex = new Vertex((int)l, (int)t, (int)r, (int)b);
        return vertex;
    }
}
