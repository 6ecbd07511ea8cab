package cn.cybevel.matrixa8.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindViews;
import butterknife.OnClick;

import cn.cybevel.matrixa8.R;
import cn.cybevel.matrixa8.adapter.ParentAdapter;
import cn.cybevel.matrixa8.bean.Device;
import cn.cybevel.matrixa8.event.NewPasswordEvent;
import cn.cybevel.matrixa8.util.ToastUtil;

import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * Changes the device's password using three fields: the old password, a new one and its repeat.
 * The device is taken from devManager once the activity is created, and the fields are cleared on
 * every resume. OK runs identifyTextPass, which posts a NewPasswordEvent and closes only when
 * every check passes; each failure shows a toast and keeps the dialog open.
 */
public class PassSetDialog extends BaseDialogFragment implements ParentAdapter.InnerItemclickListener {

    Device device;

    @BindViews ( {R.id.et1 , R.id.et2 , R.id.et3})
    List<EditText> etList;

    @Override
    public void onActivityCreated (Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        init();
    }

    @Override
    public void onDestroy () {
        super.onDestroy();

    }

    @Override
    public void onResume () {
        super.onResume();
        // Each time the dialog resumes, all three fields start blank.
        clearEtText();
    }

    public void init () {
        device = devManager.get(devManager.devPos);
    }

    @OnClick ( {R.id.btn_cancel , R.id.btn_ok})
    public void onClickView (View view) {

        if (view.getId() == R.id.btn_cancel) {
            getDialog().dismiss();
        } else if (view.getId() == R.id.btn_ok) {
            identifyTextPass();
        }
    }

    /**
     * Checks run in this order and stop at the first failure: all three fields non-empty; the old
     * password equal to device.getPwd(); both new entries letters or digits only; both exactly 4
     * characters long; then the two entries equal. For example, "ab1" passes the character check
     * but fails the length check, while "ab!1" fails earlier, at the character check.
     */
    public void identifyTextPass () {
        String oldPass = etList.get(0).getText().toString();
        String newPass1 = etList.get(1).getText().toString();
        String newPass2 = etList.get(2).getText().toString();
        if (!isEmpty(oldPass) && !isEmpty(newPass1) && !isEmpty(newPass2)) {
            if (oldPass.equals(device.getPwd())) {
                if (!isCharOrNum(newPass1) || !isCharOrNum(newPass2)) {
                    ToastUtil.showToast(getActivity() , "Password only contain number and letter !");
                    return;
                }
                if (newPass1.length() != 4 || newPass2.length() != 4) {
                    ToastUtil.showToast(getActivity() , "The password setting length must be 4 !");
                    return;
                }
                if (newPass1.equals(newPass2)) {
                    EventBus.getDefault().post(new NewPasswordEvent(newPass1));
                    getDialog().dismiss();
                } else {
                    ToastUtil.showToast(getActivity() , "New password setting must be the same !");
                }
            } else {
                ToastUtil.showToast(getActivity() , "Old Password error , setting fail  !");
            }
        } else {
            ToastUtil.showToast(getActivity() , "Password should not be empty !");
        }
    }

    public boolean isCharOrNum (String str) {
        return Pattern.matches("[a-zA-Z\\d]+" , str);
    }

    public boolean isEmpty (String str) {
        // TextUtils.isEmpty treats null and "" as empty, but whitespace counts as content, so "
        // " passes this check.
        return TextUtils.isEmpty(str);
    }

    public void clearEtText () {
        for ( int i = 0 ; i < etList.size() ; i++ ) {
            etList.get(i).getText().clear();
        }
    }

    @Override
    public void onDismiss (DialogInterface dialog) {
        // Uses the first field for hideSoftKeyboard only while etList is bound and non-empty.
        if (etList != null && etList.size() > 0) {
            hideSoftKeyboard(getContext() , etList.get(0));
        }
        super.onDismiss(dialog);
    }

    @Override
    public void dismiss () {
        // With no FragmentManager, for example when the fragment is not attached, dismiss returns
        // without calling through.
        if (getFragmentManager() == null) {
            return;
        }
        super.dismiss();
    }

    @Override
    public float getCustomHeight () {
        return 0.38f;
    }

    @Override
    public float getCustomWidth () {
        return 0.35f;
    }

    @Override
    public int getViewId () {
        return R.layout.pass_set_dialog;
    }

    @Override
    public void itemClick (View view) {

    }
}
