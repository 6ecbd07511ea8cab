package cn.cybevel.matrixa8.event;

/**
 * Drives MainActivity's progress overlay. With delay 0 the overlay is shown (visual 1) or hidden
 * (visual 0) at once, and lock 1 keeps the page frame dimmed; any other delay shows content for
 * delayTime ms and then hides it.
 */
public class ProgressEvent {
    public int visual;
    public String content;
    public int lock;
    public int delay;
    public int delayTime;

    public ProgressEvent(int visual) {
        this.visual = visual;
    }

    public ProgressEvent(int visual, int lock) {
        this.visual = visual;
        this.lock = lock;
    }

    public ProgressEvent(int visual, String content) {
        this.visual = visual;
        this.content = content;
    }

    public ProgressEvent(int visual, String content, int lock) {
        this.visual = visual;
        this.content = content;
        this.lock = lock;
    }

    public ProgressEvent(String content, int delay, int delayTime) {
        this.content = content;
        this.delay = delay;
        this.delayTime = delayTime;
    }
}
