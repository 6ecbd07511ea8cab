package cn.cybevel.matrixa8.event;

/**
 * A device was selected at this position of the device list.
 */
public class IpAdapterPosEvent {
    public int pos;

    public IpAdapterPosEvent(int pos) {
        this.pos = pos;
    }
}
