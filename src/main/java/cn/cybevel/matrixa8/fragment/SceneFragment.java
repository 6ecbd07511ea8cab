/*
 * Preset screen with two source selectors, Device and Local, a preset name list, and buttons for
 * password, lock, save, delete, load and an info hint. User actions go to a ScenePresenter, which
 * updates the selectors, the list selection, the names and the selected-preset label through
 * ISceneView. init schedules the list setup for first layout, configures the selectors, then asks
 * the presenter for local files. Methods that touch the adapter rely on that first layout having
 * happened.
 */
package cn.cybevel.matrixa8.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cybevel.matrixa8.R;
import cn.cybevel.matrixa8.adapter.PresetAdapter;
import cn.cybevel.matrixa8.bean.Preset;
import cn.cybevel.matrixa8.constraint.PresetCheckConstraint;
import cn.cybevel.matrixa8.event.DialogEvent;
import cn.cybevel.matrixa8.manager.DialogManager;
import cn.cybevel.matrixa8.presenter.ScenePresenter;
import cn.cybevel.matrixa8.util.VDebug;
import cn.cybevel.matrixa8.view.ISceneView;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SceneFragment extends BaseFragment<ScenePresenter> implements ISceneView {

    /**
     * The id order fixes the indexes: preDev is 0 and labelled Device, preLocal is 1 and labelled
     * Local.
     */
    @BindViews({R.id.preDev, R.id.preLocal})
    List<PresetCheckConstraint> csCheck;

    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;

    @BindView(R.id.tv_preset_sel)
    TextView tvPreSel;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.scene_main, container, false);
        ButterKnife.bind(this, view);
        init(savedInstanceState);
        return view;
    }

    public void init(Bundle savedInstanceState) {
        initRecycle();
        initParam();
        presenter.getLocalFiles();
    }

    public void initParam() {
        for(int i = 0; i < csCheck.size(); i++) {
            PresetCheckConstraint checkConstraint = csCheck.get(i);
            if(i == 0) {
                // Only the Device selector starts in the checked image state 1. The Local selector
                // keeps its default look until changeCheckImg runs.
                checkConstraint.changeImg(1);
            }
            checkConstraint.setPos(i);
            checkConstraint.setCheckName(i == 0 ? "Device" : "Local");
            // The listener reports the index set by setPos, so presenter.changeCheck gets 0 for
            // Device and 1 for Local.
            checkConstraint.setCheckImgListener((pos)->{
                presenter.changeCheck(pos);
            });
        }
    }

    PresetAdapter adapter;
    boolean firstInit = true;

    public void initRecycle() {
        // The Preset object is taken now, but its devPreNames is read only inside the callback, at
        // first layout.
        Preset preset = getPreset();
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if(firstInit) {
                    firstInit = false;
                    LinearLayoutManager manager = new LinearLayoutManager(getActivity());
                    manager.setOrientation(RecyclerView.VERTICAL);
                    recyclerView.setLayoutManager(manager);
                    adapter = new PresetAdapter(getActivity(), recyclerView.getWidth(), recyclerView.getHeight());
                    adapter.freshPresetNames(preset.devPreNames);
                    recyclerView.setAdapter(adapter);
                    VDebug.println("recycle width====="+recyclerView.getWidth()+"===height==="+recyclerView.getHeight());
                    adapter.setOnRecyclerItemClickListener(new PresetAdapter.OnRecyclerItemClickListener() {
                        @Override
                        public void onRecyclerItemClick(final int position) {
                            VDebug.println("Recycle click================"+position);
                            // A row tap goes to the presenter, which highlights the row by calling
                            // back into changePreset.
                            presenter.changePreset(position);
                        }

                    });
                }
            }

        });
    }

    @OnClick({R.id.btn_pass_set, R.id.btn_lock, R.id.btn_save, R.id.btn_del, R.id.btn_load, R.id.btn_about})
    public void onClickView(View view) {
        if(view.getId() == R.id.btn_pass_set) {
            presenter.changePwd();
        } else if (view.getId() == R.id.btn_lock) {
            presenter.lockSystem();
        } else if (view.getId() == R.id.btn_save) {
            presenter.showDialog(DialogManager.SAVE_PRE_NAME);
        } else if (view.getId() == R.id.btn_del) {
            presenter.deletePreset();
        } else if (view.getId() == R.id.btn_load) {
            presenter.loadPreset();
        } else if (view.getId() == R.id.btn_about) {
            // The info button posts a dialog event on the default EventBus instead of going
            // through the presenter.
            EventBus.getDefault().post(new DialogEvent(DialogManager.HINT_IGMP));
        }
    }

    @Override
    protected ScenePresenter bindPresenter() {
        return new ScenePresenter(this);
    }

    @Override
    public void changePreset(int position) {
        // The whole list is rebound because both the old and the new highlighted rows change.
        adapter.setCurPos(position);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void changeCheckImg(int currentPos) {
        for(int i = 0; i < csCheck.size(); i++) {
            // Works like a radio group: the selector whose index equals currentPos gets state 1
            // and the others get 0. A value outside 0 or 1 leaves none checked.
            csCheck.get(i).changeImg(currentPos == i ? 1 : 0);
        }
    }

    @Override
    public void freshTvPreSel(String selName) {
        tvPreSel.setText(selName);
    }

    @Override
    public void changePresetNames(final LinkedList<String> newNameList) {
        // Clears the highlight with -1 because old positions no longer match the new names, then
        // scrolls back to the first row.
        adapter.setCurPos(-1);
        adapter.freshPresetNames(newNameList);
        adapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void freshAllPresetNames(LinkedList<String> allName) {
        // Also clears the highlight, but unlike changePresetNames it keeps the current scroll
        // position.
        adapter.setCurPos(-1);
        adapter.freshPresetNames(allName);
        adapter.notifyDataSetChanged();
    }
}
