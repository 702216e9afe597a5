/*
 * Connects FXJCChartFragment's three view fields to the views found in a given layout, and later
 * clears them again.
 */
package com.welvinex.app.nanjing.jianguan.module.main.fragment.fxjc;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.welvinex.app.nanjing.jianguan.R;

public class FXJCChartFragment_ViewBinding implements Unbinder {
  private FXJCChartFragment target;

  /**
   * Looks up each id in source and casts it to the field's type. A missing view or a wrong type
   * makes the lookup throw, and the exception message names the field.
   */
  @UiThread
  public FXJCChartFragment_ViewBinding(FXJCChartFragment target, View source) {
    this.target = target;

    target.li_container = Utils.findRequiredViewAsType(source, R.id.li_container, "field 'li_container'", LinearLayout.class);
    target.mBarChart = Utils.findRequiredViewAsType(source, R.id.mBarChart, "field 'mBarChart'", BarChart.class);
    target.mPieChart = Utils.findRequiredViewAsType(source, R.id.mPieChart, "field 'mPieChart'", PieChart.class);
  }

  /**
   * Runs only once: the target reference is dropped first, so a second call finds null and throws
   * IllegalStateException. The fragment's view fields are then set to null.
   */
  @Override
  @CallSuper
  public void unbind() {
    FXJCChartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.li_container = null;
    target.mBarChart = null;
    target.mPieChart = null;
  }
}
