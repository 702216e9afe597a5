/*
 * Wires the fragment's view fields to its inflated layout and later releases them. The constructor
 * looks up each required view in `source` by resource id, casts it to the field's declared class
 * and assigns it to the target fragment. `unbind` sets every one of those fields to null. It works
 * only once, because it clears `target`, and a second call then throws.
 */
package com.welvinex.app.nanjing.jianguan.module.main.fragment.fxjc;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.welvinex.app.nanjing.jianguan.R;

public class FXJCMainFragment_ViewBinding implements Unbinder {
  /**
   * Set from construction until the first `unbind`. A null value is the signal that the bindings
   * are already cleared.
   */
  private FXJCMainFragment target;

  /**
   * Runs on the UI thread because it reads views from the hierarchy. Each lookup needs `source` to
   * contain the id, or construction fails partway with only the earlier fields assigned.
   */
  @UiThread
  public FXJCMainFragment_ViewBinding(FXJCMainFragment target, View source) {
    this.target = target;

    // `findRequiredViewAsType` fails if the id is absent or the view is not the requested class.
    // The quoted field text only labels that failure message.
    target.jczx_toolbar = Utils.findRequiredViewAsType(source, R.id.jczx_toolbar, "field 'jczx_toolbar'", Toolbar.class);
    target.jczx_title = Utils.findRequiredViewAsType(source, R.id.jczx_title, "field 'jczx_title'", TextView.class);
    target.jczx_toolbar_right_btn = Utils.findRequiredViewAsType(source, R.id.jczx_toolbar_right_btn, "field 'jczx_toolbar_right_btn'", Button.class);
    target.li_baseinfo_container = Utils.findRequiredViewAsType(source, R.id.li_baseinfo_container, "field 'li_baseinfo_container'", LinearLayout.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_hgl = Utils.findRequiredViewAsType(source, R.id.tv_hgl, "field 'tv_hgl'", TextView.class);
    target.img_status = Utils.findRequiredViewAsType(source, R.id.img_status, "field 'img_status'", ImageView.class);
    target.tv_hgll = Utils.findRequiredViewAsType(source, R.id.tv_hgll, "field 'tv_hgll'", TextView.class);
    target.tv_date_status = Utils.findRequiredViewAsType(source, R.id.tv_date_status, "field 'tv_date_status'", TextView.class);
    target.btn_market_rank = Utils.findRequiredViewAsType(source, R.id.btn_market_rank, "field 'btn_market_rank'", Button.class);
    // `top` is bound as an `AppBarLayout`, so the layout's view with this id must be that class or
    // a subclass.
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", AppBarLayout.class);
    target.mid = Utils.findRequiredViewAsType(source, R.id.mid, "field 'mid'", LinearLayout.class);
    target.recyc_arearank = Utils.findRequiredViewAsType(source, R.id.recyc_arearank, "field 'recyc_arearank'", RecyclerView.class);
    // The bar chart comes from the charting library, so the layout must declare that view class
    // under this id.
    target.mBarChart = Utils.findRequiredViewAsType(source, R.id.mBarChart, "field 'mBarChart'", BarChart.class);
  }

  /**
   * Meant to run once, as the fragment's views go away. Subclasses overriding it must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    FXJCMainFragment target = this.target;
    // A second call lands here because the first one nulled `this.target`.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so the guard above trips on any later
    // call.
    this.target = null;

    // Nulling the fields stops the fragment holding views from a hierarchy it no longer shows. Any
    // use of these fields after unbind sees null.
    target.jczx_toolbar = null;
    target.jczx_title = null;
    target.jczx_toolbar_right_btn = null;
    target.li_baseinfo_container = null;
    target.tv_date = null;
    target.tv_hgl = null;
    target.img_status = null;
    target.tv_hgll = null;
    target.tv_date_status = null;
    target.btn_market_rank = null;
    target.top = null;
    target.mid = null;
    target.recyc_arearank = null;
    target.mBarChart = null;
  }
}
