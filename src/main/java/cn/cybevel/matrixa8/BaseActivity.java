/*
 * Base screen class: on creation it fetches the shared DeviceManager and ThreadPool instances. It
 * offers a toast helper and a hex formatter, and its back key only logs instead of closing the
 * screen.
 */
package cn.cybevel.matrixa8;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import cn.cybevel.matrixa8.event.DefaultEvent;
import cn.cybevel.matrixa8.manager.DeviceManager;
import cn.cybevel.matrixa8.util.ThreadPool;
import cn.cybevel.matrixa8.util.ToastUtil;
import cn.cybevel.matrixa8.util.VDebug;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends FragmentActivity {
    public DeviceManager devManager;
    public int statusBarHeight;
    protected ThreadPool pool;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void initData(){
        devManager = DeviceManager.getInstance();
        pool = ThreadPool.getInstance();
    }

    public void showToast(String content){
        ToastUtil.showToast(BaseActivity.this,content);
    }

    @Override
    public void onBackPressed() {
        VDebug.println("onBackpress.........");
    }

    /**
     * Formats with at least two lowercase hex digits: 10 gives "0a", 300 gives "12c", and -1 gives
     * "ffffffff".
     */
    public String numToHex8(int b) {
        return String.format("%02x", b);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDefaultEvent(DefaultEvent event) {}

}
