/*
 * Assigns the fragment's view fields from the root view passed in and empties them in unbind(). It
 * writes the fields directly, so they must be non-final and reachable from this package.
 */
package com.welvinex.app.nanjing.jianguan.module.main.fragment.fxjc;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvinex.app.nanjing.jianguan.R;

/**
 * Binds the title, header parts and market list of fxjc_area_market_rank_fragment.
 * Every lookup is required; unbind() clears the fields and may run once.
 */
public class FXJCAreaDetailFragment_ViewBinding implements Unbinder {
  private FXJCAreaDetailFragment target;

  @UiThread
  public FXJCAreaDetailFragment_ViewBinding(FXJCAreaDetailFragment target, View source) {
    // The target is kept only so unbind() can reach the same fragment later.
    this.target = target;

    // Throws IllegalStateException citing the quoted field when the id is absent or the view has a
    // different class.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.recyc_area_marketrank = Utils.findRequiredViewAsType(source, R.id.recyc_area_marketrank, "field 'recyc_area_marketrank'", RecyclerView.class);
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", RelativeLayout.class);
    target.mid = Utils.findRequiredViewAsType(source, R.id.mid, "field 'mid'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FXJCAreaDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so a repeat call stops at the check above.
    this.target = null;

    target.tv_title = null;
    target.recyc_area_marketrank = null;
    target.top = null;
    target.mid = null;
  }
}
