package cn.cybevel.matrixa8.event;

/**
 * A frame arrived from this device address.
 */
public class RecBlinkEvent {
    public String ip;

    public RecBlinkEvent(String ip) {
        this.ip = ip;
    }
}
