/*
 * Changes a current-device channel's mute, name or gain. Mute and gain are written to the local
 * Channel first and, when connected, copied to the linked channel and sent on gb.connMode's
 * connection; when not connected the presenter only refreshes the view.
 */
package cn.cybevel.matrixa8.model;

import cn.cybevel.matrixa8.bean.Channel;
import cn.cybevel.matrixa8.presenter.BaseFragPresenter;
import cn.cybevel.matrixa8.presenter.VolumePresenter;
import cn.cybevel.matrixa8.util.VDebug;

public class VolumeModel extends BaseModel {
    VolumePresenter presenter;
    public VolumeModel(BaseFragPresenter p){
         presenter = (VolumePresenter) p;
         p.initModel(this);
    }
    /**
     * mute
     * @param pos
     */
    public void changeMute(int index, int pos) {
        Channel ch = getCh(pos);
        // 0 becomes 1 and any nonzero value becomes 0.
        ch.mute = ch.mute == 0?1:0;
        if(isConn(gb.connMode)){
            // The linked partner is updated only when connected; offline the change stays on this
            // channel alone.
            if(ch.link == 1){
                getCh(presenter.getLinkPos(pos)).mute = ch.mute;
            }
            int[] sendData = presenter.getSendMuteData();
            if(gb.connMode == LAN){
                tcpConn.notifySendThread(sc.cmdMute(sendData));
            }else {
                danteConn.notifyMulSendThread(sc.cmdMute(sendData));
            }
        }else {
            presenter.freshMute(index,ch.mute);
        }
    }
    /**
     * name
     * @param pos view position
     * @param index channel index
     */
    public void changeChName(int pos, int index, String chName){
        // Here index picks the channel for the command and pos the view row, the reverse of
        // changeMute and changeBarValue, where pos is the channel.
        byte[] names = presenter.getAscIIBytes(chName);
        if(names == null){
            names = presenter.getNullDefName(null);
        }
        VDebug.println("names========"+names);
        if(isConn(gb.connMode)){
            if(gb.connMode == LAN){
                tcpConn.notifySendThread(sc.cmdChName(index,names));
            }else {
                danteConn.notifyMulSendThread(sc.cmdChName(index,names));
            }
        }else {
            presenter.freshBotChName(pos,chName);
        }
    }
    public void changeBarValue(int pos, int index,int value){
        Channel ch = getCh(pos);
        ch.chGain = value;
        if(isConn(gb.connMode)){
            if(ch.link == 1){
                getCh(presenter.getLinkPos(pos)).chGain = value;
            }
            if(gb.connMode == LAN){
                // cmdGain is given only pos, not value; the new gain is already stored on the
                // channel by this point.
                tcpConn.notifySendThread(sc.cmdGain(pos));
            }else {
                danteConn.notifySendThread(sc.cmdGain(pos));
            }
        }else {
            presenter.freshGainValue(index,value);
        }
    }


}
