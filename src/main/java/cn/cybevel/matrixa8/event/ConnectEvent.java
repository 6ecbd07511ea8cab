package cn.cybevel.matrixa8.event;

/**
 * The TCP or multicast link went up (true) or down (false).
 */
public class ConnectEvent {
    public boolean flag;

    public ConnectEvent(boolean flag) {
        this.flag = flag;
    }
}
