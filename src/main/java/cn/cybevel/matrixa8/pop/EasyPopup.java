/*
 * A popup builder: the setters only record size, layout, focus and dismiss listener, and apply()
 * creates the PopupWindow from them. So apply() must come after setContentView and before
 * findViewById or showAtAnchorView, which use the inflated view and the window. Showing measures
 * the content to place the popup above or below the anchor, centred or at its left edge.
 */
package cn.cybevel.matrixa8.pop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A popup built in steps: set its size, content layout and listeners, apply(), then show it above
 * (ABOVE) or below (BELOW) an anchor, centred on it.
 */
public class EasyPopup {
    public static final int ABOVE = 1;
    public static final int BELOW = 2;
    private PopupWindow popupWindow;
    private View contentView;
    private Context context;
    private int layoutId;
    /**
     * WRAP_CONTENT is negative, so showAtAnchorView falls back to the measured size unless a
     * positive size was set.
     */
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * One flag sets both focus and outside touch, so a popup that takes focus is also closed by a
     * touch outside.
     */
    private boolean focusAndOutsideEnable;
    private PopupWindow.OnDismissListener onDismissListener;

    public static EasyPopup create() {
        return new EasyPopup();
    }

    public EasyPopup setWidth(int width) {
        this.width = width;
        return this;
    }

    public EasyPopup setHeight(int height) {
        this.height = height;
        return this;
    }

    public EasyPopup setContentView(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
        return this;
    }

    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        this.focusAndOutsideEnable = enable;
        return this;
    }

    public EasyPopup setOnDismissListener(PopupWindow.OnDismissListener listener) {
        this.onDismissListener = listener;
        return this;
    }

    /**
     * Inflates the content and builds the window from the settings made so far.
     */
    public EasyPopup apply() {
        // context and layoutId come from setContentView; without that call there is no layout to
        // inflate.
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
        popupWindow = new PopupWindow(contentView, width, height);
        popupWindow.setFocusable(focusAndOutsideEnable);
        popupWindow.setOutsideTouchable(focusAndOutsideEnable);
        // The transparent background leaves the layout's own look as it is.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOnDismissListener(onDismissListener);
        return this;
    }

    public View findViewById(int id) {
        return contentView.findViewById(id);
    }

    /**
     * vertical is ABOVE or BELOW; horizontal 0 centres the popup on the anchor.
     */
    public void showAtAnchorView(View anchor, int vertical, int horizontal) {
        // The content is measured without limits so its natural size is known even before it has
        // been shown.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int w = width > 0 ? width : contentView.getMeasuredWidth();
        int h = height > 0 ? height : contentView.getMeasuredHeight();
        // For example, an anchor 200 wide and a popup 120 wide give x = 40, centring it. Any
        // nonzero horizontal gives x = 0, aligning it with the anchor's left edge.
        int x = horizontal == 0 ? (anchor.getWidth() - w) / 2 : 0;
        // showAsDropDown starts below the anchor. For ABOVE, an anchor 48 high and a popup 100
        // high give y = -148, which puts the popup's bottom at the anchor's top. BELOW keeps y =
        // 0.
        int y = vertical == ABOVE ? -(anchor.getHeight() + h) : 0;
        popupWindow.showAsDropDown(anchor, x, y);
    }

    /**
     * Safe before apply(), when no window exists yet.
     */
    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
