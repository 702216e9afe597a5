// Stand-in for MPAndroidChart, written for this project (the real library isn't available here).
// What a chart needs from a data set: its entries, colours, label, value formatting and extent.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;

public interface IDataSet<E extends Entry> {
    int getEntryCount();

    E getEntryForIndex(int index);

    String getLabel();

    /** Colour for entry {@code index}; the colour list repeats when shorter than the entries. */
    int getColor(int index);

    boolean isDrawValuesEnabled();

    void setDrawValues(boolean enabled);

    /** The formatter set on this data set, or a DefaultValueFormatter when none was set. */
    IValueFormatter getValueFormatter();

    void setValueFormatter(IValueFormatter formatter);

    float getValueTextSize();

    void setValueTextSize(float sizeDp);

    int getValueTextColor();

    void setValueTextColor(int color);

    /** Recomputes the min/max values after the entries changed. */
    void calcMinMax();

    float getYMin();

    float getYMax();

    float getXMin();

    float getXMax();
}
