/*
 * Base presenter for fragment views. The constructor takes shared singletons from the view's
 * activity and registers the object on the default EventBus. The singletons cover global state,
 * the thread pool, the dialog, page and device managers, the command sender, the TCP and multicast
 * connections, and the display helper. Subclasses pass these same instances to their models
 * through initModel. The channel, matrix and preset getters read the device selected by
 * devManager.devPos.
 */
package cn.cybevel.matrixa8.presenter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import cn.cybevel.matrixa8.bean.Channel;
import cn.cybevel.matrixa8.bean.Device;
import cn.cybevel.matrixa8.bean.Global;
import cn.cybevel.matrixa8.bean.Matrix;
import cn.cybevel.matrixa8.bean.Preset;
import cn.cybevel.matrixa8.event.DefaultEvent;
import cn.cybevel.matrixa8.manager.DeviceManager;
import cn.cybevel.matrixa8.manager.DialogManager;
import cn.cybevel.matrixa8.manager.PageManager;
import cn.cybevel.matrixa8.model.BaseModel;
import cn.cybevel.matrixa8.util.DisplayUtil;
import cn.cybevel.matrixa8.util.MulticastConn;
import cn.cybevel.matrixa8.util.SendCmd;
import cn.cybevel.matrixa8.util.TcpConn;
import cn.cybevel.matrixa8.util.ThreadPool;
import cn.cybevel.matrixa8.view.IBaseView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseFragPresenter<V extends IBaseView> implements IPresenter {
    /**
     * Assigned before init runs, because initParam asks this view for its activity.
     */
    public V context;
    protected Global gb;
    protected boolean isAdd;
    protected PageManager pageManager;
    protected ThreadPool pool;
    protected DialogManager dialogManager;
    protected DeviceManager devManager;
    protected SendCmd sc;
    protected TcpConn tcpConn;
    protected MulticastConn danteConn;
    protected DisplayUtil displayUtil;

    public int LAN = 0, DANTE = 1;//LAN连接或者DANTE连接
    protected int A8_ID = 0x06;

    public BaseFragPresenter(V context) {
        this.context = context;
        // This runs inside the base constructor, so it finishes before any subclass constructor
        // body; subclass fields assigned after super() are still null here.
        init();
    }

    public void init() {
        initParam();
        initDef();
    }


    public void initParam() {
        gb = Global.getInstance();
        pool = ThreadPool.getInstance();
        // Precondition: the view's activity must be a FragmentActivity, or this cast throws
        // ClassCastException.
        dialogManager = DialogManager.getInstance((FragmentActivity) context.getSelActivity());
        devManager = DeviceManager.getInstance();
        pageManager = PageManager.getInstance((FragmentActivity) context.getSelActivity());
        tcpConn = TcpConn.getInstance();
        danteConn = MulticastConn.getInstance();
        sc = SendCmd.getInstance();
        displayUtil = DisplayUtil.getInstance(context.getSelActivity());
    }

    public void initDef() {
        // Registers the runtime object, so @Subscribe methods declared in subclasses are found
        // too.
        registerEventBus(this);
    }

    public void registerEventBus(Object obj) {
        // EventBus throws if the same object is registered twice, hence the check.
        if (!EventBus.getDefault().isRegistered(obj)) {
            EventBus.getDefault().register(obj);
        }
    }

    public void unRegisterEventBus(Object obj) {
        if (EventBus.getDefault().isRegistered(obj)) {
            EventBus.getDefault().unregister(obj);
        }
    }

    /**
     * Gives the model the presenter's own instances, so both work against the same connections and
     * managers.
     */
    public void initModel(BaseModel model) {
        model.setDevManager(devManager);
        model.setDialogManager(dialogManager);
        model.setPageManager(pageManager);
        model.setPool(pool);
        model.setTcpConn(tcpConn);
        model.setSc(sc);
        model.setGlobal(gb);
        model.setDanteConn(danteConn);
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

    public boolean isAdd() {
        return isAdd;
    }

    @Override
    public ThreadPool getPool() {
        return pool;
    }

    @Override
    public DialogManager getDialogManager() {
        return dialogManager;
    }

    @Override
    public DeviceManager getDevManager() {
        return devManager;
    }

    @Override
    public TcpConn getTcpConn() {
        return tcpConn;
    }

    @Override
    public SendCmd getSc() {
        return sc;
    }

    @Override
    public DisplayUtil getDisplay() {
        return null;
    }

    /**
     * Reads channel pos of the selected device; pos must lie inside that device's channel array.
     */
    public Channel getCh(int pos) {
        return devManager.get(devManager.devPos).getChs()[pos];
    }

    public Device getCurDev() {
        return devManager.get(devManager.devPos);
    }

    public Matrix getMatrix(){
        return devManager.get(devManager.devPos).getMatrix();
    }

    public Preset getPreset(){
        return devManager.get(devManager.devPos).getPreset();
    }

    public byte[] getAscIIBytes(String data) {
        // An empty string yields null rather than an empty array. Each char keeps only its low 8
        // bits, so "AB" gives {0x41, 0x42}.
        if (data.length() > 0) {
            byte[] bytes = new byte[data.length()];
            for (int n = 0; n < data.length(); n++) {
                bytes[n] = (byte) data.charAt(n);
            }
            return bytes;
        } else {
            return null;
        }
    }

    public byte[] getNullDefName(byte[] name) {
        // Returns a new 16-byte array filled with ASCII spaces (0x20).
        byte[] bytes = new byte[16];
        for (int i = 0; i < 16; i++) {
            bytes[i] = 0x20;
        }
        return bytes;
    }



    public int getLinkPos(int pos) {
        int id = 0;
        // Pairs neighbouring positions below 24: even maps to pos+1 and odd to pos-1, so 4 gives 5
        // and 5 gives 4. Pos 24 or above returns 0.
        if (pos < 24) {
            if (pos % 2 == 0) id = pos + 1;
            else id = pos - 1;
        }
        return id;
    }

    public int getRealCh(int row, int col) {
        // Flattens a grid of six columns per row, e.g. row 2, col 3 gives 15.
        return row * 6 + col;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DefaultEvent event) {

    }

    public List getAllChildViews(Activity activity, Class<?> cls) {
        View view = activity.getWindow().getDecorView();
        return getAllChildViews(view, cls);
    }

    public List getAllChildViews(final View view, Class<?> cls) {
        List allChildren = new ArrayList();
        if (view instanceof ViewGroup) {
            final ViewGroup vp = (ViewGroup) view;
            for (int i = 0; i < vp.getChildCount(); i++) {
                final View viewChild = vp.getChildAt(i);
                // Matches the exact runtime class only, so subclasses of cls are skipped; the
                // recursion still enters every child, giving depth-first order.
                if (viewChild.getClass().equals(cls))
                    allChildren.add(viewChild);
                allChildren.addAll(getAllChildViews(viewChild, cls));// 再次 调用本身（递归）
            }
        }
        return allChildren;
    }


}
