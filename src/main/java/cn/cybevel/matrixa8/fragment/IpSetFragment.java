/*
 * The device page fragment wires the LAN and Dante checks, the device list and the scan and
 * connect buttons to an IpSetPresenter. The presenter then calls the fresh methods back to update
 * the checks, connect text, address, device count and scan button. onCreateView must call the base
 * method before inflating, because the presenter it creates is used by init and by every listener.
 */
package cn.cybevel.matrixa8.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cybevel.matrixa8.R;
import cn.cybevel.matrixa8.adapter.DeviceAdapter;
import cn.cybevel.matrixa8.constraint.CheckConstraint;
import cn.cybevel.matrixa8.presenter.IpSetPresenter;
import cn.cybevel.matrixa8.view.IIpSetView;

import java.util.List;

/**
 * Device page: LAN or Dante checks, a scan button, the found devices and a connect button. Check
 * index 0 is LAN and 1 is Dante, as the presenter's connect modes.
 */
public class IpSetFragment extends BaseFragment<IpSetPresenter> implements IIpSetView {
    /**
     * The order of the ids sets the index: the binder lists check_lan first, so index 0 is LAN.
     */
    @BindViews({R.id.check_lan, R.id.check_dante})
    List<CheckConstraint> csCheck;

    @BindView(R.id.ip_list)
    ListView ipList;

    @BindView(R.id.tv_ip)
    TextView tvIp;

    @BindView(R.id.tv_total_dev)
    TextView tvTotalDev;

    @BindView(R.id.btn_conn)
    TextView btnConn;

    @BindView(R.id.btn_refresh)
    TextView btnRefresh;

    DeviceAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Creates presenter, gb and devManager; everything below depends on them.
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.ip_set_main, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    /**
     * Each check is given its index, which the presenter receives on a tap as the mode to choose.
     * The checks then show gb.connMode, and the device count is filled in.
     */
    public void init() {
        for (int i = 0; i < csCheck.size(); i++) {
            CheckConstraint check = csCheck.get(i);
            check.setPos(i);
            check.setCheckName(i == 0 ? "LAN" : "DANTE");
            check.setCheckImgListener((pos) -> presenter.changeCheck(pos));
        }
        adapter = new DeviceAdapter(getActivity());
        ipList.setAdapter(adapter);
        ipList.setOnItemClickListener((parent, view, position, id) -> presenter.changeListItem(position));
        freshCheckNet(gb.connMode);
        presenter.freshTotalDev();
    }

    @OnClick({R.id.btn_refresh, R.id.btn_conn})
    public void onClickView(View view) {
        // The scan steps run in order: clear the old scan results, start the presenter's delayed
        // step, then send the scan.
        if (view.getId() == R.id.btn_refresh) {
            presenter.clearScanInfo();
            presenter.udpDelayProcess();
            presenter.udpScanDevice();
        } else if (view.getId() == R.id.btn_conn) {
            presenter.startConn();
        }
    }

    @Override
    protected IpSetPresenter bindPresenter() {
        return new IpSetPresenter(this);
    }

    /**
     * Only the check whose index equals whichImg gets image 1, and the rest get 0. For example,
     * mode 1 marks DANTE and unmarks LAN.
     */
    @Override
    public void freshCheckNet(int whichImg) {
        for (int i = 0; i < csCheck.size(); i++) {
            csCheck.get(i).changeImg(whichImg == i ? 1 : 0);
        }
    }

    @Override
    public void freshConnText(String text) {
        btnConn.setText(text);
    }

    @Override
    public void freshTvIp(String ip) {
        tvIp.setText(ip);
    }

    @Override
    public void freshTotalNum(int num) {
        tvTotalDev.setText("Total Device : " + num);
    }

    /**
     * Besides blocking clicks, a disabled button is drawn at 40% opacity so it looks unavailable.
     */
    @Override
    public void freshRefreshBtnEnable(boolean isEnabled) {
        btnRefresh.setEnabled(isEnabled);
        btnRefresh.setAlpha(isEnabled ? 1.0f : 0.4f);
    }

    @Override
    public DeviceAdapter getIpAdapter() {
        return adapter;
    }
}
