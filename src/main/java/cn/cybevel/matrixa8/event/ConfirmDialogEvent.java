package cn.cybevel.matrixa8.event;

/**
 * ConfirmDialog was confirmed for this action: ConfirmDialog.DEL or ConfirmDialog.LOAD.
 */
public class ConfirmDialogEvent {
    public int type;

    public ConfirmDialogEvent(int type) {
        this.type = type;
    }
}
