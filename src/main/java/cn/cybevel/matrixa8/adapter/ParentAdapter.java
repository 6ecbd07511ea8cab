package cn.cybevel.matrixa8.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.BaseAdapter;

import cn.cybevel.matrixa8.util.DisplayUtil;

/**
 * Base of the list adapters. display gives the screen size the rows are sized by.
 */
public abstract class ParentAdapter extends BaseAdapter {
    protected DisplayUtil display;

    public ParentAdapter(Activity activity) {
        display = DisplayUtil.getInstance(activity);
    }

    public interface InnerItemclickListener {
        void itemClick(View view);
    }
}
