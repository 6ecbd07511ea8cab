/*
 * Compound channel strip view. It inflates cs_volume_bar into itself and binds a mute button, a
 * gain label, two channel labels and a ChannelBar. The caller pushes state into those views
 * through the fresh* setters. Taps on the mute button or the bottom label go through onClickView
 * to a ClickBtnListener, tagged with the index stored by setPos. Until setPos is called, pos stays
 * 0.
 */
package cn.cybevel.matrixa8.constraint;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cybevel.matrixa8.R;
import cn.cybevel.matrixa8.custom.ChannelBar;

public class BarConstraint extends BaseConstraint {
    @BindView(R.id.btn_mute)
    TextView btnMute;
    @BindView(R.id.tv_gain)
    TextView tvGain;
    @BindView(R.id.tv_mid_ch)
    TextView tvMidCh;
    @BindView(R.id.tv_bot_ch)
    TextView tvBotCh;
    @BindView(R.id.channelBar)
    ChannelBar channelBar;
    /**
     * Hides BaseConstraint's protected pos, so setPos writes only this copy.
     */
    int pos;
    ClickBtnListener listener;
    Context mct;

    public BarConstraint(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        mct = context;
        LayoutInflater.from(mct).inflate(R.layout.cs_volume_bar, this, true);
        // Binding must come after inflation, because the ids are looked up among the inflated
        // children; until then every @BindView field is null.
        ButterKnife.bind(this);
    }

    public void freshMidChTitle(String name) {
        tvMidCh.setText(name);
    }

    public void freshBotChTitle(String name) {
        tvBotCh.setText(name);
    }

    public void freshMuteOnOff(int on) {
        // A value of 0 selects the gray drawable and any other value selects red, so 1 and -1 both
        // show red_btn.
        btnMute.setBackground(getResources().getDrawable(on == 0 ? R.drawable.gray_btn : R.drawable.red_btn));
    }

    public void freshGain(String db) {
        tvGain.setText(db);
    }

    public void freshChannelBar(int db) {
        channelBar.reSet(db);
        channelBar.invalidate();
    }

    @OnClick({R.id.btn_mute, R.id.tv_bot_ch})
    public void onClickView(View view) {
        // Taps made before setListener is called are dropped.
        if (listener != null) {
            if (view.getId() == R.id.btn_mute) {
                listener.clickMute(pos);
            } else if (view.getId() == R.id.tv_bot_ch) {
                listener.clickName(pos);
            }
        }
    }

    public void setPos(int pos) {
        this.pos = pos;
        // The same index also goes to the ChannelBar, so its callbacks and the click callbacks
        // refer to one channel.
        channelBar.setBarPos(pos);
    }

    public void setChannelBarListener(ChannelBar.BarListener l) {
        channelBar.setListener(l);
    }


    public void setListener(ClickBtnListener l) {
        listener = l;
    }

    public interface ClickBtnListener {
        void clickMute(int pos);

        void clickName(int pos);
    }

}
