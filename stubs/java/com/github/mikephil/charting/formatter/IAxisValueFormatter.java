// Stand-in for MPAndroidChart, written for this project (the real library isn't available here).
// Turns an axis position into the label text drawn for it.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public interface IAxisValueFormatter {
    String getFormattedValue(float value, AxisBase axis);

    /** Number of decimal digits this formatter prints. */
    int getDecimalDigits();
}
