package cn.cybevel.matrixa8.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.cybevel.matrixa8.R;
import cn.cybevel.matrixa8.util.DisplayUtil;

/**
 * Drop-down list of names shown under an anchor, at most half the screen high.
 */
public class SpinnerPopWindow extends PopupWindow {
    private Context context;
    private int screenHeight;
    private ListView listView;

    public SpinnerPopWindow(Context context, int screenHeight) {
        super(context);
        this.context = context;
        this.screenHeight = screenHeight;
        View view = LayoutInflater.from(context).inflate(R.layout.spiner_window_layout, null);
        listView = view.findViewById(R.id.listview);
        setContentView(view);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * selPos is the row the list scrolls to.
     */
    public void setDataList(String[] names, int selPos) {
        listView.setAdapter(new ArrayAdapter<>(context, R.layout.spiner_item_layout, R.id.tv_name, names));
        listView.setSelection(selPos);
    }

    /**
     * As wide as the anchor; each row as high as the anchor, up to half the screen in all.
     */
    public void setParams(int width, int height, DisplayUtil display) {
        setWidth(width);
        setHeight(Math.min(height * listView.getAdapter().getCount(), screenHeight / 2));
    }

    public void setOnItemListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }
}
