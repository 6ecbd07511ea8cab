package cn.cybevel.matrixa8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.cybevel.matrixa8.bean.Device;
import cn.cybevel.matrixa8.fragment.RoutingFragment;
import cn.cybevel.matrixa8.manager.DeviceManager;
import cn.cybevel.matrixa8.util.MulticastConn;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.NetworkInterface;
import java.net.SocketTimeoutException;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Dante mode: the app talks to the stand-in devices through the multicast group. */
public class DanteTest extends AppTestCase {

    /** Chooses Dante mode; the app blocks touches for the 3 s its overlay shows. */
    void danteMode() throws Exception {
        // The click goes to the csRoot view inside the check control, not to the control itself.
        click(activity.findViewById(R.id.check_dante).findViewById(R.id.csRoot));
        // 3200 ms covers the 3 s overlay plus a 200 ms margin, so later clicks are not swallowed.
        idle(3200);
    }

    void scanDante() throws Exception {
        startStandIn();
        danteMode();
        refreshList();
    }

    void connectDante() throws Exception {
        scanDante();
        connectFirst();
    }

    /** Counts the app's heartbeats (command 0x52 from this machine) seen on the group for ms. */
    static int heartbeats(long ms) throws Exception {
        InetAddress group = InetAddress.getByName(System.getProperty("matrixa8.dante.group"));
        // The socket is created unbound so SO_REUSEADDR can be set before bind; the option has no
        // effect once the socket is bound, and it lets this listener share port 9000 with the
        // app's own group socket in the same JVM.
        try (MulticastSocket s = new MulticastSocket(null)) {
            s.setReuseAddress(true);
            s.bind(new InetSocketAddress(9000));
            s.joinGroup(new InetSocketAddress(group, 9000), NetworkInterface.getByName("ma8-host"));
            // The 200 ms timeout keeps a silent group from blocking past the deadline; a receive
            // started just before the deadline can still add up to 200 ms.
            s.setSoTimeout(200);
            int count = 0;
            long end = System.currentTimeMillis() + ms;
            byte[] buf = new byte[1024];
            while (System.currentTimeMillis() < end) {
                // Each round uses a fresh packet over the same shared buffer, so the length
                // reported is that of the datagram just read.
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                try {
                    s.receive(p);
                } catch (SocketTimeoutException e) {
                    // Only timeouts idle, so a busy group is read without pause.
                    idle(20);
                    continue;
                }
                if (p.getAddress().getHostAddress().equals("10.208.0.1") && p.getLength() > 10 && buf[10] == 0x52) {
                    count++;
                }
            }
            return count;
        }
    }

    @Test
    public void modeSwitchClearsTheListAndOpensRouting() throws Exception {
        startStandIn();
        danteMode();
        assertEquals("Mode : DANTE", text(R.id.tv_mode));
        assertEquals("Total Device : 0", text(R.id.tv_total_dev));
        tab(R.id.btn_5);
        // The routing page is looked up by its class name, which serves as its fragment tag.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(RoutingFragment.class.getName()).isVisible());
        // Opening the routing page starts a recall behind the loading overlay; the test waits for
        // the overlay to close before it touches other tabs.
        waitFor("the routing recall", 8000, () -> activity.findViewById(R.id.csLoading).getVisibility() != View.VISIBLE);
        tab(R.id.btn_1);
        click(activity.findViewById(R.id.check_lan).findViewById(R.id.csRoot));
        idle(300);
        assertEquals("Mode : LAN", text(R.id.tv_mode));
        tab(R.id.btn_5);
        // Once LAN mode is back on, the routing tab is refused with a toast.
        assertEquals("Please select the dante mode first !", toast());
    }

