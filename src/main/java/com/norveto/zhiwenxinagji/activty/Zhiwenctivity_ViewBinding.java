/*
 * Binds Zhiwenctivity's two buttons as a ButterKnife Unbinder. Both buttons send their clicks to
 * the activity's shared onClick, and unbind clears the fields and the listeners again.
 */
package com.norveto.zhiwenxinagji.activty;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norveto.zhiwenxinagji.R;

public class Zhiwenctivity_ViewBinding implements Unbinder {
  private Zhiwenctivity target;

  private View bt1View;

  private View bt2View;

  @UiThread
  public Zhiwenctivity_ViewBinding(Zhiwenctivity target) {
    // Searches the whole decor view, so button1 and button2 must be in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Zhiwenctivity_ViewBinding(final Zhiwenctivity target, View source) {
    this.target = target;

    View view;
    // Fails at binding time if button1 is missing, and the quoted text names the field in that
    // error.
    view = Utils.findRequiredView(source, R.id.button1, "field 'bt1' and method 'onClick'");
    target.bt1 = Utils.castView(view, R.id.button1, "field 'bt1'", Button.class);
    bt1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button2, "field 'bt2' and method 'onClick'");
    target.bt2 = Utils.castView(view, R.id.button2, "field 'bt2'", Button.class);
    bt2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Zhiwenctivity target = this.target;
    // Unbinding twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt1 = null;
    target.bt2 = null;

    // Detaching the listeners releases their captured reference to the activity.
    bt1View.setOnClickListener(null);
    bt1View = null;
    bt2View.setOnClickListener(null);
    bt2View = null;
  }
}
