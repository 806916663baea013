/*
 * Binds VedioActivity's annotated views and click handler in Butter Knife style. The constructor
 * finds each field's view under a root view, assigns it to the activity and attaches click
 * listeners that route to onViewClick. unbind reverses all of this exactly once. The views must
 * already exist when the constructor runs.
 */
package com.norveto.zhiwenxinagji.activty;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norveto.zhiwenxinagji.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class VedioActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private VedioActivity target;

  /**
   * The click views are kept so unbind can remove their listeners after the activity's fields have
   * been cleared.
   */
  private View ivshareView;

  private View ivCheckAllView;

  private View ivDelView;

  public VedioActivity_ViewBinding(VedioActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public VedioActivity_ViewBinding(final VedioActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field if the id is missing or the view has the wrong
    // type.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_xc, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivshare, "field 'ivshare' and method 'onViewClick'");
    target.ivshare = Utils.castView(view, R.id.ivshare, "field 'ivshare'", ImageView.class);
    ivshareView = view;
    // Butter Knife debouncing shares one enabled flag across these listeners, so a rapid double
    // tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_check_all, "field 'iv_check_all' and method 'onViewClick'");
    target.iv_check_all = Utils.castView(view, R.id.iv_check_all, "field 'iv_check_all'", ImageView.class);
    ivCheckAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_del, "field 'iv_del' and method 'onViewClick'");
    target.iv_del = Utils.castView(view, R.id.iv_del, "field 'iv_del'", ImageView.class);
    ivDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.lledit = Utils.findRequiredViewAsType(source, R.id.lledit, "field 'lledit'", LinearLayoutCompat.class);
  }

  @Override
  public void unbind() {
    VedioActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.rv = null;
    target.ivshare = null;
    target.iv_check_all = null;
    target.iv_del = null;
    target.lledit = null;

    // Clearing listeners stops the views from holding a reference to the activity after unbind.
    ivshareView.setOnClickListener(null);
    ivshareView = null;
    ivCheckAllView.setOnClickListener(null);
    ivCheckAllView = null;
    ivDelView.setOnClickListener(null);
    ivDelView = null;
  }
}
