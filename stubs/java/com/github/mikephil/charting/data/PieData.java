// Stand-in for MPAndroidChart, written for this project (the real library isn't available here).
// The single data set of a pie chart and the sum of its values.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Collections;

public class PieData extends ChartData<PieDataSet> {
    public PieData(PieDataSet dataSet) { super(new ArrayList<>(Collections.singletonList(dataSet))); }
    public PieDataSet getDataSet() { return dataSets.isEmpty() ? null : dataSets.get(0); }

    /** Sum of all slice values; slice angles and percent values are shares of it. */
    public float getYValueSum() {
        float sum = 0f;
        PieDataSet set = getDataSet();
        for (int i = 0; set != null && i < set.getEntryCount(); i++) {
            sum += set.getEntryForIndex(i).getY();
        }
        return sum;
    }
}
