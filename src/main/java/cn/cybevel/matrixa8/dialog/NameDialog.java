/*
 * Lets the user rename one channel of the current device. When the view is created it takes the
 * device at devManager.devPos and labels the channel with an input or output prefix plus its
 * current name. About 100 ms later it fills the edit box with that name. OK trims the text and, if
 * identityAscII accepts it, posts a NameEvent and closes; otherwise a toast warns and the dialog
 * stays open.
 */
package cn.cybevel.matrixa8.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cybevel.matrixa8.R;
import cn.cybevel.matrixa8.adapter.ParentAdapter;
import cn.cybevel.matrixa8.bean.Device;
import cn.cybevel.matrixa8.event.NameEvent;
import cn.cybevel.matrixa8.util.ToastUtil;
import cn.cybevel.matrixa8.util.VDebug;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * 通道改名对话框
 */
public class NameDialog extends BaseDialogFragment implements ParentAdapter.InnerItemclickListener {


    Device device;
    @BindView (R.id.et1)
    EditText et;
    @BindView (R.id.cs_item)
    ConstraintLayout csItem;
    @BindView (R.id.tv_value)
    TextView tvChValue;
    boolean first = true;
    public String PRE_IN = "Channel : Input ";
    public String PRE_OUT = "Channel : Output ";

    @Override
    public View onCreateView (LayoutInflater inflater , ViewGroup container , Bundle savedInstanceState) {
        View view= super.onCreateView(inflater , container , savedInstanceState);
        init();
        return view;
    }

    public void init () {
        initParam();
        initText();
    }

    /**
     * Must run before initText, which dereferences device.
     */
    public void initParam () {
        device = devManager.get(devManager.devPos);
    }

    public void initText () {
        // Positions 0 to 11 get the input prefix and every higher position gets the output prefix.
        // For example, chNamePos 3 shows "Channel : Input " plus the name, while 12 shows the
        // output form.
        String pre = PRE_IN;
        if ( gb.chNamePos < 12) {
            pre = PRE_IN;
        } else {
            pre = PRE_OUT;
        }
        // chNamePos must be a valid index into the channel array, or this throws.
        final String chName = device.getChs()[gb.chNamePos].name;
        tvChValue.setText(pre + chName);
        // fill the edit box shortly after the view is created
        pool.getSchedulePool().schedule(new Runnable() {
            @Override
            public void run () {
                // The scheduled task runs on a pool thread, so et.post moves setText back onto the
                // UI thread. setSelection then puts the cursor after the last character.
                et.post(new Runnable() {
                    @Override
                    public void run () {

                        et.setText(chName);
                        et.setSelection(chName.length());

                        VDebug.println("new NAME ============" + chName);
                    }
                });
            }
        } , 100 , TimeUnit.MILLISECONDS);

    }

    @OnClick ( {R.id.btn_cancel , R.id.btn_ok})
    public void onClickView (View view) {
        if (view.getId() == R.id.btn_cancel) {
            getDialog().dismiss();
        } else if (view.getId() == R.id.btn_ok) {
            identifyName();
        }
    }

    public void identifyName () {
        // Leading and trailing spaces are removed before the check, so "  Mic 1 " is sent as "Mic
        // 1".
        String name = et.getText().toString().trim();
        VDebug.println("name=========" + name);
        if (identityAscII(name)) {
            EventBus.getDefault().post(new NameEvent(name));
            getDialog().dismiss();
        } else {
            ToastUtil.showToast(getActivity() , "Warning : Contains illegal characters ! Only Support Ascii");
        }

    }

    public boolean isCharOrNum (String str) {
        // Accepts only one or more ASCII letters or digits, so an empty string or one containing a
        // space returns false.
        return Pattern.matches("[a-zA-Z\\d]+" , str);
    }

    public void changeChValue (String str) {
        tvChValue.setText(str);
    }

    public void clearEtText () {
        et.getText().clear();
    }

    @Override
    public void onDismiss (DialogInterface dialog) {
        // Calls hideSoftKeyboard only while csItem is still bound, then lets the base class finish
        // the dismissal.
        if (csItem != null) {
            hideSoftKeyboard(getContext() , csItem);
        }

        super.onDismiss(dialog);
    }

    @Override
    public float getCustomHeight () {

        return 0.3f;
    }

    @Override
    public float getCustomWidth () {
        return 0.35f;
    }

    @Override
    public int getViewId () {
        return R.layout.name_dialog;
    }

    @Override
    public void itemClick (View view) {

    }
}
