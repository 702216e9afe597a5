/*
 * Connects KJSChartFragment's li_container and mBarChart fields to the views with matching ids in
 * the given layout, and clears those fields again in unbind.
 */
package com.welvinex.app.nanjing.jianguan.module.main.fragment.kjs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.welvinex.app.nanjing.jianguan.R;

public class KJSChartFragment_ViewBinding implements Unbinder {
  private KJSChartFragment target;

  @UiThread
  public KJSChartFragment_ViewBinding(KJSChartFragment target, View source) {
    this.target = target;

    target.li_container = Utils.findRequiredViewAsType(source, R.id.li_container, "field 'li_container'", LinearLayout.class);
    target.mBarChart = Utils.findRequiredViewAsType(source, R.id.mBarChart, "field 'mBarChart'", BarChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KJSChartFragment target = this.target;
    // A second unbind fails here, because the first one set target to null. target is set to null
    // before the view fields are cleared, so this guard holds for every later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.li_container = null;
    target.mBarChart = null;
  }
}
