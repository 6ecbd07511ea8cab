/*
 * A horizontal gain slider that draws a gray track, a lime fill up to the value and a white thumb,
 * and turns presses and drags into values from 0 to MAX. A touch or drag reports the new value to
 * the SlideIdListener, but only when it differs from the current one. freshProgress sets a value
 * from outside without calling the listener, so showing a value from the device never echoes it
 * back.
 */
package cn.cybevel.matrixa8.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import cn.cybevel.matrixa8.R;

/**
 * Horizontal slider for one matrix gain, from 0 (MUTE) at the left to MAX (0.0dB, at 0.5 dB a
 * step from -80 dB) at the right. A press or drag moves it and reports each new value.
 */
public class HorizontalProcessView extends BaseCustomView {
    /**
     * Step count: 160 steps of 0.5 dB span the 80 dB between MUTE and 0.0dB.
     */
    public static final int MAX = 160;
    /**
     * Current value, kept in 0..MAX by onTouchEvent; onDraw maps it to an x position.
     */
    private int progress;
    private int pos;
    private Paint trackPaint;
    private Paint fillPaint;
    private Paint thumbPaint;
    private SlideIdListener listener;

    public HorizontalProcessView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        trackPaint = new Paint();
        trackPaint.setColor(getResources().getColor(R.color.gray));
        fillPaint = new Paint();
        fillPaint.setColor(getResources().getColor(R.color.lime));
        thumbPaint = new Paint();
        thumbPaint.setColor(getResources().getColor(R.color.white));
    }

    public HorizontalProcessView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The track and fill fill the middle band of the height (35% to 65%), and the thumb spans the
     * full height. The thumb is 4% of the width wide and centred on the value, so at 0 or MAX half
     * of it lies outside the view.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float top = getHeight() * 0.35f;
        float bottom = getHeight() * 0.65f;
        // For example, width 800 and progress 80 give x = 400, the middle of the track.
        float x = getWidth() * progress / (float) MAX;
        canvas.drawRect(0, top, getWidth(), bottom, trackPaint);
        canvas.drawRect(0, top, x, bottom, fillPaint);
        float half = getWidth() * 0.02f;
        canvas.drawRect(x - half, 0, x + half, getHeight(), thumbPaint);
    }

    /**
     * Returning true for every event keeps the view as the gesture's target, so it gets the MOVE
     * events after DOWN; UP changes nothing and leaves the last value.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            // For example, a touch at x 400 on a view 800 wide gives round(0.5 * 160) = 80. A drag
            // past either end is clamped to 0 or MAX on the next line.
            int value = Math.round(event.getX() / getWidth() * MAX);
            value = Math.max(0, Math.min(MAX, value));
            if (value != progress) {
                freshProgress(value);
                if (listener != null) {
                    listener.onGetSlideId(value);
                }
            }
        }
        return true;
    }

    public void freshProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public void setSlideListener(SlideIdListener listener) {
        this.listener = listener;
    }

    public interface SlideIdListener {
        void onGetSlideId(int progress);
    }
}
