/*
 * Wires a BarConstraint to its inflated views. The constructor looks up each bound id under
 * source, stores the view in the target's field, and attaches debounced click handlers for the
 * mute button and the bottom label. unbind reverses all of it. The one-argument constructor uses
 * the target itself as the search root.
 */
package cn.cybevel.matrixa8.constraint;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cybevel.matrixa8.R;
import cn.cybevel.matrixa8.custom.ChannelBar;

public class BarConstraint_ViewBinding implements Unbinder {
  private BarConstraint target;

  private View btnMuteView;

  private View tvBotChView;

  public BarConstraint_ViewBinding(BarConstraint target) {
    this(target, target);
  }

  public BarConstraint_ViewBinding(final BarConstraint target, View source) {
    this.target = target;

    View view;
    // Throws an exception quoting this description if btn_mute is missing from the layout.
    view = Utils.findRequiredView(source, R.id.btn_mute, "field 'btnMute' and method 'onClickView'");
    target.btnMute = Utils.castView(view, R.id.btn_mute, "field 'btnMute'", TextView.class);
    btnMuteView = view;
    // The debouncing listener ignores further taps until its re-enable post runs on the main
    // thread, so a quick double tap reaches onClickView only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.tvGain = Utils.findRequiredViewAsType(source, R.id.tv_gain, "field 'tvGain'", TextView.class);
    target.tvMidCh = Utils.findRequiredViewAsType(source, R.id.tv_mid_ch, "field 'tvMidCh'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bot_ch, "field 'tvBotCh' and method 'onClickView'");
    target.tvBotCh = Utils.castView(view, R.id.tv_bot_ch, "field 'tvBotCh'", TextView.class);
    tvBotChView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.channelBar = Utils.findRequiredViewAsType(source, R.id.channelBar, "field 'channelBar'", ChannelBar.class);
  }

  @Override
  public void unbind() {
    BarConstraint target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnMute = null;
    target.tvGain = null;
    target.tvMidCh = null;
    target.tvBotCh = null;
    target.channelBar = null;

    // The listener is removed here because the view may outlive this binding.
    btnMuteView.setOnClickListener(null);
    btnMuteView = null;
    tvBotChView.setOnClickListener(null);
    tvBotChView = null;
  }
}
