/*
 * Holds one instance of each of seven dialog fragments, chosen by the int constants PWD_SET to
 * CONFIRM. It shows or dismisses them on the FragmentManager of the activity passed on first use.
 * getInstance builds the single instance once, so later calls reuse the first activity's
 * FragmentManager whatever activity they pass. The same dialog object is reused each time it is
 * shown.
 */
package cn.cybevel.matrixa8.manager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import cn.cybevel.matrixa8.dialog.ConfirmDialog;
import cn.cybevel.matrixa8.dialog.HintIgmpDialog;
import cn.cybevel.matrixa8.dialog.NameDialog;
import cn.cybevel.matrixa8.dialog.NoIgmpDialog;
import cn.cybevel.matrixa8.dialog.PassSetDialog;
import cn.cybevel.matrixa8.dialog.SavePresetDialog;
import cn.cybevel.matrixa8.dialog.UnlockDialog;

public class DialogManager {

    public static final int PWD_SET = 0;
    public static final int UNLOCK = 1;
    public static final int CH_NAME = 2;
    public static final int SAVE_PRE_NAME = 3;

    public static final int NO_IGMP = 4;
    public static final int HINT_IGMP = 5;
    public static final int CONFIRM = 6;

    private static DialogManager dialogM;

    public PassSetDialog passSetDialog;
    public UnlockDialog unlockDialog;
    public NameDialog nameDialog;
    public SavePresetDialog savePreDialog;

    public NoIgmpDialog noIgmpDialog;
    public HintIgmpDialog hintIgmpDialog;

    public ConfirmDialog confirmDialog;
    private FragmentActivity context;
    private FragmentManager fm;

    public String curDialogName = "";

    private DialogManager(FragmentActivity context) {
        fm = context.getSupportFragmentManager();
        passSetDialog = new PassSetDialog();
        unlockDialog = new UnlockDialog();
        nameDialog = new NameDialog();
        savePreDialog = new SavePresetDialog();
        noIgmpDialog = new NoIgmpDialog();
        hintIgmpDialog = new HintIgmpDialog();
        confirmDialog = new ConfirmDialog();
    }

    public static DialogManager getInstance(FragmentActivity context) {
        if (dialogM == null) {
            dialogM = new DialogManager(context);
        }
        return dialogM;
    }

    /**
     * Pending transactions run first so that isAdded reflects any show still queued. A dialog not
     * yet added is shown with its class simple name as tag. An added dialog has its underlying
     * Dialog shown again, and only in that case is curDialogName set.
     */
    public void showDialog(int pos) {
        DialogFragment dialog = getDialog(pos);
        if (dialog != null) {
            fm.executePendingTransactions();
            if (!dialog.isAdded()) {
                dialog.show(fm, dialog.getClass().getSimpleName());
            } else {
                curDialogName = dialog.getClass().getSimpleName();
                dialog.getDialog().show();
            }
        }
    }

    /**
     * Any pos other than 0 to 6 yields null.
     */
    public DialogFragment getDialog(int pos) {
        if (pos == PWD_SET) {
            return passSetDialog;
        } else if (pos == UNLOCK) {
            return unlockDialog;
        } else if (pos == CH_NAME) {
            return nameDialog;
        } else if (pos == SAVE_PRE_NAME) {
            return savePreDialog;
        } else if (pos == NO_IGMP) {
            return noIgmpDialog;
        } else if (pos == HINT_IGMP) {
            return hintIgmpDialog;
        } else if (pos == CONFIRM) {
            return confirmDialog;
        } else {
            return null;
        }
    }

    /**
     * pos must be one of the seven constants, because the null that getDialog returns for any
     * other value is dereferenced here.
     */
    public void dismissDialog(int pos) {
        DialogFragment dialog = getDialog(pos);
        dialog.dismiss();
    }
}
