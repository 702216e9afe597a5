// Stand-in for MPAndroidChart, written for this project (the real library isn't available here).
// Plain bar chart: bars are placed on the x axis range and scaled against the left axis range,
// with value labels, axis labels from the axis formatters, grid lines and the legend.
// Scaling/zooming is not supported; setScaleEnabled only stores the flag.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarChart extends Chart<BarData> {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private boolean scaleEnabled = true;

    public BarChart(Context context) { super(context); }
    public BarChart(Context context, AttributeSet attrs) { super(context, attrs); }
    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public void setScaleEnabled(boolean enabled) { scaleEnabled = enabled; }
    public boolean isScaleEnabled() { return scaleEnabled; }

    /** X range covers every bar including its width; y ranges include zero (bars start there). */
    @Override
    protected void calcMinMax() {
        BarData data = getData();
        float half = data.getBarWidth() / 2f;
        // The x range is always widened by half a bar width on each side, whereas the library's
        // BarChart does this only after setFitBars(true) and otherwise uses the bare entry range.
        xAxis.calculate(data.getXMin() - half, data.getXMax() + half);
        float yMin = Math.min(0f, data.getYMin());
        float yMax = Math.max(0f, data.getYMax());
        // Both axes get the same range from all data sets, and the bars below are always scaled
        // against the left axis. In the library, each data set is scaled against the axis named by
        // its AxisDependency, so sets bound to the right axis would follow the right axis's own
        // range.
        axisLeft.calculate(yMin, yMax);
        axisRight.calculate(yMin, yMax);
    }

    @Override
    protected void collectLegendEntries(List<String> labels, List<Integer> colors) {
        for (IBarDataSet set : getData().getDataSets()) {
            if (set.getLabel() != null && !set.getLabel().isEmpty()) {
                labels.add(set.getLabel());
                colors.add(set.getColor(0));
            }
        }
    }

    /** The value label of one bar, as produced by its data set's value formatter. */
    public String getValueText(int dataSetIndex, int entryIndex) {
        // The library's BarChart has no such public method; this lookup exists only in this stub,
        // so callers of it do not compile against the real library.
        IBarDataSet set = getData().getDataSetByIndex(dataSetIndex);
        BarEntry e = set.getEntryForIndex(entryIndex);
        return set.getValueFormatter().getFormattedValue(e.getY(), e, dataSetIndex, getViewPortHandler());
    }

    private float toPixelX(float x, RectF r) {
        float range = xAxis.getAxisMaximum() - xAxis.getAxisMinimum();
        return r.left + (x - xAxis.getAxisMinimum()) / (range > 0f ? range : 1f) * r.width();
    }

    private float toPixelY(float y, YAxis axis, RectF r) {
        float range = axis.getAxisMaximum() - axis.getAxisMinimum();
        return r.bottom - (y - axis.getAxisMinimum()) / (range > 0f ? range : 1f) * r.height();
    }

    private String[] labelsOf(YAxis axis, float[] values) {
        String[] texts = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            texts[i] = axis.getFormattedLabel(values[i]);
        }
        return texts;
    }

    private float maxWidth(String[] texts, YAxis axis) {
        if (!axis.isEnabled()) {
            return 0f;
        }
        setTextStyle(axis.getTextSize(), axis.getTextColor(), Paint.Align.LEFT);
        float w = 0f;
        for (String t : texts) {
            w = Math.max(w, paint.measureText(t));
        }
        return w + dp(6);
    }

    private float textHeight(float sizeDp) {
        paint.setTextSize(dp(sizeDp));
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    @Override
    protected void drawChart(Canvas canvas, RectF area) {
        BarData data = getData();
        float[] leftValues = axisLeft.getLabelValues();
        String[] leftTexts = labelsOf(axisLeft, leftValues);
        float[] rightValues = axisRight.getLabelValues();
        String[] rightTexts = labelsOf(axisRight, rightValues);
        float[] xValues = xAxis.getLabelValues();

        boolean xTop = xAxis.getPosition() == XAxis.XAxisPosition.TOP
                || xAxis.getPosition() == XAxis.XAxisPosition.TOP_INSIDE;
        float xHeight = xAxis.isEnabled() ? textHeight(xAxis.getTextSize())
                * (xAxis.getLabelRotationAngle() != 0f ? 1.6f : 1f) + dp(4) : 0f;
        float valueRoom = dp(4);
        for (IBarDataSet set : data.getDataSets()) {
            valueRoom = Math.max(valueRoom, textHeight(set.getValueTextSize()) + dp(2));
        }
        RectF content = new RectF(area.left + maxWidth(leftTexts, axisLeft),
                area.top + valueRoom + (xTop ? xHeight : 0f),
                area.right - maxWidth(rightTexts, axisRight) - dp(4),
                area.bottom - (xTop || !xAxis.isEnabled() ? textHeight(axisLeft.getTextSize()) / 2f : xHeight));
        getViewPortHandler().setContentRect(content.left, content.top, content.right, content.bottom);
        if (content.width() <= 0f || content.height() <= 0f) {
            return;
        }

        // Grid and axis lines.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(0.7f));
        paint.setColor(Color.LTGRAY);
        if (axisLeft.isEnabled() && axisLeft.isDrawGridLinesEnabled()) {
            for (float v : leftValues) {
                float y = toPixelY(v, axisLeft, content);
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
        }
        if (xAxis.isEnabled() && xAxis.isDrawGridLinesEnabled()) {
            for (float v : xValues) {
                float x = toPixelX(v, content);
                canvas.drawLine(x, content.top, x, content.bottom, paint);
            }
        }
        paint.setColor(Color.GRAY);
        if (axisLeft.isEnabled()) {
            canvas.drawLine(content.left, content.top, content.left, content.bottom, paint);
        }
        if (axisRight.isEnabled()) {
            canvas.drawLine(content.right, content.top, content.right, content.bottom, paint);
        }
        if (xAxis.isEnabled()) {
            float y = xTop ? content.top : content.bottom;
            canvas.drawLine(content.left, y, content.right, y, paint);
        }

        // Bars, clipped to the content area, then their value labels above them.
        float xRange = xAxis.getAxisMaximum() - xAxis.getAxisMinimum();
        float halfWidth = data.getBarWidth() / (xRange > 0f ? xRange : 1f) * content.width() / 2f;
        float base = Math.max(axisLeft.getAxisMinimum(), Math.min(0f, axisLeft.getAxisMaximum()));
        float baseY = toPixelY(base, axisLeft, content);
        paint.setStyle(Paint.Style.FILL);
        canvas.save();
        canvas.clipRect(content);
        for (IBarDataSet set : data.getDataSets()) {
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry e = set.getEntryForIndex(j);
                float x = toPixelX(e.getX(), content);
                float y = toPixelY(e.getY(), axisLeft, content);
                paint.setColor(set.getColor(j));
                canvas.drawRect(x - halfWidth, Math.min(y, baseY), x + halfWidth, Math.max(y, baseY), paint);
            }
        }
        canvas.restore();
        for (int i = 0; i < data.getDataSetCount(); i++) {
            IBarDataSet set = data.getDataSetByIndex(i);
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            setTextStyle(set.getValueTextSize(), set.getValueTextColor(), Paint.Align.CENTER);
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry e = set.getEntryForIndex(j);
                float x = toPixelX(e.getX(), content);
                if (x < content.left || x > content.right) {
                    continue;
                }
                float y = Math.max(content.top, Math.min(toPixelY(e.getY(), axisLeft, content), baseY));
                canvas.drawText(getValueText(i, j), x, y - dp(2), paint);
            }
        }

        // Axis labels.
        if (axisLeft.isEnabled()) {
            setTextStyle(axisLeft.getTextSize(), axisLeft.getTextColor(), Paint.Align.RIGHT);
            for (int i = 0; i < leftValues.length; i++) {
                canvas.drawText(leftTexts[i], content.left - dp(3),
                        toPixelY(leftValues[i], axisLeft, content) + paint.getTextSize() / 3f, paint);
            }
        }
        if (axisRight.isEnabled()) {
            setTextStyle(axisRight.getTextSize(), axisRight.getTextColor(), Paint.Align.LEFT);
            for (int i = 0; i < rightValues.length; i++) {
                canvas.drawText(rightTexts[i], content.right + dp(3),
                        toPixelY(rightValues[i], axisRight, content) + paint.getTextSize() / 3f, paint);
            }
        }
        if (xAxis.isEnabled()) {
            setTextStyle(xAxis.getTextSize(), xAxis.getTextColor(), Paint.Align.CENTER);
            Paint.FontMetrics fm = paint.getFontMetrics();
            float y = xTop ? content.top - valueRoom - dp(2) - fm.descent : content.bottom + dp(2) - fm.ascent;
            for (float v : xValues) {
                float x = toPixelX(v, content);
                String text = xAxis.getFormattedLabel(v);
                canvas.save();
                canvas.rotate(xAxis.getLabelRotationAngle(), x, y);
                canvas.drawText(text, x, y, paint);
                canvas.restore();
            }
        }
    }
}
