// Replaces MagicShapePath (com.tbuonomo.magicshapepath, not served): a straight edge from a start to an end point with
// groups of circles laid on it, written into a material ShapePath. Within a group, neighbouring circles touch; the
// path runs along the line, over each circle in its direction (CLOCKWISE bulges, C_CLOCKWISE rounds a corner) and back
// to the line. shiftOutside moves a circle sideways until it touches another from outside.
package com.tbuonomo.magicshapepath;

import com.google.android.material.shape.ShapePath;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MagicShapePath {

    public enum PathDirection {
        CLOCKWISE, C_CLOCKWISE
    }

    public enum ShiftMode {
        LEFT, RIGHT
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public MagicShapePath create(float startX, float startY, float endX, float endY) {
            return new MagicShapePath(startX, startY, endX, endY);
        }
    }

    public static class CircleShape {
        private float cx;
        private float cy;
        private final float r;
        private final PathDirection direction;

        public CircleShape(float cx, float cy, float r, PathDirection direction) {
            this.cx = cx;
            this.cy = cy;
            this.r = r;
            this.direction = direction;
        }

        public float getCx() {
            return cx;
        }

        public float getCy() {
            return cy;
        }

        public float getR() {
            return r;
        }

        public PathDirection getDirection() {
            return direction;
        }

        /** Moves {@code other} left or right (its height kept) until it touches this circle from outside. */
        public void shiftOutside(CircleShape other, ShiftMode mode) {
            float dist = r + other.r;
            float dy = other.cy - cy;
            float dx = (float) Math.sqrt(Math.max(0f, dist * dist - dy * dy));
            other.cx = mode == ShiftMode.LEFT ? cx - dx : cx + dx;
        }
    }

    private final float startX;
    private final float startY;
    private final float endX;
    private final float endY;
    private final List<List<CircleShape>> groups = new ArrayList<>();

    public MagicShapePath(float startX, float startY, float endX, float endY) {
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
    }

    /** Adds a group of circles, in path order, each touching the next. */
    public MagicShapePath addCircles(CircleShape... circles) {
        if (circles.length > 0) {
            groups.add(Arrays.asList(circles));
        }
        return this;
    }

    private float lineY(float x) {
        if (endX == startX) {
            return startY;
        }
        return startY + (endY - startY) * (x - startX) / (endX - startX);
    }

    /** Replaces the content of {@code shapePath} with this path. */
    public void applyOn(ShapePath shapePath) {
        shapePath.reset(startX, startY);
        List<List<CircleShape>> sorted = new ArrayList<>(groups);
        Collections.sort(sorted, new Comparator<List<CircleShape>>() {
            @Override
            public int compare(List<CircleShape> a, List<CircleShape> b) {
                return Float.compare(a.get(0).cx, b.get(0).cx);
            }
        });
        for (List<CircleShape> group : sorted) {
            CircleShape first = group.get(0);
            CircleShape last = group.get(group.size() - 1);
            float[] entry = lineMeet(first, true);
            float[] exit = lineMeet(last, false);
            shapePath.lineTo(entry[0], entry[1]);
            float[] from = entry;
            for (int i = 0; i < group.size(); i++) {
                CircleShape c = group.get(i);
                float[] to;
                if (i + 1 < group.size()) {
                    CircleShape n = group.get(i + 1);
                    float k = c.r / (c.r + n.r);
                    to = new float[]{c.cx + (n.cx - c.cx) * k, c.cy + (n.cy - c.cy) * k};
                } else {
                    to = exit;
                }
                arc(shapePath, c, from, to);
                from = to;
            }
        }
        shapePath.lineTo(endX, endY);
    }

    /** Where the path meets the circle coming from the line: the point of the circle nearest the line on that side. */
    private float[] lineMeet(CircleShape c, boolean entering) {
        float y = lineY(c.cx);
        float dy = y - c.cy;
        if (Math.abs(dy) < c.r) {
            float dx = (float) Math.sqrt(c.r * c.r - dy * dy);
            return new float[]{entering ? c.cx - dx : c.cx + dx, y};
        }
        return new float[]{c.cx, dy > 0 ? c.cy + c.r : c.cy - c.r};
    }

    private static void arc(ShapePath path, CircleShape c, float[] from, float[] to) {
        float start = (float) Math.toDegrees(Math.atan2(from[1] - c.cy, from[0] - c.cx));
        float end = (float) Math.toDegrees(Math.atan2(to[1] - c.cy, to[0] - c.cx));
        float sweep = end - start;
        if (c.direction == PathDirection.CLOCKWISE) {
            while (sweep < 0) {
                sweep += 360;
            }
        } else {
            while (sweep > 0) {
                sweep -= 360;
            }
        }
        path.addArc(c.cx - c.r, c.cy - c.r, c.cx + c.r, c.cy + c.r, start, sweep);
    }
}
