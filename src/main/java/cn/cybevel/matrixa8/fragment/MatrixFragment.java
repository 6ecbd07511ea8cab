/*
 * Shows a vertical list of matrix rows whose gain and on/off state the user edits through a
 * MatrixAdapter, forwards those edits to a MatrixPresenter, and implements IMatrixView so the
 * presenter can push titles, gains, statuses and a route label back. After binding, init registers
 * a one-shot layout callback that builds the adapter from the list's measured size and only then
 * asks the presenter for all row data. The route label is requested at once. The fresh* callbacks
 * and getAdapter use the adapter field, so they rely on that first layout pass having run.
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
import cn.cybevel.matrixa8.adapter.MatrixAdapter;
import cn.cybevel.matrixa8.presenter.MatrixPresenter;
import cn.cybevel.matrixa8.util.VDebug;
import cn.cybevel.matrixa8.view.IMatrixView;

public class MatrixFragment extends BaseFragment<MatrixPresenter> implements IMatrixView {
    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;

    @BindView(R.id.cs_pop)
    ConstraintLayout csPop;

    @BindView(R.id.img_arrow)
    View arrow;

    @BindView(R.id.tv_rout_value)
    TextView tvRoutValue;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.matrix_main, container, false);
        // Binding must come before init, because initRecycle, initParam and the click handlers all
        // use the fields injected here.
        ButterKnife.bind(this, view);
        init(savedInstanceState);
        return view;
    }

    public void init(Bundle savedInstanceState) {
        initRecycle();
        initParam();
    }

    public void initParam() {
      presenter.freshCurrentRoutValue();
    }

    MatrixAdapter adapter;

    /**
     * Guards the layout callback. The listener is never removed and fires on every later layout,
     * but after the first pass it does nothing.
     */
    boolean firstInit = true;
    public void initRecycle() {
        // Waits for layout so that getWidth and getHeight hold measured sizes. Read directly in
        // onCreateView, they would still be 0 when passed to the adapter.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if(firstInit) {
                    firstInit = false;
                    LinearLayoutManager manager = new LinearLayoutManager(getActivity());
                    manager.setOrientation(RecyclerView.VERTICAL);
                    recyclerView.setLayoutManager(manager);
                    adapter = new MatrixAdapter(getActivity(), recyclerView.getWidth(), recyclerView.getHeight());
                    // Titles are set before the adapter is attached, so the first bind already
                    // shows them.
                    adapter.freshInTitle(presenter.getAdapterInTitle());
                    adapter.setOnStatusListener(new MatrixAdapter.OnStatusListener() {
                        @Override
                        public void onProcessValue(int pos, int value) {
                           // Slider moves arrive as a row index and a value and go straight to the
                           // presenter. The presenter reports back through freshProcessGain.
                           presenter.changeMatrixGain(pos, value);
                        }

                        @Override
                        public void onBtnStatusOnOff(int pos) {
                          presenter.changeOnOff(pos);
                        }
                    });
                    recyclerView.setAdapter(adapter);
                    VDebug.println("recycle width====="+recyclerView.getWidth()+"===height==="+recyclerView.getHeight());
                    adapter.setOnRecyclerItemClickListener(new MatrixAdapter.OnRecyclerItemClickListener() {
                        @Override
                        public void onRecyclerItemClick(final int position) {
                          VDebug.println("Recycle click================"+position);
                        }
                    });
                    // Safe only now that the adapter exists, because the presenter answers through
                    // freshAllAdapter, which writes into the adapter.
                    presenter.freshAllAdapter();
                }
            }

        });
    }

    /**
     * The previous button passes 0 and the next button passes 1 to the same presenter method.
     */
    @OnClick({R.id.cs_pop, R.id.btnPre, R.id.btnNext})
    public void onClickView(View view) {
        if(view.getId() == R.id.cs_pop) {
          presenter.showPopWindow(view);
        } else if (view.getId() == R.id.btnPre) {
          presenter.changePreNextRout(0);
        } else if (view.getId() == R.id.btnNext) {
          presenter.changePreNextRout(1);
        }
    }

    @Override
    protected MatrixPresenter bindPresenter() {
        return new MatrixPresenter(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing a hidden fragment does not run onCreateView again, so both the row data and the
        // route label are pulled again here.
        if(!hidden) {
            presenter.freshAllAdapter();
            presenter.freshCurrentRoutValue();
        }
    }

    @Override
    public void freshAdapterTitle(String[] inTitle) {
        // A title change can affect every row, so the whole list is rebound.
        adapter.freshInTitle(inTitle);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void freshAdapterGains(int[] gains) {
        adapter.freshGain(gains);
    }

    @Override
    public void freshAdapterStatus(int[] status) {
        adapter.freshStatus(status);
    }

    @Override
    public void freshAllAdapter(int[] gains, int[] status) {
          adapter.freshAll(gains, status);
    }

    @Override
    public void freshProcessGain(int pos, int progress) {
        adapter.freshOneGain(pos, progress);
        // Passes R.id.progress as the payload, so the adapter's payload-aware bind can update just
        // that row's gain.
        adapter.notifyItemChanged(pos, R.id.progress);
    }

    @Override
    public void freshOneBtnStatus(int pos, int status) {
       adapter.freshOneStatus(pos, status);
    }

    @Override
    public MatrixAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void freshTvRoutValue(String value) {
        tvRoutValue.setText(value);
    }

    @Override
    public void changeArrow(int direction) {
        // Direction 0 picks the right-pointing arrow, and any other value picks the down arrow.
        arrow.setBackground(getResources().getDrawable(direction == 0 ? R.drawable.right_arrow : R.drawable.down_arrow));
    }
}
