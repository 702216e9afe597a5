// Stand-in for MPAndroidChart, written for this project (the real library isn't available here).
// Base view of the charts: holds the data, description and legend, and in onDraw lays out the
// legend, lets the subclass draw its content, then draws legend and description. Animations,
// drag friction and highlighting are accepted but not performed: the final state is drawn.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

public abstract class Chart<D extends ChartData<?>> extends View {
    private D data;
    private Description description = new Description();
    private final Legend legend = new Legend();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final float[] extraOffsets = new float[4];
    private float dragDecelerationFrictionCoef = 0.9f;
    private boolean highlightPerTapEnabled = true;
    private Highlight[] highlighted;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) { super(context); }
    public Chart(Context context, AttributeSet attrs) { super(context, attrs); }

    /** Sets the data (null clears it), recomputes the axes and redraws. */
    public void setData(D data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public D getData() { return data; }

    /** Recomputes what depends on the data (axis ranges) and redraws. */
    public void notifyDataSetChanged() {
        if (data != null) {
            calcMinMax();
        }
        invalidate();
    }

    protected abstract void calcMinMax();

    /** Adds one legend label and colour per legend entry. */
    protected abstract void collectLegendEntries(List<String> labels, List<Integer> colors);

    /** Draws bars or slices into {@code area} (the view minus offsets and legend). */
    protected abstract void drawChart(Canvas canvas, RectF area);

    /** May be null after setDescription(null); then no description is drawn. */
    public Description getDescription() { return description; }
    public void setDescription(Description description) { this.description = description; }
    public Legend getLegend() { return legend; }
    public ViewPortHandler getViewPortHandler() { return viewPortHandler; }

    /** Extra space around the chart in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets[0] = left;
        extraOffsets[1] = top;
        extraOffsets[2] = right;
        extraOffsets[3] = bottom;
    }

    /**
     * This stub stores the coefficient unchanged, while MPAndroidChart clamps it, turning a
     * negative value into 0 and a value of 1 or more into 0.999.
     */
    public void setDragDecelerationFrictionCoef(float coef) { dragDecelerationFrictionCoef = coef; }
    public void setHighlightPerTapEnabled(boolean enabled) { highlightPerTapEnabled = enabled; }

    /** Stores the highlighted values (null clears them); they are not drawn. */
    public void highlightValues(Highlight[] highs) {
        highlighted = highs;
        invalidate();
    }

    public Highlight[] getHighlighted() { return highlighted; }
    public void animateXY(int durationMillisX, int durationMillisY) { invalidate(); }
    public void animateY(int durationMillis, Easing.EasingOption easing) { invalidate(); }
    protected float dp(float value) { return value * getResources().getDisplayMetrics().density; }

    protected void setTextStyle(float sizeDp, int color, Paint.Align align) {
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(dp(sizeDp));
        paint.setColor(color);
        paint.setTextAlign(align);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // This stub also shows the no-data text when the data is set but has no entries, while
        // MPAndroidChart's Chart checks only for null data.
        if (data == null || data.getEntryCount() == 0) {
            setTextStyle(12f, Color.rgb(247, 189, 51), Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        RectF area = new RectF(getPaddingLeft() + dp(extraOffsets[0]), getPaddingTop() + dp(extraOffsets[1]),
                getWidth() - getPaddingRight() - dp(extraOffsets[2]),
                getHeight() - getPaddingBottom() - dp(extraOffsets[3]));
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        collectLegendEntries(labels, colors);
        boolean showLegend = legend.isEnabled() && !labels.isEmpty();
        if (showLegend) {
            reserveLegendSpace(area, labels);
        }
        drawChart(canvas, area);
        if (showLegend) {
            drawLegend(canvas, labels, colors);
        }
        if (description != null && description.isEnabled()
                && description.getText() != null && !description.getText().isEmpty()) {
            setTextStyle(description.getTextSize(), description.getTextColor(), Paint.Align.RIGHT);
            canvas.drawText(description.getText(), getWidth() - getPaddingRight() - dp(description.getXOffset()),
                    getHeight() - getPaddingBottom() - dp(description.getYOffset()), paint);
        }
    }

    private float legendLineHeight() {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return Math.max(fm.descent - fm.ascent, dp(legend.getFormSize()));
    }

    private float legendEntryWidth(String label) {
        return dp(legend.getFormSize()) + dp(legend.getFormToTextSpace()) + paint.measureText(label);
    }

    /** Width and height of the legend block in pixels. */
    private float[] legendSize(List<String> labels) {
        setTextStyle(legend.getTextSize(), legend.getTextColor(), Paint.Align.LEFT);
        float line = legendLineHeight();
        float width = 0f;
        float height;
        if (legend.getOrientation() == Legend.LegendOrientation.VERTICAL) {
            for (String label : labels) {
                width = Math.max(width, legendEntryWidth(label));
            }
            height = labels.size() * line + (labels.size() - 1) * dp(legend.getYEntrySpace());
        } else {
            for (String label : labels) {
                width += legendEntryWidth(label);
            }
            width += (labels.size() - 1) * dp(legend.getXEntrySpace());
            height = line;
        }
        return new float[]{width, height};
    }

    private void reserveLegendSpace(RectF area, List<String> labels) {
        float[] size = legendSize(labels);
        float w = size[0] + dp(Math.max(0f, legend.getXOffset()));
        float h = size[1] + dp(Math.max(0f, legend.getYOffset()));
        if (legend.getOrientation() == Legend.LegendOrientation.VERTICAL
                && legend.getHorizontalAlignment() != Legend.LegendHorizontalAlignment.CENTER) {
            if (legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT) {
                area.right -= w;
            } else {
                area.left += w;
            }
        } else if (legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
            area.top += h;
        } else if (legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM) {
            area.bottom -= h;
        }
    }

    private void drawLegend(Canvas canvas, List<String> labels, List<Integer> colors) {
        float[] size = legendSize(labels);
        float x;
        switch (legend.getHorizontalAlignment()) {
            case RIGHT:
                x = getWidth() - getPaddingRight() - dp(legend.getXOffset()) - size[0];
                break;
            case CENTER:
                x = (getWidth() - size[0]) / 2f;
                break;
            default:
                x = getPaddingLeft() + dp(legend.getXOffset());
        }
        x = Math.max(0f, Math.min(x, getWidth() - size[0]));
        float y;
        switch (legend.getVerticalAlignment()) {
            case TOP:
                y = getPaddingTop() + dp(legend.getYOffset());
                break;
            case CENTER:
                y = (getHeight() - size[1]) / 2f;
                break;
            default:
                y = getHeight() - getPaddingBottom() - dp(legend.getYOffset()) - size[1];
        }
        setTextStyle(legend.getTextSize(), legend.getTextColor(), Paint.Align.LEFT);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float line = legendLineHeight();
        float form = dp(legend.getFormSize());
        for (int i = 0; i < labels.size(); i++) {
            float cy = y + line / 2f;
            paint.setColor(colors.get(i));
            switch (legend.getForm()) {
                case CIRCLE:
                    canvas.drawCircle(x + form / 2f, cy, form / 2f, paint);
                    break;
                case LINE:
                    canvas.drawRect(x, cy - dp(1.5f), x + form, cy + dp(1.5f), paint);
                    break;
                case NONE:
                case EMPTY:
                    break;
                default:
                    canvas.drawRect(x, cy - form / 2f, x + form, cy + form / 2f, paint);
            }
            paint.setColor(legend.getTextColor());
            canvas.drawText(labels.get(i), x + form + dp(legend.getFormToTextSpace()),
                    cy - (fm.ascent + fm.descent) / 2f, paint);
            if (legend.getOrientation() == Legend.LegendOrientation.VERTICAL) {
                y += line + dp(legend.getYEntrySpace());
            } else {
                x += legendEntryWidth(labels.get(i)) + dp(legend.getXEntrySpace());
            }
        }
    }
}
