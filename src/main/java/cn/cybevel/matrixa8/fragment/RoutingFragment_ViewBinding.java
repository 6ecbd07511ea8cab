/*
 * Injects RoutingFragment's container, list, two labels and two label groups from an inflated
 * layout, and routes the sync and save buttons to onClickView. The constructor throws if a
 * required id is missing or has the wrong type. unbind clears the injected fields and detaches
 * both button listeners, and throws if called a second time.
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

public class RoutingFragment_ViewBinding implements Unbinder {
  private RoutingFragment target;

  private View btnSynClickView;

  private View btnSaveClickView;

  @UiThread
  public RoutingFragment_ViewBinding(final RoutingFragment target, View source) {
    this.target = target;

    // dcsRoot1 and dcsRoot2 must be set here, before the fragment's initParam searches them for
    // the sixteen labels.
    target.csRight = Utils.findRequiredViewAsType(source, R.id.cs_right, "field 'csRight'", ConstraintLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
    target.tvTotalDev = Utils.findRequiredViewAsType(source, R.id.tv_total_dev, "field 'tvTotalDev'", TextView.class);
    target.tvReceiver = Utils.findRequiredViewAsType(source, R.id.tvReceiver, "field 'tvReceiver'", TextView.class);
    target.dcsRoot1 = Utils.findRequiredViewAsType(source, R.id.text_root_1, "field 'dcsRoot1'", ConstraintLayout.class);
    target.dcsRoot2 = Utils.findRequiredViewAsType(source, R.id.text_root_2, "field 'dcsRoot2'", ConstraintLayout.class);
    View view;
    // The sync and save buttons have no fields. Only their views are kept, so unbind can remove
    // the listeners.
    view = Utils.findRequiredView(source, R.id.btn_syn, "method 'onClickView'");
    btnSynClickView = view;
    // The debouncing wrapper drops rapid repeat taps, so one press does not send a recall or save
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClickView'");
    btnSaveClickView = view;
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
    RoutingFragment target = this.target;
    // target is nulled first, so a repeated unbind throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.csRight = null;
    target.recyclerView = null;
    target.tvTotalDev = null;
    target.tvReceiver = null;
    target.dcsRoot1 = null;
    target.dcsRoot2 = null;

    // Detaching the listeners stops the buttons from keeping the fragment reachable after unbind.
    btnSynClickView.setOnClickListener(null);
    btnSynClickView = null;
    btnSaveClickView.setOnClickListener(null);
    btnSaveClickView = null;
  }
}
