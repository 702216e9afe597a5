// Stand-in for MPAndroidChart, written for this project (the real library isn't available here).
// A data set of bars; colours apply per bar, repeating when fewer colours than bars.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {
    public BarDataSet(List<BarEntry> values, String label) { super(values, label); }
}
