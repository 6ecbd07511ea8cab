/*
 * Wires a SceneFragment to its inflated layout. The constructor looks up the recycler view, the
 * preset label and the two preset check views and stores them on the fragment's fields. It then
 * attaches a debouncing click listener to each of six buttons, and each listener forwards the
 * click to the fragment's onClickView. Each button is also kept in a private field so unbind can
 * later detach its listener; unbind runs once, after the constructor, and clears both the fragment
 * fields and these references.
 */
package cn.cybevel.matrixa8.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cybevel.matrixa8.R;
import cn.cybevel.matrixa8.constraint.PresetCheckConstraint;

public class SceneFragment_ViewBinding implements Unbinder {
  private SceneFragment target;

  /**
   * Holds the pass-set button so unbind can remove its listener; the other five view fields below
   * play the same role for their buttons.
   */
  private View view7f090113;

  private View view7f090116;

  private View view7f090117;

  private View view7f090115;

  private View view7f090114;

  private View view7f090112;

  /**
   * Every lookup here is a required one, so a layout missing any of these ids fails during binding
   * rather than leaving a field null. All six buttons share one handler, so onClickView must tell
   * them apart by the clicked view.
   */
  public SceneFragment_ViewBinding(final SceneFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
    target.tvPreSel = Utils.findRequiredViewAsType(source, R.id.tv_preset_sel, "field 'tvPreSel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_pass_set, "method 'onClickView'");
    view7f090113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_lock, "method 'onClickView'");
    view7f090116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClickView'");
    view7f090117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_del, "method 'onClickView'");
    view7f090115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_load, "method 'onClickView'");
    view7f090114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_about, "method 'onClickView'");
    view7f090112 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The list keeps preDev first and preLocal second, so index 0 and index 1 of csCheck always
    // refer to those two views in that order.
    target.csCheck = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.preDev, "field 'csCheck'", PresetCheckConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.preLocal, "field 'csCheck'", PresetCheckConstraint.class));
  }

  @Override
  public void unbind() {
    SceneFragment target = this.target;
    // A null target marks an earlier unbind, so a second call throws instead of clearing
    // everything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvPreSel = null;
    target.csCheck = null;

    // Removing the listeners drops the anonymous listeners' reference to the fragment, so the
    // buttons no longer call into it after unbind.
    view7f090113.setOnClickListener(null);
    view7f090113 = null;
    view7f090116.setOnClickListener(null);
    view7f090116 = null;
    view7f090117.setOnClickListener(null);
    view7f090117 = null;
    view7f090115.setOnClickListener(null);
    view7f090115 = null;
    view7f090114.setOnClickListener(null);
    view7f090114 = null;
    view7f090112.setOnClickListener(null);
    view7f090112 = null;
  }
}
