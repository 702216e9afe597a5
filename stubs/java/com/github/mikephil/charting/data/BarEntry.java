// Stand-in for MPAndroidChart, written for this project (the real library isn't available here).
// One bar: x is the bar's centre on the x axis, y its height.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    public BarEntry(float x, float y) { super(x, y); }
}
