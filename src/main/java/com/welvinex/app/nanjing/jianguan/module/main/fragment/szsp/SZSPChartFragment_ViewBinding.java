/*
 * Assigns SZSPChartFragment's two package-visible view fields from the inflated layout, and clears
 * them again in unbind().
 */
package com.welvinex.app.nanjing.jianguan.module.main.fragment.szsp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.welvinex.app.nanjing.jianguan.R;

public class SZSPChartFragment_ViewBinding implements Unbinder {
  private SZSPChartFragment target;

  @UiThread
  public SZSPChartFragment_ViewBinding(SZSPChartFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, so a
    // layout change fails here rather than later.
    target.li_container = Utils.findRequiredViewAsType(source, R.id.li_container, "field 'li_container'", LinearLayout.class);
    target.mBarChart = Utils.findRequiredViewAsType(source, R.id.mBarChart, "field 'mBarChart'", BarChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SZSPChartFragment target = this.target;
    // target is nulled before the fields are cleared, so a second unbind() call throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.li_container = null;
    target.mBarChart = null;
  }
}
