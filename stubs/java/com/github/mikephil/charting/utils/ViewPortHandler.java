// Stand-in for MPAndroidChart, written for this project (the real library isn't available here).
// Holds the rectangle (in pixels) a chart draws its bars or slices into; charts update it on draw
// and pass it to value formatters.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {
    private final RectF contentRect = new RectF();

    public void setContentRect(float left, float top, float right, float bottom) {
        contentRect.set(left, top, right, bottom);
    }

    public RectF getContentRect() { return contentRect; }
    public float contentWidth() { return contentRect.width(); }
    public float contentHeight() { return contentRect.height(); }
}
