package cn.cybevel.matrixa8.event;

/**
 * The new password accepted by PassSetDialog.
 */
public class NewPasswordEvent {
    public String newPwd;

    public NewPasswordEvent(String newPwd) {
        this.newPwd = newPwd;
    }
}
