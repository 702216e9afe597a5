// Stand-in for MPAndroidChart, written for this project (the real library isn't available here).
// An axis: its range (fixed with setAxisMinimum/Maximum, otherwise taken from the data), the
// label positions derived from the label count, and the formatter that turns them into text.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase extends ComponentBase {
    private IAxisValueFormatter valueFormatter;
    private boolean drawGridLines = true;
    private float granularity = 1f;
    private boolean granularityEnabled;
    private int labelCount = 6;
    private boolean forceLabels;
    private float axisMinimum;
    private float axisMaximum;
    private boolean customMin;
    private boolean customMax;

    public void setValueFormatter(IAxisValueFormatter formatter) { valueFormatter = formatter; }

    /** The formatter set with setValueFormatter, or a DefaultValueFormatter when none was set. */
    public IAxisValueFormatter getValueFormatter() {
        return valueFormatter != null ? valueFormatter : DefaultValueFormatter.INSTANCE;
    }

    public String getFormattedLabel(float value) {
        return getValueFormatter().getFormattedValue(value, this);
    }

    public void setDrawGridLines(boolean enabled) { drawGridLines = enabled; }
    public boolean isDrawGridLinesEnabled() { return drawGridLines; }

    /** Smallest step between labels; setting it enables it. */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
        granularityEnabled = true;
    }

    public float getGranularity() { return granularity; }
    public void setLabelCount(int count) { labelCount = Math.max(2, Math.min(25, count)); }

    /** With force, exactly {@code count} labels are spread evenly from minimum to maximum. */
    public void setLabelCount(int count, boolean force) {
        setLabelCount(count);
        forceLabels = force;
    }

    public int getLabelCount() { return labelCount; }
    public boolean isForceLabelsEnabled() { return forceLabels; }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
        customMin = true;
    }

    public void setAxisMaximum(float max) {
        axisMaximum = max;
        customMax = true;
    }

    public float getAxisMinimum() { return axisMinimum; }
    public float getAxisMaximum() { return axisMaximum; }
    public boolean isAxisMinCustom() { return customMin; }
    public boolean isAxisMaxCustom() { return customMax; }

    /** Extra room above the data maximum, in percent of the range (used by YAxis). */
    protected float getSpaceTopPercent() { return 0f; }

    /** Sets the range from the data's extent, keeping any minimum/maximum set explicitly. */
    public void calculate(float dataMin, float dataMax) {
        float min = customMin ? axisMinimum : dataMin;
        float max = customMax ? axisMaximum : dataMax;
        if (max <= min) {
            if (!customMax) {
                max = min + 1f;
            } else if (!customMin) {
                min = max - 1f;
            }
        }
        if (!customMax) {
            max += (max - min) * getSpaceTopPercent() / 100f;
        }
        axisMinimum = min;
        axisMaximum = max;
    }

    /**
     * Label positions. Forced: labelCount values evenly from minimum to maximum. Otherwise the
     * multiples of a round step (1, 2 or 5 times a power of ten, at least the granularity) that
     * gives about labelCount labels inside the range.
     */
    public float[] getLabelValues() {
        float min = axisMinimum;
        float range = axisMaximum - min;
        if (!(range > 0f)) {
            return new float[]{min};
        }
        if (forceLabels) {
            float[] values = new float[labelCount];
            for (int i = 0; i < labelCount; i++) {
                values[i] = min + range * i / (labelCount - 1);
            }
            return values;
        }
        double raw = range / labelCount;
        if (granularityEnabled) {
            raw = Math.max(raw, granularity);
        }
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double step = 10 * magnitude;
        for (int m : new int[]{1, 2, 5}) {
            if (m * magnitude >= raw - 1e-9) {
                step = m * magnitude;
                break;
            }
        }
        double first = Math.ceil(min / step - 1e-6) * step;
        int n = (int) Math.floor((axisMaximum - first) / step + 1e-6) + 1;
        float[] values = new float[Math.max(n, 0)];
        for (int i = 0; i < values.length; i++) {
            values[i] = (float) (first + i * step);
        }
        return values;
    }
}
