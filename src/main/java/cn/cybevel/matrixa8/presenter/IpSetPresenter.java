/*
 * Finds matrix devices and keeps one connected, in one of two modes chosen by gb.connMode. In LAN
 * mode a UDP scan collects the IPs that reply. Each of those IPs then gets a short TCP probe on
 * port 5000, and the replies become Device entries. In the other mode a multicast connection
 * (danteConn) carries both discovery and control. Frames received on either path are checked for
 * their start bytes, length and 0x40 end byte, then dispatched on the command byte at offset 10.
 * The decoded values go into the current device, its channels, its matrix and its presets, and a
 * matching EventBus event is posted after each. The shared mutable state is recList for TCP bytes,
 * dataBuffer for multi-packet multicast payloads, and the selection held in ipPos, lastPos and
 * devManager.devPos.
 */
package cn.cybevel.matrixa8.presenter;

import android.text.TextUtils;

import cn.cybevel.matrixa8.MainActivity;
import cn.cybevel.matrixa8.adapter.DeviceAdapter;
import cn.cybevel.matrixa8.bean.Channel;
import cn.cybevel.matrixa8.bean.Device;
import cn.cybevel.matrixa8.bean.Matrix;
import cn.cybevel.matrixa8.bean.Preset;
import cn.cybevel.matrixa8.event.ConnectEvent;
import cn.cybevel.matrixa8.event.InitDanteEvent;
import cn.cybevel.matrixa8.event.IpAdapterPosEvent;
import cn.cybevel.matrixa8.event.LockEvent;
import cn.cybevel.matrixa8.event.ModeEvent;
import cn.cybevel.matrixa8.event.ProgressEvent;
import cn.cybevel.matrixa8.event.RecAllPresetNameEvent;
import cn.cybevel.matrixa8.event.RecBlinkEvent;
import cn.cybevel.matrixa8.event.RecCurrentSceneEvent;
import cn.cybevel.matrixa8.event.RecDanteRoutRecallEvent;
import cn.cybevel.matrixa8.event.RecGainEvent;
import cn.cybevel.matrixa8.event.RecMatrixEvent;
import cn.cybevel.matrixa8.event.RecMuteEvent;
import cn.cybevel.matrixa8.event.RecNameEvent;
import cn.cybevel.matrixa8.event.ShowToastEvent;
import cn.cybevel.matrixa8.manager.DeviceManager;
import cn.cybevel.matrixa8.model.IpSetModel;
import cn.cybevel.matrixa8.util.BaseConnect;
import cn.cybevel.matrixa8.util.MulticastConn;
import cn.cybevel.matrixa8.util.SendCmd;
import cn.cybevel.matrixa8.util.TcpConn;
import cn.cybevel.matrixa8.util.TcpDetectUtil;
import cn.cybevel.matrixa8.util.ToastUtil;
import cn.cybevel.matrixa8.util.UdpDetectUtil;
import cn.cybevel.matrixa8.util.VDebug;
import cn.cybevel.matrixa8.view.IBaseView;
import cn.cybevel.matrixa8.view.IIpSetView;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Takes three kinds of callback: UDP scan results through receiveRemote and udpScanClose, TCP
 * connection data and status through onReceiveTcpData and connStatus, and multicast data and
 * resend failures through onReceiveDanteData and onResendError.
 */
