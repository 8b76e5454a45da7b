package com.symelio.stavix.module.devicesetting.operation;

/**
 * One point of a sensor chart: x is the sample number, y the value.
 */
public class MyPoint {
    public long x;
    public int y;

    public MyPoint() {
    }

    public MyPoint(long x, int y) {
        this.x = x;
        this.y = y;
    }

    public long getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
