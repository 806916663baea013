/*
 * Binds XcActivity's views and click handlers, and later releases them, as a ButterKnife Unbinder.
 * The constructor looks up the top bar, the list, the share, check-all and delete icons, and the
 * edit bar from one root view, then stores them into the activity's fields. All three icons send
 * their clicks to the activity's single onViewClick, which tells them apart by the view it
 * receives. The clickable views are also kept in fields here so unbind can detach their listeners.
 */
package com.norveto.zhiwenxinagji.activty;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norveto.zhiwenxinagji.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class XcActivity_ViewBinding implements Unbinder {
  private XcActivity target;

  /**
   * Kept only so that unbind can remove the click listener from this view.
   */
  private View ivshareView;

  private View checkAllView;

  private View delView;

  @UiThread
  public XcActivity_ViewBinding(XcActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XcActivity_ViewBinding(final XcActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text is used only in the error raised when the id is missing or the view has
    // another type.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_xc, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivshare, "field 'ivshare' and method 'onViewClick'");
    target.ivshare = Utils.castView(view, R.id.ivshare, "field 'ivshare'", ImageView.class);
    ivshareView = view;
    // The debouncing listener drops a click that follows too soon after the previous one, so a
    // double tap runs onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_check_all, "field 'iv_check_all' and method 'onViewClick'");
    target.iv_check_all = Utils.castView(view, R.id.iv_check_all, "field 'iv_check_all'", ImageView.class);
    checkAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_del, "field 'iv_del' and method 'onViewClick'");
    target.iv_del = Utils.castView(view, R.id.iv_del, "field 'iv_del'", ImageView.class);
    delView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.lledit = Utils.findRequiredViewAsType(source, R.id.lledit, "field 'lledit'", LinearLayoutCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XcActivity target = this.target;
    // A second call to unbind fails here instead of clearing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.rv = null;
    target.ivshare = null;
    target.iv_check_all = null;
    target.iv_del = null;
    target.lledit = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // classes, which capture target.
    ivshareView.setOnClickListener(null);
    ivshareView = null;
    checkAllView.setOnClickListener(null);
    checkAllView = null;
    delView.setOnClickListener(null);
    delView = null;
  }
}
