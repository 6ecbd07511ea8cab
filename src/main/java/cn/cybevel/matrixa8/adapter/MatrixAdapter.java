/*
 * Drives a RecyclerView of mixer channels, one row per entry of inTitles, each with a horizontal
 * gain slider, a dB readout and an ON/OFF button. freshGain, freshStatus and freshAll replace the
 * gains or status arrays and redraw every row. freshOneStatus instead patches a single row through
 * mapHold, which onBindViewHolder keeps pointing at the holder now showing each position. Slider
 * moves and button taps are not applied here: they go by position to the OnStatusListener, and the
 * caller sends new values back through the fresh methods.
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
import cn.cybevel.matrixa8.custom.HorizontalProcessView;

import java.util.HashMap;

public class MatrixAdapter extends RecyclerView.Adapter<MatrixAdapter.MyViewHolder> {
    private int width;
    private int height;
    private Context context;
    /**
     * Maps position to the holder most recently bound there, so single-channel updates can reach
     * the view directly. A rebound holder leaves its old position.
     */
    public HashMap<Integer, MyViewHolder> mapHold;
    /**
     * Its length sets the item count, so gains and status must be at least as long; all three
     * start with 31 entries.
     */
    public String[] inTitles = new String[31];//输入名字
    int[] gains = new int[31];
    /**
     * Any nonzero value is drawn as on.
     */
    int[] status = new int[31];//0:off,1:on;

    public MatrixAdapter(Context context, int w, int h) {
        this.context = context;
        mapHold = new HashMap<>();
        this.width = w;
        this.height = h;
        for (int i = 0; i < inTitles.length; i++) {
            inTitles[i] = "";
        }

    }

    /**
     * Replaces the array reference without redrawing; a different length changes getItemCount at
     * the next layout.
     */
    public void freshInTitle(String[] titles) {
        this.inTitles = titles;
    }

    public void freshGain(int[] gains) {
        this.gains = gains;
        notifyDataSetChanged();
    }

    public void freshStatus(int[] status) {
        this.status = status;
        notifyDataSetChanged();
    }

    public void freshAll(int[] gains, int[] status) {
        this.gains = gains;
        this.status = status;
        notifyDataSetChanged();
    }

    /**
     * Stores the value only; the row's slider and dB text keep their old state until the row is
     * rebound.
     */
    public void freshOneGain(int pos,int progress){
        gains[pos] = progress;
    }

    /**
     * Updates the stored state and, if a holder is mapped to pos, recolors its button at once; the
     * ON/OFF text stays as it is until the next bind.
     */
    public void freshOneStatus(int pos, int onoff) {
        status[pos] = onoff;
        if (mapHold.containsKey(pos)) {
            mapHold.get(pos).btnStatus.setBackground(context.getResources().getDrawable(onoff == 0 ? R.drawable.gray_btn : R.drawable.green_btn));
        }
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = View.inflate(context, R.layout.recycle_item, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // A reused holder may still be mapped under its previous position; removing that entry
        // first keeps updates for the old position from reaching a row that now shows another
        // channel.
        mapHold.values().remove(holder);
        mapHold.put(position, holder);

        setDisplay(holder.cs);

        holder.processView.setPos(position);
        // The listeners capture this bind's position, so a row reports the channel it was last
        // bound to; each bind installs new listeners.
        holder.processView.setSlideListener(new HorizontalProcessView.SlideIdListener() {
            @Override
            public void onGetSlideId(int progress) {
                if (statusListener != null)
                    statusListener.onProcessValue(position, progress);
            }
        });

        holder.btnStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (statusListener != null)
                    statusListener.onBtnStatusOnOff(position);
            }
        });

        // Gain is read from gains by position, so the array must cover every index below
        // getItemCount.
        holder.processView.freshProgress(gains[position]);
        holder.tvProcess.setText(getStrGain(gains[position]));
        // Rows are numbered from 1 on screen, while callbacks use 0-based positions.
        holder.tvNo.setText(position + 1 + "");
        holder.tvChannelName.setText(inTitles[position]);

        holder.btnStatus.setBackground(context.getResources().getDrawable(status[position] == 0 ? R.drawable.gray_btn : R.drawable.green_btn));
        holder.btnStatus.setText(status[position] == 0 ? "OFF" : "ON");

    }

    /**
     * Returns null when no holder is mapped to pos, for example a row that has never been bound.
     */
    public HorizontalProcessView getProcessView(int pos) {
        if (mapHold.containsKey(pos)) {
            return mapHold.get(pos).processView;
        } else {
            return null;
        }
    }

    public MyViewHolder getHolder(int pos) {
        if (mapHold.containsKey(pos)) {
            return mapHold.get(pos);
        } else {
            return null;
        }
    }
    public HashMap<Integer,MyViewHolder> getMapHold(){
        return mapHold;
    }

    /**
     * Zero means mute; otherwise each step is 0.5 dB above -80 dB, so 100 gives "-30.0dB" and 160
     * gives "0.0dB", the double result keeping its decimal.
     */
    public String getStrGain(int gain){
        return gain==0?"MUTE":gain*0.5d-80+"dB";
    }


    @Override
    public int getItemCount() {
        return inTitles.length;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout cs;
        public TextView tvProcess;
        public HorizontalProcessView processView;
        public TextView tvNo;
        public TextView tvChannelName;
        public TextView btnStatus;
        public int pos;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            cs = itemView.findViewById(R.id.csRoot);
            processView = itemView.findViewById(R.id.progress);
            tvProcess = itemView.findViewById(R.id.tv_progress_value);
            tvNo = itemView.findViewById(R.id.tv_no);
            tvChannelName = itemView.findViewById(R.id.tv_channel_name);
            btnStatus = itemView.findViewById(R.id.btn_status);

            //添加回调接口
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onRecyclerItemClickListener != null) {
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

    //RecyclerView监听器
    private OnRecyclerItemClickListener onRecyclerItemClickListener;
    //RecyclerView自定义监听器接口
    public interface OnRecyclerItemClickListener {
        //自定义点击事件方法，回调被点击item在RecyclerView中的position（在ViewHolder中为itemView添加监听器回调）
        void onRecyclerItemClick(int position);
    }
    //设置点击监听器
    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener onRecyclerItemClickListener) {
        this.onRecyclerItemClickListener = onRecyclerItemClickListener;
    }


    //滑动进度与开关按钮监听
    private OnStatusListener statusListener;
    /**
     * onProcessValue passes a position's slider progress; onBtnStatusOnOff only signals a tap,
     * leaving the caller to choose the new state and send it back through freshOneStatus or
     * freshStatus.
     */
    public interface OnStatusListener {
        void onProcessValue(int pos, int progress);
        void onBtnStatusOnOff(int pos);
    }
    public void setOnStatusListener(OnStatusListener onStatusListener) {
        this.statusListener = onStatusListener;
    }

}
