package cn.cybevel.matrixa8.event;

/**
 * Asks MainActivity to show the dialog with this DialogManager number.
 */
public class DialogEvent {
    public int dialog;

    public DialogEvent(int dialog) {
        this.dialog = dialog;
    }
}
