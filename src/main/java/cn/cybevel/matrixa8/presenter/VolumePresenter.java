/*
 * Drives a page of channel bars. User actions on a bar are mapped from page and bar position to a
 * channel and passed to VolumeModel. Refresh methods read channel data and push names, mute states
 * and gains to the IVolumeView. The current page and the channel picked for renaming are kept in
 * gb fields, so a rename started by showNameDialog is finished later by onNameChangeEvent. The
 * EventBus handlers run on the main thread and redraw the current page.
 */
package cn.cybevel.matrixa8.presenter;

import cn.cybevel.matrixa8.bean.Channel;
import cn.cybevel.matrixa8.event.DialogEvent;
import cn.cybevel.matrixa8.event.NameEvent;
import cn.cybevel.matrixa8.event.RecCurrentSceneEvent;
import cn.cybevel.matrixa8.event.RecGainEvent;
import cn.cybevel.matrixa8.event.RecMuteEvent;
import cn.cybevel.matrixa8.event.RecNameEvent;
import cn.cybevel.matrixa8.manager.DialogManager;
import cn.cybevel.matrixa8.model.VolumeModel;
import cn.cybevel.matrixa8.view.IBaseView;
import cn.cybevel.matrixa8.view.IVolumeView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VolumePresenter extends BaseFragPresenter {
    IVolumeView mvpView;
    VolumeModel model;
    /**
     * Bars per page; all three refresh loops walk bar positions 0 to maxBar - 1.
     */
    public int maxBar = 6;  //最大的通道条数 默认6条

    public String[] CH1_6 = new String[]{"CH01,CH02,CH03,CH04,CH05,CH06"};
    public String[] CH7_12 = new String[]{"CH07,CH08,CH09,CH10,CH11,CH12"};

    public VolumePresenter(IBaseView mvpView) {
        super(mvpView);
        this.mvpView = (IVolumeView) mvpView;
        model = new VolumeModel(this);
    }

    //通道条数值改变时调用
    public void changeBarValue(int barPos, int value) {
        int chPos = getRealCh(gb.chSelPos, barPos);  //gb.chSelPos 底部页码，barPos 每页内的通道条位置
        model.changeBarValue(chPos, barPos, value);
    }

    //底部通道组切换时
    public void changeBotChSel(int botChselPos) {
        // The page is stored before the refreshes, so later bar actions and the received-data
        // handlers map bars against the new page.
        gb.chSelPos = botChselPos;
        mvpView.freshBotBtnList(botChselPos);
        freshAllMute(botChselPos);
        freshAllBarName(botChselPos);
        freshAllGain(botChselPos);
    }

    //刷新当前页所有通道条的名字
    public void freshAllBarName(int botChselPos) {
        for (int i = 0; i < maxBar; i++) {
            int ch = getRealCh(botChselPos, i);
            Channel channel = getCh(ch);
            mvpView.freshMidChName(i, channel.fixName);  //中部通道固定名字
            freshBotChName(i, channel.name);    //底部通道变名字
        }
    }

    //点击mute按钮
    public void changeMute(int pos) {
        int ch = getRealCh(gb.chSelPos, pos);
        model.changeMute(pos, ch);
    }

    //显示名字dialog
    public void showNameDialog(int chNameBarPos) {
        // Both values must be set before the dialog event is posted, because onNameChangeEvent
        // reads them when the new name comes back.
        gb.chNamePos = getRealCh(gb.chSelPos, chNameBarPos);
        gb.chNameBarPos = chNameBarPos;
        EventBus.getDefault().post(new DialogEvent(DialogManager.CH_NAME));
    }

    //生成发送mute用的数据，每组由通道i和通道i+12组成
    public int[] getSendMuteData() {
        // One code per pair, channel i with channel i + 12, so chs must hold at least 24 channels.
        int[] temp = new int[12];
        Channel[] chs = devManager.get(devManager.devPos).getChs();
        for (int i = 0; i < 12; i++) {
            int m = chs[i].mute;
            int m2 = chs[i + 12].mute;
            // Value 1 marks the second channel of the pair muted, and value 16 marks the first;
            // e.g. chs[3].mute = 1 with chs[15].mute = 0 gives temp[3] = 16, and any mute value
            // other than 0 or 1 ends in 17.
            if (m == 0 && m2 == 0) {  //组内没有mute
                temp[i] = 0;
            } else if (m == 0 && m2 == 1) {  //组内mute后12
                temp[i] = 1;
            } else if (m == 1 && m2 == 0) {  //组内mute前12
                temp[i] = 16;
            } else {  //组内都mute
                temp[i] = 17;
            }
        }
        return temp;
    }

    public void freshAllMute(int botChselPos) {
        for (int i = 0; i < maxBar; i++) {
            int ch = getRealCh(botChselPos, i);
            Channel channel = getCh(ch);
            freshMute(i, channel.mute);
        }
    }

    public void freshAllGain(int botChselPos) {
        for (int i = 0; i < maxBar; i++) {
            int ch = getRealCh(botChselPos, i);
            Channel channel = getCh(ch);
            freshGainValue(i, channel.chGain);
        }
    }

    public void freshMute(int pos, int mute) {
        mvpView.freshBarMute(pos, mute);
    }

    public void freshGainValue(int pos, int chGain) {
        // Steps of 0.5 dB up from -80 dB: chGain 0 gives "-80.0dB", 160 gives "0.0dB" and 161
        // gives "0.5dB"; the double is turned into text before "dB" is appended.
        String gainValue = chGain * 0.5 - 80 + "dB";
        mvpView.freshBarGainValue(pos, chGain, gainValue);
    }

    public void freshBotChName(int pos, String text) {
        mvpView.freshBotChName(pos, text);
    }

    //通道名字改变
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNameChangeEvent(NameEvent nameEvent) {
        // Uses the channel and bar saved by showNameDialog, so the name goes to the channel picked
        // when the dialog opened, even if the page has changed since.
        model.changeChName(gb.chNameBarPos, gb.chNamePos, nameEvent.name);
    }

    /**
     * Each received-data handler redraws only the current page, from the stored channel data
     * rather than from the event's contents.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecNameEvent(RecNameEvent recNameEvent) {
        freshAllBarName(gb.chSelPos);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecGainEvent(RecGainEvent evt) {
        freshAllGain(gb.chSelPos);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecMuteEvent(RecMuteEvent evt) {
        freshAllMute(gb.chSelPos);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecCurrentSceneEvent(RecCurrentSceneEvent evt) {
        // A scene recall can change gains, mutes and names at once, so all three are redrawn for
        // the current page.
        freshAllGain(gb.chSelPos);
        freshAllMute(gb.chSelPos);
        freshAllBarName(gb.chSelPos);
    }
}