    @Test
    public void scanFindsBothDevicesThroughTheGroup() throws Exception {
        scanDante();
        ListView list = activity.findViewById(R.id.ip_list);
        // Rows are built straight from the adapter with no convertView, so the test does not
        // depend on the list having been laid out.
        View first = list.getAdapter().getView(0, null, list);
        View second = list.getAdapter().getView(1, null, list);
        assertEquals("1", ((TextView) first.findViewById(R.id.tv_no)).getText().toString());
        assertEquals("A8-ONE(ID:0100)", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("IP : " + DEV1, ((TextView) first.findViewById(R.id.tv_ip)).getText().toString());
        assertEquals("A8-TWO(ID:0200)", ((TextView) second.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void connectLoadsTheSceneKeepsTheHeartbeatAndDisconnects() throws Exception {
        connectDante();
        Device dev = DeviceManager.getInstance().get(0);
        assertEquals(100, dev.getChs()[0].chGain);
        assertEquals(1, dev.getMatrix().arrStatus[0][7]);
        assertEquals("Disconnect", text(R.id.btn_conn));
        // A 4 s window must hold at least one heartbeat while the link is up.
        assertTrue(heartbeats(4000) >= 1);

        click(R.id.btn_conn);
        waitFor("disconnection", 8000, () -> text(R.id.btn_conn).equals("Connect"));
        assertFalse(MulticastConn.getInstance().isConn());
        // The 3.5 s pause lets any heartbeat already on its way pass, so the next 4 s window can
        // demand exactly zero.
        idle(3500);
        assertEquals(0, heartbeats(4000));
    }

    // ---- controls over multicast ----

    View bar(int id) {
        return activity.findViewById(id);
    }

    String barText(int bar, int id) {
        return ((TextView) bar(bar).findViewById(id)).getText().toString();
    }

    boolean overlayClosed() {
        return activity.findViewById(R.id.csLoading).getVisibility() != View.VISIBLE;
    }

    Device dev() {
        return DeviceManager.getInstance().get(0);
    }

    RecyclerView list() {
        return activity.findViewById(R.id.main_frame).findViewById(R.id.recycle_view);
    }

    String rowText(int pos, int id) {
        return ((TextView) list().findViewHolderForAdapterPosition(pos).itemView.findViewById(id)).getText().toString();
    }

    void confirmOk() throws InterruptedException {
        waitForDialog("ConfirmDialog");
        click(dialog("ConfirmDialog").getView().findViewById(R.id.btn_ok));
    }

    /**
     * Sets inputs 1-12 of A8-ONE to gain 10 as another controller would, through the group; the
     * device's answer reaches the app, so input 1 reads 100 again only when a load brings it back.
     */
    void moveGainAway() throws Exception {
        byte[] f = frame(0x78, 31, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10);
        // Byte 7 of the frame built by the base class is set to 1 before sending.
        f[7] = 1;
        try (DatagramSocket s = new DatagramSocket()) {
            s.send(new DatagramPacket(f, f.length, InetAddress.getByName(System.getProperty("matrixa8.dante.group")), 9000));
        }
        // Waiting until the model reads 10 proves the change arrived, so a later return to 100 can
        // only come from a load.
        waitFor("the group's gain", 5000, () -> dev().getChs()[0].chGain == 10);
    }

    @Test
    public void volumeAndMatrixControlsAreAnswered() throws Exception {
        connectDante();
        tab(R.id.btn_2);
        // The press lands at (100, 440); the move and the release then use the fader's measured
        // size and drag it to 30 % of its height from the top.
        VolumeMatrixTest.touch(bar(R.id.cs_bar_1).findViewById(R.id.channelBar), android.view.MotionEvent.ACTION_DOWN, 100, 440);
        View fader = bar(R.id.cs_bar_1).findViewById(R.id.channelBar);
        VolumeMatrixTest.touch(fader, android.view.MotionEvent.ACTION_MOVE, fader.getWidth() / 2f, fader.getHeight() * 0.3f);
        VolumeMatrixTest.touch(fader, android.view.MotionEvent.ACTION_UP, fader.getWidth() / 2f, fader.getHeight() * 0.3f);
        // The gain is read from the model after the drag; the wait then passes only once the bar's
        // label shows that gain formatted by VolumeMatrixTest.db.
        int gain = dev().getChs()[0].chGain;
        waitFor("the device's gain", 5000, () -> barText(R.id.cs_bar_1, R.id.tv_gain).equals(VolumeMatrixTest.db(gain)));
        click(bar(R.id.cs_bar_2).findViewById(R.id.btn_mute));
        // A muted bar is recognised by the red_btn background on its mute button.
        waitFor("the device's mute", 5000, () -> resId(bar(R.id.cs_bar_2).findViewById(R.id.btn_mute).getBackground()) == R.drawable.red_btn);
        click(bar(R.id.cs_bar_3).findViewById(R.id.tv_bot_ch));
        waitForDialog("NameDialog");
        idle(300);
        fill("NameDialog", R.id.btn_ok, "DRUMS");
        waitFor("the device's name", 5000, () -> barText(R.id.cs_bar_3, R.id.tv_bot_ch).equals("DRUMS"));

        tab(R.id.btn_3);
        // The matrix page lists 20 rows.
        assertEquals(20, list().getAdapter().getItemCount());
        click(list().findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.btn_status));
        waitFor("the device's row", 5000, () -> rowText(2, R.id.btn_status).equals("ON"));
    }

    @Test
    public void lockUnlockAndPasswordAreAnswered() throws Exception {
        connectDante();
        tab(R.id.btn_4);
        click(R.id.btn_lock);
        waitFor("the lock", 8000, () -> activity.findViewById(R.id.img_lock).getVisibility() == View.VISIBLE && overlayClosed());
        assertEquals(1, dev().getLockFlag());
        long t = android.os.SystemClock.uptimeMillis();
        // Touching the locked page at (600, 400) opens the UnlockDialog that the fill below
        // answers.
        activity.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 600, 400, 0));
        fill("UnlockDialog", R.id.btn_ok, "MA88");
        waitForToast("Unlock Success !", 8000);
        waitFor("the overlay to close", 8000, this::overlayClosed);
        assertEquals(0, dev().getLockFlag());

        click(R.id.btn_pass_set);
        // The old password, the new one and its confirmation are filled in that order.
        fill("PassSetDialog", R.id.btn_ok, "MA88", "9876", "9876");
        waitForToast("New password setting success !", 5000);
        assertEquals("9876", dev().getPwd());
    }

    @Test
    public void presetsSaveLoadAndDeleteOverTheGroup() throws Exception {
        connectDante();
        tab(R.id.btn_4);
        // Slot names arrive from the device after connecting, so the test waits for the first row
        // before it uses the list.
        waitFor("the device's names", 3000, () -> rowText(0, R.id.tv_name).equals("01. Empty"));
        // Row 1 is the second slot, shown as "02."; the save, the load and the delete below all
        // act on this selection.
        click(list().findViewHolderForAdapterPosition(1).itemView);
        click(R.id.btn_save);
        fill("SavePresetDialog", R.id.btn_ok, "CHURCH");
        // Up to 20 s, because the name must change and the overlay must also close.
        waitFor("the saved name", 20000, () -> rowText(1, R.id.tv_name).equals("02. CHURCH") && overlayClosed());

        moveGainAway();
        // The same slot is selected again after moveGainAway before loading.
        click(list().findViewHolderForAdapterPosition(1).itemView);
        click(R.id.btn_load);
        confirmOk();
        // Gain 100 on input 1 comes back only from the saved scene, since moveGainAway left it at
        // 10.
        waitFor("the preset's scene", 15000, () -> dev().getChs()[0].chGain == 100);
        waitForToast("Loading preset success !", 15000);

        click(R.id.btn_del);
        confirmOk();
        // Each resend check holds one of the app's five pool threads for its whole wait, so the
        // overlay may close only after the first resend.
        waitFor("the deleted slot", 20000, () -> rowText(1, R.id.tv_name).equals("02. Empty") && overlayClosed());

        // Switching to local presets makes the next save write a file; that list starts empty, so
        // the new preset is row 0.
        click(activity.findViewById(R.id.preLocal).findViewById(R.id.csRoot));
        click(R.id.btn_save);
        fill("SavePresetDialog", R.id.btn_ok, "LOCAL");
        waitFor("the local preset", 3000, () -> list().getAdapter().getItemCount() == 1);
        moveGainAway();
        click(list().findViewHolderForAdapterPosition(0).itemView);
        click(R.id.btn_load);
        confirmOk();
        // Loading a local preset sends the file's scene to the device, and the gain returns to 100
        // as with a device slot.
        waitFor("the uploaded scene", 15000, () -> dev().getChs()[0].chGain == 100);
        waitForToast("Loading preset success !", 8000);
    }

    @Test
    public void unansweredCommandsEndInFailToasts() throws Exception {
        connectDante();
        standIn.destroy();
        standIn.waitFor();
        tab(R.id.btn_4);
        click(R.id.btn_lock);
        waitForToast("Lock system fail , please try again !", 10000);
        click(R.id.btn_pass_set);
        fill("PassSetDialog", R.id.btn_ok, "MA88", "1111", "1111");
        waitForToast("Setting new password fail , please try again !", 10000);
        click(list().findViewHolderForAdapterPosition(0).itemView);
        click(R.id.btn_del);
        confirmOk();
        waitForToast("Delete fail , please try again !", 10000);
        click(list().findViewHolderForAdapterPosition(0).itemView);
        click(R.id.btn_load);
        confirmOk();
        // Load has the longest wait, 40 s, of the four failures.
        waitForToast("Load fail , please try again !", 40000);
        assertTrue(overlayClosed());
        // After a failed load the overlay is closed and the manager's loadFlag is cleared, so a
        // failed load leaves no load in progress.
        assertFalse(DeviceManager.getInstance().loadFlag);
    }

    // ---- routing page ----

    void pick(int text, int item) throws InterruptedException {
        // The click opens a popup; Robolectric's shadow application returns the latest
        // PopupWindow, and the row is clicked in its popListView.
        click(activity.findViewById(text));
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        clickRow((ListView) pop.getContentView().findViewById(R.id.popListView), item);
    }

    @Test
    public void routingIsEditedSavedAndRecalled() throws Exception {
        // Routing needs only the scanned list, so this test never connects.
        scanDante();
        tab(R.id.btn_5);
        waitFor("the routing recall", 8000, () -> activity.findViewById(R.id.csLoading).getVisibility() != View.VISIBLE);
        View routing = activity.getSupportFragmentManager().findFragmentByTag(RoutingFragment.class.getName()).getView();
        assertEquals("Total Device : 2", ((TextView) routing.findViewById(R.id.tv_total_dev)).getText().toString());
        click(list().findViewHolderForAdapterPosition(0).itemView);
        assertEquals("Receiver : A8-ONE", text(R.id.tvReceiver));
        assertEquals("None", text(R.id.text_1));
        // With its input on None, the text_9 output choice is dimmed to alpha 0.3.
        assertEquals(0.3f, activity.findViewById(R.id.text_9).getAlpha(), 0f);

        pick(R.id.text_1, 1);
        // The routing label is "A8-TWO (ID:0200)", with a space before the ID, unlike the
        // "A8-TWO(ID:0200)" of the device list.
        assertEquals("A8-TWO (ID:0200)", text(R.id.text_1));
        click(R.id.btn_save);
        // Saving is refused until a transmitter output is chosen for Dante-IN01.
        assertEquals("Please select the Dante-IN01 transmitter output first !", toast());
        pick(R.id.text_9, 2);
        assertEquals("Dante-OUT03", text(R.id.text_9));
        click(R.id.btn_save);
        waitFor("the saved routing", 8000, () -> activity.findViewById(R.id.csLoading).getVisibility() != View.VISIBLE);

        // The model's first entries are reset to 0 and -1, so the values seen after the sync must
        // have been read back from the device.
        dev().danTranIdData[0] = 0;
        dev().danTranOutData[0] = -1;
        click(R.id.btn_syn);
        waitFor("the recalled routing", 8000, () -> text(R.id.text_1).equals("A8-TWO (ID:0200)") && text(R.id.text_9).equals("Dante-OUT03"));
        // Once a source is set, the output choice returns to full alpha.
        assertEquals(1f, activity.findViewById(R.id.text_9).getAlpha(), 0f);
    }
}
