/*
 * Assigns the sixteen view fields of SZSPMainFragment from the inflated layout and clears them
 * again in unbind(). The fields are assigned directly, so they must stay non-private in the
 * fragment, which shares this package. The constructor has to run before the fragment's init()
 * touches any of those views. After unbind(), every binding is null again, and so is the reference
 * to the fragment.
 */
package com.welvinex.app.nanjing.jianguan.module.main.fragment.szsp;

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

public class SZSPMainFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment between the constructor and unbind(). It is null after unbind(), and
   * unbind() uses that to detect a second call.
   */
  private SZSPMainFragment target;

  @UiThread
  public SZSPMainFragment_ViewBinding(SZSPMainFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the found view is not of the given
    // class. Any layout edit must therefore keep all sixteen ids and their view types.
    target.jczx_toolbar = Utils.findRequiredViewAsType(source, R.id.jczx_toolbar, "field 'jczx_toolbar'", Toolbar.class);
    target.jczx_title = Utils.findRequiredViewAsType(source, R.id.jczx_title, "field 'jczx_title'", TextView.class);
    target.jczx_toolbar_right_btn = Utils.findRequiredViewAsType(source, R.id.jczx_toolbar_right_btn, "field 'jczx_toolbar_right_btn'", Button.class);
    target.li_baseinfo_container = Utils.findRequiredViewAsType(source, R.id.li_baseinfo_container, "field 'li_baseinfo_container'", LinearLayout.class);
    target.btn_market_rank = Utils.findRequiredViewAsType(source, R.id.btn_market_rank, "field 'btn_market_rank'", Button.class);
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", AppBarLayout.class);
    target.mid = Utils.findRequiredViewAsType(source, R.id.mid, "field 'mid'", LinearLayout.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_date_status = Utils.findRequiredViewAsType(source, R.id.tv_date_status, "field 'tv_date_status'", TextView.class);
    target.tv_szs = Utils.findRequiredViewAsType(source, R.id.tv_szs, "field 'tv_szs'", TextView.class);
    target.tv_szsl = Utils.findRequiredViewAsType(source, R.id.tv_szsl, "field 'tv_szsl'", TextView.class);
    target.img_szsl_status = Utils.findRequiredViewAsType(source, R.id.img_szsl_status, "field 'img_szsl_status'", ImageView.class);
    target.tv_shs = Utils.findRequiredViewAsType(source, R.id.tv_shs, "field 'tv_shs'", TextView.class);
    target.tv_shsl = Utils.findRequiredViewAsType(source, R.id.tv_shsl, "field 'tv_shsl'", TextView.class);
    target.img_shsl_status = Utils.findRequiredViewAsType(source, R.id.img_shsl_status, "field 'img_shsl_status'", ImageView.class);
    target.recyc_arearank = Utils.findRequiredViewAsType(source, R.id.recyc_arearank, "field 'recyc_arearank'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SZSPMainFragment target = this.target;
    // A second call to unbind() throws here, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the fragment's references to the views, so later access to them
    // gets null rather than a detached view.
    target.jczx_toolbar = null;
    target.jczx_title = null;
    target.jczx_toolbar_right_btn = null;
    target.li_baseinfo_container = null;
    target.btn_market_rank = null;
    target.top = null;
    target.mid = null;
    target.tv_date = null;
    target.tv_date_status = null;
    target.tv_szs = null;
    target.tv_szsl = null;
    target.img_szsl_status = null;
    target.tv_shs = null;
    target.tv_shsl = null;
    target.img_shsl_status = null;
    target.recyc_arearank = null;
  }
}
