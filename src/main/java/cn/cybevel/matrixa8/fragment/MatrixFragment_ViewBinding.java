/*
 * Injects MatrixFragment's list, popup container, arrow and route label from an inflated layout,
 * and routes clicks on three views to onClickView. The constructor throws if a required id is
 * missing or has the wrong type. It keeps the clicked views so that unbind can detach their
 * listeners. unbind clears everything and may run only once.
 */
package cn.cybevel.matrixa8.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cybevel.matrixa8.R;

public class MatrixFragment_ViewBinding implements Unbinder {
  private MatrixFragment target;

  private View csPopClickView;

  private View btnPreClickView;

  private View btnNextClickView;

  @UiThread
  public MatrixFragment_ViewBinding(final MatrixFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
    View view;
    // cs_pop is both a field and a click target, so it is looked up once, then cast for the field
    // and kept as a click view.
    view = Utils.findRequiredView(source, R.id.cs_pop, "field 'csPop' and method 'onClickView'");
    target.csPop = Utils.castView(view, R.id.cs_pop, "field 'csPop'", ConstraintLayout.class);
    csPopClickView = view;
    // The debouncing wrapper drops rapid repeat clicks before delegating, so one tap cannot
    // trigger onClickView twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.arrow = Utils.findRequiredView(source, R.id.img_arrow, "field 'arrow'");
    target.tvRoutValue = Utils.findRequiredViewAsType(source, R.id.tv_rout_value, "field 'tvRoutValue'", TextView.class);
    // The previous and next buttons have no fields and are looked up only to attach the shared
    // click handler.
    view = Utils.findRequiredView(source, R.id.btnPre, "method 'onClickView'");
    btnPreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'onClickView'");
    btnNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MatrixFragment target = this.target;
    // Clearing target before anything else makes a second unbind fail here instead of touching
    // already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.csPop = null;
    target.arrow = null;
    target.tvRoutValue = null;

    // Removing the listeners drops their references to the fragment, so the views no longer keep
    // it reachable.
    csPopClickView.setOnClickListener(null);
    csPopClickView = null;
    btnPreClickView.setOnClickListener(null);
    btnPreClickView = null;
    btnNextClickView.setOnClickListener(null);
    btnNextClickView = null;
  }
}
