/*
 * Lists plain name strings in an AbsListView-backed list built on ParentAdapter. Each row's size
 * comes from itemWidth and itemHeight, so setItemWidthAndHeight has to be called before rows are
 * first created. A parallel selection array holds highlight flags; reset and freshDef clear it,
 * and freshUiChange paints a row from it.
 */
package cn.cybevel.matrixa8.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.cybevel.matrixa8.R;

public class PopDanteAdapter extends ParentAdapter {
    private Context mContext;
    /**
     * Null after the single-argument constructor until setData supplies names, while getCount
     * reads its length directly, so data must be set before the list asks for its count.
     */
    public String[] nameList;
    public boolean[] selection;
    public int itemWidth, itemHeight;

    public PopDanteAdapter(Activity context) {
        super(context);
        mContext = context;
        selection = new boolean[32];

    }

    /**
     * Sizes selection to the given names; setData does not resize it later.
     */
    public PopDanteAdapter(Activity context, String[] nameList) {
        this(context);
        this.nameList = nameList;
        selection = new boolean[nameList.length];
    }

    /**
     * Keeps the caller's array and redraws; selection keeps its existing length.
     */
    public void setData(String[] nameList) {
        this.nameList = nameList;
        notifyDataSetChanged();
    }

    public void reset(){
        for (int i = 0; i < selection.length; i++) {
            selection[i] = false;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return nameList.length;
    }

    @Override
    public Object getItem(int position) {
        return nameList[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Row size is applied only when a view is inflated; reused views keep their earlier
        // params, so a later size change reaches new rows only.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.pop_item, null);
            holder = new ViewHolder();
            holder.cs = convertView.findViewById(R.id.cs_item);
            holder.view = convertView.findViewById(R.id.view_bg);
            holder.tvName = convertView.findViewById(R.id.tv_name);
            setDisplay(holder.cs);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvName.setText(nameList[position]);
        return convertView;
    }

    class ViewHolder {
        ConstraintLayout cs;
        View view;
        TextView tvName;
    }

    /**
     * Both values are in pixels and default to 0; a size set here reaches only rows inflated
     * afterwards.
     */
    public void setItemWidthAndHeight(int widthPx, int heightPx) {
        this.itemWidth = widthPx;
        this.itemHeight = heightPx;
    }

    public void setDisplay(ConstraintLayout cs) {
        AbsListView.LayoutParams param = new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT);
        param.width = itemWidth;
        param.height = itemHeight;
        cs.setLayoutParams(param);
    }


    public void freshDef() {
        if (selection != null) {
            for (int i = 0; i < selection.length; i++) {
                selection[i] = false;
            }
            this.notifyDataSetChanged();
        }
    }

    /**
     * Selected rows get the dark background with view_bg visible; other rows turn transparent and
     * hide view_bg while keeping its space.
     */
    public void freshUiChange(ViewHolder holder, int position) {
        if (selection[position]) {
            holder.cs.setBackgroundColor(mContext.getResources().getColor(R.color.common_text_444444));
            holder.view.setVisibility(View.VISIBLE);
        } else {
            holder.cs.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
            holder.view.setVisibility(View.INVISIBLE);
        }
    }
}
