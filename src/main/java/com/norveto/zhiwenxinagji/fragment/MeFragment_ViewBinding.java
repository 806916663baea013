/*
 * Connects a MeFragment to its inflated view. The constructor looks up the top bar and the four
 * clickable rows; Utils.findRequiredView throws if any id is absent. Each row gets a listener that
 * forwards to onViewClick. Each row is kept in a field so that unbind can clear its listener and
 * drop the reference. unbind works once only: target is nulled first, so a second call throws
 * IllegalStateException.
 */
package com.norveto.zhiwenxinagji.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norveto.zhiwenxinagji.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class MeFragment_ViewBinding implements Unbinder {
  private MeFragment target;

  private View feedbackView;

  private View policyView;

  private View userRuleView;

  private View aboutView;

  public MeFragment_ViewBinding(MeFragment target, View source) {
    this.target = target;

    View view;
    // The string names the field in the exception message if the top bar id is missing from the
    // layout.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    view = Utils.findRequiredView(source, R.id.feedback, "method 'onViewClick'");
    feedbackView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not open two
    // screens. All four rows share the same handler, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.policy, "method 'onViewClick'");
    policyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userRule, "method 'onViewClick'");
    userRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about, "method 'onViewClick'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the cleanup so that a repeated call hits the guard above rather than
    // clearing again.
    this.target = null;

    target.topBar = null;

    // Removing the listeners releases the anonymous classes, which hold the captured fragment.
    // Without this, the views would keep the fragment reachable.
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    policyView.setOnClickListener(null);
    policyView = null;
    userRuleView.setOnClickListener(null);
    userRuleView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
  }
}
