/*
 * Binds UnlockDialog's views: it fills the et field from et1, and sends clicks on btn_cancel and
 * btn_ok to onClickView through debouncing listeners. unbind clears the field and both listeners,
 * so the views stop holding the dialog. It refuses a second call.
 */
package cn.cybevel.matrixa8.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cybevel.matrixa8.R;

public class UnlockDialog_ViewBinding implements Unbinder {
  private UnlockDialog target;

  private View view7f080080;

  private View view7f08008a;

  public UnlockDialog_ViewBinding(UnlockDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when its id is absent from the layout, naming the field or
    // method it was meant for.
    target.et = Utils.findRequiredViewAsType(source, R.id.et1, "field 'et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClickView'");
    view7f080080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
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
    UnlockDialog target = this.target;
    // The target is cleared first, so a repeated unbind fails here and never touches the views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et = null;

    view7f080080.setOnClickListener(null);
    view7f080080 = null;
    view7f08008a.setOnClickListener(null);
    view7f08008a = null;
  }
}
