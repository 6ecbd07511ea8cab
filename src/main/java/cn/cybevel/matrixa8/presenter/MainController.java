/*
 * Controller for the main screen. init fetches the shared singletons and creates a Timer, and the
 * other methods update the header texts, connection LED, lock overlay and progress overlay. The
 * progress methods also set devManager.loadFlag while an operation or a fixed delay is pending,
 * and clear it when that ends. Background work (LED blink, delayed progress, exit window) runs on
 * pool or Timer threads, and UI changes are posted back with runOnUiThread.
 */
package cn.cybevel.matrixa8.presenter;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cn.cybevel.matrixa8.R;
import cn.cybevel.matrixa8.bean.Device;
import cn.cybevel.matrixa8.bean.Global;
import cn.cybevel.matrixa8.manager.DeviceManager;
import cn.cybevel.matrixa8.manager.DialogManager;
import cn.cybevel.matrixa8.manager.PageManager;
import cn.cybevel.matrixa8.util.DisplayUtil;
import cn.cybevel.matrixa8.util.LinuxUtil;
import cn.cybevel.matrixa8.util.MulticastConn;
import cn.cybevel.matrixa8.util.ThreadPool;
import cn.cybevel.matrixa8.util.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class MainController {
    Global gb;
    DisplayUtil display;
    LinuxUtil linuxUtil;
    PageManager pageManager;
    DeviceManager devManager;
    DialogManager dialogManager;
    ThreadPool pool;
    MulticastConn danteConn;

    Timer timer;

    public Object obj;
    protected boolean mBackKeyPressed = false;
    Activity activity;

    public MainController(Activity activity) {
        this.activity = activity;
    }

    /**
     * Must run before any other method: every manager field and the timer stay null until then.
     * The activity must be a FragmentActivity for the casts below.
     */
    public void init() {
        gb = Global.getInstance();
        pageManager = PageManager.getInstance((FragmentActivity) activity);
        devManager = DeviceManager.getInstance();
        display = DisplayUtil.getInstance(activity);
        dialogManager = DialogManager.getInstance((FragmentActivity) activity);
        linuxUtil = LinuxUtil.getInstance();
        pool = ThreadPool.getInstance();
        danteConn = MulticastConn.getInstance();
        display.init();
        timer = new Timer();
        obj = new Object();
    }

    public void setFragment(Fragment[] fragments) {
        pageManager.setFragments(fragments);
    }

    public void startBlink(final View view, String ip) {
        // Blinks only when ip belongs to the currently selected device; calls for other addresses
        // do nothing.
        if (getCurDev().getIp().equals(ip)) {//保证当前连接的主设备的网络灯闪烁
            // The 200 ms pause runs on a pool thread so the UI thread is not blocked; each
            // background change is posted back to the UI thread.
            pool.getCachePool().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                changeLedBg(view, true);
                            }
                        });
                        Thread.sleep(200);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                changeLedBg(view, false);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    public void changeLedBg(View view, boolean select) {
        view.setBackground(activity.getResources().getDrawable(select ? R.color.lime : R.color.gray));
    }

    public void changeFragment(int id) {
        pageManager.change(id);
    }

    public void freshDevInfo(int sel, TextView tvDevName, TextView tvDevId) {
        Device dev = devManager.get(sel);
        freshDevName(tvDevName, dev.getName());
        freshDevID(tvDevId, dev.getStrDevId());
    }

    public void freshConnMode(int mode,TextView tvMode){
        // Mode 0 shows as LAN, and every other value shows as DANTE.
        tvMode.setText("Mode : ".concat((mode==0?"LAN":"DANTE")));
    }

    public void showDialog(int id) {
        dialogManager.showDialog(id);
    }

    public void freshLockUi(FrameLayout frLayout, View vClick, int status) {
        //0-解锁；1-加锁，解锁的时候就不需要点击界面了，不需要加黑罩
        frLayout.setAlpha(status == 1 ? 0.4f : 1.0f);
        // Any status other than 1 counts as unlocked for dimming and the overlay, but the dialog
        // handling below runs only for exactly 0.
        vClick.setVisibility(status == 1 ? View.VISIBLE : View.INVISIBLE);
        //解密成功,需要关闭对话框
        if (status == 0) {
            // manualLockType 0 closes the unlock dialog; type 2 (new password) closes the password
            // dialog.
            if (gb.manualLockType == 0) {
                dialogManager.dismissDialog(DialogManager.UNLOCK);
                ToastUtil.showToast(activity, "Unlock Success !");
            } else if (gb.manualLockType == 2) {
                dialogManager.dismissDialog(DialogManager.PWD_SET);
                ToastUtil.showToast(activity, "New password setting success !");
            }
            gb.manualLockType = -1;//将加密的状态都关闭
        }
    }

    public void showToast(String content) {
        ToastUtil.showToast(activity, content);
    }

    public void freshProgressUi(FrameLayout frLayout, ConstraintLayout csProgress, final TextView tvProgress, int viewStatus, String content, int connMode) {
        // Any nonzero viewStatus marks the device manager as loading.
        devManager.loadFlag=viewStatus!=0;

        // In DANTE mode (connMode nonzero) the frame stays at 0.5 alpha even when viewStatus is 0.
        freshFrameAlpha(viewStatus, connMode, frLayout);
        freshCsProgressVisual(viewStatus, csProgress);
        freshTvProgress(content, tvProgress);
    }

    public void freshAllProcess(final FrameLayout frameLayout, ConstraintLayout csProgress, final TextView tvProgress, final int viewFlag, final String content) {
        freshFrameAlpha(viewFlag, frameLayout);
        freshCsProgressVisual(viewFlag, csProgress);
        freshTvProgress(content, tvProgress);
    }

    /**
     * 本地退出系统
     */
    public void identityExit() {
        if (!mBackKeyPressed) {
            ToastUtil.showToast(activity, "Press again to exit the system");
            mBackKeyPressed = true;
            // A pool thread clears the flag after 2000 ms. A second press within two seconds
            // exits; a later press shows the prompt again.
            pool.getSchedulePool().schedule(new TimerTask() {
                @Override
                public void run() {
                    mBackKeyPressed = false;

                }
            }, 2000, TimeUnit.MILLISECONDS);
        } else {
            // Ends the whole process, not just the activity.
            System.exit(0);
        }
    }

    public void freshFrameAlpha(int viewStatus, FrameLayout frameLayout) {
        frameLayout.setAlpha(viewStatus == 0 ? 1.0f : 0.5f);
    }

    public void freshFrameAlpha(int viewFlag, int connMode, FrameLayout frameLayout) {

        if (connMode == 0)
            frameLayout.setAlpha(viewFlag == 0 ? 1.0f : 0.5f);
        else
            frameLayout.setAlpha(0.5f);
    }

    public void freshCsProgressVisual(int viewFlag, ConstraintLayout csProgress) {
        csProgress.setVisibility(viewFlag == 0 ? View.INVISIBLE : View.VISIBLE);
    }

    public void freshTvProgress(String content, TextView tvProgress) {
        tvProgress.setText(content);
    }

    public void freshDelayProgress(final int delay, final String content, final FrameLayout frameLayout, final ConstraintLayout csProgress, final TextView tvProgress) {
        devManager.loadFlag = true;//主动等待指定时间才能响应UI按钮
        freshAllProcess(frameLayout, csProgress, tvProgress, 1, content);
        // The single Timer runs its tasks one at a time on its own thread. So loadFlag is cleared
        // there first, then the overlay reset is posted to the UI thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                devManager.loadFlag = false;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        freshAllProcess(frameLayout, csProgress, tvProgress, 0, content);
                    }
                });

            }
        }, delay);
    }

    public void freshConnStatus(boolean status, View m_mainBottom_led) {
        m_mainBottom_led.setBackground(activity.getResources().getDrawable(status?R.color.lime:R.color.gray));
    }

    public void freshDevName(TextView tvDevName, String name) {
        tvDevName.setText("Device Name : " + name);
    }

    public void freshDevID(TextView tvDevID, String id) {
        tvDevID.setText("Device ID : " + id);

    }

    public Device getCurDev() {
        // Same selection the presenters use: the device at devManager.devPos.
        return devManager.get(devManager.devPos);
    }

    public void initTestDevice() {
        // Adds five placeholder devices numbered 1 to 5, with ids 100 to 500 and sequential
        // addresses; each call adds five more.
        for (int i = 0; i < 5; i++) {
            Device test = new Device();
            test.setNumber(i + 1);
            test.setName("M-8080D");
            test.setIp("192.168.0." + (i + 1));
            test.setDevId((i + 1) * 100);
            devManager.addDevice(test);
        }
    }

}
