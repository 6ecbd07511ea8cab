package cn.cybevel.matrixa8.event;

/**
 * The connect mode changed: 0 LAN, 1 Dante.
 */
public class ModeEvent {
    public int mode;

    public ModeEvent(int mode) {
        this.mode = mode;
    }
}