public class IpSetPresenter extends BaseFragPresenter implements UdpDetectUtil.ReceiveRemoteListener
        , TcpConn.SocketConnectListener, MulticastConn.DanteConnectListener {
    IIpSetView mvpView;
    IpSetModel model;
    /**
     * Button texts: CONN is shown while disconnected (offer to connect) and DIS_CONN while
     * connected; handleIfConn picks between them.
     */
    public String CONN = "Connect";
    public String DIS_CONN = "Disconnect";
    /**
     * Routed output names from a routing recall are matched against this list, and the matched
     * index is stored. For example, "Dante-OUT03" is stored as 2.
     */
    public String[] DAN_OUT_LIST = {"Dante-OUT01", "Dante-OUT02", "Dante-OUT03", "Dante-OUT04",
            "Dante-OUT05", "Dante-OUT06", "Dante-OUT07", "Dante-OUT08"};
    /**
     * Adapter row selected before the current one, so clickItemPosition can clear its highlight
     * flag.
     */
    private int lastPos;
    Runnable runnable;
    Thread thread;
    UdpDetectUtil udpDetectUtil;

    /**
     * Offset added to every dataBuffer key, so a key is FIX + device index + command byte.
     */
    public int FIX = 300;
    /**
     * Size of the reassembled scene buffer. The constructor overwrites it with the HIT_MUSIC or
     * normal length.
     */
    public int SCENE_LENGTH = 3808;
    /**
     * The HIT_MUSIC scene is 22 bytes longer, which makes room for the 24 link bytes read from
     * offset 3801 by convertRecallLink.
     */
    public int SCENE_HIT_MUSIC_LENGTH = 3830;
    public int SCENE_NORMAL_LENGTH = 3808;
    /**
     * 516 bytes arrive as two chunks of at most 470: 470 bytes at offset 0, then 46 bytes at
     * offset 470.
     */
    public int PRESET_NAME_LENGTH = 516;
    /**
     * 689 bytes arrive as two chunks: 470 bytes, then 219 bytes at offset 470.
     */
    public int DANTE_RECALL_LENGTH = 689;

    /**
     * Mode selectors for the convertRecall* helpers. IN maps to channels 0-11 and OUT to channels
     * 12-23.
     */
    public int IN = 0;
    public int OUT = 1;

    /**
     * Index of the selected device in devManager, or -1 when nothing is selected; startConn
     * refuses to act while it is negative.
     */
    private int ipPos = -1;
    /**
     * TCP port used both by the scan probes in udpScanClose and by the real connection in
     * startConn.
     */
    private int LAN_PORT = 5000;

    /**
     * Partial multicast payloads keyed by FIX + device index + command byte, so chunks from
     * different devices or commands never overwrite each other. Cleared on rescan and on
     * disconnect.
     */
    HashMap<Integer, byte[]> dataBuffer;

    /**
     * Bytes of the TCP frame being assembled. The field persists between onReceiveTcpData calls,
     * so one frame can span several socket reads.
     */
    private ArrayList<Byte> recList = new ArrayList<>();

    public IpSetPresenter(IBaseView view) {
        super(view);
        mvpView = (IIpSetView) view;
        model = new IpSetModel(this);
        udpDetectUtil = new UdpDetectUtil();
        dataBuffer = new HashMap<>();
        // The scene length must match the device family before any scene packet arrives, because
        // the buffer is allocated with SCENE_LENGTH on the first chunk.
        if (devManager.logo == DeviceManager.HIT_MUSIC) {
            SCENE_LENGTH = SCENE_HIT_MUSIC_LENGTH;
        } else {
            SCENE_LENGTH = SCENE_NORMAL_LENGTH;
        }
    }

    public void udpDelayProcess() {
        EventBus.getDefault().post(new ProgressEvent("Scanning...", 1, 5000));
    }

    /**
     * In LAN mode the UDP detector reports IPs to receiveRemote, and the list is sorted and
     * redrawn after 3500 ms. In the other mode the multicast connection is restarted through
     * refresh instead.
     */
    public void udpScanDevice() {
        if (gb.connMode == LAN) {
            udpDetectUtil.setListener(this);
            udpDetectUtil.init();
            udpDetectUtil.startDetect();
            delaySortAndFreshDevList(3500);
        } else {
            refresh();
        }
    }

    /**
     * Runs on a pooled thread because of its sleeps. It stops the multicast link, waits 1 s,
     * starts it again, waits 0.5 s and sends the device-info request. It then gives the replies 2
     * s to reach convertDanteDeviceInfo before sorting and redrawing the list on the UI thread.
     */
    public void refresh() {
        danteConn.stopConnect();
        pool.getCachePool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    VDebug.println("run..............");
                    Thread.sleep(1000);
                    danteConn.setConn(true);
                    initDante();
                    Thread.sleep(500);
                    danteConn.notifyMulSendThread(sc.cmdDevInfo());
                    Thread.sleep(2000);
                    mvpView.getSelActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            sortAndFreshDevList();
                            freshTotalDev();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Resets scanning to a blank state. The selection returns to -1, devices and connections are
     * dropped, partial payloads are discarded and the adapter is cleared, so a stale index can
     * never point into the new list.
     */
    public void clearScanInfo() {
        ipPos = -1;
        devManager.devPos = -1;
        devManager.clearDevice();
        devManager.clearAllConn();
        dataBuffer.clear();
        mvpView.getIpAdapter().reset();
        freshTotalDev();
    }

    public void clearDataBuffer() {
        dataBuffer.clear();
    }

    /**
     * Sorts with Device's own ordering and renumbers from 1. After sorting, the first device shows
     * number 1 and the fifth shows number 5. The adapter then receives the same list.
     */
    public void sortAndFreshDevList() {
        Collections.sort(devManager.getDeviceList());
        for (int i = 0; i < devManager.getDeviceList().size(); i++) {
            Device device = devManager.getDeviceList().get(i);
            device.setNumber(i + 1);
            VDebug.println("======sort===排序==" + i + "=======" + devManager.get(i).getStrDevId());
        }
        mvpView.getIpAdapter().setDevices(devManager.getDeviceList());
    }

    public void freshTotalDev() {
        mvpView.freshTotalNum(devManager.getDeviceList().size());
    }

    /**
     * The scheduled task only hops to the UI thread. Sorting and adapter updates happen there
     * because the adapter belongs to the view.
     */
    public void delaySortAndFreshDevList(int delayTime) {
        pool.getSchedulePool().schedule(new Runnable() {
            @Override
            public void run() {
                mvpView.getSelActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        sortAndFreshDevList();
                        freshTotalDev();
                    }
                });
            }
        }, delayTime, TimeUnit.MILLISECONDS);

    }

    /**
     * Moves the single highlight flag from the previous row to this one. The position must be
     * inside the adapter's selection array; no range check is made here.
     */
    public void clickItemPosition(int position) {
        devManager.devPos = position;
        DeviceAdapter adapter = mvpView.getIpAdapter();
        adapter.selection[lastPos] = false;
        adapter.selection[position] = true;
        lastPos = position;
        ipPos = position;
    }

    public void changeListPosition(int position) {
        clickItemPosition(position);
        freshTvIp(position);
    }

    /**
     * Switching devices is refused while devManager reports a connection, so the connected device
     * and the selection cannot diverge.
     */
    public void changeListItem(int position) {
        if (!devManager.hasConn()) {
            changeListPosition(position);
            sendItemPosEvent(position);
            mvpView.getIpAdapter().notifyDataSetChanged();
        } else {
            mvpView.showToast("Please disconnect first and change other device !");
        }
    }

    /**
     * Leaving a mode is blocked while that mode's link is open. Switching to LAN checks the
     * multicast connection (devManager.hasConn), and switching away from LAN checks the TCP link.
     */
    public void changeCheck(int mode) {
        if (gb.connMode != mode) {
            if (mode == LAN) {
                if (devManager.hasConn()) {
                    mvpView.showToast("Please disconnect first and change the connect mode !");
                    return;
                }
            } else {
                if (tcpConn.isConn()) {
                    mvpView.showToast("Please disconnect first and change the connect mode !");
                    return;
                }
            }

            // pool.end runs on a separate thread, away from the caller's thread. The
            // InterruptedException thrown right after is caught by the same block, so pool.end is
            // the only effect of that thread.
            new Thread(() -> {
                try {
                    pool.end();
                    throw new InterruptedException();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }).start();


            EventBus.getDefault().post(new ProgressEvent("Changing conn mode...", 1, 3000));

            // Scan results from the old mode are cleared before the mode value changes and the
            // view is told about it.
            clearScanInfo();
            gb.connMode = mode;
            mvpView.freshCheckNet(mode);
            EventBus.getDefault().post(new ModeEvent(mode));
        }
    }

    public void freshTvIp(int position) {
        Device dev = devManager.get(position);
        mvpView.freshTvIp(dev.getIp());
    }

    public void sendItemPosEvent(int position) {
        EventBus.getDefault().post(new IpAdapterPosEvent(position));
    }

    @Override
    public void receiveRemote(final String remoteIp, byte[] remoteData) {
        devManager.addIp(remoteIp);
    }

    @Override
    public void udpScanClose() {
        VDebug.println("scan close....");
        // Duplicates are removed in place before probing, so each IP is probed once.
        ArrayList<String> uniqueIps = getSingleData(devManager.getListIp());
        devManager.setIpList(uniqueIps);
        for (int i = 0; i < devManager.getListIp().size(); i++) {
            String ip = devManager.getListIp(i);
            VDebug.println("fast connet ip===" + ip);
            // The IP's byte buffer is registered before the probe starts. Without it, recFastByte
            // would get null for that IP and drop every reply byte.
            devManager.addFastHash(ip);
            pool.getCachePool().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Each probe waits 80 ms on its pooled thread, opens a plain socket to
                        // port 5000 with a 4 s read timeout, and hands the socket to
                        // TcpDetectUtil. Reply bytes come back through handleFastTcpData.
                        Thread.sleep(80);
                        Socket socket = new Socket(ip, LAN_PORT);
                        socket.setSoTimeout(4000);
                        TcpDetectUtil detectUtil = new TcpDetectUtil(socket);
                        detectUtil.setFastListener(new TcpDetectUtil.FastTcpListener() {
                            @Override
                            public void onReceiveData(String ip, byte[] data) {
                                handleFastTcpData(ip, data);
                            }

                            @Override
                            public void onStopFastDetect(String ip) {
                                VDebug.println("Stop Fast ip============" + ip);
                            }
                        });
                        detectUtil.init();
                    } catch (IOException e) {
                        VDebug.println("快速扫描进入IO异常=========" + ip);
                        e.printStackTrace();
                    } catch (Exception e) {
                        VDebug.println("快速扫描进入整体异常");
                    }
                }
            });
        }
    }

    /**
     * Registers this presenter as the multicast listener before the connection starts, so the
     * first packets already reach onReceiveDanteData.
     */
    public void initDante() {
        danteConn.init(MainActivity.class);
        danteConn.setOnDanteConnectListener(this);
        danteConn.startDanteConn();
    }


    /**
     * Acts as a connect/disconnect toggle for the selected device. sc is pointed at the device
     * first, so the commands built by sc.cmdAck and sc.cmdRecall belong to it.
     */
    public void startConn() {
        if (ipPos >= 0) {
            final Device device = devManager.get(ipPos);
            final String ip = device.getIp();
            sc.setDevice(device);
            if (gb.connMode == LAN) {
                if (!tcpConn.isConn()) {
                    device.conn = true;
                    EventBus.getDefault().post(new ProgressEvent("Loading data from device...", 1, 5000));
                    // The button turns to Disconnect before the socket exists. If the connect
                    // fails, connStatus(false) flips it back.
                    handleIfConn(false);
                    pool.getCachePool().execute(() -> {
                        try {
                            Socket socket = new Socket();
                            // Connects with a 20 s timeout and uses the same 20 s as the read
                            // timeout. The ack heartbeat and this listener are set before start,
                            // so no early callback is missed.
                            socket.connect(new InetSocketAddress(ip, LAN_PORT), 20000);
                            socket.setSoTimeout(20000);
                            tcpConn.setHeartCmd(sc.cmdAck());
                            tcpConn.setOnSocketConnListener(this);
                            tcpConn.init(socket, IpSetPresenter.class).start();
                            // A 500 ms pause after the reader thread starts, then the recall
                            // request is sent. Its reply fills the full scene through
                            // convertNormalData.
                            Thread.sleep(500);
                            tcpConn.notifySendThread(sc.cmdRecall());
                        } catch (Exception e) {
                            e.printStackTrace();
                            VDebug.println("socket init exception");
                            connStatus(false);
                        }
                    });
                } else {
                    EventBus.getDefault().post(new ProgressEvent("Disconnect...", 1, 3000));
                    pool.getCachePool().execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Disconnect order: stop the socket, wait 1 s, end the pool, and
                                // only then reset the UI on the UI thread to the Connect state.
                                tcpConn.stopConnect();
                                Thread.sleep(1000);
                                pool.end();
                                mvpView.getSelActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        handleIfConn(true);
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            } else {
                // Multicast connect and disconnect run on a new thread because both paths sleep.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (!devManager.hasConn()) {
                                EventBus.getDefault().post(new ProgressEvent(1, "Loading data from device...", 0));
                                pool.end();
                                mvpView.getSelActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        handleIfConn(false);
                                    }
                                });
                                // The UI has switched to Disconnect and the pool has ended. After
                                // 1 s the device is marked connected, the heartbeat is unlocked,
                                // the link and timers start and the recall request is sent.
                                Thread.sleep(1000);
                                device.conn = true;
                                danteConn.setConn(true);
                                danteConn.setHeartCmd(sc.cmdAck());
                                danteConn.setHeartLock(false);
                                initDante();
                                danteConn.startHeartTask();
                                danteConn.startTimer();
                                danteConn.notifyMulSendThread(sc.cmdRecall());
                                // Resends the recall for up to 7000 ms. convertDanteData clears
                                // the Recall flag once the last scene chunk arrives. If no scene
                                // arrives, onResendError closes the dialog and shows a failure
                                // toast.
                                danteConn.checkResend(BaseConnect.Recall, sc.cmdRecall(), 7000, true);
                                // Thrown only to leave the try block; the catch below prints it.
                                throw new InterruptedException();
                            } else {
                                EventBus.getDefault().post(new ProgressEvent(1, "Disconnect..."));
                                pool.end();
                                mvpView.getSelActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        handleIfConn(true);
                                    }
                                });
                                // The heartbeat is locked before the link stops, and the progress
                                // dialog closes 2 s later.
                                danteConn.setHeartLock(true);
                                danteConn.stopConnect();
                                Thread.sleep(2000);
                                EventBus.getDefault().post(new ProgressEvent(0));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }

        } else {
            // Reached when ipPos is still -1: nothing has been scanned, or nothing has been chosen
            // since the last clearScanInfo.
            mvpView.showToast("Please scan and select one device ip to connect first !");
        }
    }

    /**
     * true resets to the disconnected state: all connections and buffered chunks are cleared, the
     * button reads Connect and refresh is enabled. false is the connected state: the button reads
     * Disconnect and refresh is disabled.
     */
    public void handleIfConn(boolean conn) {
        if (conn) {
            devManager.clearAllConn();
            clearDataBuffer();
            mvpView.freshConnText(CONN);
            mvpView.freshRefreshBtnEnable(true);
        } else {
            mvpView.freshConnText(DIS_CONN);
            mvpView.freshRefreshBtnEnable(false);
        }
    }

    /**
     * Probe replies may arrive split or merged, so they are fed byte by byte into the per-IP
     * buffer.
     */
    private void handleFastTcpData(String ip, byte[] remoteData) {
        for (int i = 0; i < remoteData.length; i++) {
            recFastByte(ip, remoteData[i]);
        }
    }

    /**
     * A frame must start with bytes 1, 32, 3; any other lead byte empties the buffer. Bytes 3-4
     * hold the big-endian frame length, read only once more than 11 bytes are held. For example,
     * 0x00 0x1C gives 28. When the count reaches that length, the frame is decoded if its last
     * byte is 0x40, and the buffer is emptied either way.
     */
    private void recFastByte(String ip, byte aByte) {
        ArrayList<Byte> list = devManager.getFastHashList(ip);
        if (list != null) {
            if (list.size() == 0) {
                if (!((aByte & 0xff) == 1)) {
                    list.clear();
                    return;
                }
            }
            if (list.size() == 1) {
                if (!((aByte & 0xff) == 32)) {
                    list.clear();
                    return;
                }
            }
            if (list.size() == 2) {
                if (!((aByte & 0xff) == 3)) {
                    list.clear();
                    return;
                }
            }
            list.add(aByte);
            if (list.size() > 11) {
                int length = ((list.get(3) & 0xff) * 0x100) + (list.get(4) & 0xff);
                if (list.size() == length) {
                    if ((list.get(length - 1) & 0xff) == 0x40) {
                        convertFastData(ip, list);
                    }
                    list.clear();
                }
            }
        }

    }


    /**
     * Uses the same framing as recFastByte (lead bytes 1, 32, 3, a length in bytes 3-4 and a 0x40
     * end), but with the single shared recList. The length is checked once more than 9 bytes are
     * held.
     */
    private void receiveNormalCommand(final String ip, final Byte aByte) {
        if (recList.size() == 0) {
            if (!((aByte & 0xff) == 1)) {
                return;
            }
        }
        if (recList.size() == 1) {
            if (!((aByte & 0xff) == 32)) {
                recList.clear();
                return;
            }
        }
        if (recList.size() == 2) {
            if (!((aByte & 0xff) == 3)) {
                recList.clear();
                return;
            }
        }
        recList.add(aByte);
        if (recList.size() > 9) {
            int length = ((recList.get(3) & 0xff) * 0x100) + (recList.get(4) & 0xff);//命令的长度
            if (length < 0) {
                recList.clear();
                return;
            }
            if (length == recList.size()) {
                if ((recList.get(length - 1) & 0xff) == 0x40) {
                    // The frame is copied out before recList is cleared, so convertNormalData gets
                    // its own array.
                    byte[] cmdData = new byte[recList.size()];
                    for (int i = 0; i < recList.size(); i++) {
                        cmdData[i] = recList.get(i);
                    }
                    convertNormalData(ip, cmdData);
                }
                recList.clear();
            }
        }
    }

    /**
     * Dispatches a complete TCP frame on its command byte, offset 10. Each branch decodes into the
     * current device's model and then posts an event so screens reread it.
     */
    public void convertNormalData(String ip, byte[] data) {
        switch ((data[10] & 0xff)) {
            case SendCmd.REC_PRESET_NAME:
                TcpConn.gostring("receive preset name..." + ip + "==========", data);
                // Receiving the preset list ends any pending save or delete, so both flags are
                // dropped.
                if (gb.savePreFlag) {
                    gb.savePreFlag = false;
                }
                if (gb.delPreFlag) {
                    gb.delPreFlag = false;
                }
                convertAllPresetName(data);
                EventBus.getDefault().post(new RecAllPresetNameEvent());
                break;
            case SendCmd.MATRIX:
                TcpConn.gostring("receive matrix..." + ip + "==========", data);
                convertMatrixData(data);
                EventBus.getDefault().post(new RecMatrixEvent());
                break;
            case SendCmd.MUTE:
                TcpConn.gostring("receive mute..." + ip + "==========", data);
                convertMuteData(data);
                EventBus.getDefault().post(new RecMuteEvent());
                break;
            case SendCmd.GAIN_IN:
            case SendCmd.GAIN_OUT:
                TcpConn.gostring("receive Gain..." + ip + "==========", data);
                convertGain(data);
                EventBus.getDefault().post(new RecGainEvent());
                break;
            case SendCmd.CH_NAME:
                TcpConn.gostring("receive channel name..." + ip + "==========", data);
                convertChName(data);
                EventBus.getDefault().post(new RecNameEvent());
                break;
            case SendCmd.CURRENT_SCENE:
                TcpConn.gostring("receive recall..." + ip + "====length=====" + data.length + "======", data);
                // A full scene reply finishes a pending load, so loadFlag is dropped before
                // decoding.
                if (gb.loadFlag) {
                    gb.loadFlag = false;
                }
                convertRecallData(data);
                EventBus.getDefault().post(new RecCurrentSceneEvent());
                break;
            case SendCmd.REC_LOCK & 0xff:
                TcpConn.gostring("receive lock..." + ip + "==========", data);
                Device device = getCurDev();
                convertLockData(data);
                // The progress dialog is closed only when gb.manualLockType is 0.
                if (gb.manualLockType == 0) {
                    EventBus.getDefault().post(new ProgressEvent(0));
                }
                EventBus.getDefault().post(new LockEvent(device.getLockFlag()));
                break;
            case SendCmd.ACK:
                // An ACK resets the TCP link's ackCount.
                tcpConn.ackCount = 0;
                break;
        }
    }

    /**
     * Packets of 500 bytes or more carry one chunk of a multi-packet payload. Bytes 13-14 hold the
     * chunk length, byte 15 the chunk count, byte 16 the chunk index, and the chunk data starts at
     * offset 25. Each chunk is copied to offset index × 470 in a per-device buffer; the payload is
     * decoded only after the chunk whose index is count - 1 arrives.
     */
    public void convertDanteData(final String ip, byte[] data) {
        byte cmd = data[10];
        if (data.length >= 500) {
            int mainCmd = data[5] * 0x100 + data[6];
            byte subDevId = data[7];
            // Device index used in the buffer key: byte 7 plus byte 8.
            int hashIndex = subDevId + data[8];
            int length;
            int packetCount;
            int packetIndex;
            int keyIndex;
            byte[] hashData;
            // Scene and preset-name chunks are collected only from the currently selected device's
            // IP. Routing recalls further down are collected from any IP.
            if (ip.equals(getCurDev().getIp())) {
                if (mainCmd == A8_ID && cmd == SendCmd.CURRENT_SCENE) {
                    length = (data[13] * 0x100) + (data[14] & 0xff);
                    packetCount = data[15];
                    packetIndex = data[16];
                    keyIndex = FIX + hashIndex + SendCmd.CURRENT_SCENE;
                    if (!dataBuffer.containsKey(keyIndex)) {
                        dataBuffer.put(keyIndex, new byte[SCENE_LENGTH]);
                    }
                    hashData = dataBuffer.get(keyIndex);
                    // A scene of 3808 bytes takes nine chunks. Chunk 8 lands at 3760 and carries
                    // the last 48 bytes.
                    int pIndex = packetIndex * 470;
                    try {
                        // An out-of-range chunk makes arraycopy throw. The exception is printed
                        // and processing continues.
                        System.arraycopy(data, 25, hashData, pIndex, length);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    //当整体数据传递完毕，交给curDev变量解析
                    if (packetIndex == packetCount - 1) {
                        // On the last chunk, any pending resend (recall, PC preset load, device
                        // preset load) is marked done, and the full buffer is decoded as a scene.
                        if (devManager.getFromDevId(hashIndex) != null) {
                            TcpConn.gostring("dante recall======devId=====" + hashIndex + "=====", hashData);
                            if (danteConn.getResendFlag(BaseConnect.Recall)) {
                                danteConn.setResendFlag(BaseConnect.Recall, false);//设置false 停止重发
                                EventBus.getDefault().post(new ProgressEvent(0));// 关闭 progress dialog
                                VDebug.println("receive recall data , break resend data........");
                            }

                            if (danteConn.getResendFlag(BaseConnect.LOAD_PC_PRESET)) {
                                danteConn.setResendFlag(BaseConnect.LOAD_PC_PRESET, false);
                                // Preset loads close their dialog later (3500 ms for a PC preset,
                                // 4000 ms for a device preset) with a success toast, while a plain
                                // recall closes it at once.
                                sendDelayProcessAndText(3500, "Loading preset success ! ");
                            }

                            if (danteConn.getResendFlag(BaseConnect.LOAD_DEV_PRESET)) {
                                danteConn.setResendFlag(BaseConnect.LOAD_DEV_PRESET, false);
                                sendDelayProcessAndText(4000, "Loading preset success ! ");
                            }

                            convertRecallData(hashData);
                            EventBus.getDefault().post(new RecCurrentSceneEvent());
                        }
                        return;
                    }
                } else if (mainCmd == A8_ID && cmd == SendCmd.REC_PRESET_NAME) {
                    keyIndex = FIX + hashIndex + SendCmd.REC_PRESET_NAME;
                    length = (data[13] * 0x100) + (data[14] & 0xff);
                    packetCount = data[15];
                    packetIndex = data[16];
                    if (!dataBuffer.containsKey(keyIndex)) {
                        dataBuffer.put(keyIndex, new byte[PRESET_NAME_LENGTH]);
                    }
                    hashData = dataBuffer.get(keyIndex);
                    // The chunk is dropped if it would read past the packet or write past the
                    // 516-byte buffer.
                    if (!fitsPacket(data, hashData, packetIndex * 470, length)) {
                        return;
                    }
                    System.arraycopy(data, 25, hashData, packetIndex * 470, length);
                    if (packetIndex == packetCount - 1) {
                        TcpConn.gostring("dante all preset======devId=====" + hashIndex + "=====", hashData);

                        // The arrival of the updated preset list confirms a pending delete or
                        // save, so its resend stops and the dialog closes.
                        if (danteConn.getResendFlag(BaseConnect.DEL_PRE)) {
                            danteConn.setResendFlag(BaseConnect.DEL_PRE, false);
                            EventBus.getDefault().post(new ProgressEvent(0));
                        }
                        if (danteConn.getResendFlag(BaseConnect.SAVE_PRE)) {
                            danteConn.setResendFlag(BaseConnect.SAVE_PRE, false);
                            EventBus.getDefault().post(new ProgressEvent(0));
                        }

                        convertAllPresetName(hashData);
                        EventBus.getDefault().post(new RecAllPresetNameEvent());
                    }
                    return;
                }
            }

            // Routing recalls are kept per sending device. The event carries the sub-device byte
            // so listeners know which device's routing changed.
            if (mainCmd == A8_ID && cmd == SendCmd.DANTE_ROUT_REC_RECALL) {
                keyIndex = FIX + hashIndex + SendCmd.DANTE_ROUT_REC_RECALL;
                length = (data[13] * 0x100) + (data[14] & 0xff);
                packetCount = data[15];
                packetIndex = data[16];
                if (!dataBuffer.containsKey(keyIndex)) {
                    dataBuffer.put(keyIndex, new byte[DANTE_RECALL_LENGTH]);
                }
                hashData = dataBuffer.get(keyIndex);
                if (!fitsPacket(data, hashData, packetIndex * 470, length)) {
                    return;
                }
                System.arraycopy(data, 25, hashData, packetIndex * 470, length);
                if (packetIndex == packetCount - 1) {
                    TcpConn.gostring("dante rout recall======devId=====" + hashIndex + "=====", hashData);

                    if (danteConn.getResendFlag(BaseConnect.DAN_ROUT_RECALL)) {
                        danteConn.setResendFlag(BaseConnect.DAN_ROUT_RECALL, false);
                        EventBus.getDefault().post(new ProgressEvent(0));
                    }

                    if (danteConn.getResendFlag(BaseConnect.DAN_ROUT_SAVE)) {
                        danteConn.setResendFlag(BaseConnect.DAN_ROUT_SAVE, false);
                        EventBus.getDefault().post(new ProgressEvent(0));
                    }

                    convertDanRoutRecall(hashData);
                    EventBus.getDefault().post(new RecDanteRoutRecallEvent(subDevId));
                }
                return;
            }
        }
        // Device-info replies are used only when byte 12 equals A8_ID. They add a device to the
        // list whichever IP sent them.
        if (cmd == SendCmd.ALL_INFO) {//反馈包
            if (data[12] == A8_ID) {
                convertDanteDeviceInfo(ip, data);
            }
        } else if (ip.equals(getCurDev().getIp())) {
            // Any other packet from the current device first posts a blink event for that IP,
            // whether or not the command below is handled.
            EventBus.getDefault().post(new RecBlinkEvent(ip));
            switch ((cmd & 0xff)) {
                case SendCmd.MATRIX:
                    TcpConn.gostring("receive matrix..." + ip + "==========", data);
                    convertMatrixData(data);
                    EventBus.getDefault().post(new RecMatrixEvent());
                    break;
                case SendCmd.MUTE:
                    TcpConn.gostring("receive mute..." + ip + "==========", data);
                    convertMuteData(data);
                    EventBus.getDefault().post(new RecMuteEvent());
                    break;
                case SendCmd.GAIN_IN:
                case SendCmd.GAIN_OUT:
                    TcpConn.gostring("receive dante Gain..." + ip + "==========", data);
                    convertGain(data);
                    EventBus.getDefault().post(new RecGainEvent());
                    break;
                case SendCmd.ACK:
                    VDebug.println("receive dante ip===" + ip + "====Ack========");
                    break;
                case SendCmd.CH_NAME:
                    TcpConn.gostring("receive channel name..." + ip + "==========", data);
                    convertChName(data);
                    EventBus.getDefault().post(new RecNameEvent());
                    break;
                case SendCmd.REC_LOCK & 0xff:
                    TcpConn.gostring("receive lock..." + ip + "==========", data);

                    // A lock reply confirms whichever of lock, unlock or new password was pending,
                    // so all three resend flags are checked.
                    if (danteConn.getResendFlag(BaseConnect.LOCK)) {
                        danteConn.setResendFlag(BaseConnect.LOCK, false);
                        EventBus.getDefault().post(new ProgressEvent(0));
                    }
                    if (danteConn.getResendFlag(BaseConnect.UNLOCK)) {
                        danteConn.setResendFlag(BaseConnect.UNLOCK, false);
                        EventBus.getDefault().post(new ProgressEvent(0));
                    }
                    if (danteConn.getResendFlag(BaseConnect.NEW_PWD)) {
                        danteConn.setResendFlag(BaseConnect.NEW_PWD, false);
                        EventBus.getDefault().post(new ProgressEvent(0));
                    }

                    Device device = getCurDev();
                    convertLockData(data);
                    EventBus.getDefault().post(new LockEvent(device.getLockFlag()));
                    break;
                // For a preset being sent in chunks, sub-command 16 returns a resume position in
                // byte 17. The position is stored and sending restarts from it. Sub-command 232 or
                // 1 is only logged.
                case SendCmd.CUT_ERROR & 0xff:
                    byte subCmd = data[11];
                    byte flag = data[15];
                    if (subCmd == 16) {
                        if (flag == SendCmd.PC_LOAD_PRESET) {
                            danteConn.curSendPos = data[17];
                            VDebug.println("接收到current send pos =" + data[17]);
                            danteConn.reStartCMD();
                        }
                    } else if (((subCmd & 0xff) == 232 || subCmd == 1) && flag == SendCmd.PC_LOAD_PRESET) {
                        VDebug.println("接受到错误E8反馈.." + data[17]);
                    }
                    break;
                case SendCmd.CUT_SUC & 0xff:
                    // Byte 12 equal to 8 marks the end of a PC preset load, so the stored chunks
                    // are released.
                    if (data[11] == SendCmd.PC_LOAD_PRESET && data[12] == 8) {
                        danteConn.clearAllCutData();
                        VDebug.println("成功加载本地LOAD到机器..........0x08");
                    }
                    break;
            }
        }
    }

    /**
     * Closes the progress dialog after the given delay, on a scheduler thread.
     */
    public void sendDelayProcessInvisual(int time) {
        pool.getSchedulePool().schedule(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new ProgressEvent(0));
            }
        }, time, TimeUnit.MILLISECONDS);
    }

    /**
     * Closes the progress dialog after the delay. A non-empty text is then shown as a toast, moved
     * to the UI thread because the scheduler thread cannot show one.
     */
    public void sendDelayProcessAndText(int time, final String content) {
        pool.getSchedulePool().schedule(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new ProgressEvent(0));

                if (!TextUtils.isEmpty(content)) {
                    mvpView.getSelActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(mvpView.getSelActivity(), content);
                        }
                    });
                }
            }
        }, time, TimeUnit.MILLISECONDS);
    }

    public void convertAllPresetName(byte[] data) {
        Preset preset = getPreset();
        // Runs on a receive thread while the preset list on screen holds devPreNames, so the names
        // are filled into a new list that replaces it whole.
        LinkedList<String> names = new LinkedList<>();
        // The names begin 20 bytes after the header's first 11 bytes. There are 24 slots of 20
        // bytes each, ending at offset 510, and only the first 16 bytes of each slot form the
        // name.
        int index = 11 + 20;
        for (int i = 0; i < 24; i++) {
            char[] tempChar = new char[16];
            for (int j = 0; j < 20; j++) {
                byte one = data[index++];
                if (j < 16)
                    tempChar[j] = one == 0 ? ' ' : (char) one;
            }
            String name = String.valueOf(tempChar).trim();
            names.add(name);
        }
        preset.devPreNames = names;
    }

    /**
     * Layout: the sending device's name in bytes 11-42, then eight 16-byte routed output names
     * from offset 300 (300-427), then eight 32-byte source device names (428-683). The results go
     * into the device whose ID is parsed from the first name; nothing happens if no device has
     * that ID.
     */
    public void convertDanRoutRecall(byte[] data) {
        char[] navChar = new char[32];
        int index = 11;
        for (int i = 0; i < 32; i++) {
            byte celByte = data[index++];
            navChar[i] = celByte == 0 ? ' ' : (char) celByte;
        }
        String navName = String.valueOf(navChar).trim();
        int navID = getSplitDevID(navName);
        VDebug.println("navName=========" + navName + "==========navID======" + navID);
        Device device = devManager.getFromDevId(navID);
        if (device != null) {
            int outIndex = 300;
            for (int i = 0; i < 8; i++) {
                char[] outChar = new char[16];
                for (int j = 0; j < 16; j++) {
                    byte celOutByte = data[outIndex++];
                    outChar[j] = celOutByte == 0 ? ' ' : (char) celOutByte;
                }
                String outName = String.valueOf(outChar).trim();
                VDebug.println("rx channel name===" + i + "=============" + outName);
                if (TextUtils.isEmpty(outName)) {
                    // An empty slot is stored as -1. A name not found in DAN_OUT_LIST leaves the
                    // old value in place.
                    device.danTranOutData[i] = -1;//-1为无连接状态
                } else {
                    for (int k = 0; k < DAN_OUT_LIST.length; k++) {
                        if (outName.equals(DAN_OUT_LIST[k])) {
                            device.danTranOutData[i] = k;
                            break;
                        }
                    }
                }
            }
            for (int i = 0; i < 8; i++) {
                char[] nameChar = new char[32];
                for (int j = 0; j < 32; j++) {
                    byte intByte = data[outIndex++];
                    nameChar[j] = intByte == 0 ? ' ' : (char) intByte;
                }
                String name = String.valueOf(nameChar).trim();
                VDebug.println("rx device name===" + i + "=============" + name);
                if (TextUtils.isEmpty(name)) {
                    // An empty source slot means no source: ID 0 and a blank name.
                    device.danTranIdData[i] = 0;
                    device.danTranTempDevName[i] = "";
                } else {
                    device.danTranTempDevName[i] = name;
                    // Only names starting with devManager.danteName and at least as long as it get
                    // a parsed ID, which is stored only when above 0. Other names get -1.
                    if (name.length() > devManager.danteName.length() - 1) {
                        if (name.substring(0, devManager.danteName.length()).equals(devManager.danteName)) {
                            int splitDevID = getSplitDevID(name);
                            if (splitDevID > 0) {
                                device.danTranIdData[i] = splitDevID;
                            }
                        } else {
                            device.danTranIdData[i] = -1;
                        }
                    } else {
                        device.danTranIdData[i] = -1;
                    }
                }
            }

        }
    }


    /**
     * Returns the first character of the third dash-separated part as a number. "A-B-7x" gives 7
     * and "A-B-12" gives 1. It returns 0 for fewer than three parts or a non-digit.
     */
    public int getSplitDevID(String name) {
        int splitID = 0;
        try {
            String[] split = name.split("-");
            if (split.length > 2) {
                String id = split[2].substring(0, 1).trim();
                try {
                    splitID = Integer.parseInt(id);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return splitID;
    }


    /**
     * Bytes 11-14 are the four password bytes and byte 15 is the lock flag. The password is also
     * kept as a UTF-8 string.
     */
    public void convertLockData(byte[] data) {
        Device device = getCurDev();
        byte[] pwd = new byte[4];
        int index = 0;
        for (int i = 11; i < 15; i++) {
            pwd[index++] = data[i];
        }
        device.setArrBytePwd(pwd);
        device.setLockFlag(data[15]);
        try {
            device.setPwd(new String(pwd, "utf-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        VDebug.println("rec device pwd =========****");
    }

    /**
     * Byte 12 selects the side and byte 11 is a 1-based channel number. For example, byte 11 = 3
     * with byte 12 = 0 gives input 2, and with byte 12 = 1 gives 12 + 2 = 14. The name is bytes
     * 13-28.
     */
    public void convertChName(byte[] data) {
        int index;
        if (data[12] == 0) {
            index = data[11] - 1;
        } else {
            index = 1 * 12 + (data[11] - 1);
        }
        char[] tempChars = new char[16];
        int j = 0;
        for (int i = 13; i < 29; i++) {
            byte bInt = data[i];
            tempChars[j++] = bInt == 0 ? ' ' : (char) bInt;
        }
        String name = String.valueOf(tempChars).trim();
        Channel ch = getCh(index);
        ch.name = name;
        VDebug.println("chPos============" + index + "======name===" + name);
    }

    /**
     * Decodes a whole scene into the current device. The raw bytes are copied first, then gains,
     * mutes and names for both sides, the matrix and the password and lock. The link bytes are
     * read only for HIT_MUSIC.
     */
    public void convertRecallData(byte[] data) {

        Device device = getCurDev();
        device.copyRecallData(data);
        convertRecallGainData(IN, data);
        convertRecallGainData(OUT, data);
        convertRecallMuteData(IN, data);
        convertRecallMuteData(OUT, data);
        convertRecallChName(IN, data);
        convertRecallChName(OUT, data);
        convertRecallMatrixData(data);
        convertDeviceInfoData(data);
        if (devManager.logo == DeviceManager.HIT_MUSIC) {
            convertRecallLink(data);
        }
    }

    /**
     * 24 link bytes at 3801-3824, which fit only in the 3830-byte HIT_MUSIC scene;
     * convertRecallData applies this guard.
     */
    public void convertRecallLink(byte[] data) {
        int index = 3801;
        for (int i = 0; i < 24; i++) {
            Channel ch = getCh(i);
            ch.link = data[index++];
        }
    }

    /**
     * Password bytes at 3652-3655, lock flag at 3656.
     */
    public void convertDeviceInfoData(byte[] data) {
        Device device = getCurDev();
        byte[] pwd = new byte[4];
        int index = 3652;
        for (int i = 0; i < 4; i++) {
            pwd[i] = data[index++];
        }
        device.setArrBytePwd(pwd);
        device.setLockFlag(data[index]);
        try {
            device.setPwd(new String(pwd, "utf-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        VDebug.println("recall device pwd =========****====lock===" + device.getLockFlag());
    }

    /**
     * The 22 × 22 gain grid fills 2911-3394. Next come 20 rows of 3-byte big-endian bit masks
     * (3395-3454), where bit j is column j's on/off state. For example, 00 00 05 gives value 5, so
     * columns 0 and 2 are on.
     */
    public void convertRecallMatrixData(byte[] data) {

        Matrix matrix = getMatrix();
        int index = 2911;
        for (int i = 0; i < 22; i++) {
            for (int j = 0; j < 22; j++) {
                matrix.arrGains[i][j] = data[index++] & 0xff;
            }
        }

        for (int i = 0; i < 20; i++) {
            int value = 0;
            for (int j = 2; j >= 0; j--) {
                value += (data[index++] & 0xff) << 8 * j;
            }
            for (int j = 0; j < 20; j++) {
                matrix.arrStatus[i][j] = (value & (1 << j)) >> j;
            }
        }
    }

    /**
     * Inputs use a 104-byte record per channel with the gain at record offset 32. Outputs use a
     * 95-byte record with the gain at 1472. For example, input 2 reads byte 240 and output index 1
     * (channel 13) reads byte 1567.
     */
    public void convertRecallGainData(int mode, byte[] data) {
        int start = mode == IN ? 32 : 1472;
        int subInt = mode == IN ? 0 : 12;
        int gap = mode == IN ? 104 : 95;
        for (int i = 0; i < 12; i++) {
            Channel ch = getCh(i + subInt);
            ch.chGain = data[gap * i + start] & 0xff;
        }
    }

    /**
     * Mute bytes use the same strides as the gains, starting at 112 for inputs and 1545 for
     * outputs.
     */
    public void convertRecallMuteData(int mode, byte[] data) {
        int start = mode == IN ? 112 : 1545;
        int subInt = mode == IN ? 0 : 12;
        int gap = mode == IN ? 104 : 95;
        for (int i = 0; i < 12; i++) {
            Channel ch = getCh(i + subInt);
            ch.mute = data[gap * i + start];
        }
    }

    /**
     * 16-byte names using the same strides, from 115 for inputs and 1546 for outputs. Zero bytes
     * become spaces and are trimmed.
     */
    public void convertRecallChName(int mode, byte[] data) {
        int start = mode == IN ? 115 : 1546;
        int subInt = mode == IN ? 0 : 12;
        int gap = mode == IN ? 104 : 95;
        for (int i = 0; i < 12; i++) {
            Channel ch = getCh(i + subInt);
            char[] tempChar = new char[16];
            int index = gap * i + start;
            for (int j = 0; j < 16; j++) {
                byte celByte = data[index++];
                tempChar[j] = celByte == 0 ? ' ' : (char) celByte;
            }
            ch.name = String.valueOf(tempChar).trim();
        }
    }

    /**
     * Byte 11 is a 1-based row. Rows 20 and above are ignored. Bytes 12-31 give that row's first
     * 20 gains, byte 33 gives column 21 (for rows 0-11 only), and bytes 34-53 give the 20 status
     * values.
     */
    public void convertMatrixData(byte[] data) {
        Matrix matrix = getMatrix();
        int matrixPos = data[11] - 1;
        if (matrixPos < 20) {
            int valueIndex = 12;
            int posJ = 0;
            for (int j = valueIndex; j < valueIndex + 20; j++) {
                matrix.arrGains[matrixPos][posJ++] = data[j] & 0xff;
            }
            if (matrixPos < 12) {
                matrix.arrGains[matrixPos][21] = data[33] & 0xff;
            }

            int statusJ = 0;
            int statusIndex = 34;
            for (int i = statusIndex; i < statusIndex + 20; i++) {
                matrix.arrStatus[matrixPos][statusJ++] = data[i];

            }
        }
    }

    /**
     * Each of the 12 bytes covers input i and output i + 12. The value 0 means neither is muted, 1
     * only the output, 16 only the input, and any other value both.
     */
    public void convertMuteData(byte[] data) {
        int index = 11;
        for (int i = 0; i < 12; i++) {
            byte value = data[index++];
            if (value == 0) {
                getCh(i).mute = 0;
                getCh(i + 12).mute = 0;
            } else if (value == 1) {
                getCh(i).mute = 0;
                getCh(i + 12).mute = 1;
            } else if (value == 16) {
                getCh(i).mute = 1;
                getCh(i + 12).mute = 0;
            } else {
                getCh(i).mute = 1;
                getCh(i + 12).mute = 1;
            }
        }
    }


    public void convertGain(byte[] data) {
        // The two-byte command from bytes 9-10 picks the side: GAIN_IN writes channels 0-11 and
        // anything else writes 12-23, from bytes 11-22.
        int recCommand = data[9] * 0x100 + data[10];
        int index = 11;
        for (int i = 0; i < 12; i++) {
            int batch = 0;
            if (recCommand == SendCmd.GAIN_IN) {
                batch = i;
            } else {
                batch = i + 12;
            }
            Channel ch = getCh(batch);
            ch.chGain = data[index++] & 0xff;
        }
    }


    /**
     * Removes repeats in place and keeps the first occurrence of each. It returns the same list
     * object, so callers holding it see the result.
     */
    public ArrayList<String> getSingleData(ArrayList<String> deviceList) {
        HashSet<String> set = new HashSet<String>(deviceList.size());
        List<String> al = new ArrayList<String>(deviceList.size());
        for (String s : deviceList)
            if (set.add(s))
                al.add(s);
        deviceList.clear();
        deviceList.addAll(al);
        return deviceList;
    }

    private void convertFastData(String remoteIp, ArrayList<Byte> list) {
        int s = list.size();
        byte[] wholeData = new byte[s];
        for (int i = 0; i < s; i++) {
            wholeData[i] = list.get(i);
        }
        // A probe reply becomes a device only when the command is ALL_INFO, the frame is longer
        // than 20 bytes and byte 12 equals A8_ID.
        int command = ((list.get(9) & 0xff) * 0x100) + (list.get(10) & 0xff);
        if (command == SendCmd.ALL_INFO) {
            int cmdType = list.get(12) & 0xFF;
            if (list.size() > 20) {
                if (cmdType == A8_ID) {
                    freshDeviceInfo(cmdType, remoteIp, wholeData);
                    TcpConn.gostring("====完整数据为=========", wholeData);
                }
            }
        }

    }


    public void freshDeviceInfo(int cmdType, String remoteIp, byte[] remoteData) {
        Device device = new Device();
        device.setIp(remoteIp);
        try {
            device.appId = cmdType;
            // Byte 13 becomes a four-character hex ID: two digits padded with a leading zero, then
            // "00". For example, 0x0A gives "0a00" and 0x3F gives "3f00". The name is bytes 15-30.
            int devHID = remoteData[13] & 0xff;
            String str = Integer.toHexString(devHID);
            device.devHID = devHID;
            if (str.length() < 2) {
                str = "0" + str + "00";
                device.setStrDevId(str);
            } else {
                str = str + "00";
                device.setStrDevId(str);
            }
            char[] tempName = new char[16];
            int j = 0;
            for (int i = 15; i < 31; i++) {
                byte cur = remoteData[i];
                tempName[j++] = cur == 0 ? ' ' : (char) cur;
            }
            String name = String.valueOf(tempName).trim();
            device.setName(name);
            devManager.addDevice(device);
            VDebug.println("ip====device id=======" + device.getStrDevId() + "===device Name===" + name);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void connStatus(boolean conn) {
        // Every status change is broadcast. A loss of connection also returns the UI, on its own
        // thread, to the disconnected state with buffers cleared.
        EventBus.getDefault().post(new ConnectEvent(conn));
        if (!conn) {//断开连接后
            mvpView.getSelActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    handleIfConn(true);
                }
            });
        }
    }

    @Override
    public void onReceiveDanteData(String remoteIp, byte[] remoteData, int length) {
        // Only traffic from the selected device is dumped to the log, but every packet is decoded.
        if (remoteIp.equals(getCurDev().getIp())) {
            TcpConn.gostring("receive dante ip===" + remoteIp + "====data========", remoteData);
        }
        receiveDanteData(remoteIp, remoteData);
    }

    /**
     * Called when a resend gives up. Each command type closes the progress dialog and shows its
     * own failure toast. The three lock-related types also set gb.manualLockType to -1, and the
     * unlock failure passes the current lock flag to the dialog event.
     */
    @Override
    public void onResendError(int cmdType) {
        VDebug.println("Resend Error cmdType........." + cmdType);
        if (cmdType == BaseConnect.LOCK) {//运行过 Lock system
            gb.manualLockType = -1;
            EventBus.getDefault().post(new ProgressEvent(0));
            EventBus.getDefault().post(new ShowToastEvent("Lock system fail , please try again !"));
        } else if (cmdType == BaseConnect.UNLOCK) {//运行过 unLock system
            gb.manualLockType = -1;
            EventBus.getDefault().post(new ProgressEvent(0, getCurDev().getLockFlag()));
            EventBus.getDefault().post(new ShowToastEvent("Unlock system fail , please try again !"));
        } else if (cmdType == BaseConnect.NEW_PWD) {// 运行过 setPwd
            gb.manualLockType = -1;
            EventBus.getDefault().post(new ProgressEvent(0));
            EventBus.getDefault().post(new ShowToastEvent("Setting new password fail , please try again !"));
        } else if (cmdType == BaseConnect.DEL_PRE) {// 运行过 preset delete
            EventBus.getDefault().post(new ProgressEvent(0));
            EventBus.getDefault().post(new ShowToastEvent("Delete fail , please try again !"));
        } else if (cmdType == SendCmd.PC_LOAD_PRESET) {
            EventBus.getDefault().post(new ProgressEvent(0));
            EventBus.getDefault().post(new ShowToastEvent("Load fail , please try again !"));
        } else if (cmdType == BaseConnect.LOAD_DEV_PRESET) {
            EventBus.getDefault().post(new ProgressEvent(0));
            EventBus.getDefault().post(new ShowToastEvent("Load fail , please try again !"));
        } else if (cmdType == BaseConnect.SAVE_PRE) {
            EventBus.getDefault().post(new ProgressEvent(0));
            EventBus.getDefault().post(new ShowToastEvent("Save fail , please try again !"));
        } else if (cmdType == BaseConnect.Recall) {
            EventBus.getDefault().post(new ProgressEvent(0));
            EventBus.getDefault().post(new ShowToastEvent("Load from device fail , please try again !"));
        } else if (cmdType == BaseConnect.DAN_ROUT_RECALL) {
            EventBus.getDefault().post(new ProgressEvent(0));
            EventBus.getDefault().post(new ShowToastEvent("Load from device fail , please try again !"));
        } else if (cmdType == BaseConnect.DAN_ROUT_SAVE) {
            EventBus.getDefault().post(new ProgressEvent(0));
            EventBus.getDefault().post(new ShowToastEvent("Save fail , please try again !"));
        }

    }

    /**
     * Lets other screens restart the multicast listener; runs on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInitDanteEvent(final InitDanteEvent event) {
        initDante();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowToastEvent(final ShowToastEvent event) {
        ToastUtil.showToast(mvpView.getSelActivity(), event.content);
    }


    /**
     * Checks both ends of a chunk copy. The source must fit after the 25-byte header, and the
     * target range must fit in the buffer. For example, preset chunk 1 with 46 bytes ends at 516
     * and fits exactly.
     */
    private boolean fitsPacket(byte[] data, byte[] target, int targetPos, int length) {
        return length >= 0 && targetPos >= 0
                && 25 + length <= data.length
                && targetPos + length <= target.length;
    }

    /**
     * Bytes 3-4 give the frame length. Frames shorter than 11 bytes have no command byte at offset
     * 10 and are dropped, as are frames longer than the datagram. Trailing bytes past the length
     * are cut off.
     */
    public void receiveDanteData(String remoteIp, byte[] remoteData) {
        if (remoteData == null || remoteData.length < 5) {
            return;
        }
        int length = remoteData[3] * 0x100 + (remoteData[4] & 0xff);
        if (length < 11 || length > remoteData.length) {
            return;
        }
        byte[] commandData = new byte[length];
        System.arraycopy(remoteData, 0, commandData, 0, length);
        convertDanteData(remoteIp, commandData);
    }

    /**
     * Same decoding as freshDeviceInfo, used for multicast replies. Here appId is taken from the
     * signed byte 12.
     */
    public void convertDanteDeviceInfo(String remoteIp, byte[] remoteData) {
        try {
            Device device = new Device();
            device.setIp(remoteIp);
            device.appId = remoteData[12];
            int devHID = remoteData[13] & 0xff;
            String str = Integer.toHexString(devHID);
            device.devHID = devHID;
            if (str.length() < 2) {
                str = "0" + str + "00";
                device.setStrDevId(str);
            } else {
                str = str + "00";
                device.setStrDevId(str);
            }
            char[] tempName = new char[16];
            int j = 0;
            for (int i = 15; i < 31; i++) {
                byte cur = remoteData[i];
                tempName[j++] = cur == 0 ? ' ' : (char) cur;
            }
            String name = String.valueOf(tempName).trim();
            device.setName(name);
            devManager.addDevice(device);
            VDebug.println("ip====device id=======" + device.getStrDevId() + "===device Name===" + name);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceiveTcpData(String ip, byte[] receiveData, int len) {
        // Every byte goes through the shared recList, so a frame split across reads is completed
        // on a later call.
        for (int i = 0; i < receiveData.length; i++) {
            receiveNormalCommand(ip, receiveData[i]);
        }
    }
}
