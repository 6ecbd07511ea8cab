/*
 * Drives the volume page (tab btn_2) and the matrix page (tab btn_3) through their views and
 * checks what they show against the channel and matrix model that DeviceManager keeps for the
 * current device. Offline tests set model fields before opening a tab, so the page is built from
 * them. Connected tests call connect() first and use waitFor, because a label only changes once
 * the device has answered. The helpers locate bars by their fixed ids and rows by adapter
 * position, read labels and mute drawables, and feed touch events straight to a view.
 */
package cn.cybevel.matrixa8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.cybevel.matrixa8.bean.Channel;
import cn.cybevel.matrixa8.bean.Matrix;
import cn.cybevel.matrixa8.manager.DeviceManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The volume and matrix pages, offline on the demo device and connected to the stand-in. */
public class VolumeMatrixTest extends AppTestCase {
    /**
     * The six bars visible at once; a channel page button decides which channels they show, so bar
     * n is not channel n.
     */
    static final int[] BARS = {R.id.cs_bar_1, R.id.cs_bar_2, R.id.cs_bar_3, R.id.cs_bar_4, R.id.cs_bar_5, R.id.cs_bar_6};

    View bar(int n) {
        return activity.findViewById(BARS[n]);
    }

    String barText(int n, int id) {
        return ((TextView) bar(n).findViewById(id)).getText().toString();
    }

    int barMute(int n) {
        return resId(bar(n).findViewById(R.id.btn_mute).getBackground());
    }

    /**
     * Channel i of the device at devPos; 0 to 11 are inputs and 12 upward are outputs, as
     * channelPagesShowTheirChannels shows with ch(12) on the third page.
     */
    Channel ch(int i) {
        return DeviceManager.getInstance().get(DeviceManager.getInstance().devPos).getChs()[i];
    }

    /**
     * Label text for a raw gain: half a dB per step from -80. For example 160 gives 0.0dB, 100
     * gives -30.0dB and 0 gives -80.0dB; the sum is a double, so the text always has one decimal.
     */
    static String db(int gain) {
        return gain * 0.5 - 80 + "dB";
    }

    /**
     * Dispatches straight to the view, skipping hit testing, with down time and event time both
     * now and no meta state; recycle returns the event to its pool once the view has handled it.
     */
    static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** Drags a bar's fader from its bottom to the given fraction of its height. */
    void dragBar(int n, float to) throws InterruptedException {
        // Heights are measured from the top, so the press at 0.8 is near the bottom and a smaller
        // to moves the thumb higher; for example 0.3 lifts it half the bar.
        View fader = bar(n).findViewById(R.id.channelBar);
        touch(fader, MotionEvent.ACTION_DOWN, fader.getWidth() / 2f, fader.getHeight() * 0.8f);
        touch(fader, MotionEvent.ACTION_MOVE, fader.getWidth() / 2f, fader.getHeight() * to);
        touch(fader, MotionEvent.ACTION_UP, fader.getWidth() / 2f, fader.getHeight() * to);
        idle(150);
    }

    /** Renames a bar's channel through NameDialog, and gives the dialog's title. */
    String rename(int n, String name) throws InterruptedException {
        click(bar(n).findViewById(R.id.tv_bot_ch));
        waitForDialog("NameDialog");
        idle(300);
        // The title is read before fill, while the dialog is still the one the click opened.
        String title = ((TextView) dialog("NameDialog").getView().findViewById(R.id.tv_value)).getText().toString();
        fill("NameDialog", R.id.btn_ok, name);
        return title;
    }

    RecyclerView rows() {
        // Looked up inside main_frame, so only the list of the page shown there is found.
        return activity.findViewById(R.id.main_frame).findViewById(R.id.recycle_view);
    }

