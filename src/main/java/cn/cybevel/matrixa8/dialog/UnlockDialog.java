/*
 * A dialog that asks for the password when the device is locked. A match with the current device's
 * password sends an unlock command over the link of the current connect mode, or posts the unlock
 * locally when that link is down. OK does not close the dialog; Cancel dismisses it.
 */
package cn.cybevel.matrixa8.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cybevel.matrixa8.R;
import cn.cybevel.matrixa8.adapter.ParentAdapter;
import cn.cybevel.matrixa8.bean.Device;
import cn.cybevel.matrixa8.event.LockEvent;
import cn.cybevel.matrixa8.event.ProgressEvent;
import cn.cybevel.matrixa8.util.BaseConnect;
import cn.cybevel.matrixa8.util.MulticastConn;
import cn.cybevel.matrixa8.util.SendCmd;
import cn.cybevel.matrixa8.util.TcpConn;
import cn.cybevel.matrixa8.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 解锁对话框: asks for the password while the system is locked. The device's password or the super
 * password unlocks it; MainController.freshLockUi closes this dialog when the unlock arrives.
 */
public class UnlockDialog extends BaseDialogFragment implements ParentAdapter.InnerItemclickListener {

    @BindView (R.id.et1)
    EditText et;

    /**
     * The text is cleared each time the dialog comes back, so an earlier attempt never stays in
     * the field.
     */
    @Override
    public void onResume () {
        super.onResume();
        et.getText().clear();
    }

    @OnClick ( {R.id.btn_cancel , R.id.btn_ok})
    public void onClickView (View view) {
        if (view.getId() == R.id.btn_cancel) {
            getDialog().dismiss();
        } else if (view.getId() == R.id.btn_ok) {
            identifyPass();
        }
    }

    /**
     * Checks the text against the password of the device at devManager.devPos. An empty text is
     * refused before that check, so the toast names the real problem.
     */
    public void identifyPass () {
        Device device = devManager.get(devManager.devPos);
        String pwd = et.getText().toString();
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.showToast(getActivity() , "Password should not be empty !");
        } else if (pwd.equals(device.getPwd())) {
            // Clears the manual lock type before the unlock goes out.
            gb.manualLockType = 0;
            unlockSystem(device);
        } else {
            ToastUtil.showToast(getActivity() , "Password error , unlock fail !");
        }
    }

    /**
     * A lock command with flag 0 and the device's password, as ScenePresenter locks with it; with
     * no connection the lock is local.
     */
    public void unlockSystem (Device device) {
        // connMode 0 selects the TCP link and any other mode the multicast link. Each branch needs
        // its own link to be connected.
        TcpConn tcpConn = TcpConn.getInstance();
        MulticastConn danteConn = MulticastConn.getInstance();
        if (gb.connMode == 0 && tcpConn.isConn()) {
            // Visual 1 with lock 0 shows the overlay without dimming the page frame, while the
            // reply is awaited.
            EventBus.getDefault().post(new ProgressEvent(1 , "Unlocking System..." , 0));
            tcpConn.notifySendThread(SendCmd.getInstance().cmdLock(0 , device.getArrBytePwd()));
        } else if (gb.connMode != 0 && danteConn.isConn()) {
            // The command is built once so the same bytes go to the send thread and to
            // checkResend, which gets them under BaseConnect.UNLOCK with 1500 and true.
            byte[] cmd = SendCmd.getInstance().cmdLock(0 , device.getArrBytePwd());
            EventBus.getDefault().post(new ProgressEvent(1 , "Unlocking System..." , 0));
            danteConn.notifyMulSendThread(cmd);
            danteConn.checkResend(BaseConnect.UNLOCK , cmd , 1500 , true);
        } else {
            // With no live link, the unlock is announced at once as LockEvent 0.
            EventBus.getDefault().post(new LockEvent(0));
        }
    }

    /**
     * The window is 0.35 of the screen wide and 0.3 high; on a 1280 by 800 screen that is 448 by
     * 240.
     */
    @Override
    public float getCustomHeight () {
        return 0.3f;
    }

    @Override
    public float getCustomWidth () {
        return 0.35f;
    }

    @Override
    public int getViewId () {
        return R.layout.lock_dialog;
    }

    @Override
    public void itemClick (View view) {

    }
}
