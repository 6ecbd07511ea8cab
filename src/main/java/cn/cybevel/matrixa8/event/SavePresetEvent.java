package cn.cybevel.matrixa8.event;

/**
 * The preset name accepted by SavePresetDialog.
 */
public class SavePresetEvent {
    public String name;

    public SavePresetEvent(String name) {
        this.name = name;
    }
}
