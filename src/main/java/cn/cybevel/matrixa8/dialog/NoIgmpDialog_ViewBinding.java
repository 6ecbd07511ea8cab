/*
 * Connects the dialog's OK button to the dialog's onClickView through a debouncing listener. It
 * keeps that button so unbind can detach the listener again. unbind works once per binding,
 * because it clears the target that later calls check.
 */
package cn.cybevel.matrixa8.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cybevel.matrixa8.R;

public class NoIgmpDialog_ViewBinding implements Unbinder {
  private NoIgmpDialog target;

  private View view7f08008a;

  public NoIgmpDialog_ViewBinding(NoIgmpDialog target, View source) {
    this.target = target;

    View view;
    // This throws if source has no btn_ok view. The text names the bound method for that error
    // message.
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClickView'");
    view7f08008a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    NoIgmpDialog target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view7f08008a.setOnClickListener(null);
    view7f08008a = null;
  }
}
