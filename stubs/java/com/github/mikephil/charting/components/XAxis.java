// Stand-in for MPAndroidChart, written for this project (the real library isn't available here).
// The horizontal axis: a label at every whole x value inside its range, drawn at its position
// and rotated by the label rotation angle.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition {
        TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE
    }

    private XAxisPosition position = XAxisPosition.TOP;
    private float labelRotationAngle;

    public void setPosition(XAxisPosition position) { this.position = position; }
    public XAxisPosition getPosition() { return position; }
    public void setLabelRotationAngle(float degrees) { labelRotationAngle = degrees; }
    public float getLabelRotationAngle() { return labelRotationAngle; }

    /** Every integer from the minimum to the maximum (falls back to round steps for huge ranges). */
    @Override
    public float[] getLabelValues() {
        int first = (int) Math.ceil(getAxisMinimum() - 1e-4);
        int last = (int) Math.floor(getAxisMaximum() + 1e-4);
        if (last - first > 500) {
            return super.getLabelValues();
        }
        float[] values = new float[Math.max(0, last - first + 1)];
        for (int i = 0; i < values.length; i++) {
            values[i] = first + i;
        }
        return values;
    }
}
