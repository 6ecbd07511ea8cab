/*
 * Shows a list of Device entries in a RecyclerView, one card per device with its name, device ID
 * and Dante IP. Callers fill devList through setDevList and mark rows in the shared selection
 * array. Neither step redraws anything, so the caller must notify the adapter afterwards.
 * onBindViewHolder then reads both to give selected rows a green border and the rest a gray one.
 * Row clicks go back to the registered click listener as the row's position.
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
import cn.cybevel.matrixa8.bean.Device;

import java.util.ArrayList;

public class DanteRoutAdapter extends RecyclerView.Adapter<DanteRoutAdapter.MyViewHolder> {
    private int width;
    private int height;
    private Context context;
    /**
     * Public and read directly at bind time; setDevList swaps the reference without notifying the
     * RecyclerView.
     */
    public ArrayList<Device> devList;
    private int curPos = -1;
    /**
     * One flag per row position, allocated with 32 entries by the constructor; true selects the
     * green border in onBindViewHolder.
     */
    public boolean[] selection;

    public DanteRoutAdapter(Context context, int width, int height) {
        this.devList = new ArrayList<>();
        this.context = context;
        this.width = width;
        this.height = height;
        selection = new boolean[32];
    }

    /**
     * Pads single digits with a zero and adds a dot: 7 gives "07." and 12 gives "12.".
     */
    public String getFixName(int k) {
        return k < 10 ? "0" + k + "." : k + ".";
    }

    public void setDevList(ArrayList devList) {
        this.devList = devList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = View.inflate(context, R.layout.dante_dev_item, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
        // The row size is reapplied on every bind from the width and height given to the
        // constructor.
        setDisplay(myViewHolder.cs);
        Device item = devList.get(i);
        myViewHolder.tvName.setText(item.getName());
        myViewHolder.tvId.setText("Device ID : " + item.getStrDevId());
        myViewHolder.tvDanteIp.setText("Dante IP : " + item.getIp());

        // The border reflects selection[i] only when the row is bound, so a changed flag shows
        // once the row is rebound.
        if (selection[i]) {
            myViewHolder.csBorder.setBackground(context.getResources().getDrawable(R.drawable.green_bg_white_border));
        } else {
            myViewHolder.csBorder.setBackground(context.getResources().getDrawable(R.drawable.gray_bg_white_border));
        }

    }

    @Override
    public int getItemCount() {
        return devList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName;
        public TextView tvId, tvDanteIp;
        private ConstraintLayout cs, csBorder;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            cs = itemView.findViewById(R.id.cs_item);
            csBorder = itemView.findViewById(R.id.cs_border);
            tvName = itemView.findViewById(R.id.tv_name);
            tvId = itemView.findViewById(R.id.tv_id);
            tvDanteIp = itemView.findViewById(R.id.tv_ip);

            //添加回调接口
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onRecyclerItemClickListener != null) {
                        // getAdapterPosition is read at click time, so the listener gets the row's
                        // current position; it can be NO_POSITION (-1) while the adapter is being
                        // updated.
                        onRecyclerItemClickListener.onRecyclerItemClick(getAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * Replaces the row root's layout params with the full given width and 30% of the given height;
     * a height of 1000 px gives 300 px rows.
     */
    public void setDisplay(ConstraintLayout cs) {
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
        params.width = width;
        params.height = (int) (height * 0.3f);
        cs.setLayoutParams(params);
    }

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
        // Only one listener is held; a later call replaces the earlier one, and null stops click
        // reporting.
        this.onRecyclerItemClickListener = onRecyclerItemClickListener;
    }


}
