package cn.cybevel.matrixa8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.cybevel.matrixa8.manager.DeviceManager;

import java.io.File;

import org.junit.Test;

/** The preset page and its dialogs, and the lock, offline and connected to the stand-in. */
public class SceneLockTest extends AppTestCase {

    RecyclerView presets() {
        return activity.findViewById(R.id.main_frame).findViewById(R.id.recycle_view);
    }

    String preset(int pos) {
        RecyclerView.ViewHolder h = presets().findViewHolderForAdapterPosition(pos);
        return ((TextView) h.itemView.findViewById(R.id.tv_name)).getText().toString();
    }

    void check(int id) throws InterruptedException {
        click(activity.findViewById(id).findViewById(R.id.csRoot));
        idle(200);
    }

    void savePreset(String name) throws InterruptedException {
        click(R.id.btn_save);
        fill("SavePresetDialog", R.id.btn_ok, name);
    }

    void confirm(int button) throws InterruptedException {
        waitForDialog("ConfirmDialog");
        click(dialog("ConfirmDialog").getView().findViewById(button));
    }

    boolean locked() {
        return activity.findViewById(R.id.main_frame).getAlpha() < 1f
                && activity.findViewById(R.id.img_lock).getVisibility() == View.VISIBLE;
    }

    void touchPage() {
        long t = SystemClock.uptimeMillis();
        // The down event at (600, 400) on a locked page is what opens UnlockDialog; it is recycled
        // once dispatched.
        MotionEvent e = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 600, 400, 0);
        activity.dispatchTouchEvent(e);
        e.recycle();
    }

    void unlock(String pwd) throws InterruptedException {
        touchPage();
        fill("UnlockDialog", R.id.btn_ok, pwd);
    }

    int gain(int ch) {
        return DeviceManager.getInstance().get(DeviceManager.getInstance().devPos).getChs()[ch].chGain;
    }

    @Test
    public void listsSelectionAndLocalPresets() throws Exception {
        tab(R.id.btn_4);
        // Offline, the device list still shows 24 slots, named as "01. Empty"; the selection label
        // writes "02.Empty" without a space.
        assertEquals(24, presets().getAdapter().getItemCount());
        assertEquals("01. Empty", preset(0));
        click(presets().findViewHolderForAdapterPosition(1).itemView);
        assertEquals("Current selected -- 02.Empty", text(R.id.tv_preset_sel));

        check(R.id.preLocal);
        assertEquals("You have not selected an index", text(R.id.tv_preset_sel));
        assertEquals(0, presets().getAdapter().getItemCount());
        // An empty name and a non-ASCII name are each refused with a toast before "HALL" is
        // accepted.
        savePreset("");
        assertEquals("Warning : Save name should not be empty !", toast());
        fill("SavePresetDialog", R.id.btn_ok, "Bühne");
        assertEquals("Warning : Contains illegal characters ! Only Support Ascii", toast());
        fill("SavePresetDialog", R.id.btn_ok, "HALL");
        waitFor("the local preset", 3000, () -> presets().getAdapter().getItemCount() == 1);
        assertEquals("01. HALL", preset(0));
        // The local save writes a file named after the preset into the app's files directory, 3830
        // bytes long.
        assertEquals(3830, new File(activity.getFilesDir(), "HALL").length());

        click(R.id.btn_del);
        assertEquals("Please select one item to delete !", toast());
        clickRow(presets(), 0);
        click(R.id.btn_del);
        // Cancelling the confirm keeps the preset; the next delete, confirmed, removes both the
        // row and the file.
        confirm(R.id.btn_cancel);
        assertEquals(1, presets().getAdapter().getItemCount());
        click(R.id.btn_del);
        confirm(R.id.btn_ok);
        assertEquals(0, presets().getAdapter().getItemCount());
        assertFalse(new File(activity.getFilesDir(), "HALL").exists());
        click(R.id.btn_load);
        assertEquals("Please select one item to load !", toast());

        check(R.id.preDev);
        assertEquals(24, presets().getAdapter().getItemCount());
        clickRow(presets(), 0);
        click(R.id.btn_load);
        confirm(R.id.btn_ok);
        // Loading a device slot offline is refused only after the confirm, not at the button.
        assertEquals("Please connect the device first to load the preset !", toast());
    }

    @Test
    public void devicePresetsSaveLoadAndDelete() throws Exception {
        connect();
        tab(R.id.btn_4);
        waitFor("the device's names", 3000, () -> preset(0).equals("01. Empty"));
        clickRow(presets(), 2);
        savePreset("SHOW");
        // The name updates first; the success toast may take up to 13 s more.
        waitFor("the saved name", 5000, () -> preset(2).equals("03. SHOW"));
        waitForToast("Save preset success !", 13000);

        // Twelve values of 10 sent as another client move input 1's gain to 10, so the load below
        // can be proven by its return to 100.
        sendAsOtherClient(DEV1, 0x78, 31, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10);
        waitFor("the changed gain", 5000, () -> gain(0) == 10);
        clickRow(presets(), 2);
        click(R.id.btn_load);
        confirm(R.id.btn_ok);
        waitFor("the preset's scene", 5000, () -> gain(0) == 100);
        waitForToast("Load preset success !", 8000);

        // The delete acts on slot 3, still selected from the load.
        click(R.id.btn_del);
        confirm(R.id.btn_ok);
        waitFor("the deleted slot", 5000, () -> preset(2).equals("03. Empty"));
        waitForToast("Delete preset success !", 5000);
    }

    @Test
    public void localPresetLoadsIntoTheDevice() throws Exception {
        connect();
        tab(R.id.btn_4);
        check(R.id.preLocal);
        savePreset("STAGE");
        waitFor("the local preset", 3000, () -> presets().getAdapter().getItemCount() == 1);
        // This frame moves channel index 12 to gain 10; loading the STAGE file must restore 130.
        sendAsOtherClient(DEV1, 0x7C, 31, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10);
        waitFor("the changed gain", 5000, () -> gain(12) == 10);
        clickRow(presets(), 0);
        click(R.id.btn_load);
        confirm(R.id.btn_ok);
        waitFor("the file's scene", 5000, () -> gain(12) == 130);
        waitForToast("Load preset success !", 9000);
        tab(R.id.btn_2);
        // After btn_ch_sel_3, bar 1 reads -15.0dB, the label for the 130 just restored.
        click(R.id.btn_ch_sel_3);
        assertEquals("-15.0dB", ((TextView) activity.findViewById(R.id.cs_bar_1).findViewById(R.id.tv_gain)).getText().toString());
    }

    @Test
    public void passwordIsCheckedThenSetOnTheDevice() throws Exception {
        connect();
        tab(R.id.btn_4);
        // Each row holds the old password, the new one, its confirmation and the expected toast;
        // the cases run from an empty old password through a wrong one, a non-alphanumeric one, a
        // length other than 4 and a mismatch.
        String[][] refused = {
                {"", "1234", "1234", "Password should not be empty !"},
                {"DZ88", "1234", "1234", "Old Password error , setting fail  !"},
                {"MA88", "12-4", "12-4", "Password only contain number and letter !"},
                {"MA88", "12345", "12345", "The password setting length must be 4 !"},
                {"MA88", "1234", "4321", "New password setting must be the same !"}};
        for (String[] r : refused) {
            click(R.id.btn_pass_set);
            fill("PassSetDialog", R.id.btn_ok, r[0], r[1], r[2]);
            assertEquals(r[3], toast());
            // A refused dialog stays open, so it is cancelled before the next case opens it again.
            click(dialog("PassSetDialog").getView().findViewById(R.id.btn_cancel));
        }
        click(R.id.btn_pass_set);
        fill("PassSetDialog", R.id.btn_ok, "MA88", "AB12", "AB12");
        waitForToast("New password setting success !", 5000);
        assertEquals("AB12", DeviceManager.getInstance().get(0).getPwd());
    }

    @Test
    public void lockAndUnlockOnTheDevice() throws Exception {
        connect();
        tab(R.id.btn_4);
        click(R.id.btn_lock);
        waitFor("the lock", 5000, this::locked);
        assertEquals(1, DeviceManager.getInstance().get(0).getLockFlag());
        tab(R.id.btn_2);
        // The lock follows the page switch, so the volume page is locked too.
        assertTrue(locked());
        unlock("DZ88");
        assertEquals("Password error , unlock fail !", toast());
        ((EditText) dialog("UnlockDialog").getView().findViewById(R.id.et1)).setText("MA88");
        click(dialog("UnlockDialog").getView().findViewById(R.id.btn_ok));
        waitForToast("Unlock Success !", 5000);
        assertFalse(locked());
        assertEquals(1f, activity.findViewById(R.id.main_frame).getAlpha(), 0f);
        assertNull(dialog("UnlockDialog"));
        assertEquals(0, DeviceManager.getInstance().get(0).getLockFlag());
    }

    @Test
    public void offlineLockIsLocal() throws Exception {
        tab(R.id.btn_4);
        click(R.id.btn_lock);
        // Offline, the lock takes effect at once, with no device round trip to wait for.
        assertTrue(locked());
        tab(R.id.btn_3);
        assertTrue(locked());
        unlock("");
        assertEquals("Password should not be empty !", toast());
        fill("UnlockDialog", R.id.btn_ok, "MA88");
        // The offline unlock answers with its toast at once, with no wait.
        assertEquals("Unlock Success !", toast());
        assertFalse(locked());
    }

    @Test
    public void aboutOpensTheHintDialog() throws Exception {
        tab(R.id.btn_4);
        click(R.id.btn_about);
        waitForDialog("HintIgmpDialog");
        click(dialog("HintIgmpDialog").getView().findViewById(R.id.btn_ok));
        assertNull(dialog("HintIgmpDialog"));
    }
}
