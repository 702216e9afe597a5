/*
 * Binds the views of the main jczx fragment's layout into that fragment's fields, and later clears
 * them. The constructor looks up each view by resource id inside the given source view and assigns
 * it, cast to its class, to the matching field of the target. unbind then nulls every one of those
 * fields and drops the target reference. The binding must be created once the source view exists,
 * and unbind may run only once, because a second call finds the target already cleared.
 */
package com.welvinex.app.nanjing.jianguan.module.main.fragment.jczx;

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

import com.welvinex.app.nanjing.jianguan.R;

public class JCZXMainFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; once it is null, the binding counts as cleared.
   */
  private JCZXMainFragment target;

  @UiThread
  public JCZXMainFragment_ViewBinding(JCZXMainFragment target, View source) {
    this.target = target;

    // Every lookup is required: ButterKnife's findRequiredViewAsType throws if the id is absent
    // from source or the view is not of the given class, and the quoted field name goes into that
    // error message. A renamed or removed layout id therefore fails here, when the binding is
    // made, rather than later.
    target.jczx_toolbar = Utils.findRequiredViewAsType(source, R.id.jczx_toolbar, "field 'jczx_toolbar'", Toolbar.class);
    target.jczx_title = Utils.findRequiredViewAsType(source, R.id.jczx_title, "field 'jczx_title'", TextView.class);
    target.jczx_toolbar_right_btn = Utils.findRequiredViewAsType(source, R.id.jczx_toolbar_right_btn, "field 'jczx_toolbar_right_btn'", Button.class);
    target.li_baseinfo_container = Utils.findRequiredViewAsType(source, R.id.li_baseinfo_container, "field 'li_baseinfo_container'", LinearLayout.class);
    target.btn_market_rank = Utils.findRequiredViewAsType(source, R.id.btn_market_rank, "field 'btn_market_rank'", Button.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_zs = Utils.findRequiredViewAsType(source, R.id.tv_zs, "field 'tv_zs'", TextView.class);
    target.img_zs_status = Utils.findRequiredViewAsType(source, R.id.img_zs_status, "field 'img_zs_status'", ImageView.class);
    target.tv_zsl = Utils.findRequiredViewAsType(source, R.id.tv_zsl, "field 'tv_zsl'", TextView.class);
    target.tv_pfsc = Utils.findRequiredViewAsType(source, R.id.tv_pfsc, "field 'tv_pfsc'", TextView.class);
    target.img_pfsc_status = Utils.findRequiredViewAsType(source, R.id.img_pfsc_status, "field 'img_pfsc_status'", ImageView.class);
    target.tv_pfscl = Utils.findRequiredViewAsType(source, R.id.tv_pfscl, "field 'tv_pfscl'", TextView.class);
    target.tv_sc = Utils.findRequiredViewAsType(source, R.id.tv_sc, "field 'tv_sc'", TextView.class);
    target.img_sc_status = Utils.findRequiredViewAsType(source, R.id.img_sc_status, "field 'img_sc_status'", ImageView.class);
    target.tv_scl = Utils.findRequiredViewAsType(source, R.id.tv_scl, "field 'tv_scl'", TextView.class);
    target.tv_nmsc = Utils.findRequiredViewAsType(source, R.id.tv_nmsc, "field 'tv_nmsc'", TextView.class);
    target.img_nmsc_status = Utils.findRequiredViewAsType(source, R.id.img_nmsc_status, "field 'img_nmsc_status'", ImageView.class);
    target.tv_nmscl = Utils.findRequiredViewAsType(source, R.id.tv_nmscl, "field 'tv_nmscl'", TextView.class);
    target.tv_date_status = Utils.findRequiredViewAsType(source, R.id.tv_date_status, "field 'tv_date_status'", TextView.class);
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", AppBarLayout.class);
    target.mid = Utils.findRequiredViewAsType(source, R.id.mid, "field 'mid'", LinearLayout.class);
    target.recyc_arearank = Utils.findRequiredViewAsType(source, R.id.recyc_arearank, "field 'recyc_arearank'", RecyclerView.class);
  }

  /**
   * CallSuper means any override must still run this clearing.
   */
  @Override
  @CallSuper
  public void unbind() {
    JCZXMainFragment target = this.target;
    // Guards against a second unbind; because target is nulled just below, a repeated call always
    // lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field means the fragment no longer holds references to its views. A field added
    // to the constructor needs a matching line here.
    target.jczx_toolbar = null;
    target.jczx_title = null;
    target.jczx_toolbar_right_btn = null;
    target.li_baseinfo_container = null;
    target.btn_market_rank = null;
    target.tv_date = null;
    target.tv_zs = null;
    target.img_zs_status = null;
    target.tv_zsl = null;
    target.tv_pfsc = null;
    target.img_pfsc_status = null;
    target.tv_pfscl = null;
    target.tv_sc = null;
    target.img_sc_status = null;
    target.tv_scl = null;
    target.tv_nmsc = null;
    target.img_nmsc_status = null;
    target.tv_nmscl = null;
    target.tv_date_status = null;
    target.top = null;
    target.mid = null;
    target.recyc_arearank = null;
  }
}
