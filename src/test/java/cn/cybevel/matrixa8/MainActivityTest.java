/*
 * Checks MainActivity right after start-up: the device page in LAN mode, tab switching with
 * routing refused outside Dante mode, a multicast lock held until the activity is destroyed, and a
 * back press that asks for confirmation. shown() finds the page currently in main_frame, and the
 * tab and button-background asserts rely on it.
 */
package cn.cybevel.matrixa8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import cn.cybevel.matrixa8.constraint.CheckConstraint;
import cn.cybevel.matrixa8.fragment.IpSetFragment;
import cn.cybevel.matrixa8.fragment.MatrixFragment;
import cn.cybevel.matrixa8.fragment.SceneFragment;
import cn.cybevel.matrixa8.fragment.VolumeFragment;

import org.junit.Test;

/** The start: MainActivity shows the device page, switches pages, and asks twice before exit. */
public class MainActivityTest extends AppTestCase {

    Fragment shown() {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // A fragment counts only if it is added, not hidden, has a view and sits in
            // main_frame; the first such fragment in the manager's list wins, and null means none
            // matched.
            if (f.isAdded() && !f.isHidden() && f.getView() != null && f.getId() == R.id.main_frame) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void startsOnTheDevicePageInLanMode() {
        assertTrue(shown() instanceof IpSetFragment);
        assertEquals("Total Device : 0", text(R.id.tv_total_dev));
        CheckConstraint lan = activity.findViewById(R.id.check_lan);
        CheckConstraint dante = activity.findViewById(R.id.check_dante);
        // Which check control is selected shows through the drawable behind its img_round,
        // resolved to a resource id by the base class.
        assertEquals(R.drawable.checked, resId(lan.findViewById(R.id.img_round).getBackground()));
        assertEquals(R.drawable.unchecked, resId(dante.findViewById(R.id.img_round).getBackground()));
        assertEquals("Mode : LAN", text(R.id.tv_mode));
    }

    @Test
    public void tabsSwitchPagesAndRoutingIsRefusedInLanMode() throws Exception {
        tab(R.id.btn_2);
        assertTrue(shown() instanceof VolumeFragment);
        assertEquals(R.drawable.green_btn, resId(activity.findViewById(R.id.btn_2).getBackground()));
        assertEquals(R.drawable.gray_btn, resId(activity.findViewById(R.id.btn_1).getBackground()));
        tab(R.id.btn_3);
        assertTrue(shown() instanceof MatrixFragment);
        tab(R.id.btn_4);
        assertTrue(shown() instanceof SceneFragment);
        tab(R.id.btn_5);
        assertEquals("Please select the dante mode first !", toast());
        // A refused routing tab keeps the preset page in place, and its btn_4 stays green.
        assertTrue(shown() instanceof SceneFragment);
        assertEquals(R.drawable.green_btn, resId(activity.findViewById(R.id.btn_4).getBackground()));
        tab(R.id.btn_1);
        assertTrue(shown() instanceof IpSetFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ip_list).getVisibility());
    }

    @Test
    public void multicastLockIsHeldUntilDestroy() {
        assertTrue(activity.mLock.isHeld());
        // The controller walks pause, stop and destroy in lifecycle order, and the lock must be
        // released at the end.
        controller.pause().stop().destroy();
        assertFalse(activity.mLock.isHeld());
    }

    @Test
    public void firstBackAsksAgain() {
        // Only one press is made; the test checks the prompt, not an exit.
        activity.onBackPressed();
        assertEquals("Press again to exit the system", toast());
    }
}
