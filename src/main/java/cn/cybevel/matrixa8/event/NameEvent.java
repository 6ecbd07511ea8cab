package cn.cybevel.matrixa8.event;

/**
 * The channel name typed in NameDialog.
 */
public class NameEvent {
    public String name;

    public NameEvent(String name) {
        this.name = name;
    }
}
