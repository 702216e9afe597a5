// Stand-in for MPAndroidChart, written for this project (the real library isn't available here).
// A labelled list of entries with colours, value text settings and cached min/max values.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<E extends Entry> implements IDataSet<E> {
    private List<E> values;
    private String label;
    private List<Integer> colors = new ArrayList<>();
    private boolean drawValues = true;
    private IValueFormatter valueFormatter;
    private float valueTextSize = 17f;
    private int valueTextColor = 0xFF000000;
    private float yMin, yMax, xMin, xMax;

    public DataSet(List<E> values, String label) {
        this.values = values == null ? new ArrayList<E>() : values;
        this.label = label;
        colors.add(0xFF8CEAFF);
        calcMinMax();
    }

    public List<E> getValues() { return values; }

    /** Replaces all entries and recomputes min/max. */
    public void setValues(List<E> values) {
        this.values = values == null ? new ArrayList<E>() : values;
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() { calcMinMax(); }

    @Override
    public void calcMinMax() {
        yMin = Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        for (E e : values) {
            yMin = Math.min(yMin, e.getY());
            yMax = Math.max(yMax, e.getY());
            xMin = Math.min(xMin, e.getX());
            xMax = Math.max(xMax, e.getX());
        }
    }

    @Override public int getEntryCount() { return values.size(); }
    @Override public E getEntryForIndex(int index) { return values.get(index); }
    @Override public String getLabel() { return label; }
    public void setLabel(String label) { this.label = label; }
    public void setColors(List<Integer> colors) { this.colors = new ArrayList<>(colors); }

    public void setColors(int... colors) {
        this.colors = new ArrayList<>();
        for (int c : colors) {
            this.colors.add(c);
        }
    }

    public List<Integer> getColors() { return colors; }

    @Override
    public int getColor(int index) {
        // An empty colour list gives 0xFF8CEAFF in this stub, while MPAndroidChart takes the index
        // modulo the list size without that check, so an empty list throws there.
        return colors.isEmpty() ? 0xFF8CEAFF : colors.get(index % colors.size());
    }

    @Override public boolean isDrawValuesEnabled() { return drawValues; }
    @Override public void setDrawValues(boolean enabled) { drawValues = enabled; }

    @Override
    public IValueFormatter getValueFormatter() {
        return valueFormatter != null ? valueFormatter : DefaultValueFormatter.INSTANCE;
    }

    @Override public void setValueFormatter(IValueFormatter formatter) { valueFormatter = formatter; }
    @Override public float getValueTextSize() { return valueTextSize; }
    @Override public void setValueTextSize(float sizeDp) { valueTextSize = sizeDp; }
    @Override public int getValueTextColor() { return valueTextColor; }
    @Override public void setValueTextColor(int color) { valueTextColor = color; }
    @Override public float getYMin() { return yMin; }
    @Override public float getYMax() { return yMax; }
    @Override public float getXMin() { return xMin; }
    @Override public float getXMax() { return xMax; }
}
