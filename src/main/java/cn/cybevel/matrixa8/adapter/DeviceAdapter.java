/*
 * Backs a ListView-style list of Device rows showing the number, the name with its ID, and the IP,
 * built on ParentAdapter. The adapter owns devList and a parallel selection array indexed by
 * position. setDevices refills the list and grows the array to match, while reset and freshDef
 * clear the flags before redrawing. getView reuses row views through a ViewHolder stored as the
 * view's tag and calls freshUiChange to paint the selected state on every pass.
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
import cn.cybevel.matrixa8.bean.Device;

import java.util.ArrayList;
import java.util.Arrays;

public class DeviceAdapter extends ParentAdapter {
    private Context mContext;
    public ArrayList<Device> devList;
    /**
     * Per-position highlight flags; the array may be longer than devList, and setDevices never
     * shrinks it.
     */
    public boolean[] selection;

    public DeviceAdapter(Activity context) {
        super(context);
        mContext = context;
        selection = new boolean[32];
        devList = new ArrayList<>();
    }

    /**
     * Keeps the caller's list rather than a copy, and sizes selection to its current length.
     * setDevices lengthens selection for a longer list.
     */
    public DeviceAdapter(Activity context, ArrayList<Device> list) {
        this(context);
        this.devList = list;
        selection = new boolean[list.size()];
    }

    /**
     * The elements are copied into the adapter's current devList object, which is cleared first; a
     * null argument leaves it empty.
     */
    public void setDevices(ArrayList<Device> devList) {
        this.devList.clear();
        if (devList != null)
            for (int i = 0; i < devList.size(); i++) {
                this.devList.add(devList.get(i));
            }
        // Arrays.copyOf keeps the existing flags and pads new slots with false; 32 flags and 40
        // devices give 40 flags, the last 8 false.
        if (selection.length < this.devList.size()) {
            selection = Arrays.copyOf(selection, this.devList.size());
        }
        notifyDataSetChanged();
    }

    /**
     * Empties the list and clears every flag, then redraws an empty list.
     */
    public void reset(){
        devList.clear();
        for (int i = 0; i < selection.length; i++) {
            selection[i] = false;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return devList.size();
    }

    @Override
    public Object getItem(int position) {
        return devList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Only freshly inflated rows are sized, since a reused view keeps the params it was given
        // when inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.device_item, null);
            holder = new ViewHolder();
            holder.cs = convertView.findViewById(R.id.cs_item);
            holder.view = convertView.findViewById(R.id.view_bg);
            holder.tvNo = convertView.findViewById(R.id.tv_no);
            holder.tvName = convertView.findViewById(R.id.tv_name);
            holder.tvIp = convertView.findViewById(R.id.tv_ip);
            setDisplay(holder.cs);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Device device = devList.get(position);
        // Appending "" turns the number into text; an int passed straight to setText would be read
        // as a string resource ID.
        holder.tvNo.setText(device.getNumber() + "");
        holder.tvName.setText(device.getName() + "(ID:" + device.getStrDevId() + ")");
        holder.tvIp.setText("IP : " + device.getIp());

        freshUiChange(holder, position);

        return convertView;
    }

    class ViewHolder {
        ConstraintLayout cs;
        View view;
        TextView tvNo, tvName, tvIp;
    }

    /**
     * Sets the row to 80% of the inherited display width and 8% of its height; on a 1000 x 2000
     * display that is 800 x 160 px.
     */
    public void setDisplay(ConstraintLayout cs) {
        AbsListView.LayoutParams param = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
        param.width = (int) (display.width * 0.8);
        param.height = (int) (display.height * 0.08);
        cs.setLayoutParams(param);
    }


    /**
     * Clears the flags but keeps the devices; the null check skips both the loop and the redraw.
     */
    public void freshDef() {
        if (selection != null) {
            for (int i = 0; i < selection.length; i++) {
                selection[i] = false;
            }
            this.notifyDataSetChanged();
        }
    }


    /**
     * Selected rows get the dark background with view_bg shown; other rows go transparent, and
     * view_bg is hidden but still takes up its space.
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
