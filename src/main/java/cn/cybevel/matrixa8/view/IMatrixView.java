/*
 * Extends the base view with refresh calls for the matrix adapter's gains, statuses and titles,
 * either whole arrays or one item.
 */
package cn.cybevel.matrixa8.view;

import cn.cybevel.matrixa8.adapter.MatrixAdapter;

public interface IMatrixView extends IBaseView {
    void changeArrow(int whichSel);
    void freshAllAdapter(int[] newGain, int[] newStatus);

    void freshAdapterGains(int[] newGains);
    void freshAdapterStatus(int[] newStatus);
    void freshAdapterTitle(String[] newTitles);
    /**
     * Single-position updates, as opposed to the whole-array refreshes above.
     */
    void freshProcessGain(int newPosition, int newValue);
    void freshOneBtnStatus(int newPosition, int newStatus);
    MatrixAdapter getAdapter();
    void freshTvRoutValue(String newValue);
}
