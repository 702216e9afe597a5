// Stand-in for MPAndroidChart, written for this project (the real library isn't available here).
// Plain pie chart: one slice per entry, sized by its share of the total, coloured from the data
// set, with value labels (percent values when setUsePercentValues(true)), optional entry labels,
// hole and centre text. Rotation by touch is not supported; the flag is only stored.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

public class PieChart extends Chart<PieData> {
    private boolean usePercentValues;
    private CharSequence centerText = "";
    private boolean drawCenterText = true;
    private boolean drawHole = true;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;
    private boolean drawEntryLabels = true;
    private int entryLabelColor = Color.WHITE;
    private float entryLabelTextSize = 13f;

    public PieChart(Context context) { super(context); }
    public PieChart(Context context, AttributeSet attrs) { super(context, attrs); }
    public void setUsePercentValues(boolean enabled) { usePercentValues = enabled; }
    public boolean isUsePercentValuesEnabled() { return usePercentValues; }
    public void setCenterText(CharSequence text) { centerText = text == null ? "" : text; }
    public CharSequence getCenterText() { return centerText; }
    public void setDrawCenterText(boolean enabled) { drawCenterText = enabled; }
    public void setDrawHoleEnabled(boolean enabled) { drawHole = enabled; }
    public boolean isDrawHoleEnabled() { return drawHole; }

    /** Hole radius in percent of the pie radius. */
    public void setHoleRadius(float percent) { holeRadius = percent; }
    public float getHoleRadius() { return holeRadius; }

    /** Radius of the translucent ring around the hole, in percent of the pie radius. */
    public void setTransparentCircleRadius(float percent) { transparentCircleRadius = percent; }
    public void setTransparentCircleColor(int color) { transparentCircleColor = color; }
    public void setTransparentCircleAlpha(int alpha) { transparentCircleAlpha = alpha; }

    /** Angle in degrees (clockwise from 3 o'clock) where the first slice starts. */
    public void setRotationAngle(float degrees) { rotationAngle = degrees; }
    public float getRotationAngle() { return rotationAngle; }
    public void setRotationEnabled(boolean enabled) { rotationEnabled = enabled; }
    public boolean isRotationEnabled() { return rotationEnabled; }
    public void setDrawEntryLabels(boolean enabled) { drawEntryLabels = enabled; }
    public boolean isDrawEntryLabelsEnabled() { return drawEntryLabels; }
    public void setEntryLabelColor(int color) { entryLabelColor = color; }
    public void setEntryLabelTextSize(float sizeDp) { entryLabelTextSize = sizeDp; }

    @Override
    protected void calcMinMax() {
        // A pie has no axes; the data keeps its own sum.
    }

    @Override
    protected void collectLegendEntries(List<String> labels, List<Integer> colors) {
        PieDataSet set = getData().getDataSet();
        for (int i = 0; set != null && i < set.getEntryCount(); i++) {
            String label = set.getEntryForIndex(i).getLabel();
            if (label != null && !label.isEmpty()) {
                labels.add(label);
                colors.add(set.getColor(i));
            }
        }
    }

    /** The value shown for slice {@code index}: its percent of the total when percent values are on. */
    public float getSliceValue(int index) {
        float y = getData().getDataSet().getEntryForIndex(index).getY();
        if (!usePercentValues) {
            return y;
        }
        float sum = getData().getYValueSum();
        return sum != 0f ? y / sum * 100f : 0f;
    }

    /** The value label of slice {@code index}, as produced by the data set's value formatter. */
    public String getValueText(int index) {
        PieDataSet set = getData().getDataSet();
        return set.getValueFormatter().getFormattedValue(getSliceValue(index), set.getEntryForIndex(index), 0,
                getViewPortHandler());
    }

    @Override
    protected void drawChart(Canvas canvas, RectF area) {
        PieDataSet set = getData().getDataSet();
        float sum = getData().getYValueSum();
        float radius = Math.min(area.width(), area.height()) / 2f - dp(set.getSelectionShift());
        getViewPortHandler().setContentRect(area.left, area.top, area.right, area.bottom);
        if (radius <= 0f || sum <= 0f) {
            return;
        }
        float cx = area.centerX();
        float cy = area.centerY();
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float[] midAngles = new float[set.getEntryCount()];
        float angle = rotationAngle;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = Math.max(0f, set.getEntryForIndex(i).getY()) / sum * 360f;
            paint.setColor(set.getColor(i));
            if (sweep > 0f) {
                canvas.drawArc(oval, angle, sweep, true, paint);
            }
            midAngles[i] = sweep > 0f ? angle + sweep / 2f : Float.NaN;
            angle += sweep;
        }
        if (drawHole) {
            if (transparentCircleRadius > holeRadius) {
                paint.setColor(transparentCircleColor);
                paint.setAlpha(transparentCircleAlpha);
                canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100f, paint);
            }
            paint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, radius * holeRadius / 100f, paint);
            if (drawCenterText && centerText.length() > 0) {
                setTextStyle(12f, Color.BLACK, Paint.Align.CENTER);
                canvas.drawText(centerText.toString(), cx, cy + paint.getTextSize() / 3f, paint);
            }
        }
        float labelRadius = drawHole ? radius * (1f + holeRadius / 100f) / 2f : radius * 0.7f;
        for (int i = 0; i < midAngles.length; i++) {
            if (Float.isNaN(midAngles[i])) {
                continue;
            }
            double rad = Math.toRadians(midAngles[i]);
            float x = cx + labelRadius * (float) Math.cos(rad);
            float y = cy + labelRadius * (float) Math.sin(rad);
            if (set.isDrawValuesEnabled()) {
                setTextStyle(set.getValueTextSize(), set.getValueTextColor(), Paint.Align.CENTER);
                canvas.drawText(getValueText(i), x, y, paint);
                y += paint.getFontSpacing();
            }
            String label = set.getEntryForIndex(i).getLabel();
            if (drawEntryLabels && label != null) {
                setTextStyle(entryLabelTextSize, entryLabelColor, Paint.Align.CENTER);
                canvas.drawText(label, x, y, paint);
            }
        }
    }
}
