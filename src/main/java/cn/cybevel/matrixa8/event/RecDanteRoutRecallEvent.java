package cn.cybevel.matrixa8.event;

/**
 * A Dante routing recall of the device with this devHID was parsed.
 */
public class RecDanteRoutRecallEvent {
    public int devHID;

    public RecDanteRoutRecallEvent(int devHID) {
        this.devHID = devHID;
    }
}
