/*
 * Drives a Dante routing screen for one chosen receiver device, whose eight input channels each
 * get a transmitter device and a transmitter output. Screen slots 0 to 7 hold the device choices
 * and slots 8 to 15 the output choices for the same channels, both picked from one reusable popup
 * list. Choices live in the receiver's arrays: danTranDevData holds the list index, danTranIdData
 * the chosen id (0 for none, -1 for third party) and danTranOutData the output index (-1 when
 * unset). handleItemClick picks the receiver and redraws everything through freshAllData;
 * save2Device checks the arrays and sends them through the model.
 */
package cn.cybevel.matrixa8.presenter;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.cybevel.matrixa8.R;
import cn.cybevel.matrixa8.adapter.DanteRoutAdapter;
import cn.cybevel.matrixa8.adapter.PopDanteAdapter;
import cn.cybevel.matrixa8.bean.Device;
import cn.cybevel.matrixa8.event.ProgressEvent;
import cn.cybevel.matrixa8.event.RecDanteRoutRecallEvent;
import cn.cybevel.matrixa8.model.RoutingModel;
import cn.cybevel.matrixa8.pop.EasyPopup;
import cn.cybevel.matrixa8.util.VDebug;
import cn.cybevel.matrixa8.view.IBaseView;
import cn.cybevel.matrixa8.view.IRoutView;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Holds the popup, its adapter and the selected receiver; the view is cast to IRoutView, so a view
 * of another type fails with a ClassCastException at construction.
 */
public class RoutingPresenter extends BaseFragPresenter {
    IRoutView mvpView;
    RoutingModel model;
    EasyPopup popup;
    PopDanteAdapter danteAdapter;
    /**
     * Height cap for the popup when its list has more than eight entries, set in initialize to
     * screen height divided by 2.5, so a 2000 px screen gives 800.
     */
    int midHeight;
    public String strNone = "None";
    public String thirdName = "Third party device";
    /**
     * Ids given to the placeholder entries at the head and tail of the transmitter list; the
     * per-channel id array uses the codes 0 and -1 instead, as set in handlePopListItem.
     */
    public int NONE = -1;
    public int THIRD = -2;
    public int inPos;
    public int outPos;
    public Device curDanteDev;
    /**
     * Output names indexed by danTranOutData; an index of 3 shows Dante-OUT04.
     */
    public String[] DAN_OUT_LIST = {"Dante-OUT01", "Dante-OUT02", "Dante-OUT03", "Dante-OUT04", "Dante-OUT05", "Dante-OUT06", "Dante-OUT07", "Dante-OUT08"};
    public LinkedList<Device> transDevList;

    public RoutingPresenter(IBaseView view) {
        super(view);
        mvpView = (IRoutView) view;
        model = new RoutingModel(this);

        initialize();
    }

    /**
     * lastPos is the adapter row currently flagged as selected, starting at row 0.
     */
    private int lastPos;
    private int ipPos = -1;

    public void initialize() {
        midHeight = (int) (displayUtil.height / 2.5f);
        transDevList = new LinkedList<>();
        danteAdapter = new PopDanteAdapter(mvpView.getSelActivity());
    }

    public void showProcessEvent(String msg) {
        EventBus.getDefault().post(new ProgressEvent(1, msg, 0));
    }

    /**
     * Rebuilds the receiver's transmitter choices as a None placeholder, every other managed
     * device (the receiver is skipped by devHID), then a third-party placeholder, and refreshes
     * the string list the popup shows. With three managed devices including the receiver, the list
     * has four entries and the last index is 3.
     */
    public void freshTransDevList(Device curDev) {
        if (curDev != null) {
            curDev.danTranDevList.clear();
            curDev.danTranDevList.add(getNoneDev());
            for (int k = 0; k < devManager.getDeviceList().size(); k++) {
                Device dev = devManager.getDeviceList().get(k);
                if (curDev.devHID != dev.devHID) {
                    curDev.danTranDevList.add(devManager.get(k));
                }
            }
            curDev.danTranDevList.add(getThirdDev());
            curDev.copy2DanteDevListStr();
        }
    }

