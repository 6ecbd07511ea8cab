/*
 * Manages presets for the current device in two modes: presets held on the device, handled through
 * the model, and local presets stored as files in the app's files directory. gb.preMode picks the
 * mode (DEV is 0) and gb.prePos the selected index, with -1 meaning none. Delete and load go
 * through a confirmation: the static ConfirmDialog.type is set, a dialog event is posted, and the
 * answer returns as a ConfirmDialogEvent. Saving locally patches the device's recall bytes with
 * current gains, mutes, names and matrix and writes them to a file, while delayCheckLoad reports
 * results later from shared flags.
 */
package cn.cybevel.matrixa8.presenter;

import cn.cybevel.matrixa8.bean.Channel;
import cn.cybevel.matrixa8.bean.Device;
import cn.cybevel.matrixa8.bean.Matrix;
import cn.cybevel.matrixa8.bean.Preset;
import cn.cybevel.matrixa8.dialog.ConfirmDialog;
import cn.cybevel.matrixa8.event.ConfirmDialogEvent;
import cn.cybevel.matrixa8.event.DialogEvent;
import cn.cybevel.matrixa8.event.LockEvent;
import cn.cybevel.matrixa8.event.NewPasswordEvent;
import cn.cybevel.matrixa8.event.ProgressEvent;
import cn.cybevel.matrixa8.event.RecAllPresetNameEvent;
import cn.cybevel.matrixa8.event.SavePresetEvent;
import cn.cybevel.matrixa8.event.ShowToastEvent;
import cn.cybevel.matrixa8.manager.DialogManager;
import cn.cybevel.matrixa8.model.SceneModel;
import cn.cybevel.matrixa8.util.OperateDataUtil;
import cn.cybevel.matrixa8.util.VDebug;
import cn.cybevel.matrixa8.view.IBaseView;
import cn.cybevel.matrixa8.view.ISceneView;

