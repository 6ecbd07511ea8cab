/*
 * Accessors that let collaborators reach a presenter's shared thread pool, dialog and device
 * managers, TCP connection, command sender and display helper.
 */
package cn.cybevel.matrixa8.presenter;

import cn.cybevel.matrixa8.manager.DeviceManager;
import cn.cybevel.matrixa8.manager.DialogManager;
import cn.cybevel.matrixa8.util.DisplayUtil;
import cn.cybevel.matrixa8.util.SendCmd;
import cn.cybevel.matrixa8.util.TcpConn;
import cn.cybevel.matrixa8.util.ThreadPool;

public interface IPresenter {
     ThreadPool getPool();
     DialogManager getDialogManager();
     DeviceManager getDevManager();

     TcpConn getTcpConn();
     SendCmd getSc();
     DisplayUtil getDisplay();
}
