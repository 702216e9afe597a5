/*
 * Connects KJSMainFragment's thirteen annotated view fields to views in its inflated layout. The
 * constructor looks each one up by id and casts it to the field's type. unbind clears every field
 * so the fragment no longer holds the views.
 */
package com.welvinex.app.nanjing.jianguan.module.main.fragment.kjs;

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

public class KJSMainFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; null afterwards, which is what marks the bindings as
   * cleared.
   */
  private KJSMainFragment target;

  @UiThread
  public KJSMainFragment_ViewBinding(KJSMainFragment target, View source) {
    this.target = target;

    // Each lookup finds the view by id in source and casts it to the given class; the quoted field
    // description appears in the exception thrown when a required view is missing.
    target.jczx_toolbar = Utils.findRequiredViewAsType(source, R.id.jczx_toolbar, "field 'jczx_toolbar'", Toolbar.class);
    target.jczx_title = Utils.findRequiredViewAsType(source, R.id.jczx_title, "field 'jczx_title'", TextView.class);
    target.jczx_toolbar_right_btn = Utils.findRequiredViewAsType(source, R.id.jczx_toolbar_right_btn, "field 'jczx_toolbar_right_btn'", Button.class);
    target.li_baseinfo_container = Utils.findRequiredViewAsType(source, R.id.li_baseinfo_container, "field 'li_baseinfo_container'", LinearLayout.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_date_status = Utils.findRequiredViewAsType(source, R.id.tv_date_status, "field 'tv_date_status'", TextView.class);
    target.tv_ygcount = Utils.findRequiredViewAsType(source, R.id.tv_ygcount, "field 'tv_ygcount'", TextView.class);
    target.tv_sjcount = Utils.findRequiredViewAsType(source, R.id.tv_sjcount, "field 'tv_sjcount'", TextView.class);
    target.tv_dgl = Utils.findRequiredViewAsType(source, R.id.tv_dgl, "field 'tv_dgl'", TextView.class);
    target.img_status = Utils.findRequiredViewAsType(source, R.id.img_status, "field 'img_status'", ImageView.class);
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", AppBarLayout.class);
    target.mid = Utils.findRequiredViewAsType(source, R.id.mid, "field 'mid'", LinearLayout.class);
    target.recyc_arearank = Utils.findRequiredViewAsType(source, R.id.recyc_arearank, "field 'recyc_arearank'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KJSMainFragment target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the instance is marked unbound even before the field
    // resets finish.
    this.target = null;

    // Every field set in the constructor is reset here; a field added to one method has to be
    // added to the other.
    target.jczx_toolbar = null;
    target.jczx_title = null;
    target.jczx_toolbar_right_btn = null;
    target.li_baseinfo_container = null;
    target.tv_date = null;
    target.tv_date_status = null;
    target.tv_ygcount = null;
    target.tv_sjcount = null;
    target.tv_dgl = null;
    target.img_status = null;
    target.top = null;
    target.mid = null;
    target.recyc_arearank = null;
  }
}