import java.io.File;
import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScenePresenter extends BaseFragPresenter {
    ISceneView mvpView;
    SceneModel model;
    public int DEV = 0;
    /**
     * Filled by lockSystem or saveLocalPreName and read by copyMatrixData, so one of those must
     * run before copyMatrixData.
     */
    Device device;

    /**
     * Codes for delayCheckLoad telling which result flag to read.
     */
    public int CHECK_DEV_LOAD = 1;
    public int CHECK_SAVE = 2;
    public int CHECK_DEL = 3;
    public int CHECK_LOCAL_LOAD = 4;

    public ScenePresenter(IBaseView view) {
        super(view);
        mvpView = (ISceneView) view;
        model = new SceneModel(this);
    }

    public void changePreset(int pos) {
        // Stored globally first because freshTvPresetSelect reads gb.prePos.
        gb.prePos = pos;
        freshTvPresetSelect(pos);
        mvpView.changePreset(pos);
    }

    /**
     * Header text: positions below 9 get a leading zero, so pos 4 shows "05." and pos 11 shows
     * "12.", followed by the name from the current mode's list.
     */
    public void freshTvPresetSelect(int pos) {
        if (gb.prePos == -1) {
            mvpView.freshTvPreSel("You have not selected an index");
        } else {
            Preset curPre = getPreset();
            String prefix = "";
            if (pos < 9) {
                prefix = "0";
            }
            prefix += (pos + 1) + ".";
            if (gb.preMode == DEV) {
                mvpView.freshTvPreSel("Current selected -- " + prefix + curPre.devPreNames.get(pos));
            } else {
                mvpView.freshTvPreSel("Current selected -- " + prefix + curPre.localPreNames.get(pos));
            }
        }
    }

    public void changePwd() {
        EventBus.getDefault().post(new DialogEvent(DialogManager.PWD_SET));
    }

    public void lockSystem() {
        device = getCurDev();
        // Manual lock with the device's stored password; lock type 1 is recorded in gb before the
        // send.
        gb.manualLockType = 1;

        model.lockSystem(1, device.getArrBytePwd());
    }

    public void freshLock(int type) {
        EventBus.getDefault().post(new LockEvent(type));
    }

    public void showDialog(int type) {
        dialogManager.showDialog(type);
    }

    public void deletePreset() {
        if (gb.prePos == -1) {
            mvpView.showToast("Please select one item to delete !");
        } else {
            // Only records the action and asks for the confirm dialog; the deletion runs in
            // onConfirmDialogEvent once the user confirms.
            ConfirmDialog.type = ConfirmDialog.DEL;
            EventBus.getDefault().post(new DialogEvent(DialogManager.CONFIRM));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConfirmDialogEvent(ConfirmDialogEvent event) {
        if (event.type == ConfirmDialog.DEL) {
            handleDeletePreset();
        } else if (event.type == ConfirmDialog.LOAD) {
            handleLoadPreset();
        }
    }

    /**
     * Device presets are deleted by the model; local ones are removed here at once.
     */
    public void handleDeletePreset() {
        Preset curPre = getPreset();
        if (gb.preMode == DEV) {
            model.deletePreset(gb.prePos);
        } else {
            deleteLocalPre(gb.prePos);
            // The list is redrawn with nothing selected, so the old index goes too.
            gb.prePos = -1;
            mvpView.freshAllPresetNames(curPre.localPreNames);
        }
    }

    /**
     * Deletes the file whose name equals the list entry at pos and removes that entry; if no file
     * matches, the list is kept. Exceptions, such as a pos outside the list, are printed and
     * swallowed.
     */
    public void deleteLocalPre(int pos) {
        try {
            Preset curPre = getPreset();
            String prePath = curPre.localPreNames.get(pos);
            File file = mvpView.getSelActivity().getFilesDir();
            if(file.listFiles()!=null){
                for (int i = 0; i < file.listFiles().length; i++) {
                    File item = file.listFiles()[i];
                    String fileName = item.getName();
                    if (prePath.equals(fileName)) {
                        item.delete();
                        curPre.localPreNames.remove(pos);
                    }
                }
            }
        } catch (Exception e) {
             e.printStackTrace();
        }
    }

    public void loadPreset() {
        if (gb.prePos == -1) {
            mvpView.showToast("Please select one item to load !");
        } else {
            ConfirmDialog.type = ConfirmDialog.LOAD;
            EventBus.getDefault().post(new DialogEvent(DialogManager.CONFIRM));
        }
    }

    public void handleLoadPreset() {
        if (gb.preMode == DEV) {
            loadDevPreset();
        } else {
            loadLocalPreset();
        }
    }

    public void loadDevPreset() {
        model.loadDevPreset(gb.prePos);
    }

    /**
     * Schedules a result toast after delay milliseconds on the pool's scheduler, then always hides
     * the progress. The message starts as the load failure; a load counts as success when
     * gb.loadFlag is false by then, and save or delete succeed when their flag is false. An
     * unknown type posts an empty message.
     */
    public void delayCheckLoad(int type, int delay) {
        pool.getSchedulePool().schedule(() -> {
            String msg = "Load preset fail , please try again ! "; //加载预设失败，请重试!
            if (type == CHECK_DEV_LOAD) {
                if (!gb.loadFlag) {
                    msg = "Load preset success ! "; //加载预设成功!
                }
            } else if (type == CHECK_SAVE) {
                if (gb.savePreFlag) {
                    msg = "Save preset fail , please try again ! "; // 保存预设失败，请重试!
                } else {
                    msg = "Save preset success ! "; //保存预设成功!
                }
            } else if (type == CHECK_DEL) {
                if (gb.delPreFlag) {
                    msg = "Delete preset fail , please try again ! "; // 删除预设失败，请重试!
                } else {
                    msg = "Delete preset success ! "; //删除预设成功!
                }
            } else if (type == CHECK_LOCAL_LOAD) {
                // Local loads release the connection's ack lock before the result is judged.
                tcpConn.setAckLock(false);
                if (!gb.loadFlag) {
                    msg = "Load preset success ! "; //加载预设成功!
                }
            } else {
                msg = "";
            }
            EventBus.getDefault().post(new ShowToastEvent(msg));
            EventBus.getDefault().post(new ProgressEvent(0));
        }, delay, TimeUnit.MILLISECONDS);
    }

    /**
     * Reads the selected file's bytes and passes them to the model; a null read sends nothing.
     */
    public void loadLocalPreset() {
        Preset curPre = getPreset();
        String fileName = curPre.localPreNames.get(gb.prePos);

        byte[] arrByte = OperateDataUtil.getByteFile(mvpView.getSelActivity(), fileName);
        if (arrByte != null) {
            model.loadLocalPreset(arrByte);
        }
    }

    public void showToast(String msg) {
        mvpView.showToast(msg);
    }

    public void showProcessEvent(String msg) {
        EventBus.getDefault().post(new ProgressEvent(1, msg, 0));
    }

    /**
     * Switching mode clears the selection, so the header then shows the not-selected text; device
     * mode reuses the cached names and local mode rescans the files directory. Picking the current
     * mode again does nothing.
     */
    public void changeCheck(int mode) {
        Preset curPre = getPreset();
        if (gb.preMode != mode) {
            LinkedList<String> list;
            gb.prePos = -1;
            gb.preMode = mode;
            if (mode == DEV) {
                list = curPre.devPreNames;
            } else {
                list = getLocalFiles();
            }
            mvpView.changeCheckImg(mode);
            mvpView.changePresetNames(list);
            freshTvPresetSelect(gb.prePos);
        }
    }

    /**
     * Refills localPreNames in place from the files directory and returns that same list, or null
     * if listing throws; every file there is taken as a preset.
     */
    public LinkedList<String> getLocalFiles() {
        Preset curPre = getPreset();
        try {
            curPre.localPreNames.clear();
            File file = mvpView.getSelActivity().getFilesDir();
            if(file.listFiles()!=null){
                for (int i = 0; i < file.listFiles().length; i++) {
                    File item = file.listFiles()[i];
                    String fileName = item.getName();
                    curPre.localPreNames.add(fileName);
                    VDebug.println("item name=====" + fileName);
                }
            }
            return curPre.localPreNames;
        } catch (Exception e) {
             e.printStackTrace();
             return null;
        }
    }

    /**
     * Runs on the main thread: sends the new password as UTF-8 bytes with lock mode 0 and records
     * lock type 2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewPasswordEvent(NewPasswordEvent event) {
        gb.manualLockType = 2;
        try {
            byte[] arrByte = event.newPwd.getBytes("utf-8");
            model.lockSystem(0, arrByte);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Device mode renames the selected slot through the model; local mode clears the selection and
     * writes a new file under that name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSavePresetEvent(SavePresetEvent event) {
        String name = event.name;
        if (gb.preMode == DEV) {
            model.savePresetName(gb.prePos, name);
        } else {
            gb.prePos = -1;
            saveLocalPreName(name);
        }
    }

    /**
     * Patches and saves the recall bytes, then 500 ms later on the pool rescans the files and
     * redraws the list so the new file appears.
     */
    public void saveLocalPreName(String name) {
        device = getCurDev();
        copyDevInfo2File(device);
        OperateDataUtil.saveByteFile(mvpView.getSelActivity(), name, device.getArrRecall());
        pool.getSchedulePool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Waits, then lists the files and updates the view on the UI thread, which
                    // also reads the list.
                    Thread.sleep(500);
                    mvpView.getSelActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mvpView.freshAllPresetNames(getLocalFiles());
                        }
                    });
                } catch (Exception e) {
                     e.printStackTrace();
                }
            }
        });
    }

    /**
     * Writes current output gains, mutes, names and matrix into the array returned by getArrRecall
     * at fixed offsets.
     */
    public void copyDevInfo2File(Device device) {
        byte[] arrByte = device.getArrRecall();
        //输出增益
        copyAllGain(arrByte);
        //输出mute
        copyAllMute(arrByte);
        // 输出name
        copyAllChName(arrByte);
        // 矩阵位置
        copyMatrixData(arrByte);
    }

    /**
     * Writes 22 by 22 matrix gains, one byte each, at offsets 2911 to 3394, then 20 rows of 20
     * status values at 3395 to 3454. Each row's entry j is added shifted left by j, so a row with
     * 1 in columns 0 and 17 gives 0x20001, written as 0x02, 0x00, 0x01. Reads the device field,
     * not a parameter.
     */
    public void copyMatrixData(byte[] arrByte) {
        Matrix matrix = device.getMatrix();
        int counter = 2911;
        for (int i = 0; i < 22; i++) {
            for (int j = 0; j < 22; j++) {
                arrByte[counter] = (byte) matrix.arrGains[i][j];
                counter++;
            }
        }
        // each row's status bits packed into 3 bytes, high byte first
        for (int i = 0; i < 20; i++) {
            int res = 0;
            for (int j = 0; j < 20; j++) {
                res += matrix.arrStatus[i][j] << j;
            }
            arrByte[counter++] = (byte) (res >> 16);
            arrByte[counter++] = (byte) (res >> 8 & 0xff);
            arrByte[counter++] = (byte) (res & 0xff);
        }
    }

    /**
     * Writes one gain byte for each of 24 outputs in two blocks: outputs 0 to 11 from offset 32
     * every 104 bytes, outputs 12 to 23 from 1472 every 95 bytes; output 13 lands at 1472 + 95 =
     * 1567. The cast keeps only the low eight bits.
     */
    public void copyAllGain(byte[] arrByte) {
        for (int k = 0; k < 2; k++) {
            int baseIndex = k == 0 ? 32 : 1472;
            int chPos = k == 0 ? 0 : 12; // 起始的输出位置
            int interval = k == 0 ? 104 : 95; // 实际输出相隔的字节数
            for (int i = 0; i < 12; i++) {
                // 获取位置
                int curBegin = baseIndex + interval * i;
                arrByte[curBegin] = (byte) getCh(i + chPos).chGain;
            }
        }
    }

    /**
     * Same layout as copyAllGain with offsets 112 and 1545; output 2 lands at 112 + 2 × 104 = 320.
     */
    public void copyAllMute(byte[] arrByte) {
        for (int k = 0; k < 2; k++) {
            int baseIndex = k == 0 ? 112 : 1545;
            int chPos = k == 0 ? 0 : 12; // 起始的输出位置
            int interval = k == 0 ? 104 : 95; // 相隔字节
            for (int i = 0; i < 12; i++) {
                // 获取位置
                int curBegin = baseIndex + interval * i;
                arrByte[curBegin] = (byte) getCh(i + chPos).mute;
            }
        }
    }

    /**
     * Writes each output name as exactly 16 bytes from offsets 115 and 1546 with the same steps:
     * shorter names are zero-padded, longer ones cut at 16, and a null conversion gives 16 zeros.
     * Output 12 fills bytes 1546 to 1561.
     */
    public void copyAllChName(byte[] arrByte) {
        for (int k = 0; k < 2; k++) {
            int baseIndex = k == 0 ? 115 : 1546;
            int chPos = k == 0 ? 0 : 12; // 起始的输出位置
            int interval = k == 0 ? 104 : 95; // 实际输出相隔的字节数
            Channel ch;
            for (int i = 0; i < 12; i++) {
                ch = getCh(i + chPos);
                // 获取位置
                int curBegin = baseIndex + interval * i;
                byte[] arr16Bytes = getAscIIBytes(ch.name); //转成ACSII码
                if (arr16Bytes == null) {
                    arr16Bytes = new byte[16];
                }
                // 拷贝16个字节数据
                for (int j = 0; j < 16; j++) {
                    if (j < arr16Bytes.length) {
                        arrByte[curBegin++] = arr16Bytes[j];
                    } else {
                        arrByte[curBegin++] = 0;
                    }
                }
            }
        }
    }

    /**
     * Redraws from the device preset names only in device mode, so a reply arriving in local mode
     * leaves the file list shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecAllPresetNameEvent(RecAllPresetNameEvent event) {
        if (gb.preMode == DEV) {
            Preset curPre = getPreset();
            mvpView.freshAllPresetNames(curPre.devPreNames);
        }
    }

}
