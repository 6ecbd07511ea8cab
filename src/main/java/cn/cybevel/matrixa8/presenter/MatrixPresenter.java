/*
 * Presenter for the routing-matrix screen. gb.matrixPos selects one output, and the view shows
 * that output's gain and on/off state for every input. Outputs are device channels 12 to 23, with
 * eight digital outputs added in DANTE mode. Inputs are channels 0 to 11, with eight digital
 * inputs added when a device output is selected in DANTE mode. User changes go to MatrixModel, and
 * RecMatrixEvent repaints the view from the device's Matrix.
 */
package cn.cybevel.matrixa8.presenter;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import cn.cybevel.matrixa8.bean.Matrix;
import cn.cybevel.matrixa8.custom.SpinnerPopWindow;
import cn.cybevel.matrixa8.event.RecMatrixEvent;
import cn.cybevel.matrixa8.model.MatrixModel;
import cn.cybevel.matrixa8.view.IBaseView;
import cn.cybevel.matrixa8.view.IMatrixView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MatrixPresenter extends BaseFragPresenter {
    IMatrixView mvpView;
    MatrixModel model;
    SpinnerPopWindow popWindow;

    public MatrixPresenter(IBaseView context) {
        // The base constructor has already set displayUtil and registered on EventBus before this
        // point, and initialize relies on displayUtil.
        super(context);
        mvpView = (IMatrixView) context;
        model = new MatrixModel(this);
        initialize();
    }

    public void changeMatrixGain(int pos, int gain) {
        // The selected output is the row and pos is the input column.
        model.changeMatrixGain(gb.matrixPos, pos, gain);
    }

    public void changeOnOff(int pos) {
        model.changeOnOff(gb.matrixPos, pos);
    }

    public void freshMatrixItemProcess(int pos, int gain) {
        mvpView.freshProcessGain(pos, gain);
    }

    public void freshMatrixItemOnOff(int pos, int status) {
        mvpView.freshOneBtnStatus(pos, status);
    }


    public void initialize() {
        popWindow = new SpinnerPopWindow(context.getSelActivity(), displayUtil.height);
    }

    public String[] getAdapterInTitle(){
        if(gb.connMode==LAN){
            return getInName(LAN,false);
        }
        else{
            // Only device outputs (below 12) get the eight digital inputs in the title list.
            if(gb.matrixPos<12){
               return getInName(DANTE,true);
            }
            else{
                return getInName(DANTE,false);
            }

        }
    }
    public String getCurrentRoutOutName(int pos){
        if(pos<12){
            return getCh(pos+12).name;
        }else
            return "D-OUT0"+(pos-11);
    }

    public String[] getRoutOutTitle(int mode) {
        String[] array=null;
        if(mode==LAN){
            array=new String[12];
            for(int i=0;i<array.length;i++){
                array[i]=getCh(i+12).name;
            }
        }else{
            // Twelve device outputs come first, then eight digital ones; index 19 becomes
            // "D-OUT08".
            array=new String[20];
            for(int i=0;i<array.length;i++){
                if(i<12){
                  array[i]=getCh(i+12).name;
                }
                else{
                    array[i]="D-OUT0"+(i-11);
                }
            }
        }
        return array;
    }


    public String[] getInName(int mode, boolean devIn) {
        String[] array=null;
        if(mode==DANTE&&devIn){
            array=new String[20];
            for(int i=0;i<array.length;i++){
                if(i<12){
                    array[i]=getCh(i).name;
                }
                else{
                    array[i]="D-IN0"+(i-11);
                }
            }
        }else{
            array=new String[12];
            for(int i=0;i<array.length;i++){
                array[i]=getCh(i).name;
            }
        }
        return array;
    }

    public void showPopWindow(final View v) {
        popWindow.setDataList(getRoutOutTitle(gb.connMode), 0);
        popWindow.setParams(v.getWidth(), v.getHeight(), displayUtil);
        popWindow.showAsDropDown(v);
        popWindow.setOnItemListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked row becomes the selected output, matching the order of
                // getRoutOutTitle.
                gb.matrixPos = position;
                freshChangePop(position);
                popWindow.dismiss();
            }
        });
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

    }

    public void freshChangePop(int position) {
        freshTvRoutValue(position);
        freshAllGainStatus();//刷新音量和静音大小
        mvpView.getAdapter().freshInTitle(getAdapterInTitle());
        mvpView.getAdapter().notifyDataSetChanged();
    }

    public void changePreNextRout(int action) {
        int id = gb.matrixPos;
        int maxSize = 0;
        if (gb.connMode == LAN) maxSize = 12;
        else maxSize = 20;

        // Action 0 steps back and stops at 0. Any other action steps forward and stops at the last
        // output, so in LAN mode 11 stays 11.
        if (action == 0) {
            id -= 1;
            if (id <= 0) id = 0;
        } else {
            id += 1;
            if (id >= maxSize) id = maxSize-1;
        }
        gb.matrixPos = id;
        freshChangePop(id);
    }

    public void freshTvRoutValue(int id) {
        // id must fall within the 12 or 20 titles of the current mode.
        String info = getRoutOutTitle(gb.connMode)[id];
        mvpView.freshTvRoutValue(info);
    }
    public void freshCurrentRoutValue(){
        String curName = getCurrentRoutOutName(gb.matrixPos);
        mvpView.freshTvRoutValue(curName);
    }
    public void freshModeTitle(){
        mvpView.freshAdapterTitle(getAdapterInTitle());
    }
    public void freshAllAdapter(){
        freshModeTitle();
        freshAllGainStatus();
    }

    public void freshAllGainStatus() {
        Matrix matrix = getMatrix();//获取矩阵增益和开关状态
        int count = 12;
        if (gb.connMode == LAN) count = 12;
        else count = 20;

        for (int i = 0; i < count; i++) {
            // Reads row matrixPos for the first 12 or 20 inputs, so in DANTE mode each row must
            // hold at least 20 entries.
            freshMatrixItemProcess(i, matrix.arrGains[gb.matrixPos][i]);
            freshMatrixItemOnOff(i, matrix.arrStatus[gb.matrixPos][i]);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecMatrixEvent(RecMatrixEvent event) {
        freshAllGainStatus();
    }

}
