/*
 * Fills the fragment's view fields from the given root view and empties them in unbind(). Because
 * it assigns the fields directly, they must be non-final and visible to this package.
 */
package com.welvinex.app.nanjing.jianguan.module.main.fragment.jczx;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvinex.app.nanjing.jianguan.R;

/**
 * Binds the title, toggle, container and list of jczx_market_rank_fragment.
 * Every lookup is required; unbind() clears the fields and may run once.
 */
public class JCZXMarketRank10Fragment_ViewBinding implements Unbinder {
  private JCZXMarketRank10Fragment target;

  @UiThread
  public JCZXMarketRank10Fragment_ViewBinding(JCZXMarketRank10Fragment target, View source) {
    // The binding keeps the fragment only so that unbind() can clear the same fields later.
    this.target = target;

    // Throws IllegalStateException citing the quoted field if the id is missing from source or the
    // view has another class.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.recyc_marketrank = Utils.findRequiredViewAsType(source, R.id.recyc_marketrank, "field 'recyc_marketrank'", RecyclerView.class);
    target.tv_check_ten = Utils.findRequiredViewAsType(source, R.id.tv_check_ten, "field 'tv_check_ten'", TextView.class);
    target.li_container = Utils.findRequiredViewAsType(source, R.id.li_container, "field 'li_container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JCZXMarketRank10Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind() fails at the null check above.
    this.target = null;

    target.tv_title = null;
    target.recyc_marketrank = null;
    target.tv_check_ten = null;
    target.li_container = null;
  }
}
