/*
 * Binds CheckConstraint's views under source. csRoot gets a debounced click handler that calls
 * onClickView, while img and tvCheckName are stored as found. unbind clears the fields and the
 * handler.
 */
package cn.cybevel.matrixa8.constraint;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cybevel.matrixa8.R;

public class CheckConstraint_ViewBinding implements Unbinder {
  private CheckConstraint target;

  private View csRootView;

  public CheckConstraint_ViewBinding(CheckConstraint target) {
    this(target, target);
  }

  public CheckConstraint_ViewBinding(final CheckConstraint target, View source) {
    this.target = target;

    View view;
    // Throws if csRoot is missing from the layout; the message quotes this description.
    view = Utils.findRequiredView(source, R.id.csRoot, "field 'csRoot' and method 'onClickView'");
    target.csRoot = Utils.castView(view, R.id.csRoot, "field 'csRoot'", ConstraintLayout.class);
    csRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // img is kept as a plain View, so no type check is made for it.
    target.img = Utils.findRequiredView(source, R.id.img_round, "field 'img'");
    target.tvCheckName = Utils.findRequiredViewAsType(source, R.id.tv_check_name, "field 'tvCheckName'", TextView.class);
  }

  @Override
  public void unbind() {
    CheckConstraint target = this.target;
    // Calling unbind twice throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.csRoot = null;
    target.img = null;
    target.tvCheckName = null;

    csRootView.setOnClickListener(null);
    csRootView = null;
  }
}
