/*
 * Extends the base view with refresh calls for network check, connection text, IP, device count
 * and refresh-button state.
 */
package cn.cybevel.matrixa8.view;

import cn.cybevel.matrixa8.adapter.DeviceAdapter;

public interface IIpSetView extends IBaseView {
    void freshCheckNet(int whichImg);
    void freshConnText(String text);
    void freshTvIp(String ip);
    void freshTotalNum(int num);
    void freshRefreshBtnEnable(boolean isEnabled);
    DeviceAdapter getIpAdapter();
}
