/*
 * Setter contract for the global state, managers, both connections, thread pool and display
 * helper; BaseModel keeps each in a protected field, and its lookups and sends rely on them being
 * set first.
 */
package cn.cybevel.matrixa8.model;

import cn.cybevel.matrixa8.bean.Global;
import cn.cybevel.matrixa8.manager.DeviceManager;
import cn.cybevel.matrixa8.manager.DialogManager;
import cn.cybevel.matrixa8.manager.PageManager;
import cn.cybevel.matrixa8.util.DisplayUtil;
import cn.cybevel.matrixa8.util.MulticastConn;
import cn.cybevel.matrixa8.util.TcpConn;
import cn.cybevel.matrixa8.util.ThreadPool;

public interface IModel {
    void setGlobal(Global gb);
    void setDevManager(DeviceManager deviceManager);
    void setPageManager(PageManager pageManager);
    void setDialogManager(DialogManager dialogManager);
    void setTcpConn(TcpConn tcpConn);
    void setDanteConn(MulticastConn danteConn);
    void setPool(ThreadPool pool);
    void setDisplay(DisplayUtil display);
}
