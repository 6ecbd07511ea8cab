package cn.cybevel.matrixa8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.cybevel.matrixa8.bean.Device;
import cn.cybevel.matrixa8.manager.DeviceManager;
import cn.cybevel.matrixa8.util.TcpConn;

import org.junit.Test;

/** Scan, select, connect, stay connected and disconnect in LAN mode, against the stand-in. */
public class LanTest extends AppTestCase {

    ListView list() {
        return activity.findViewById(R.id.ip_list);
    }

    String row(int pos, int id) {
        // The row is built fresh from the adapter with a null convertView, so the read does not
        // depend on the ListView's layout.
        View v = list().getAdapter().getView(pos, null, list());
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void scanFindsBothDevicesSortedAndNumbered() throws Exception {
        scan();
        assertEquals(2, list().getAdapter().getCount());
        assertEquals("1", row(0, R.id.tv_no));
        assertEquals("A8-ONE(ID:0100)", row(0, R.id.tv_name));
        assertEquals("IP : " + DEV1, row(0, R.id.tv_ip));
        assertEquals("2", row(1, R.id.tv_no));
        assertEquals("A8-TWO(ID:0200)", row(1, R.id.tv_name));
        assertEquals("IP : " + DEV2, row(1, R.id.tv_ip));
    }

    @Test
    public void selectShowsTheDeviceInTheTopBar() throws Exception {
        scan();
        clickRow(list(), 1);
        assertEquals("Device Name : A8-TWO", text(R.id.tv_dev_name));
        assertEquals("Device ID : 0200", text(R.id.tv_dev_id));
        assertEquals(DEV2, text(R.id.tv_ip));
    }

    @Test
    public void connectLoadsTheSceneStaysAndDisconnects() throws Exception {
        scan();
        // This frame reaches the first device as another client's before the app connects, so it
        // lands ahead of the app's scene load.
        sendAsOtherClient(DEV1, 0x8A, 24, 'M', 'A', '8', '8', 1);
        connectFirst();
        assertTrue(ledOn());
        assertEquals("Disconnect", text(R.id.btn_conn));
        assertFalse(activity.findViewById(R.id.btn_refresh).isEnabled());
        Device dev = DeviceManager.getInstance().get(0);
        assertEquals(100, dev.getChs()[0].chGain);
        assertEquals(131, dev.getChs()[13].chGain);
        assertEquals(1, dev.getChs()[2].mute);
        assertEquals("OUT5", dev.getChs()[16].name);
        assertEquals(1, dev.getMatrix().arrStatus[0][7]);
        assertEquals(0, dev.getMatrix().arrStatus[0][8]);
        assertEquals(120, dev.getMatrix().arrGains[0][7]);
        assertEquals("MA88", dev.getPwd());
        assertEquals(1, dev.getLockFlag());
        tab(R.id.btn_2);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.img_lock).getVisibility());
        View bar = activity.findViewById(R.id.cs_bar_1);
        assertEquals("IN1", ((TextView) bar.findViewById(R.id.tv_bot_ch)).getText().toString());
        // Gain 100 on input 1 is shown on its bar as -30.0dB.
        assertEquals("-30.0dB", ((TextView) bar.findViewById(R.id.tv_gain)).getText().toString());
        tab(R.id.btn_1);

        clickRow(list(), 1);
        // While connected, both picking another device and changing the mode are refused with a
        // toast.
        assertEquals("Please disconnect first and change other device !", toast());
        click(activity.findViewById(R.id.check_dante).findViewById(R.id.csRoot));
        assertEquals("Please disconnect first and change the connect mode !", toast());

        // Twenty idle seconds with the link still up show that the heartbeat keeps the connection
        // alive.
        idle(20000);
        assertTrue(TcpConn.getInstance().isConn());
        assertTrue(ledOn());

        click(R.id.btn_conn);
        waitFor("disconnection", 8000, () -> !ledOn() && text(R.id.btn_conn).equals("Connect"));
        assertTrue(activity.findViewById(R.id.btn_refresh).isEnabled());
        assertFalse(TcpConn.getInstance().isConn());
    }

    @Test
    public void connectWithNothingSelectedIsRefused() throws Exception {
        click(R.id.btn_conn);
        assertEquals("Please scan and select one device ip to connect first !", toast());
    }

    @Test
    public void aDeviceThatGoesAwayEndsTheLinkAndRefusesTheNext() throws Exception {
        connect();
        standIn.destroy();
        standIn.waitFor();
        // The device's close ends the link at once, long before a heartbeat could fail.
        waitFor("the closed link", 2000, () -> !TcpConn.getInstance().isConn());
        waitFor("disconnection", 8000, () -> !ledOn() && text(R.id.btn_conn).equals("Connect"));

        // Connecting to a device that is gone must fail and leave the UI as before: Connect label,
        // refresh enabled, overlay closed and the LED off.
        click(R.id.btn_conn);
        waitFor("the refused connection", 8000, () -> text(R.id.btn_conn).equals("Connect")
                && activity.findViewById(R.id.btn_refresh).isEnabled()
                && activity.findViewById(R.id.csLoading).getVisibility() != View.VISIBLE);
        assertFalse(ledOn());
    }
}
