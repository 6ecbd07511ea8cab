/*
 * Base for the per-screen models: it holds the shared command builder, TCP and multicast
 * connections, managers, thread pool, display helper and Global state, all set through the IModel
 * setters, and sends each outgoing command to one connection or the other by a mode value.
 * Subclasses reach the current device, its channels and its matrix through devManager.devPos, so
 * devManager must be set before those getters run. Each instance registers itself on the default
 * EventBus when constructed, so every model receives DefaultEvent on the main thread.
 */
package cn.cybevel.matrixa8.model;

import cn.cybevel.matrixa8.bean.Channel;
import cn.cybevel.matrixa8.bean.Device;
import cn.cybevel.matrixa8.bean.Global;
import cn.cybevel.matrixa8.bean.Matrix;
import cn.cybevel.matrixa8.event.DefaultEvent;
import cn.cybevel.matrixa8.manager.DeviceManager;
import cn.cybevel.matrixa8.manager.DialogManager;
import cn.cybevel.matrixa8.manager.PageManager;
import cn.cybevel.matrixa8.util.BaseConnect;
import cn.cybevel.matrixa8.util.DisplayUtil;
import cn.cybevel.matrixa8.util.MulticastConn;
import cn.cybevel.matrixa8.util.SendCmd;
import cn.cybevel.matrixa8.util.TcpConn;
import cn.cybevel.matrixa8.util.ThreadPool;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseModel implements IModel {
    protected  SendCmd sc;
    protected TcpConn tcpConn;
    protected MulticastConn danteConn;
    protected DeviceManager devManager;
    protected PageManager pageManager;
    protected DisplayUtil display;
    protected ThreadPool pool;
    protected Global gb;
    protected DialogManager dialogManager;

    /**
     * Mode values compared with gb.connMode by the routing helpers below: LAN (0) selects tcpConn,
     * and any other value, not only DANTE (1), selects danteConn.
     */
    protected int LAN = 0;
    protected int DANTE = 1;
    public BaseModel(){
        // EventBus refuses to register a class that has no @Subscribe method; onDefaultEvent below
        // meets that rule for every subclass.
        EventBus.getDefault().register(this);
    }
    public SendCmd getSc() {
        return sc;
    }
    public void setSc(SendCmd sc) {
        this.sc = sc;
    }
    public TcpConn getTcpConn() {
        return tcpConn;
    }
    public ThreadPool getPool() {
        return pool;
    }
    public DeviceManager getDevManager() {
        return devManager;
    }
    public DialogManager getDialogManager() {
        return dialogManager;
    }
    public DisplayUtil getDisplay() {
        return display;
    }
    public PageManager getPageManager() {
        return pageManager;
    }
    @Override
    public void setGlobal(Global gb) {
        this.gb = gb;
    }
    @Override
    public void setDevManager(DeviceManager devManager) {
        this.devManager = devManager;
    }
    @Override
    public void setPageManager(PageManager pageManager) {
        this.pageManager = pageManager;
    }
    @Override
    public void setDialogManager(DialogManager dialogManager) {
        this.dialogManager = dialogManager;
    }
    @Override
    public void setPool(ThreadPool pool) {
        this.pool = pool;
    }
    @Override
    public void setDisplay(DisplayUtil display) {
        this.display = display;
    }
    @Override
    public void setDanteConn(MulticastConn danteConn) {
        this.danteConn = danteConn;
    }
    @Override
    public void setTcpConn(TcpConn tcpConn) {
        this.tcpConn = tcpConn;
    }

    public Device getCurDev() {
        // These four getters look the device up again at devManager.devPos on every call, so they
        // follow whichever device is current at that moment.
        return devManager.get(devManager.devPos);
    }
    public Channel[] getChs(){
        return devManager.get(devManager.devPos).getChs();
    }
    public Channel getCh(int pos){
        // pos indexes the current device's channel array directly, so a pos outside it throws
        // ArrayIndexOutOfBoundsException.
        return devManager.get(devManager.devPos).getChs()[pos];
    }
    public Matrix getMatrix(){
        return devManager.get(devManager.devPos).getMatrix();
    }
    /**
     * connection
     */
    public BaseConnect getConn(int mode){
        if(mode == LAN){
            return tcpConn;
        }else {
            return danteConn;
        }
    }
    // check whether the connection status is normal
    public boolean isConn(int mode){
        if(mode == LAN){
            return tcpConn.isConn();
        }else {
            return danteConn.isConn();
        }
    }
    // notifySendThread
    public void notifyNormalCmd(int mode,byte[] data) {
        if (mode == LAN) {
            tcpConn.notifySendThread(data);
        } else {
            danteConn.notifySendThread(data);
        }
    }
    /**
     * Differs from notifyNormalCmd only off LAN, where it uses the multicast send path; in LAN
     * mode both do the same thing.
     */
    public void notifyMulCmd(int mode,byte[] data) {
        if (mode == LAN) {
            tcpConn.notifySendThread(data);
        } else {
            danteConn.notifyMulSendThread(data);
        }
    }
    public int changeFlag(int flag){
        // 0 becomes 1, and every other value, for example 1 or 2, becomes 0.
        return flag == 0?1:0;
    }
	
	/**
     * event
     * @param event
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDefaultEvent(DefaultEvent event){

    }
}
