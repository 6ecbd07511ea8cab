/*
 * Shows preset names from a LinkedList as numbered rows in a RecyclerView, and highlights the row
 * at curPos. freshPresetNames and setCurPos only store their values, so the caller must notify the
 * adapter to redraw. A null list shows no rows. Clicks send the row's adapter position to the
 * registered listener.
 */
package cn.cybevel.matrixa8.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.cybevel.matrixa8.R;

import java.util.LinkedList;

public class PresetAdapter extends RecyclerView.Adapter<PresetAdapter.MyViewHolder> {
    private int width;
    private int height;
    private Context context;
    /**
     * Held by reference and null until freshPresetNames is called; getItemCount treats null as
     * empty.
     */
    public LinkedList<String> preNameList;
    private int curPos = -1; //默认-1表示没有选中项，对应RecyclerView的position位置，并不是item的id

    public PresetAdapter(Context context, int width, int height) {

        this.context = context;
        this.width = width;
        this.height = height;
    }

    /**
     * Pads to two digits and adds a trailing dot: 3 gives "03." and 12 gives "12.".
     */
    public String getFixName(int k) {
        return k < 10 ? "0" + k + "." : k + ".";
    }

    public void freshPresetNames(LinkedList<String> names) {
        this.preNameList = names;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = View.inflate(context, R.layout.preset_item, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
        setDisplay(myViewHolder.cs);
        // LinkedList.get walks the list from the nearer end, so each bind takes time in proportion
        // to the position.
        String item = preNameList.get(i);
        // Labels are 1-based, so position 0 shows "01. " followed by the name.
        myViewHolder.tvName.setText(getFixName(i + 1)+" "+item);
        // Only the curPos row gets the light background with black text; every other row gets the
        // translucent background with white text, and with curPos at -1 that is all of them.
        if (i == curPos) {
            myViewHolder.cs.setBackgroundColor(context.getResources().getColor(R.color.aliceblue));
            myViewHolder.tvName.setTextColor(context.getResources().getColor(R.color.black));
        } else {
            myViewHolder.cs.setBackgroundColor(context.getResources().getColor(R.color.translucent_background));
            myViewHolder.tvName.setTextColor(context.getResources().getColor(R.color.white));
        }

    }

    @Override
    public int getItemCount() {
        return preNameList == null ? 0 : preNameList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName;
        private ConstraintLayout cs;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            cs = itemView.findViewById(R.id.cs_item);
            tvName = itemView.findViewById(R.id.tv_name);

            //添加回调接口
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onRecyclerItemClickListener != null) {
                        // The position is read at click time and can be NO_POSITION (-1) during an
                        // adapter update.
                        onRecyclerItemClickListener.onRecyclerItemClick(getAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * Full given width and 12% of the given height; a height of 1000 px gives 120 px rows.
     */
    public void setDisplay(ConstraintLayout cs) {
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
        params.width = width;
        params.height = (int) (height * 0.12f);
        cs.setLayoutParams(params);
    }

    /**
     * Stores the highlighted index without redrawing; call a notify method so that both the old
     * row and the new row are rebound.
     */
    public void setCurPos(int pos) {
        this.curPos = pos;
    }


    //RecyclerView监听器
    private OnRecyclerItemClickListener onRecyclerItemClickListener;

    //RecyclerView自定义监听器接口
    public interface OnRecyclerItemClickListener {
        //自定义点击事件方法，回调被点击item在RecyclerView中的position（在ViewHolder中为itemView添加监听器回调）
        void onRecyclerItemClick(int id);
    }

    //设置点击监听器
    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener onRecyclerItemClickListener) {
        this.onRecyclerItemClickListener = onRecyclerItemClickListener;
    }


}