    String rowText(int pos, int id) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so pos must
        // be on screen or this throws.
        return ((TextView) rows().findViewHolderForAdapterPosition(pos).itemView.findViewById(id)).getText().toString();
    }

    View row(int pos, int id) {
        return rows().findViewHolderForAdapterPosition(pos).itemView.findViewById(id);
    }

    Matrix matrix() {
        // arrGains and arrStatus are indexed [output][input]: setting [1][0] shows on row 0 only
        // after btnNext selects the second output.
        return DeviceManager.getInstance().get(DeviceManager.getInstance().devPos).getMatrix();
    }

    // ---- volume page ----

    @Test
    public void channelPagesShowTheirChannels() throws Exception {
        // Set before tab(), so the page is built with these values; ch(6) is the first bar of page
        // 2.
        ch(6).name = "KICK";
        ch(12).name = "MAIN-L";
        ch(12).chGain = 160;
        ch(12).mute = 1;
        tab(R.id.btn_2);
        assertEquals("CH01", barText(0, R.id.tv_mid_ch));
        assertEquals(db(0), barText(0, R.id.tv_gain));
        click(R.id.btn_ch_sel_2);
        assertEquals("CH07", barText(0, R.id.tv_mid_ch));
        assertEquals("KICK", barText(0, R.id.tv_bot_ch));
        assertEquals(R.drawable.green_btn, resId(activity.findViewById(R.id.btn_ch_sel_2).getBackground()));
        assertEquals(R.drawable.gray_btn, resId(activity.findViewById(R.id.btn_ch_sel_1).getBackground()));
        click(R.id.btn_ch_sel_3);
        assertEquals("CH01", barText(0, R.id.tv_mid_ch));
        assertEquals("MAIN-L", barText(0, R.id.tv_bot_ch));
        // ch(12) is the first output, shown on page 3 with the mid label CH01; its gain 160 reads
        // 0.0dB by db().
        assertEquals("0.0dB", barText(0, R.id.tv_gain));
        assertEquals(R.drawable.red_btn, barMute(0));
        assertEquals(R.drawable.gray_btn, barMute(1));
    }

    @Test
    public void offlineGainMuteAndRenameShowAtOnce() throws Exception {
        tab(R.id.btn_2);
        dragBar(1, 0.3f);
        // Dragging from 0.8 up to 0.3 must raise the gain above 100, which is -30.0dB.
        assertTrue(ch(1).chGain > 100);
        assertEquals(db(ch(1).chGain), barText(1, R.id.tv_gain));
        // The thumb (22.6% of the bar high) centred here has its top on the drawn 0 dB mark.
        dragBar(0, 0.183f + 0.226f / 2);
        assertEquals("0.0dB", barText(0, R.id.tv_gain));

        click(bar(2).findViewById(R.id.btn_mute));
        assertEquals(R.drawable.red_btn, barMute(2));
        click(bar(2).findViewById(R.id.btn_mute));
        assertEquals(R.drawable.gray_btn, barMute(2));

        // Bar 3 on the first page is input channel 4, hence CH04 in the title.
        assertEquals("Channel : Input CH04", rename(3, "VOX"));
        assertEquals("VOX", barText(3, R.id.tv_bot_ch));
        // A name with non-ASCII characters is refused with a toast, and the earlier name stays.
        rename(3, "声音");
        assertEquals("Warning : Contains illegal characters ! Only Support Ascii", toast());
        assertEquals("VOX", barText(3, R.id.tv_bot_ch));
    }

    @Test
    public void connectedControlsAreAnsweredByTheDevice() throws Exception {
        connect();
        tab(R.id.btn_2);
        assertEquals("IN1", barText(0, R.id.tv_bot_ch));
        assertEquals(db(100), barText(0, R.id.tv_gain));
        assertEquals(R.drawable.red_btn, barMute(2));

        dragBar(0, 0.3f);
        // The model changes at once, but the label is checked by waitFor, because it follows the
        // device's answer; gain is copied into a local so the lambda can read it.
        int gain = ch(0).chGain;
        assertNotEquals(100, gain);
        waitFor("the device's gain", 5000, () -> barText(0, R.id.tv_gain).equals(db(gain)));

        dragBar(4, 0.3f);
        int linked = ch(4).chGain;
        // Bars 4 and 5 are linked on the connected device, so dragging bar 4 sets bar 5 to the
        // same gain.
        waitFor("the linked gain", 5000, () -> barText(5, R.id.tv_gain).equals(db(linked)));
        assertEquals(linked, ch(5).chGain);

        click(bar(0).findViewById(R.id.btn_mute));
        waitFor("the device's mute", 5000, () -> barMute(0) == R.drawable.red_btn);
        click(bar(2).findViewById(R.id.btn_mute));
        waitFor("the device's unmute", 5000, () -> barMute(2) == R.drawable.gray_btn);

        rename(1, "GUITAR");
        waitFor("the device's name", 5000, () -> barText(1, R.id.tv_bot_ch).equals("GUITAR"));
        assertEquals("GUITAR", ch(1).name);
    }

    // ---- matrix page ----

    @Test
    public void outputPickerAndStepsChangeTheOutput() throws Exception {
        // Output 3 is channel 14, which is why the picker shows it at position 2.
        ch(12 + 2).name = "ZONE3";
        tab(R.id.btn_3);
        assertEquals("CH01", text(R.id.tv_rout_value));
        click(R.id.cs_pop);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView names = pop.getContentView().findViewById(R.id.listview);
        assertEquals(12, names.getAdapter().getCount());
        assertEquals("ZONE3", names.getAdapter().getItem(2));
        clickRow(names, 2);
        assertEquals("ZONE3", text(R.id.tv_rout_value));
        // From output 3, two steps reach CH01; the third step leaves it there.
        click(R.id.btnPre);
        click(R.id.btnPre);
        click(R.id.btnPre);
        assertEquals("CH01", text(R.id.tv_rout_value));
        // Twelve steps where eleven suffice: CH12 shows that stepping stops at the last output
        // instead of wrapping.
        for (int i = 0; i < 12; i++) {
            click(R.id.btnNext);
        }
        assertEquals("CH12", text(R.id.tv_rout_value));
    }

    @Test
    public void rowsShowTheSelectedOutputAndChangeOffline() throws Exception {
        ch(1).name = "BASS";
        matrix().arrGains[1][0] = 140;
        matrix().arrStatus[1][0] = 1;
        tab(R.id.btn_3);
        assertEquals(12, rows().getAdapter().getItemCount());
        assertEquals("1", rowText(0, R.id.tv_no));
        assertEquals("CH01", rowText(0, R.id.tv_channel_name));
        assertEquals("BASS", rowText(1, R.id.tv_channel_name));
        assertEquals("MUTE", rowText(0, R.id.tv_progress_value));
        assertEquals("OFF", rowText(0, R.id.btn_status));
        click(R.id.btnNext);
        // Lets the list rebind its rows for the newly selected output.
        idle(200);
        assertEquals(db(140), rowText(0, R.id.tv_progress_value));
        assertEquals("ON", rowText(0, R.id.btn_status));

        View slider = row(2, R.id.progress);
        touch(slider, MotionEvent.ACTION_DOWN, slider.getWidth() / 2f, slider.getHeight() / 2f);
        // A tap at mid width sets the gain to 80, which is -40.0dB.
        touch(slider, MotionEvent.ACTION_UP, slider.getWidth() / 2f, slider.getHeight() / 2f);
        idle(200);
        assertEquals(80, matrix().arrGains[1][2]);
        assertEquals(db(80), rowText(2, R.id.tv_progress_value));
        click(row(2, R.id.btn_status));
        assertEquals(1, matrix().arrStatus[1][2]);
        assertEquals(R.drawable.green_btn, resId(row(2, R.id.btn_status).getBackground()));
    }

    @Test
    public void connectedRowsAreAnsweredByTheDevice() throws Exception {
        connect();
        tab(R.id.btn_3);
        assertEquals("IN8", rowText(7, R.id.tv_channel_name));
        assertEquals(db(160), rowText(0, R.id.tv_progress_value));
        assertEquals("ON", rowText(7, R.id.btn_status));
        assertEquals(db(120), rowText(7, R.id.tv_progress_value));
        assertEquals("OFF", rowText(1, R.id.btn_status));

        click(row(1, R.id.btn_status));
        waitFor("the device's row", 5000, () -> rowText(1, R.id.btn_status).equals("ON"));
        View slider = row(3, R.id.progress);
        // Only a press is dispatched here, no release, and the device still answers with gain 40
        // (-60.0dB) for a quarter of the width.
        touch(slider, MotionEvent.ACTION_DOWN, slider.getWidth() / 4f, slider.getHeight() / 2f);
        waitFor("the device's gain", 5000, () -> rowText(3, R.id.tv_progress_value).equals(db(40)));
    }

    @Test
    public void deviceUpdatesReachThePages() throws Exception {
        connect();
        tab(R.id.btn_2);
        // Twelve gains from 150 up arrive in channel order, so bar 0 shows db(150) and bar 5 shows
        // db(155).
        sendAsOtherClient(DEV1, 0x78, 31, 150, 151, 152, 153, 154, 155, 156, 157, 158, 159, 160, 161);
        waitFor("the new gain", 5000, () -> barText(0, R.id.tv_gain).equals(db(150)));
        assertEquals(db(155), barText(5, R.id.tv_gain));

        tab(R.id.btn_3);
        // Apart from the three values set, the payload is zeros; afterwards row 0 shows db(100)
        // and stays OFF while row 1 turns ON.
        int[] row = new int[43];
        row[0] = 1;
        row[1] = 100;
        row[24] = 1;
        sendAsOtherClient(DEV1, 0x4E, 59, row);
        waitFor("the new row", 5000, () -> rowText(1, R.id.btn_status).equals("ON"));
        assertEquals(db(100), rowText(0, R.id.tv_progress_value));
        assertEquals("OFF", rowText(0, R.id.btn_status));
    }
}
