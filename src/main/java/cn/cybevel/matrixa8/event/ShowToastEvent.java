package cn.cybevel.matrixa8.event;

/**
 * A message to toast on the UI thread.
 */
public class ShowToastEvent {
    public String content;

    public ShowToastEvent(String content) {
        this.content = content;
    }
}
