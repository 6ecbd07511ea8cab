/*
 * Connects MainActivity to its layout. The constructor finds each required view by id and stores
 * it in the activity's fields. It also attaches a click listener to each of the five top buttons
 * that forwards to onClickView. The buttons are collected into btnTopList in btn_1 to btn_5 order.
 * unbind reverses all of this and can run only once per instance.
 */
package cn.cybevel.matrixa8;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Button references kept only so that unbind can detach their click listeners.
   */
  private View view7f08007a;

  private View view7f08007b;

  private View view7f08007c;

  private View view7f08007d;

  private View view7f08007e;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so lookups search the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Required lookups throw IllegalStateException naming the field when the id is missing or has
    // the wrong type. A layout without these views therefore fails here rather than later.
    target.frame = Utils.findRequiredViewAsType(source, R.id.main_frame, "field 'frame'", FrameLayout.class);
    target.imgLock = Utils.findRequiredView(source, R.id.img_lock, "field 'imgLock'");
    target.connLed = Utils.findRequiredView(source, R.id.conn_led, "field 'connLed'");
    target.tvMode = Utils.findRequiredViewAsType(source, R.id.tv_mode, "field 'tvMode'", TextView.class);
    target.tvDevName = Utils.findRequiredViewAsType(source, R.id.tv_dev_name, "field 'tvDevName'", TextView.class);
    target.tvDevID = Utils.findRequiredViewAsType(source, R.id.tv_dev_id, "field 'tvDevID'", TextView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_load_hint, "field 'tvProgress'", TextView.class);
    target.csProgress = Utils.findRequiredViewAsType(source, R.id.csLoading, "field 'csProgress'", ConstraintLayout.class);
    view7f08007a = Utils.findRequiredView(source, R.id.btn_1, "method 'onClickView'");
    // DebouncingOnClickListener ignores further clicks on any bound button until the main thread
    // re-enables it, so a double tap calls onClickView once.
    view7f08007a.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view7f08007b = Utils.findRequiredView(source, R.id.btn_2, "method 'onClickView'");
    view7f08007b.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view7f08007c = Utils.findRequiredView(source, R.id.btn_3, "method 'onClickView'");
    view7f08007c.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view7f08007d = Utils.findRequiredView(source, R.id.btn_4, "method 'onClickView'");
    view7f08007d.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view7f08007e = Utils.findRequiredView(source, R.id.btn_5, "method 'onClickView'");
    view7f08007e.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // listFilteringNull drops null entries, but every lookup here is required. The list therefore
    // always holds all five buttons in the order freshTopBtnBg relies on.
    target.btnTopList = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.btn_1, "field 'btnTopList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.btn_2, "field 'btnTopList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.btn_3, "field 'btnTopList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.btn_4, "field 'btnTopList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.btn_5, "field 'btnTopList'", TextView.class));
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frame = null;
    target.imgLock = null;
    target.connLed = null;
    target.tvMode = null;
    target.tvDevName = null;
    target.tvDevID = null;
    target.tvProgress = null;
    target.csProgress = null;
    target.btnTopList = null;

    // Removing the listeners stops late clicks from reaching the released activity.
    view7f08007a.setOnClickListener(null);
    view7f08007a = null;
    view7f08007b.setOnClickListener(null);
    view7f08007b = null;
    view7f08007c.setOnClickListener(null);
    view7f08007c = null;
    view7f08007d.setOnClickListener(null);
    view7f08007d = null;
    view7f08007e.setOnClickListener(null);
    view7f08007e = null;
  }
}
