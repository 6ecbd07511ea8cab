/*
 * Extends the base view with index-addressed updates for each channel's gain bar, mute state and
 * channel names.
 */
package cn.cybevel.matrixa8.view;

public interface IVolumeView extends IBaseView {
    void freshBarGainValue(int newValue, int index, String newVdbText);
    void freshBarMute(int newMute, int index);
    void freshMidChName(int index, String name);
    void freshBotChName(int index, String name);
    void freshBotBtnList(int index);
}
