/*
 * Connects NameDialog to its layout. The constructor fills csItem, tvChValue and et from source
 * and sends clicks on both buttons to onClickView through debounced listeners. unbind nulls those
 * fields, detaches the listeners and throws if the bindings were already cleared.
 */
package cn.cybevel.matrixa8.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cybevel.matrixa8.R;

public class NameDialog_ViewBinding implements Unbinder {
  private NameDialog target;

  private View view7f080080;

  private View view7f08008a;

  public NameDialog_ViewBinding(NameDialog target, View source) {
    this.target = target;

    View view;
    target.csItem = Utils.findRequiredViewAsType(source, R.id.cs_item, "field 'csItem'", ConstraintLayout.class);
    target.tvChValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvChValue'", TextView.class);
    // et must be an EditText with id et1, because NameDialog reads and writes its text.
    target.et = Utils.findRequiredViewAsType(source, R.id.et1, "field 'et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClickView'");
    view7f080080 = view;
    // Both buttons share one handler, which tells them apart by view id.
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
    NameDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.csItem = null;
    target.tvChValue = null;
    target.et = null;

    view7f080080.setOnClickListener(null);
    view7f080080 = null;
    view7f08008a.setOnClickListener(null);
    view7f08008a = null;
  }
}