    public void sendRecallRout() {
        model.sendRecallRout();
    }

    public Device getNoneDev() {
        Device dev = new Device();
        dev.devHID = NONE;
        return dev;
    }

    public Device getThirdDev() {
        Device dev = new Device();
        dev.devHID = THIRD;
        return dev;
    }

    /**
     * Redraws output slots from the current receiver: channel k maps to slot k + 8, so channel 3
     * is slot 11. None and third-party channels get an empty, disabled slot; a real device with an
     * output of 0 or more shows that output's name; a real device with output -1 leaves the slot
     * as it was.
     */
    public void freshAllOutTextEnable() {
        if (curDanteDev != null) {
            for (int k = 0; k < 8; k++) {
                int tempPos = k + 8;
                if (isNoneOrThird(curDanteDev.danTranIdData[k])) {
                    mvpView.freshText(tempPos, "");
                    mvpView.freshOutTextEnable(tempPos, false);
                } else {
                    int outPos = curDanteDev.danTranOutData[k];
                    if (outPos >= 0) {
                        mvpView.freshText(tempPos, DAN_OUT_LIST[outPos]);
                        mvpView.freshOutTextEnable(tempPos, true);
                    }
                }
            }
        }
    }

    /**
     * Updates one output slot after its device changed; enabling keeps whatever text the slot had
     * until an output is picked.
     */
    public void freshOneOutTextEnable(Device dev, int index) {
        int pos = index + 8;
        if (isNoneOrThird(dev.danTranIdData[index])) {
            mvpView.freshOutTextEnable(pos, false);
            mvpView.freshText(pos, "");
        } else {
            mvpView.freshOutTextEnable(pos, true);
        }
    }

