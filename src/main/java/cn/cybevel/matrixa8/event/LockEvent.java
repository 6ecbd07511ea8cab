package cn.cybevel.matrixa8.event;

/**
 * The device lock state: 1 locked, 0 unlocked.
 */
public class LockEvent {
    public int flag;

    public LockEvent(int flag) {
        this.flag = flag;
    }
}
