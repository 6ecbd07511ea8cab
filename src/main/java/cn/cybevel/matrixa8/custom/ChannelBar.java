/*
 * Draws a vertical fader: a background bitmap, a draggable thumb placed from a position id, and a
 * column of five status blocks at the top. onSizeChanged runs init, which derives the rectangles,
 * paints and step sizes from the measured size, so onDraw and touch handling need it to have run
 * first. A drag that starts near the thumb moves thumbRect, converts its top back to an id with
 * getCurID and reports it through BarListener. onDraw, however, places the thumb only from recID,
 * which reSet sets. The setXOnOff methods and setHide decide the color and visibility of the
 * status blocks.
 */
package cn.cybevel.matrixa8.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import cn.cybevel.matrixa8.R;
import cn.cybevel.matrixa8.util.VDebug;

import java.util.Timer;

public class ChannelBar extends BaseCustomView {
    public static final int SINGLE = 0;
    public static final int DOUBLE = 1;
    public static final int SINGLEMET = 0;
    public static final int DOUBLEMET = 1;
    /**
     * Color codes returned by getPaintColor and accepted by getPaint.
     */
    public static final int GRAY = 0;
    public static final int GREEN = 1;
    public static final int YELLOW = 2;
    public static final int RED = 3;
    protected int leftMeter;
    protected int rightMeter;

    protected Paint meterPaint;
    protected Paint yellowPaint;
    protected Paint greenPaint;
    protected Paint redPaint;
    protected Paint Mpaint;
    protected Paint topTextPaint;
    protected Paint bluePaint;
    protected Paint bgPaint;
    protected int index;
    protected int barPos;
    /**
     * The id onDraw draws the thumb at; only reSet changes it.
     */
    protected int recID;
    protected int meterCount;
    protected int meterType;
    /**
     * Number of blocks in each meter column that init builds.
     */
    protected int metBloNum = 40;
    protected RectF bgRect;
    protected RectF thumbRect;
    protected RectF[] rBlockRects;
    protected RectF[] lTopBlockRects;
    protected RectF[] lBotBlockRects;
    protected RectF MRect;
    protected RectF[] mainLeftBlockRects;
    protected RectF[] mainRightBlockRects;
    BarListener listener;
    private float thumbDefT;
    private float thumbDefB;
    private float thumbMaxT;
    private float thumbMaxB;
    private float meterMaxT;
    private float lTopEnd;
    private float lTopStart;
    private float mainLeftEdge;
    private float mainRightStart;
    private float mainRightEdge;
    private float MB;
    private float MT;
    private float MR;
    private float metDefB;
    private float metDefT;
    private float metDefL;
    private float metDefR;
    private float metAverageH;
    private float metSpace;
    private float MSpace;
    private float MAvg;
    private float thumbL;
    private float thumbR;
    private float thumbZeroTop;
    private float thumRealHeight;
    private float lBlockAvg;
    private float lBloSpace;
    private float downX;
    private float downY;
    private float curX;
    private float curY;
    private float mWidth;
    private float mHeight;

    private float ttlL;
    private float ttmL;
    private float ttsL;
    private float ttT;
    private float metRealH;

    private boolean isDrag;
    private boolean isSel;

    private Rect mBound;
    private Rect topBound;
    private Rect bgSrc;
    private Rect thumbSrc;

    private String mText = "M";
    private String topText = "Main";


