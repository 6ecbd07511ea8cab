package cn.cybevel.matrixa8.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cybevel.matrixa8.R;

/**
 * Connects PassSetDialog to its layout. Both buttons route to onClickView through debounced
 * listeners, and the three edit boxes are gathered into etList. unbind nulls etList, detaches both
 * listeners and throws if it is called again.
 */
public class PassSetDialog_ViewBinding implements Unbinder {
  private PassSetDialog target;

  private View view7f080080;

  private View view7f08008a;

  public PassSetDialog_ViewBinding(PassSetDialog target, View source) {
    this.target = target;

    View view;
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
    // etList keeps the order et1, et2, et3, which identifyTextPass relies on: index 0 holds the
    // old password, and 1 and 2 hold the two new entries.
    target.etList = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.et1, "field 'etList'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et2, "field 'etList'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et3, "field 'etList'", EditText.class));
  }

  @Override
  public void unbind() {
    PassSetDialog target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etList = null;

    view7f080080.setOnClickListener(null);
    view7f080080 = null;
    view7f08008a.setOnClickListener(null);
    view7f08008a = null;
  }
}
