package cn.cybevel.matrixa8.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import cn.cybevel.matrixa8.bean.Global;
import cn.cybevel.matrixa8.bean.Preset;
import cn.cybevel.matrixa8.manager.DeviceManager;
import cn.cybevel.matrixa8.presenter.BaseFragPresenter;
import cn.cybevel.matrixa8.util.ToastUtil;
import cn.cybevel.matrixa8.view.IBaseView;

/**
 * Base of the page fragments. onCreateView creates the presenter through bindPresenter, so the
 * subclasses call it first and then inflate and bind their own views.
 */
public abstract class BaseFragment<P extends BaseFragPresenter> extends Fragment implements IBaseView {
    protected P presenter;
    protected Global gb;
    protected DeviceManager devManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        gb = Global.getInstance();
        devManager = DeviceManager.getInstance();
        presenter = bindPresenter();
        return null;
    }

    protected abstract P bindPresenter();

    /**
     * The preset of the current device.
     */
    public Preset getPreset() {
        return presenter.getPreset();
    }

    @Override
    public Activity getSelActivity() {
        return getActivity();
    }

    @Override
    public void startActivity(Activity activity, Class cls) {
        activity.startActivity(new Intent(activity, cls));
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showToast(getActivity(), msg);
    }
}