    /**
     * All five status blocks start hidden; setHide(false, i) makes block i drawable in onDraw.
     */
    private boolean hide5 = true;
    private boolean hide1 = true;
    private boolean hide2 = true;
    private boolean hide3 = true;
    private boolean hide4 = true;
    private boolean finish = false;
    private boolean lockFlag;
    private boolean v48Flag;
    private boolean isNoZero;
    private boolean isLongF;
    private boolean moveFlag = true;
    private boolean eqFlag;
    private boolean compFlag;
    private boolean gateFlag;
    private boolean isDcaBar;
    private long sleepTime = 80;
    private float value;
    public int CHANNEL = 0;
    public int DCA = 1;
    /**
     * Thumb id range: 0 at the bottom rest position, totalZero at thumbZeroTop, total at thumbMaxT
     * and above.
     */
    protected int total = 190;
    protected int totalZero = 160;
    private float zeroStep, positiveStep;
    /**
     * Touch slop around the thumb for checkEdge, set in init to the thumb height divided by 1.2.
     */
    private float strongM;
    private boolean manually;
    /**
     * Cancelled when the view is detached; a cancelled Timer cannot schedule tasks again.
     */
    Timer timer = new Timer();
    private Bitmap otherImgDef;
    private Bitmap otherImgClick;
    private Bitmap deepBgImg;
    protected int style;
    /**
     * Holds the last id computed during a drag or passed to reSet.
     */
    protected int ID;
    private Bitmap bgImg;
    private Bitmap thickBgImg;
    private Bitmap clickBgImg;
    private Bitmap thumbImg;

