/*
 * Extends the base view with refresh calls for indexed routing texts, receiver name and device
 * total, and exposes popup text views and the adapter.
 */
package cn.cybevel.matrixa8.view;

import android.widget.TextView;

import cn.cybevel.matrixa8.adapter.DanteRoutAdapter;

import java.util.List;

public interface IRoutView extends IBaseView {
    void freshText(int pos, String text);
    void freshOutTextEnable(int pos, boolean enabled);
    void freshTvReceiver(String receiver);
    void freshTotalDev(int total);
    List<TextView> getPopList();
    DanteRoutAdapter getAdapter();
}
