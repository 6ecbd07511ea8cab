/*
 * Main screen: it binds its views, registers for EventBus events and builds five fragments that a
 * MainController switches between when the top buttons are tapped. Bus handlers run on the main
 * thread and pass each event to the controller, which updates the device info, mode, connection
 * light, lock overlay and loading panel. Lock and load state live on the shared DeviceManager, and
 * dispatchTouchEvent reads them to swallow touches. Startup also holds a Wi-Fi multicast lock,
 * starts an IGMP check and asks for storage permission.
 */
package cn.cybevel.matrixa8;

import android.Manifest;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cybevel.matrixa8.bean.Device;
import cn.cybevel.matrixa8.bean.Global;
import cn.cybevel.matrixa8.event.ConnectEvent;
import cn.cybevel.matrixa8.event.DialogEvent;
import cn.cybevel.matrixa8.event.IpAdapterPosEvent;
import cn.cybevel.matrixa8.event.LockEvent;
import cn.cybevel.matrixa8.event.ModeEvent;
import cn.cybevel.matrixa8.event.ProgressEvent;
import cn.cybevel.matrixa8.event.RecBlinkEvent;
import cn.cybevel.matrixa8.fragment.IpSetFragment;
import cn.cybevel.matrixa8.fragment.MatrixFragment;
import cn.cybevel.matrixa8.fragment.RoutingFragment;
import cn.cybevel.matrixa8.fragment.SceneFragment;
import cn.cybevel.matrixa8.fragment.VolumeFragment;
import cn.cybevel.matrixa8.manager.DeviceManager;
import cn.cybevel.matrixa8.manager.DialogManager;
import cn.cybevel.matrixa8.presenter.MainController;
import cn.cybevel.matrixa8.util.LinuxUtil;
import cn.cybevel.matrixa8.util.VDebug;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends FragmentActivity {
    public static final int RC_W_R_GRANT = 0x7B;
    @BindView(R.id.main_frame)
    FrameLayout frame;
    @BindView(R.id.img_lock)
    View imgLock;
    @BindView(R.id.conn_led)
    View connLed;
    @BindView(R.id.tv_mode)
    TextView tvMode;
    @BindView(R.id.tv_dev_name)
    TextView tvDevName;
    @BindView(R.id.tv_dev_id)
    TextView tvDevID;
    @BindView(R.id.tv_load_hint)
    TextView tvProgress;
    @BindView(R.id.csLoading)
    ConstraintLayout csProgress;

    @BindViews({R.id.btn_1,R.id.btn_2,R.id.btn_3,R.id.btn_4,R.id.btn_5})
    List<TextView> btnTopList;

    Fragment[] fragments;
    /**
     * Bounds of the main frame, filled in on each layout pass. Until the first pass all four are
     * 0, so the lock hit test matches only the point (0,0).
     */
    int top,left,right,bot;
    DeviceManager devManager;
    Global gb;
    MainController controller;
    LinuxUtil linuxUtil;
    WifiManager.MulticastLock mLock;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Views must be bound before init, because init attaches a layout listener to frame.
        ButterKnife.bind(this);
        init();
    }

    public void init(){
        // Order matters here. The managers and the fragment array must exist before the controller
        // is built and handed the fragments. The controller must exist before initIgmp's callback
        // or initDef use it.
        initParam();
        initFragment();
        initCtrl();
        initIgmp();
        initDef();
        methodRequiresTwoPermission();
        // Re-reads the frame edges after every layout, so the lock hit test in dispatchTouchEvent
        // follows size changes. The values are relative to the frame's parent.
        frame.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                top = frame.getTop();
                left = frame.getLeft();
                right = frame.getRight();
                bot = frame.getBottom();
            }
        });
    }

    public void initDef(){
        controller.changeFragment(0);
    }

    public void initIgmp(){
        linuxUtil = LinuxUtil.getInstance();
        linuxUtil.setIgmpSupportListener(new LinuxUtil.IgmpSupportListener() {
            @Override
            public void onSupport(int flag) {
                VDebug.println("igmp flag======"+flag);
                // Posted to the UI thread whatever thread the callback arrives on, because showing
                // a dialog must happen there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dispatchIgmpEvent(flag);
                    }
                });
            }
        });
        initDanteWifi();
        linuxUtil.executeIgmp();
    }

    /**
     * A multicast lock lets Wi-Fi deliver multicast packets to the app. It is held until
     * onDestroy releases it.
     */
    public void initDanteWifi(){
        WifiManager wifi = (WifiManager)getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        mLock = wifi.createMulticastLock("multicastLock");
        // Reference counted, so each acquire needs its own release. Only one acquire happens here,
        // which matches the single release in onDestroy.
        mLock.setReferenceCounted(true);
        mLock.acquire();
    }

    public void initParam(){
        devManager = DeviceManager.getInstance();
        gb = Global.getInstance();
    }

    public void initCtrl(){
        controller = new MainController(MainActivity.this);
        controller.init();
        controller.setFragment(fragments);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarding the result to EasyPermissions lets it call the @AfterPermissionGranted method
        // once the grant arrives.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Runs at startup and again through EasyPermissions after the user grants both permissions.
     * When the permissions are already held, it does nothing.
     */
    @AfterPermissionGranted(RC_W_R_GRANT)
    private void methodRequiresTwoPermission() {
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "If you want to save the preset file to local , you need to grant the permission first !",
                    RC_W_R_GRANT, perms);
        }
    }

    public void initFragment(){
        fragments = new Fragment[]{new IpSetFragment(),new VolumeFragment(),new MatrixFragment (),new SceneFragment(),new RoutingFragment()};
    }

    @OnClick({R.id.btn_1,R.id.btn_2,R.id.btn_3,R.id.btn_4,R.id.btn_5})
    public void onClickView(View v){
        Device curDev = controller.getCurDev();
        // Each button's tag must be a numeric string; a non-numeric tag makes parseInt throw
        // NumberFormatException.
        int pos = Integer.parseInt((String) v.getTag());
        // The fifth button (tag 4) is refused while gb.connMode is 0, before any highlight or lock
        // change happens.
        if(pos == 4 && gb.connMode == 0){
            controller.showToast("Please select the dante mode first !");
            return;
        }
        freshTopBtnBg(pos);
        // Tabs 0 and 4 are never locked. Other tabs lock only when the current device reports lock
        // flag 1; otherwise the previous lockFlag is kept. For example, a value of 1 stays 1 when
        // moving from a locked tab to another non-zero tab.
        if(pos == 0 || pos == 4){

            devManager.lockFlag = 0;
        }else{
            if(curDev.getLockFlag() == 1)
                devManager.lockFlag = 1;
        }
        controller.freshLockUi(frame,imgLock,devManager.lockFlag);
        controller.changeFragment(pos);
    }

    public void freshTopBtnBg(int pos){
        for (int i = 0; i < btnTopList.size(); i++) {
            // Highlights the button whose list index equals pos, so the list order must match the
            // tag values.
            btnTopList.get(i).setBackground(getResources().getDrawable(pos == i ? R.drawable.green_btn : R.drawable.gray_btn));
        }
    }

    public void dispatchIgmpEvent(int flag){
        // Only flag 1 shows the no-IGMP dialog; any other value is ignored.
        if(flag == 1){
            controller.showDialog(DialogManager.NO_IGMP);
        }
    }

    @Override
    public void onBackPressed() {
        VDebug.println("onBackPress.........");
        controller.identityExit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIpAdapterPosEvent(IpAdapterPosEvent event) {
        controller.freshDevInfo(event.pos,tvDevName,tvDevID);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onModeEvent(ModeEvent event) {
        controller.freshConnMode(event.mode,tvMode);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDialogEvent(DialogEvent event) {
        controller.showDialog(event.dialog);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectEvent(ConnectEvent event) {
        controller.freshConnStatus(event.flag,connLed);
    }

    @Subscribe(threadMode = ThreadMode.MAIN )
    public void onLockEvent(LockEvent event) {
        int flag = event.flag;
        // Stored on the shared DeviceManager so that dispatchTouchEvent and later tab switches see
        // the new state.
        devManager.lockFlag = flag;
        controller.freshLockUi(frame, imgLock , flag);
    }

    @Subscribe(threadMode = ThreadMode.MAIN )
    public void onRecBlinkEvent(RecBlinkEvent event) {
        controller.startBlink(connLed,event.ip);
    }

    @Subscribe(threadMode = ThreadMode.MAIN )
    public void onProgressEvent(ProgressEvent event) {
        // A delay of 0 updates the loading panel at once. Any other value goes through the
        // controller's delayed variant with delayTime.
        if(event.delay == 0) {
            controller.freshProgressUi(frame, csProgress, tvProgress, event.visual, event.content, event.lock);
        }else{
            controller.freshDelayProgress(event.delayTime,event.content,frame,csProgress,tvProgress);
        }
    }

    /**
     * While loading, every touch is consumed. While locked, touches inside the frame bounds are
     * consumed and show the unlock dialog, and touches outside still reach the top buttons.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // loadFlag is checked first, so loading blocks touches even when the screen is unlocked.
        if(devManager.loadFlag){
            return true;
        }
        if(devManager.lockFlag == 1){
            // Raw touch coordinates are compared with the stored frame edges, with both ends
            // inclusive.
            if (ev.getX() >= left && ev.getX() <= right && ev.getY() >= top && ev.getY() <= bot) {
                controller.showDialog(DialogManager.UNLOCK);
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from holding and calling into this destroyed activity.
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // The isHeld check is needed because releasing an unheld reference-counted multicast lock
        // throws.
        if (mLock != null && mLock.isHeld()) {
            mLock.release();
        }
    }
}
