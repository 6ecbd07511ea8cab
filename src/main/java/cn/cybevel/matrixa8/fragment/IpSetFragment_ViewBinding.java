/*
 * Fills IpSetFragment's fields from the ip_set_main views and routes clicks on the two buttons
 * through debouncing listeners. unbind clears them. The views found for btn_conn and btn_refresh
 * serve both as the fields and as the click sources, so unbind must remove the listeners from
 * these same views.
 */
package cn.cybevel.matrixa8.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cybevel.matrixa8.R;
import cn.cybevel.matrixa8.constraint.CheckConstraint;

/**
 * ButterKnife binder for IpSetFragment. It fills the view fields and routes clicks on btn_refresh
 * and btn_conn to onClickView.
 */
public class IpSetFragment_ViewBinding implements Unbinder {
  private IpSetFragment target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View btnRefreshClickView;

  private View btnConnClickView;

  @UiThread
  public IpSetFragment_ViewBinding(final IpSetFragment target, View source) {
    this.target = target;

    View view;
    target.ipList = Utils.findRequiredViewAsType(source, R.id.ip_list, "field 'ipList'", ListView.class);
    target.tvIp = Utils.findRequiredViewAsType(source, R.id.tv_ip, "field 'tvIp'", TextView.class);
    target.tvTotalDev = Utils.findRequiredViewAsType(source, R.id.tv_total_dev, "field 'tvTotalDev'", TextView.class);
    // The same lookup supplies the field and the click source, so a missing btn_conn fails with a
    // message naming both.
    view = Utils.findRequiredView(source, R.id.btn_conn, "field 'btnConn' and method 'onClickView'");
    target.btnConn = Utils.castView(view, R.id.btn_conn, "field 'btnConn'", TextView.class);
    btnConnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh' and method 'onClickView'");
    target.btnRefresh = Utils.castView(view, R.id.btn_refresh, "field 'btnRefresh'", TextView.class);
    btnRefreshClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The list follows the order of the arguments, so LAN is index 0 and DANTE is index 1.
    // IpSetFragment relies on that order for its labels and modes.
    target.csCheck = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.check_lan, "field 'csCheck'", CheckConstraint.class),
        Utils.findRequiredViewAsType(source, R.id.check_dante, "field 'csCheck'", CheckConstraint.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    IpSetFragment target = this.target;
    // Throws on a second unbind, because the target and click views are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ipList = null;
    target.tvIp = null;
    target.tvTotalDev = null;
    target.btnConn = null;
    target.btnRefresh = null;
    target.csCheck = null;

    btnConnClickView.setOnClickListener(null);
    btnConnClickView = null;
    btnRefreshClickView.setOnClickListener(null);
    btnRefreshClickView = null;
  }
}
