// Stand-in for MPAndroidChart, written for this project (the real library isn't available here).
// Prints a value as a percent with one decimal, e.g. 12.345 -> "12.3 %". It does not scale the
// value; PieChart passes percent values when setUsePercentValues(true) is on.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class PercentFormatter implements IValueFormatter, IAxisValueFormatter {
    private final DecimalFormat format =
            new DecimalFormat("#,##0.0", DecimalFormatSymbols.getInstance(Locale.US));

    public String format(float value) { return format.format(value) + " %"; }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return format(value);
    }

    @Override public String getFormattedValue(float value, AxisBase axis) { return format(value); }
    @Override public int getDecimalDigits() { return 1; }
}