    public ChannelBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Only the attribute at index 0 of the ChannelBarStyle array is read, into style; others
        // are ignored. The TypedArray is recycled after the bitmaps are decoded.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ChannelBarStyle, defStyleAttr, 0);
        int n = typedArray.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = typedArray.getIndex(i);
            switch (attr) {

                case 0:
                    style = typedArray.getInteger(attr, 0);
                    break;


            }
        }

        // These decodes rely on the cache that the base constructor's initData sets up, which runs
        // before this body. bgImg and thickBgImg use the same resource, so setDeepBg(false) shows
        // the initial background again.
        bgImg = decodeBitmapResource(getResources(), R.drawable.gray_longfader);
        deepBgImg = decodeBitmapResource(getResources(), R.mipmap.main_longfader);
        thickBgImg = decodeBitmapResource(getResources(), R.drawable.gray_longfader);
        clickBgImg = decodeBitmapResource(getResources(), R.drawable.blue_longfader);
        thumbImg = decodeBitmapResource(getResources(), R.drawable.channel_bar_thum);


        typedArray.recycle();
    }

    public ChannelBar(Context context) {
        // Chains to the three-argument constructor, so every construction path reaches initData
        // and the bitmap decoding.
        this(context, null);
    }

    public ChannelBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * Called from onSizeChanged, and everything is recreated on each size change. The geometry
     * mixes mWidth/mHeight from onMeasure with getWidth/getHeight.
     */
    public void init() {
        meterPaint = new Paint();
        meterPaint.setColor(getResources().getColor(R.color.gray));
        meterPaint.setStyle(Paint.Style.FILL);
        meterPaint.setStrokeWidth(2);
        meterPaint.setAntiAlias(true);

        redPaint = new Paint();
        redPaint.set(meterPaint);
        redPaint.setColor(getResources().getColor(R.color.red));
        yellowPaint = new Paint();
        yellowPaint.set(meterPaint);
        yellowPaint.setColor(getResources().getColor(R.color.yellow));
        greenPaint = new Paint();
        greenPaint.set(meterPaint);
        greenPaint.setColor(getResources().getColor(R.color.lime));


        mBound = new Rect();
        topBound = new Rect();
        Mpaint = new Paint();
        Mpaint.set(meterPaint);
        Mpaint.setColor(getResources().getColor(R.color.white));
        // Text sizes scale with width, and bounds are measured only here, so a title set later by
        // setTitle is not remeasured until the next init.
        Mpaint.setTextSize(mWidth * 0.1f);
        Mpaint.getTextBounds(mText, 0, mText.length(), mBound);

        topTextPaint = new Paint();
        topTextPaint.set(Mpaint);
        topTextPaint.setTextSize(mWidth * 0.14f);
        topTextPaint.getTextBounds(topText, 0, topText.length(), topBound);

        bluePaint = new Paint();
        bluePaint.set(meterPaint);
        bluePaint.setColor(getResources().getColor(R.color.blue));

        bgRect = new RectF(0, 0, mWidth, mHeight);
        bgSrc = new Rect(0, 0, bgImg.getWidth(), bgImg.getHeight());

        MR = getWidth() * 0.13f;
        MT = getHeight() * 0.58f;
        MB = getHeight() * 0.95f;
        // The bottom column's span MT..MB is divided into five slots, each 85% block and 15% gap.
        // At height 1000, MAvg is 62.9 and MSpace is 9.4.
        MAvg = (MB - MT) / 5 * 0.85f;
        MSpace = MAvg * 0.15f;

        ttsL = getWidth() * 0.35f;
        ttmL = getWidth() * 0.28f;
        ttlL = getWidth() * 0.12f;
        ttT = getHeight() * 0.04f;


        MRect = new RectF(0, MT, MR, MB);
        thumbRect = new RectF();

        thumbL = mWidth * 0.30f;
        thumbR = mWidth * 0.63f;


        // Thumb band in fractions of height. At height 1000 it rests at 750..976, the zero mark is
        // at 183 and the top stop at 50, so thumRealHeight is 226 and strongM is 188.3.
        thumbDefT = mHeight * 0.750f;
        thumbDefB = mHeight * 0.976f;
        thumbZeroTop = mHeight * 0.183f;
        strongM = (thumbDefB - thumbDefT) / 1.2f;

        thumRealHeight = thumbDefB - thumbDefT;
        thumbMaxT = mHeight * 0.05f;
        meterMaxT = mHeight * 0.11f;
        thumbMaxB = thumbMaxT + (thumbDefB - thumbDefT);

        thumbRect.top = thumbDefT;
        thumbRect.bottom = thumbDefB;
        thumbRect.left = thumbL;
        thumbRect.right = thumbR;

        thumbSrc = new Rect(0, 0, (int) mWidth, (int) mHeight);

        metDefL = mWidth * 0.82f;
        mainLeftEdge = mWidth * 0.89f;
        mainRightStart = mWidth * 0.91f;
        metDefR = mWidth * 0.98f;
        metDefB = mHeight * 0.96f;
        metRealH = metDefB - meterMaxT;
        // Each of the 40 slots gets half its share as block and, since metSpace equals
        // metAverageH, half as gap. At height 1000, metRealH is 850 and blocks are 10.6 tall, one
        // every 21.25.
        metAverageH = metRealH / metBloNum * 0.5f;
        metSpace = metAverageH;
        metDefT = metDefB - metAverageH;


        rBlockRects = new RectF[metBloNum];
        mainLeftBlockRects = new RectF[metBloNum];
        mainRightBlockRects = new RectF[metBloNum];
        lTopBlockRects = new RectF[5];
        lBotBlockRects = new RectF[5];


        lTopStart = mHeight * 0.015f;
        lTopEnd = mHeight * 0.19f;

        lBlockAvg = (lTopEnd - lTopStart) / 5 * 0.82f;
        lBloSpace = lBlockAvg * 0.18f;

        // Thumb travel is split at id totalZero (160). Ids 0..160 run from thumbDefT to
        // thumbZeroTop, and ids 160..190 run from there to thumbMaxT. With height 1000: zeroStep
        // 3.54, positiveStep 4.43.
        zeroStep = (thumbDefT - thumbZeroTop) / totalZero;
        positiveStep = (thumbZeroTop - thumbMaxT) / (total - totalZero);

        for (int i = 0; i < rBlockRects.length; i++) {
            rBlockRects[i] = new RectF();
            mainLeftBlockRects[i] = new RectF();
            mainRightBlockRects[i] = new RectF();
            // Block 0 sits at the bottom, and each later block moves up by one block plus one gap;
            // at height 1000 block 39 spans y 120.6 to 131.25. The three columns share vertical
            // bounds: rBlockRects spans the full width, while the main left and right columns
            // split it at mainLeftEdge and mainRightStart.
            rBlockRects[i].bottom = (i == 0) ? metDefB : metDefB - (metAverageH * i) - (i * metSpace);

            rBlockRects[i].top = (i == 0) ? metDefT : metDefT - (metAverageH * i) - (i * metSpace);

            rBlockRects[i].left = metDefL;
            rBlockRects[i].right = metDefR;
            //mainLeft
            mainLeftBlockRects[i].bottom = (i == 0) ? metDefB : metDefB - (metAverageH * i) - (i * metSpace);

            mainLeftBlockRects[i].top = (i == 0) ? metDefT : metDefT - (metAverageH * i) - (i * metSpace);

            mainLeftBlockRects[i].left = metDefL;
            mainLeftBlockRects[i].right = mainLeftEdge;
            //mainRight
            mainRightBlockRects[i].bottom = (i == 0) ? metDefB : metDefB - (metAverageH * i) - (i * metSpace);

            mainRightBlockRects[i].top = (i == 0) ? metDefT : metDefT - (metAverageH * i) - (i * metSpace);

            mainRightBlockRects[i].left = mainRightStart;
            mainRightBlockRects[i].right = metDefR;


        }


        for (int i = 0; i < lTopBlockRects.length; i++) {
            lTopBlockRects[i] = new RectF();

            // The top status column also counts up from the bottom, with block 0 ending at
            // lTopEnd. At height 1000 the blocks are 28.7 tall with 5.2 gaps, and block 4 tops out
            // at 25.8.
            lTopBlockRects[i].bottom = (i == 0) ? lTopEnd : lTopEnd - (lBlockAvg * i) - (i * lBloSpace);

            lTopBlockRects[i].top = (i == 0) ? lTopEnd - lBlockAvg : lTopEnd - lBlockAvg - (lBlockAvg * i) - (i * lBloSpace);

            lTopBlockRects[i].left = 0;
            lTopBlockRects[i].right = MR;
        }
        for (int i = 0; i < lBotBlockRects.length; i++) {
            lBotBlockRects[i] = new RectF();
            // Same stacking for the bottom column, from MB upward.
            lBotBlockRects[i].bottom = (i == 0) ? MB : MB - (MAvg * i) - (i * MSpace);

            lBotBlockRects[i].top = (i == 0) ? MB - MAvg : MB - MAvg - (MAvg * i) - (i * MSpace);

            lBotBlockRects[i].left = 0;
            lBotBlockRects[i].right = MR;
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // mWidth and mHeight change only for EXACTLY specs; other modes keep the previous values,
        // which start at 0. The measured size is rounded to the nearest pixel.
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (widthMode == MeasureSpec.EXACTLY) {
            mWidth = widthSize;
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            mHeight = heightSize;
        }
        setMeasuredDimension((int) (mWidth + 0.5), (int) (mHeight + 0.5));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        timer.cancel();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Rebuilds geometry on every size change, including the first layout; onDraw needs the
        // rectangles that init creates.
        init();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The thumb position comes from recID through the split mapping, not from the drag. At
        // height 1000, recID 80 gives top 466.5 and 175 gives 183 - 15 × 4.43 = 116.5. Negative
        // ids and ids of total or more fall to the else branch and draw at thumbMaxT.
        if (recID == 0) {
            thumbRect.top = thumbDefT;
        } else if (recID > 0 && recID < totalZero) {
            thumbRect.top = thumbDefT - recID * zeroStep;

        } else if (recID == totalZero) {
            thumbRect.top = thumbZeroTop;

        } else if (recID > totalZero && recID < total) {
            thumbRect.top = thumbZeroTop - (recID - totalZero) * positiveStep;

        } else {
            thumbRect.top = thumbMaxT;

        }
        thumbRect.bottom = thumbRect.top + thumRealHeight;
        // Selected bars (touched, or set by setClick) draw the click background; the null source
        // rect scales the whole bitmap into bgRect.
        canvas.drawBitmap((isSel) ? clickBgImg : bgImg, null, bgRect, null);

        canvas.drawBitmap(thumbImg, null, thumbRect, null);

        for (int i = 0; i < lTopBlockRects.length; i++) {
            // setColor covers types 0 to 3 only, so block 4 reuses the color left from block 3.
            // The paint is set back to gray after the last block.
            setColor(i);
            if (i == 0 && !hide1) {
                canvas.drawRect(lTopBlockRects[i], meterPaint);
            }
            if (i == 1 && !hide2) {
                canvas.drawRect(lTopBlockRects[i], meterPaint);
            }
            if (i == 2 && !hide3) {
                canvas.drawRect(lTopBlockRects[i], meterPaint);
            }
            if (i == 3 && !hide4) {
                canvas.drawRect(lTopBlockRects[i], meterPaint);
            }
            if (i == 4 && !hide5) {
                canvas.drawRect(lTopBlockRects[i], meterPaint);
            }

            if (i == lTopBlockRects.length - 1) {
                meterPaint.setColor(getResources().getColor(R.color.gray));
            }

        }
    }

    /**
     * color is a color resource id, resolved here.
     */
    public void setMColor(int color) {
        Mpaint.setColor(getResources().getColor(color));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // A drag starts only if the touch lies within the thumb grown by strongM on every
            // side. The listener hears a channel change on any down, and the bar shows as
            // selected.
            case MotionEvent.ACTION_DOWN:

                VDebug.println("ACTION_DOWN====index===" + index);

                downX = event.getX();
                downY = event.getY();
                isDrag = checkEdge(downX, downY);
                if (listener != null) {
                    listener.actionChangeChannel(style, index);
                }
                isSel = true;
                break;

            case MotionEvent.ACTION_MOVE:
                curX = event.getX();
                curY = event.getY();
                // Moves are ignored unless the down began a drag and setMove has not disabled
                // moving. thumbRect follows the finger but is not redrawn here; the reported ID
                // appears only after the caller passes it back through reSet and the view redraws.
                if (isDrag && moveFlag) {
                    resetThumb(curY);
                    ID = getCurID(thumbRect.top);
                    downX = curX;
                    downY = curY;
                    if (listener != null) {
                        listener.changeBarValue(style, barPos, index, ID);

                    }


                }

                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isDrag = false;
                finish = false;
                isSel = false;
                // Redraws to switch back to the unselected background.
                invalidate();
                break;
        }
        // Consuming every event keeps move and up events coming to this view.
        return true;
    }

    /**
     * Bounds are inclusive. With the resting thumb at 750..976 and height 1000, touches at y from
     * 561.7 to 1164.3 pass.
     */
    public boolean checkEdge(float x, float y) {
        if ((x >= thumbRect.left - strongM) && (x <= thumbRect.right + strongM)) {
            if (y >= thumbRect.top - strongM && y <= thumbRect.bottom + strongM) {
                return true;
            }
        }
        return false;

    }

    /**
     * The inverse of onDraw's split mapping, to the nearest ID. With height 1000, top 400 gives
     * (750 - 400) / 3.54 = 99, and thumbZeroTop gives totalZero (160).
     */
    public int getCurID(float top) {
        if (top >= thumbDefT) {
            return 0;
        } else if (top <= thumbMaxT) {
            return total;
        } else if (top >= thumbZeroTop) {
            return Math.round((thumbDefT - top) / zeroStep);
        } else {
            // At height 1000, top 116.5 gives 160 + round(66.5 / 4.43) = 175, matching onDraw's
            // mapping.
            return totalZero + Math.round((thumbZeroTop - top) / positiveStep);
        }
    }

    public void setTitle(String title) {
        topText = title;
    }

    public void reSet(int ID) {
        // Sets both ID and the drawn recID; nothing redraws until invalidateBar or another
        // invalidate.
        manually = true;
        this.ID = ID;
        this.recID = ID;
    }

    /**
     * Indexes 0..4 map to hide1..hide5, with block 0 the bottom status block; other indexes are
     * ignored.
     */
    public void setHide(boolean b, int index) {
        if (index == 0) {
            hide1 = b;
        } else if (index == 1) {
            hide2 = b;
        } else if (index == 2) {
            hide3 = b;

        } else if (index == 3) {
            hide4 = b;

        } else if (index == 4) {
            hide5 = b;
        }
    }

    public void setGateOnOff(int flag) {
        // Gate, compression and EQ light when flag is 0, while setV48OnOff lights on 1.
        gateFlag = (flag == 0);
    }

    //设置压缩开关
    public void setCompOnOff(int flag) {

        compFlag = (flag == 0);


    }

    public void setEQOnOff(int flag) {
        eqFlag = (flag == 0);
    }

    public void setV48OnOff(int flag) {

        v48Flag = flag == 1;


    }

    /**
     * Block 0 shows red for V48, 1 blue for EQ, 2 lime for compression and 3 yellow for gate, each
     * gray when off.
     */
    public void setColor(int type) {
        if (type == 0) {
            meterPaint.setColor(getResources().getColor(v48Flag ? R.color.red : R.color.gray));
        } else if (type == 1) {
            meterPaint.setColor(getResources().getColor(eqFlag ? R.color.blue : R.color.gray));
        } else if (type == 2) {
            meterPaint.setColor(getResources().getColor(compFlag ? R.color.lime : R.color.gray));
        } else if (type == 3) {
            meterPaint.setColor(getResources().getColor(gateFlag ? R.color.yellow : R.color.gray));
        }
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setClick(boolean click) {
        isSel = click;
    }

    public void invalidateBar() {
        invalidate();
    }

    public void setMove(boolean move) {
        moveFlag = move;
    }

    public boolean getMove() {
        return moveFlag;
    }


    public void setMeterCount(int meterCount) {
        this.meterCount = meterCount;
    }

    public void setMainLeftRightMet(int left, int right) {
        this.leftMeter = left;
        this.rightMeter = right;
    }

    public void setMeterType(int meterType) {
        this.meterType = meterType;
    }

    public Paint getPaint(int color) {
        // Falls back to a new gray fill paint when init has not yet created the requested paint.
        // Any code above 2, or negative, selects red.
        if (color == 0) {
            if (meterPaint != null) {
                return meterPaint;
            }
        } else if (color == 1) {
            if (greenPaint != null) {
                return greenPaint;
            }
        } else if (color == 2) {
            if (yellowPaint != null) {
                return yellowPaint;
            }
        } else {
            if (redPaint != null) {
                return redPaint;
            }
        }


        Paint paint = new Paint();
        paint.setColor(getResources().getColor(R.color.gray));
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(2);
        paint.setAntiAlias(true);
        return paint;
    }

    public void setDeepBg(boolean isDeep) {
        // Takes effect at the next draw while the bar is not selected.
        bgImg = isDeep ? deepBgImg : thickBgImg;
    }

    public void setNoZero(boolean b) {
        isNoZero = b;
    }

    public void setSleep(long sleep) {
        sleepTime = sleep;
    }

    public void resetThumb(float top) {
        // Centers the thumb on the finger's y and clamps its top to 0..thumbDefT. The upper limit
        // is 0, not thumbMaxT; getCurID maps anything above thumbMaxT to total. At height 1000, y
        // 300 gives top 187 and id round(563 / 3.54) = 159.
        thumbRect.top = top - thumRealHeight / 2;
        thumbRect.bottom = top + thumRealHeight / 2;
        if (thumbRect.top <= 0) {
            thumbRect.top = 0;
            thumbRect.bottom = thumRealHeight;
        } else if (thumbRect.top >= thumbDefT) {
            thumbRect.top = thumbDefT;
            thumbRect.bottom = thumbDefB;
        }
    }

    /**
     * Callbacks from onTouchEvent: actionChangeChannel on every down, and changeBarValue with the
     * new id on each drag move.
     */
    public interface BarListener {
        void changeBarValue(int style, int barPos, int index, int ID);

        void actionChangeChannel(int style, int index);
    }

    public void setBarPos(int barPos) {
        this.barPos = barPos;
    }

    /**
     * zeroStep and positiveStep keep the total from the last init, which recomputes them from the
     * stored total.
     */
    public void setTotal(int i) {

        total = i;
    }

    public void setListener(BarListener listener) {
        this.listener = listener;
    }

    // Color code for a meter block: 1 green, 2 yellow, 3 red, 0 gray when the block is not lit
    public int getPaintColor(int value,int compValue) {
        // Bands: 0..27 green, 28..36 yellow, and everything else, negatives included, red. Value
        // 30 with compValue 35 gives 2; with compValue 30 it gives 0.
        if (value >= 0 && value < 28) {
            return (value<compValue)?1:0;
        }
        else if (value>=28&&value<37) {
            return (value<compValue)?2:0;
        }
        else{
            return (value<compValue)?3:0;
        }



    }
}
