/*
 * Asks the user to confirm deleting or loading a preset and broadcasts the answer. The static type
 * picks which question the title shows when the view is created. Pressing OK posts a
 * ConfirmDialogEvent carrying that same type on the default EventBus, and either button then
 * closes the dialog.
 */
package cn.cybevel.matrixa8.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cybevel.matrixa8.R;
import cn.cybevel.matrixa8.adapter.ParentAdapter;
import cn.cybevel.matrixa8.event.ConfirmDialogEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 用来确认用户要执行的操作的对话框
 */
public class ConfirmDialog extends BaseDialogFragment implements ParentAdapter.InnerItemclickListener {


    public static final int DEL = 0;
    public static final int LOAD = 1;
    /**
     * Static, so one value is shared by every instance. Set it before the view is created, because
     * initParam reads it then and onClickView reads it again when OK is pressed.
     */
    public static int type = DEL;
    public String STR_DEL = "Are you sure to delete this preset ? ";
    public String STR_LOAD = "Are you sure to load this preset ? ";
    @BindView (R.id.cs_item)
    ConstraintLayout csItem;
    @BindView (R.id.tv_title)
    TextView tvTitle;


    @Override
    public View onCreateView (LayoutInflater inflater , ViewGroup container , Bundle savedInstanceState) {
        View view = super.onCreateView(inflater , container , savedInstanceState);
        init();
        return view;
    }

    @Override
    public void onResume () {
        super.onResume();
    }

    public void init () {
        initParam();
    }

    /**
     * Any type other than DEL or LOAD leaves the title empty. It dereferences tvTitle, so it must
     * run only after the view fields are bound.
     */
    public void initParam () {
        String str = "";
        if (type == DEL) {
            str = STR_DEL;
        } else if (type == LOAD) {
            str = STR_LOAD;
        }
        tvTitle.setText(str);
    }

    @OnClick ( {R.id.btn_cancel , R.id.btn_ok})
    public void onClickView (View view) {

        // Cancel posts nothing, and both buttons fall through to the dismiss below.
        if (view.getId() == R.id.btn_ok) {
            EventBus.getDefault().post(new ConfirmDialogEvent(type));
        }

        getDialog().dismiss();
    }

    @Override
    public float getCustomHeight () {
        return 0.3f;
    }

    @Override
    public float getCustomWidth () {
        return 0.4f;
    }

    @Override
    public int getViewId () {
        return R.layout.confirm_dialog;
    }

    @Override
    public void itemClick (View view) {

    }
}
