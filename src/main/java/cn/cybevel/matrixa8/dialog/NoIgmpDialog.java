/*
 * Dialog fragment that shows the no_igmp_dialog layout and closes itself when its OK button is
 * pressed. It reports 0.7 for both its custom height and width. Its init hook and inner-item click
 * callback have empty bodies.
 */
package cn.cybevel.matrixa8.dialog;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import cn.cybevel.matrixa8.R;
import cn.cybevel.matrixa8.adapter.ParentAdapter;

public class NoIgmpDialog extends BaseDialogFragment implements ParentAdapter.InnerItemclickListener {

    @Override
    public void onActivityCreated (Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // init runs only after the superclass has finished its own activity-created handling.
        init();
    }

    @Override
    public void onDestroy () {
        super.onDestroy();

    }

    public void init () {

    }

    /**
     * This handler is attached by the matching view-binding class, which passes the clicked button
     * in as view.
     */
    @OnClick ( R.id.btn_ok)
    public void onClickView (View view) {

        getDialog().dismiss();
    }

    @Override
    public float getCustomHeight () {
        return 0.7f;
    }

    @Override
    public float getCustomWidth () {
        return 0.7f;
    }

    @Override
    public int getViewId () {
        return R.layout.no_igmp_dialog;
    }

    @Override
    public void itemClick (View view) {

    }

}
