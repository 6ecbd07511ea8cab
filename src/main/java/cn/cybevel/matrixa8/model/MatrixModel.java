/*
 * Edits cells of the current device's matrix: each change is written to the in-memory Matrix
 * first, then the whole affected row is sent when connected, or the presenter refreshes only that
 * cell when not.
 */
package cn.cybevel.matrixa8.model;

import cn.cybevel.matrixa8.bean.Matrix;
import cn.cybevel.matrixa8.presenter.BaseFragPresenter;
import cn.cybevel.matrixa8.presenter.MatrixPresenter;

public class MatrixModel extends BaseModel {
    MatrixPresenter presenter;
    public MatrixModel(BaseFragPresenter p){
         presenter = (MatrixPresenter) p;
         p.initModel(this);
    }

    /**
     * gain
     * @param row
     * @param col
     * @param value
     */
    public void changeMatrixGain(int row,int col,int value){
        Matrix matrix = getMatrix();
        matrix.arrGains[row][col] = value;
        if(isConn(gb.connMode)){
            // The command carries the full row of statuses and gains, so changing cell [2][5]
            // sends all of row 2 again.
            notifyNormalCmd(gb.connMode,sc.cmdMatrix(row,matrix.arrStatus[row],matrix.arrGains[row]));
        }else {
            presenter.freshMatrixItemProcess(col,value);
        }
    }
    /**
     * on or off
     * @param row
     * @param col
     */
    public void changeOnOff(int row, int col){
        Matrix matrix = getMatrix();
        int status = matrix.arrStatus[row][col] == 0?1:0;
        matrix.arrStatus[row][col]=status;

        if(isConn(gb.connMode)){
            notifyMulCmd(gb.connMode,sc.cmdMatrix(row,matrix.arrStatus[row],matrix.arrGains[row]));
        }else {
            presenter.freshMatrixItemOnOff(col,status);
        }

    }
}
