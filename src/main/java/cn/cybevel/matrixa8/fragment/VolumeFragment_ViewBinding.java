/*
 * Attaches VolumeFragment's views. Each of the four bottom channel-select buttons gets a
 * debouncing listener that forwards clicks to onClickView. The six bar views and the same four
 * buttons are then collected into listBar and listBotCh. The buttons are also kept in private
 * fields so unbind can detach their listeners and clear the fragment's lists, and unbind is valid
 * only once after construction.
 */
package cn.cybevel.matrixa8.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cybevel.matrixa8.R;
import cn.cybevel.matrixa8.constraint.BarConstraint;

public class VolumeFragment_ViewBinding implements Unbinder {
  private VolumeFragment target;

  private View view7f090284;

  private View view7f090285;

  private View view7f090286;

  private View view7f090287;

  /**
   * Every lookup is required, so a missing id fails while binding instead of producing a shorter
   * list. The four select buttons are looked up twice, once for clicks and once for listBotCh, so
   * each button and its list entry are the same view.
   */
  public VolumeFragment_ViewBinding(final VolumeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_ch_sel_1, "method 'onClickView'");
    view7f090284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ch_sel_2, "method 'onClickView'");
    view7f090285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ch_sel_3, "method 'onClickView'");
    view7f090286 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ch_sel_4, "method 'onClickView'");
    view7f090287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // List order follows the ids cs_bar_1 to cs_bar_6, which is why VolumeFragment can treat index
    // 0 as the first bar, index 1 as the second, and so on.
    target.listBar = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.cs_bar_1, "field 'listBar'", BarConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.cs_bar_2, "field 'listBar'", BarConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.cs_bar_3, "field 'listBar'", BarConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.cs_bar_4, "field 'listBar'", BarConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.cs_bar_5, "field 'listBar'", BarConstraint.class), 
        Utils.findRequiredViewAsType(source, R.id.cs_bar_6, "field 'listBar'", BarConstraint.class));
    // Index x in this list is the x that freshBotBtnList compares with selPos to decide which
    // button is green.
    target.listBotCh = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.btn_ch_sel_1, "field 'listBotCh'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.btn_ch_sel_2, "field 'listBotCh'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.btn_ch_sel_3, "field 'listBotCh'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.btn_ch_sel_4, "field 'listBotCh'", TextView.class));
  }

  @Override
  public void unbind() {
    VolumeFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listBar = null;
    target.listBotCh = null;

    view7f090284.setOnClickListener(null);
    view7f090284 = null;
    view7f090285.setOnClickListener(null);
    view7f090285 = null;
    view7f090286.setOnClickListener(null);
    view7f090286 = null;
    view7f090287.setOnClickListener(null);
    view7f090287 = null;
  }
}
