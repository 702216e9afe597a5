/*
 * Finds the chart screen's container, bar chart and pie chart in a given root view and assigns
 * them to the fragment's fields, then clears those fields on unbind. A view that is missing from
 * the layout or has another type makes the constructor fail.
 */
package com.welvinex.app.nanjing.jianguan.module.main.fragment.jczx;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.welvinex.app.nanjing.jianguan.R;

public class JCZXChartFragment_ViewBinding implements Unbinder {
  private JCZXChartFragment target;

  @UiThread
  public JCZXChartFragment_ViewBinding(JCZXChartFragment target, View source) {
    this.target = target;

    target.li_container = Utils.findRequiredViewAsType(source, R.id.li_container, "field 'li_container'", LinearLayout.class);
    target.mBarChart = Utils.findRequiredViewAsType(source, R.id.mBarChart, "field 'mBarChart'", BarChart.class);
    target.mPieChart = Utils.findRequiredViewAsType(source, R.id.mPieChart, "field 'mPieChart'", PieChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JCZXChartFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.li_container = null;
    target.mBarChart = null;
    target.mPieChart = null;
  }
}
