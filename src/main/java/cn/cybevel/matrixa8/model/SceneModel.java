/*
 * Runs scene and preset actions for the current device: locking or setting a password, and
 * deleting, loading or saving presets. Each first checks isConn for gb.connMode; in LAN mode the
 * preset actions set a Global flag, send over TCP and ask the presenter for a delayed check, while
 * in Dante mode they send by multicast and register a resend check with a BaseConnect tag and
 * timeout. When not connected, lockSystem refreshes the lock view, loadDevPreset shows a toast,
 * and the rest do nothing.
 */
package cn.cybevel.matrixa8.model;

import cn.cybevel.matrixa8.bean.Device;
import cn.cybevel.matrixa8.event.ProgressEvent;
import cn.cybevel.matrixa8.presenter.BaseFragPresenter;
import cn.cybevel.matrixa8.presenter.ScenePresenter;
import cn.cybevel.matrixa8.util.BaseConnect;
import cn.cybevel.matrixa8.util.SendCmd;
import cn.cybevel.matrixa8.util.TcpConn;
import cn.cybevel.matrixa8.util.VDebug;

import org.greenrobot.eventbus.EventBus;

public class SceneModel extends BaseModel {
    ScenePresenter presenter;
    public SceneModel(BaseFragPresenter p){
         presenter = (ScenePresenter) p;
         p.initModel(this);
    }

    public void lockSystem(int lockStatus, byte[] data){
        if(isConn(gb.connMode)){
            // The LAN lock is sent with no progress message, flag or delayed check.
            if(gb.connMode == LAN){
                tcpConn.notifySendThread(sc.cmdLock(lockStatus,data));
            }else {
                // gb.manualLockType picks the message and the resend tag, LOCK or NEW_PWD, for the
                // same command; for any value other than 1 or 2 nothing is sent in Dante mode.
                if(gb.manualLockType ==1) {
                    presenter.showProcessEvent("Locking System...");
                    danteConn.notifyMulSendThread(sc.cmdLock(lockStatus,data));
                    danteConn.checkResend(BaseConnect.LOCK,sc.cmdLock(lockStatus,data),1500,true);
                } else if(gb.manualLockType ==2) {
                    presenter.showProcessEvent("Setting Password...");
                    danteConn.notifyMulSendThread(sc.cmdLock(lockStatus,data));
                    danteConn.checkResend(BaseConnect.NEW_PWD,sc.cmdLock(lockStatus,data),1500,true);
                }
            }
        }else {
            presenter.freshLock(lockStatus);
        }
    }
    public void deletePreset(int PreNum){
        if(isConn(gb.connMode)){
            presenter.showProcessEvent("Deleting preset...");
            if(gb.connMode == LAN){
                gb.delPreFlag = true;
                tcpConn.notifySendThread(sc.cmdDelPreset(PreNum));
                // The LAN check delays differ per action: 3000 for delete, 6000 for a device
                // preset, 7000 for a local preset and 11000 for save.
                presenter.delayCheckLoad(presenter.CHECK_DEL,3000);
            }else {
                danteConn.notifyMulSendThread(sc.cmdDelPreset(PreNum));
                danteConn.checkResend(BaseConnect.DEL_PRE,sc.cmdDelPreset(PreNum),1500,true);
            }
        }
    }
    public void loadDevPreset(int PreNum){
        if(isConn(gb.connMode)){
            presenter.showProcessEvent("Loading preset...");
            if(gb.connMode == LAN){
                gb.loadFlag = true;
                tcpConn.notifySendThread(sc.cmdLoadDevPreset(PreNum));
                presenter.delayCheckLoad(presenter.CHECK_DEV_LOAD,6000);
            }else {
                danteConn.notifyMulSendThread(sc.cmdLoadDevPreset(PreNum));
                danteConn.checkResend(BaseConnect.LOAD_DEV_PRESET,sc.cmdLoadDevPreset(PreNum),8000,true);
            }
        }else {
            presenter.showToast("Please connect the device first to load the preset !");
        }
    }
    public void loadLocalPreset(byte[] bytes){
        if(isConn(gb.connMode)){
            Device dev = getCurDev();
            // Unlike the other actions, progress here goes out as a ProgressEvent on the EventBus
            // rather than through showProcessEvent.
            EventBus.getDefault().post(new ProgressEvent(1,"Loading preset..."));
            if(gb.connMode == LAN){
                gb.loadFlag = true;
                // The caller's array is changed in place at indexes 7 to 10, so it must hold at
                // least 11 entries; the casts keep only the low 8 bits of devHID and devLID.
                bytes[7] = (byte) dev.devHID;
                bytes[8] = (byte) dev.devLID;
                bytes[9] = 0x00;
                bytes[10] = SendCmd.PC_LOAD_PRESET;
                // checkSum runs after the header bytes are written, so what it derives covers the
                // edited values; its result replaces the local reference that is sent.
                bytes = sc.checkSum(bytes);
                TcpConn.gostring("--------data===",bytes);
                tcpConn.setAckLock(true);
                tcpConn.notifySendThread(bytes);
                presenter.delayCheckLoad(presenter.CHECK_LOCAL_LOAD,7000);
            }else {
                int cmd = SendCmd.PC_LOAD_PRESET;
                // In Dante mode the preset goes out as 9 chunks queued on cmdList and run together
                // under PC_LOAD_PRESET (0x5d), with resend tag 7.
                danteConn.setResendFlag(BaseConnect.LOAD_PC_PRESET,true);
                // Each chunk is cut from the whole bytes array by index i and only queued; nothing
                // goes out until executeCmd runs after the loop.
                for (int i=0;i<9;i++) {
                    byte[] data = sc.getCutSendData(getCurDev(), cmd, bytes, i);
                    danteConn.addCommand(data);
                    TcpConn.gostring("cut data==="+i+"==========",danteConn.cmdList.get(i));
                }
                danteConn.executeCmd(cmd);
            }
        }
    }
    public void savePresetName(int PreNum,String name){
        // When getAscIIBytes returns null, the default from getNullDefName(null) is used, so the
        // command never carries a null name.
        byte[] names = presenter.getAscIIBytes(name);
        if(names == null){
            names = presenter.getNullDefName(null);
        }
        // Concatenating a byte[] prints the array's type and identity hash, not its contents.
        VDebug.println("save pre name========"+names);
        if(isConn(gb.connMode)){
            presenter.showProcessEvent("Saving preset...");
            if(gb.connMode == LAN){
                gb.savePreFlag = true;
                tcpConn.notifySendThread(sc.cmdSavePreName(PreNum,names));
                presenter.delayCheckLoad(presenter.CHECK_SAVE,11000);
            }else {
                danteConn.notifyMulSendThread(sc.cmdSavePreName(PreNum,names));
                danteConn.checkResend(BaseConnect.SAVE_PRE,sc.cmdSavePreName(PreNum,names),11000,true);
            }
        }
    }
}
