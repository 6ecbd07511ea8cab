/*
 * Shows six channel bars and four bottom channel-select buttons, and passes user actions on them
 * to a VolumePresenter, which answers through the fresh methods of IVolumeView. onCreateView
 * inflates the layout and binds the view lists before it runs init, because initParam iterates the
 * bound bar list. Bars are addressed by their index in listBar, 0 to 5, both for outgoing events
 * and for the presenter's refreshes.
 */
package cn.cybevel.matrixa8.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cybevel.matrixa8.R;
import cn.cybevel.matrixa8.constraint.BarConstraint;
import cn.cybevel.matrixa8.custom.ChannelBar;
import cn.cybevel.matrixa8.presenter.VolumePresenter;
import cn.cybevel.matrixa8.view.IVolumeView;

import java.util.List;

public class VolumeFragment extends BaseFragment<VolumePresenter> implements IVolumeView {
    @BindViews({R.id.cs_bar_1, R.id.cs_bar_2, R.id.cs_bar_3, R.id.cs_bar_4, R.id.cs_bar_5, R.id.cs_bar_6})
    List<BarConstraint> listBar;

    @BindViews({R.id.btn_ch_sel_1, R.id.btn_ch_sel_2, R.id.btn_ch_sel_3, R.id.btn_ch_sel_4})
    List<TextView> listBotCh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.volume_main, container, false);
        ButterKnife.bind(this, view);
        init(savedInstanceState);
        return view;
    }

    public void init(Bundle savedInstanceState) {
        initParam();
        initDefault();
    }

    public void initDefault() {
        // The initial bottom selection comes from gb.chSelPos, so the presenter repaints the
        // select buttons as soon as the view exists.
        presenter.changeBotChSel(gb.chSelPos);
    }

    /**
     * Each bar gets its list index as its position. The bar listener passes the bar's own index i
     * and the new value to the presenter, and the mute and name clicks pass pos the same way.
     * actionChangeChannel is left empty, so a channel change started from a bar does nothing here.
     */
    public void initParam() {
        for (int x = 0; x < listBar.size(); x++) {
            BarConstraint bar = listBar.get(x);
            bar.setPos(x);
            bar.setChannelBarListener(new ChannelBar.BarListener() {
                @Override
                public void changeBarValue(int c, int i, int max, int value) {
                    presenter.changeBarValue(i, value);
                }

                @Override
                public void actionChangeChannel(int c, int i) {
                }
            });

            bar.setListener(new BarConstraint.ClickBtnListener() {
                @Override
                public void clickMute(int pos) {
                    presenter.changeMute(pos);
                }

                @Override
                public void clickName(int pos) {
                    presenter.showNameDialog(pos);
                }
            });
        }
    }

    /**
     * Each select button's tag must be a numeric string, because Integer.parseInt throws
     * NumberFormatException on any other tag and a null tag fails as well. For example, a tag of
     * "2" selects index 2.
     */
    @OnClick({R.id.btn_ch_sel_1, R.id.btn_ch_sel_2, R.id.btn_ch_sel_3, R.id.btn_ch_sel_4})
    public void onClickView(View v) {
        int id = Integer.parseInt((String) v.getTag());
        presenter.changeBotChSel(id);
    }

    @Override
    protected VolumePresenter bindPresenter() {
        return new VolumePresenter(this);
    }

    /**
     * Only the button whose index equals selPos turns green. For selPos 1 the second button is
     * green and the other three are gray, and a selPos outside 0 to 3 leaves all four gray.
     */
    @Override
    public void freshBotBtnList(int selPos) {
        for (int x = 0; x < listBotCh.size(); x++) {
            listBotCh.get(x).setBackground(getResources().getDrawable(x == selPos ? R.drawable.green_btn : R.drawable.gray_btn));
        }
    }

    @Override
    public void freshBarMute(int pos, int muteFlag) {
        listBar.get(pos).freshMuteOnOff(muteFlag);
    }

    @Override
    public void freshMidChName(int pos, String name) {
        listBar.get(pos).freshMidChTitle(name);
    }

    @Override
    public void freshBotChName(int pos, String name) {
        listBar.get(pos).freshBotChTitle(name);
    }

    /**
     * value moves the bar itself, while db is only the text shown for the gain, so the two have to
     * be passed in agreement.
     */
    @Override
    public void freshBarGainValue(int pos, int value, String db) {
        listBar.get(pos).freshChannelBar(value);
        listBar.get(pos).freshGain(db);
    }
}
