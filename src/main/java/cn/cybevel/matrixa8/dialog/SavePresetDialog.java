package cn.cybevel.matrixa8.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cybevel.matrixa8.R;
import cn.cybevel.matrixa8.adapter.ParentAdapter;
import cn.cybevel.matrixa8.bean.Device;
import cn.cybevel.matrixa8.event.SavePresetEvent;
import cn.cybevel.matrixa8.util.ToastUtil;
import cn.cybevel.matrixa8.util.VDebug;

import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * Asks for the name under which to save a preset. The device is fetched when the view is created,
 * and the edit box is emptied on every resume. OK trims the text and rejects it with a toast if it
 * is empty or identityAscII refuses it; otherwise it posts a SavePresetEvent with the name and
 * closes.
 */
public class SavePresetDialog extends BaseDialogFragment implements ParentAdapter.InnerItemclickListener {


    Device device;
    @BindView (R.id.et1)
    EditText et;
    @BindView (R.id.cs_item)
    ConstraintLayout csItem;
    boolean first = true;
    int DEV;
    public String PRE_IN = "Channel : Input ";
    public String PRE_OUT = "Channel : Output ";

    @Override
    public View onCreateView (LayoutInflater inflater , ViewGroup container , Bundle savedInstanceState) {
        View view= super.onCreateView(inflater , container , savedInstanceState);
        init();
        return view;
    }

    @Override
    public void onResume () {
        super.onResume();

        // A name typed during an earlier showing is not kept when the dialog resumes.
        initText();
    }

    public void init () {
        initParam();
    }

    public void initParam () {
        device = devManager.get(devManager.devPos);
    }

    public void initText () {
        et.setText("");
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
        String name = et.getText().toString().trim();
        VDebug.println("name=========" + name);
        // The empty check comes first, so "   " trims to "" and gets the empty warning without
        // reaching identityAscII.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast(getActivity() , "Warning : Save name should not be empty !");
            return;
        }
        if (identityAscII(name)) {
            EventBus.getDefault().post(new SavePresetEvent(name));
            getDialog().dismiss();
        } else {
            ToastUtil.showToast(getActivity() , "Warning : Contains illegal characters ! Only Support Ascii");
        }

    }

    public boolean isCharOrNum (String str) {
        // Accepts only one or more ASCII letters or digits; an empty string returns false.
        return Pattern.matches("[a-zA-Z\\d]+" , str);
    }


    public void clearEtText () {
        et.getEditableText().clear();
    }

    @Override
    public void onDismiss (DialogInterface dialog) {
        // Calls hideSoftKeyboard only while csItem is still bound, then lets the base class
        // finish.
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
        return R.layout.save_preset_dialog;
    }

    @Override
    public void itemClick (View view) {

    }
}
