/*
 * Routing screen: a device list plus sixteen output labels split across two containers. Taps on
 * either go to a RoutingPresenter, which writes back through IRoutView. init builds the label
 * list, schedules the one-time adapter setup for the first layout pass, then has the presenter
 * refresh the device count and send a recall request. Showing the screen again reloads the device
 * count and list. Hiding it asks the presenter to check the connection.
 */
package cn.cybevel.matrixa8.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cybevel.matrixa8.R;
import cn.cybevel.matrixa8.adapter.DanteRoutAdapter;
import cn.cybevel.matrixa8.presenter.RoutingPresenter;
import cn.cybevel.matrixa8.view.IRoutView;

import java.util.ArrayList;
import java.util.List;

public class RoutingFragment extends BaseFragment<RoutingPresenter> implements IRoutView {
    @BindView(R.id.cs_right)
    ConstraintLayout csRight;

    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;

    @BindView(R.id.tv_total_dev)
    TextView tvTotalDev;

    @BindView(R.id.tvReceiver)
    TextView tvReceiver;

    @BindView(R.id.text_root_1)
    ConstraintLayout dcsRoot1;

    @BindView(R.id.text_root_2)
    ConstraintLayout dcsRoot2;

    /**
     * Entry i is the label with id text_(i+1) and tag i. getPopList, freshText and
     * freshOutTextEnable use indexes 0 to 15.
     */
    public List<TextView> textCsList;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.routing_main, container, false);
        ButterKnife.bind(this, view);
        init(savedInstanceState);
        return view;
    }

    public void init(Bundle savedInstanceState) {
        initParam();
        initRecycle();
        initDef();
    }

    public void initDef() {
        presenter.freshTotalDevCount();
        presenter.sendRecallRout();
    }

    public void initParam() {
        textCsList = new ArrayList<>();
        // The first eight labels are searched in dcsRoot1 and the rest in dcsRoot2. For example,
        // i=9 resolves text_10 inside dcsRoot2.
        for (int i = 0; i < 16; i++) {
            // Resolves the id by name at runtime, so every id from text_1 to text_16 must exist
            // inside its container for tv to be non-null below.
            int resResourceID = getResources().getIdentifier("text_" + (i + 1), "id", getActivity().getPackageName());
            TextView tv = null;
            if(i < 8) {
                tv = (TextView) dcsRoot1.findViewById(resResourceID);
            } else {
                tv = (TextView) dcsRoot2.findViewById(resResourceID);
            }
            tv.setTag(i);
            // A final copy of the loop index, so each listener reports its own label position.
            final int pos = i;
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    presenter.handleDantePop(v, pos);
                }
            });
            textCsList.add(tv);
        }
    }

    DanteRoutAdapter adapter;
    /**
     * Makes the layout callback build the adapter only on the first pass. It stays false after
     * that.
     */
    public boolean firstInit = true;

    public void initRecycle() {
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if(firstInit) {
                    firstInit = false;
                    LinearLayoutManager manager = new LinearLayoutManager(getActivity());
                    manager.setOrientation(RecyclerView.VERTICAL);
                    recyclerView.setLayoutManager(manager);
                    adapter = new DanteRoutAdapter(getActivity(), recyclerView.getWidth(), recyclerView.getHeight());
                    // The device list is handed over before the adapter is attached, so the first
                    // bind already has rows.
                    adapter.setDevList(devManager.getDeviceList());
                    recyclerView.setAdapter(adapter);
                    adapter.setOnRecyclerItemClickListener(new DanteRoutAdapter.OnRecyclerItemClickListener() {
                        @Override
                        public void onRecyclerItemClick(final int position) {
                            // Both presenter calls get the same row index, and clickItemPosition
                            // always runs first.
                            presenter.clickItemPosition(position);
                            presenter.handleItemClick(position);
                        }
                    });
                }
            }
        });
    }

    @Override
    public DanteRoutAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void freshTotalDev(int totalDev) {
        tvTotalDev.setText("Total Device : "+totalDev);
    }

    @Override
    public void freshTvReceiver(String data) {
        tvReceiver.setText(data);
    }

    @Override
    public List<TextView> getPopList() {
        return textCsList;
    }

    @Override
    public void freshText(int pos, String txt) {
        textCsList.get(pos).setText(txt);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden) {
            presenter.freshTotalDevCount();
            // Assumes the adapter exists. It is rebuilt from the current device list and redrawn
            // in full.
            adapter.setDevList(devManager.getDeviceList());
            adapter.notifyDataSetChanged();
        } else {
            presenter.checkConnect();
        }
    }

    @OnClick({R.id.btn_syn, R.id.btn_save})
    public void onClickView(View view) {
        // Only btn_syn and btn_save are bound to this handler, so any other id here means save.
        if(view.getId() == R.id.btn_syn) {
            presenter.sendRecallRout();
        } else {
            presenter.save2Device();
        }
    }

    @Override
    protected RoutingPresenter bindPresenter() {
        return new RoutingPresenter(this);
    }

    @Override
    public void freshOutTextEnable(int pos, boolean isEnable) {
        // Disabled labels are dimmed to 30% opacity but keep their click listener.
        textCsList.get(pos).setAlpha(isEnable ? 1.0f : 0.3f);
    }
}