    /**
     * Opens the choice list beside the tapped slot. Device slots list the receiver's transmitter
     * names, with the height capped at midHeight above eight entries; output slots list
     * DAN_OUT_LIST but open only when the channel has a real device. Without a receiver selected,
     * only a toast is shown.
     */
    public void handleDantePop(View anchor, int pos) {
        popup = EasyPopup.create();
        if (curDanteDev != null) {
            if (pos < 8) {
                if (curDanteDev.danTranStrDevList != null && curDanteDev.danTranStrDevList.length > 0) {
                    danteAdapter.setData(curDanteDev.danTranStrDevList);
                }
                if (curDanteDev.danTranStrDevList.length > 8) {
                    popup.setHeight(midHeight);
                }
            } else {
                int chPos = pos - 8;
                int devId = curDanteDev.danTranIdData[chPos];
                if (isNoneOrThird(devId)) {
                    // None and third-party channels get no output choice; the popup created above
                    // is left unshown.
                    return;
                }
                outPos = pos;
                danteAdapter.setData(DAN_OUT_LIST);
            }
            popup.setWidth(anchor.getWidth());
            popup.setContentView(mvpView.getSelActivity(), R.layout.layout_any)
                    .setFocusAndOutsideEnable(true)
                    .setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            VDebug.println("dismiss.........");
                        }
                    })
                    .apply();
            // Items are sized to the anchor so the list lines up with the slot it opens from.
            danteAdapter.setItemWidthAndHeight(anchor.getWidth(), anchor.getHeight());
            ListView listView = (ListView) popup.findViewById(R.id.popListView);
            listView.setAdapter(danteAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    VDebug.println("pos============" + pos + "======item================" + position);
                    handlePopListItem(curDanteDev, pos, position);
                    popup.dismiss();
                }
            });
            // Slots 4 to 7 and 12 to 15 open upward and the rest downward; slot 13 opens above,
            // slot 9 below.
            if ((pos >= 4 && pos <= 7) || (pos >= 12 && pos <= 15)) {
                popup.showAtAnchorView(anchor, EasyPopup.ABOVE, 0);
            } else {
                popup.showAtAnchorView(anchor, EasyPopup.BELOW, 0);

            }
        } else {
            mvpView.showToast("Please select one receiver device first !");
        }
    }

    /**
     * Stores a list choice in the device's arrays and redraws the slot. For a device slot, index 0
     * means None (id 0, output cleared), the last index means third party (id stays -1, output
     * cleared) and any other index takes that entry's devHID. With [None, A hid 3, B hid 5,
     * Third], index 2 stores id 5 and keeps the old output. For an output slot, index is the
     * DAN_OUT_LIST position.
     */
    public void handlePopListItem(Device dev, int pos, int index) {
        if (pos < 8) { // transmitter device selection
            int chPos = pos;
            dev.danTranDevData[pos] = index;
            int devHID = NONE;
            if (index == 0) {
                dev.danTranOutData[chPos] = -1;
                devHID = 0;
            } else if (index == dev.danTranDevList.size() - 1) {
                dev.danTranOutData[chPos] = -1;
            } else {
                devHID = dev.danTranDevList.get(index).devHID;
            }
            dev.danTranIdData[chPos] = devHID;
            mvpView.freshText(pos, getPopDevText(devHID));
            freshOneOutTextEnable(dev, chPos);
        } else { // transmitter output selection
            int chPos = pos - 8;
            dev.danTranOutData[chPos] = index;
            mvpView.freshText(pos, DAN_OUT_LIST[index]);
        }
    }

    /**
     * Uses the per-channel id codes written by handlePopListItem: 0 for none and -1 for third
     * party.
     */
    public boolean isNoneOrThird(int devId) {
        return devId == 0 || devId == -1;
    }

    /**
     * Maps a channel's id code to display text; an id the device manager no longer finds also
     * shows as None.
     */
    public String getPopDevText(int devHID) {
        String devName;
        if (devHID == 0) {
            devName = strNone;
        } else if (devHID == -1) {
            devName = thirdName;
        } else {
            if (devManager.getFromDevId(devHID) != null) {
                devName = devManager.getFromDevId(devHID).getTotalName();
            } else {
                devName = strNone;
            }
        }
        return devName;
    }

    /**
     * Makes the device at that list index the receiver and rebuilds its lists and slots before
     * naming it in the header.
     */
    public void handleItemClick(int index) {
        Device item = devManager.get(index);
        curDanteDev = item;
        freshAllData(item);
        mvpView.freshTvReceiver("Receiver : " + item.getName());
    }

    /**
     * Builds three eight-entry arrays from the receiver and sends them only if every channel with
     * a real device has an output; otherwise checkSelectOut has already shown a toast.
     */
    public void save2Device() {
        if (curDanteDev != null) {
            int[] arrStatus = getSaveStatus(curDanteDev);
            String[] arrNames = getSaveChannelName(curDanteDev);
            String[] devNames = getSaveDevName(curDanteDev);
            if (checkSelectOut(curDanteDev)) {
                model.sendSaveAllRout(curDanteDev, arrStatus, devNames, arrNames);
            }
        } else {
            mvpView.showToast("Please select one device first !");
        }
    }

    public void checkConnect() {
        // No device connected any more: stop the pool and mark the Dante connection closed
        if (!devManager.hasConn()) {
            if (danteConn.isConn()) {
                // pool.end and the flag change run on a new thread, off the caller's thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            pool.end();
                            danteConn.setConn(false);
                            throw new InterruptedException();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        }
    }

    /**
     * Returns false at the first channel with a real device (id above 0) and no output, naming it
     * in a toast; channel index 2 names Dante-IN03. None and third-party channels pass.
     */
    public boolean checkSelectOut(Device curDev) {
        boolean flag = true;
        for (int i = 0; i < curDev.danTranOutData.length; i++) {
            int devId = curDev.danTranIdData[i];
            int outPos = curDev.danTranOutData[i];
            if (devId > 0 && outPos == -1) {
                flag = false;
                mvpView.showToast("Please select the Dante-IN0" + (i + 1) + " transmitter output first !");
                break;
            }
        }
        return flag;
    }

    /**
     * Marks a channel 1 for any id other than 0, so third-party channels count as active.
     */
    public int[] getSaveStatus(Device curDev) {
        int[] arrData = new int[8];
        for (int i = 0; i < 8; i++) {
            if (curDev.danTranIdData[i] != 0) {
                arrData[i] = 1;
            } else {
                arrData[i] = 0;
            }
        }
        return arrData;
    }

    /**
     * Output name per channel, or empty for output -1.
     */
    public String[] getSaveChannelName(Device curDev) {
        String[] arrNames = new String[8];
        for (int i = 0; i < 8; i++) {
            int outPos = curDev.danTranOutData[i];
            if (outPos >= 0) {
                arrNames[i] = DAN_OUT_LIST[outPos];
            } else {
                arrNames[i] = "";
            }
        }
        return arrNames;
    }

    /**
     * Transmitter name per channel: empty for none, the stored temporary name for third party, and
     * for a real device the manager's danteName, a dash, the devHID and "00", so devHID 5 gives
     * danteName-500; an id not found gives empty.
     */
    public String[] getSaveDevName(Device curDev) {
        String[] arrNames = new String[8];
        for (int i = 0; i < 8; i++) {
            int devId = curDev.danTranIdData[i];
            if (devId == 0) {
                arrNames[i] = "";
            } else if (devId == -1) {
                arrNames[i] = curDev.danTranTempDevName[i];
            } else {
                Device device = devManager.getFromDevId(devId);
                if (device != null) {
                    arrNames[i] = devManager.danteName + "-" + device.devHID + "00";
                } else {
                    arrNames[i] = "";
                }
            }

        }
        return arrNames;
    }

    /**
     * Writes the eight device slots' text; real ids are looked up in danTranDevList, so that list
     * must be rebuilt first, and an id missing from it leaves the slot text unchanged.
     */
    public void freshAllPopDevSelect(Device curDev) {
        if (curDev != null) {
            List<TextView> tvList = mvpView.getPopList();
            for (int i = 0; i < 8; i++) {
                int devId = curDev.danTranIdData[i];
                TextView tv = tvList.get(i);
                if (devId == 0) {
                    tv.setText(strNone);
                } else if (devId == -1) {
                    tv.setText(thirdName);
                } else {
                    for (int k = 0; k < curDev.danTranDevList.size(); k++) {
                        Device dev = curDev.danTranDevList.get(k);
                        if (dev.devHID == devId) {
                            tv.setText(dev.getTotalName());
                            break;
                        }
                    }
                }
            }
        }
    }

    public void freshTotalDevCount() {
        mvpView.freshTotalDev(devManager.getDeviceList().size());
    }

    /**
     * Moves the single selected flag in the adapter from the last row to position, then redraws
     * the list.
     */
    public void clickItemPosition(int position) {
        DanteRoutAdapter adapter = mvpView.getAdapter();
        adapter.selection[lastPos] = false;
        adapter.selection[position] = true;
        lastPos = position;
        ipPos = position;
        adapter.notifyDataSetChanged();
    }

    /**
     * The transmitter list is rebuilt before the slots look up names in it; the output slots read
     * curDanteDev, not dev.
     */
    public void freshAllData(Device dev) {
        freshTransDevList(dev);
        freshAllPopDevSelect(dev);
        freshAllOutTextEnable();
    }

    /**
     * Runs on the main thread; a recall reply redraws the screen only when it is for the shown
     * receiver.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecDanteRoutRecallEvent(RecDanteRoutRecallEvent event) {
        if (curDanteDev != null) {
            if (event.devHID == curDanteDev.devHID) {
                freshAllData(curDanteDev);
            }
        }
    }

}
