/*
 * Attaches DanteDownConstraint to its csRoot view. The constructor finds and casts the view under
 * source and routes its clicks through a debounced listener to onClickView. unbind clears both.
 */
package cn.cybevel.matrixa8.constraint;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cybevel.matrixa8.R;

public class DanteDownConstraint_ViewBinding implements Unbinder {
  private DanteDownConstraint target;

  private View csRootView;

  public DanteDownConstraint_ViewBinding(DanteDownConstraint target) {
    this(target, target);
  }

  public DanteDownConstraint_ViewBinding(final DanteDownConstraint target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.csRoot, "field 'csRoot' and method 'onClickView'");
    // Throws if csRoot in dante_down_cs is not a ConstraintLayout.
    target.csRoot = Utils.castView(view, R.id.csRoot, "field 'csRoot'", ConstraintLayout.class);
    csRootView = view;
    // Rapid repeated taps within one main-thread cycle call onClickView only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DanteDownConstraint target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.csRoot = null;

    csRootView.setOnClickListener(null);
    csRootView = null;
  }
}
