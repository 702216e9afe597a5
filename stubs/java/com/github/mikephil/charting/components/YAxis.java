// Stand-in for MPAndroidChart, written for this project (the real library isn't available here).
// A vertical axis; when its maximum comes from the data, spaceTop percent of the range is added.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    private float spaceTop = 10f;

    public void setSpaceTop(float percent) { spaceTop = percent; }
    public float getSpaceTop() { return spaceTop; }
    @Override protected float getSpaceTopPercent() { return spaceTop; }
}
