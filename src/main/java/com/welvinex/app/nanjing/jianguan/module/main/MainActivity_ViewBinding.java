/*
 * Assigns MainActivity's view fields from a root view and empties them again in unbind(). It
 * writes the fields directly, so they must be non-final and reachable from this package.
 */
package com.welvinex.app.nanjing.jianguan.module.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvinex.app.nanjing.jianguan.R;

/**
 * Binds the tab buttons and the fragment container of activity_main.
 * Every lookup is required; unbind() clears the fields and may run once.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view is the search root, so setContentView must already have run or every lookup
    // fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException citing the quoted field when the id is absent or the view has a
    // different class.
    target.ibtn_jczx = Utils.findRequiredViewAsType(source, R.id.ibtn_jczx, "field 'ibtn_jczx'", ImageButton.class);
    target.ibtn_fxjc = Utils.findRequiredViewAsType(source, R.id.ibtn_fxjc, "field 'ibtn_fxjc'", ImageButton.class);
    target.ibtn_kjs = Utils.findRequiredViewAsType(source, R.id.ibtn_kjs, "field 'ibtn_kjs'", ImageButton.class);
    target.ibtn_szsp = Utils.findRequiredViewAsType(source, R.id.ibtn_szsp, "field 'ibtn_szsp'", ImageButton.class);
    target.frm_container = Utils.findRequiredViewAsType(source, R.id.frm_container, "field 'frm_container'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so a repeat call stops at the check above.
    this.target = null;

    target.ibtn_jczx = null;
    target.ibtn_fxjc = null;
    target.ibtn_kjs = null;
    target.ibtn_szsp = null;
    target.frm_container = null;
  }
}
