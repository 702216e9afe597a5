// Stand-in for MPAndroidChart, written for this project (the real library isn't available here).
// Formatter used when none was set: grouped digits and at most two decimals ("1,234", "2.5").
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class DefaultValueFormatter implements IValueFormatter, IAxisValueFormatter {
    public static final DefaultValueFormatter INSTANCE = new DefaultValueFormatter();

    private final DecimalFormat format =
            new DecimalFormat("#,##0.##", DecimalFormatSymbols.getInstance(Locale.US));

    public String format(float value) {
        synchronized (format) {
            return format.format(value);
        }
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return format(value);
    }

    @Override public String getFormattedValue(float value, AxisBase axis) { return format(value); }
    @Override public int getDecimalDigits() { return 2; }
}
