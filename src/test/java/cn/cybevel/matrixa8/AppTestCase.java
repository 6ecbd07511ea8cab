package cn.cybevel.matrixa8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.cybevel.matrixa8.manager.DeviceManager;
import cn.cybevel.matrixa8.presenter.IpSetPresenter;
import cn.cybevel.matrixa8.util.MulticastConn;
import cn.cybevel.matrixa8.util.TcpConn;
import cn.cybevel.matrixa8.util.ThreadPool;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.Socket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts MainActivity as the app starts it, on a landscape tablet screen, with the app's
 * singletons fresh: Robolectric keeps static state from one test to the next.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public abstract class AppTestCase {
    static final String DEV1 = "10.208.0.2";
    static final String DEV2 = "10.208.0.3";

    ActivityController<MainActivity> controller;
    MainActivity activity;
    Process standIn;

    @Before
    public void startApp() throws Exception {
        resetSingletons();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle(200);
    }

    @After
    public void stopApp() throws Exception {
        TcpConn tcp = TcpConn.getInstance();
        tcp.setOnSocketConnListener(null);
        tcp.stopConnect();
        MulticastConn.getInstance().setOnDanteConnectListener(null);
        MulticastConn.getInstance().stopConnect();
        ThreadPool.getInstance().end();
        // Send threads left waiting (their pool was replaced before end() reached them) would take
        // the next test's notifications: wake them so that they see their link closed and stop.
        for (Object lock : new Object[] {MainActivity.class, IpSetPresenter.class}) {
            synchronized (lock) {
                lock.notifyAll();
            }
        }
        if (standIn != null) {
            standIn.destroy();
            standIn.waitFor();
        }
        if (!activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    static void resetSingletons() throws Exception {
        String[][] singletons = {
                {"cn.cybevel.matrixa8.bean.Global", "gb"},
                {"cn.cybevel.matrixa8.manager.DeviceManager", "manager"},
                {"cn.cybevel.matrixa8.manager.DialogManager", "dialogM"},
                {"cn.cybevel.matrixa8.manager.PageManager", "pageManager"},
                {"cn.cybevel.matrixa8.util.DisplayUtil", "display"},
                {"cn.cybevel.matrixa8.util.TcpConn", "tcpConn"},
                {"cn.cybevel.matrixa8.util.MulticastConn", "udpSender"},
                {"cn.cybevel.matrixa8.util.SendCmd", "sc"},
                {"cn.cybevel.matrixa8.util.ThreadPool", "pool"},
                {"cn.cybevel.matrixa8.util.LinuxUtil", "utils"},
                {"cn.cybevel.matrixa8.util.ToastUtil", "toast"},
                {"org.greenrobot.eventbus.EventBus", "defaultInstance"}};
        for (String[] s : singletons) {
            Field f = Class.forName(s[0]).getDeclaredField(s[1]);
            f.setAccessible(true);
            f.set(null, null);
        }
        cn.cybevel.matrixa8.dialog.ConfirmDialog.type = 0;
    }

    /** Runs the main looper for about ms of real time, as background threads post to it. */
    static void idle(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    /** Waits for the app to reach a state, then lets it settle as a user would before the next step. */
    static void waitFor(String what, long ms, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            idle(50);
        }
        idle(150);
    }

    void click(int id) throws InterruptedException {
        click(activity.findViewById(id));
    }

    /** Clicks, then lets the app run: TcpConn drops a command sent within 80 ms of the last. */
    static void click(View v) throws InterruptedException {
        assertTrue("clickable: " + v, v.performClick());
        idle(150);
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    void waitForToast(String text, long ms) throws InterruptedException {
        waitFor("toast " + text, ms, () -> text.equals(toast() == null ? null : toast().trim()));
    }

    static int resId(Drawable d) {
        return shadowOf(d).getCreatedFromResId();
    }

    DialogFragment dialog(String name) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(name);
    }

    void waitForDialog(String name) throws InterruptedException {
        waitFor(name, 3000, () -> dialog(name) != null && dialog(name).isAdded() && dialog(name).getView() != null);
    }

    void tab(int id) throws InterruptedException {
        click(id);
        idle(300);
    }

    static void clickRow(ListView list, int pos) throws InterruptedException {
        list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
        idle(100);
    }

    static void clickRow(RecyclerView list, int pos) throws InterruptedException {
        click(list.findViewHolderForAdapterPosition(pos).itemView);
    }

    // ---- the stand-in devices (stubs/) ----

    boolean ledOn() {
        return ((ColorDrawable) activity.findViewById(R.id.conn_led).getBackground()).getColor()
                == activity.getResources().getColor(R.color.lime);
    }

    /** Starts the stand-in and scans from the device page until both devices are listed. */
    void scan() throws Exception {
        startStandIn();
        refreshList();
    }

    void refreshList() throws InterruptedException {
        click(R.id.btn_refresh);
        waitFor("two devices", 10000, () -> text(R.id.tv_total_dev).equals("Total Device : 2"));
    }

    /** Scans, then connects to the first device (A8-ONE). */
    void connect() throws Exception {
        scan();
        connectFirst();
        assertTrue(ledOn());
    }

    /** Selects the first device listed and connects: its scene arrives, the overlay closes. */
    void connectFirst() throws InterruptedException {
        clickRow((ListView) activity.findViewById(R.id.ip_list), 0);
        click(R.id.btn_conn);
        waitFor("the scene", 15000, () -> DeviceManager.getInstance().get(0).getChs()[0].name.equals("IN1")
                && activity.findViewById(R.id.csLoading).getVisibility() != View.VISIBLE);
    }

    /** Fills the fields of a shown dialog, in order, and presses one of its buttons. */
    void fill(String dialog, int button, String... texts) throws InterruptedException {
        waitForDialog(dialog);
        View d = dialog(dialog).getView();
        int[] fields = {R.id.et1, R.id.et2, R.id.et3};
        for (int i = 0; i < texts.length; i++) {
            ((EditText) d.findViewById(fields[i])).setText(texts[i]);
        }
        click(d.findViewById(button));
    }

    /** Sends one command frame to a stand-in device as another controller would. */
    static void sendAsOtherClient(String ip, int cmd, int len, int... payload) throws Exception {
        try (Socket s = new Socket(ip, 5000)) {
            s.getOutputStream().write(frame(cmd, len, payload));
            s.getOutputStream().flush();
            Thread.sleep(300);
        }
    }

    /** A frame of len bytes for the device: header, length, command, payload from byte 11, 0x40 last. */
    static byte[] frame(int cmd, int len, int... payload) {
        byte[] f = new byte[len];
        f[0] = 1;
        f[1] = 32;
        f[2] = 3;
        f[3] = (byte) (len >> 8);
        f[4] = (byte) len;
        f[9] = (byte) (cmd >> 8);
        f[10] = (byte) cmd;
        for (int i = 0; i < payload.length; i++) {
            f[11 + i] = (byte) payload[i];
        }
        f[len - 1] = 0x40;
        return f;
    }

    /** Fails, before anything is sent, when the stand-in's network (stubs/standin-net.sh) is down. */
    static void requireStandInNetwork() throws Exception {
        NetworkInterface host = NetworkInterface.getByName("ma8-host");
        if (host == null || !host.isUp() || NetworkInterface.getByInetAddress(InetAddress.getByName("10.208.0.1")) == null) {
            fail("the stand-in's network is down: run stubs/standin-net.sh up (as root)");
        }
    }

    /**
     * Starts two stand-in devices in their network: A8-ONE (devHID 1) on DEV1 and A8-TWO (devHID
     * 2) on DEV2.
     */
    void startStandIn() throws Exception {
        requireStandInNetwork();
        standIn = new ProcessBuilder("bash", "stubs/standin-net.sh", "exec", "java", "stubs/MatrixDevice.java",
                "--group", System.getProperty("matrixa8.dante.group"),
                DEV1 + ",1,A8-ONE", DEV2 + ",2,A8-TWO").redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(standIn.getInputStream()));
        String line = out.readLine();
        assertEquals("stand-in ready: 2 device(s), Dante group " + System.getProperty("matrixa8.dante.group"), line);
    }
}
