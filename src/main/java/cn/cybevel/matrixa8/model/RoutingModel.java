/*
 * Sends Dante routing recall and save commands, and does nothing unless gb.connMode is DANTE. Each
 * shows a progress message, sends over the multicast connection and registers a resend check keyed
 * by a BaseConnect tag, with 4000 for recall and 5000 for save. When devManager reports no
 * connection and the multicast link is down, the send runs on the cached thread pool after posting
 * InitDanteEvent, marking the link connected and waiting one second.
 */
package cn.cybevel.matrixa8.model;

import cn.cybevel.matrixa8.bean.Device;
import cn.cybevel.matrixa8.event.InitDanteEvent;
import cn.cybevel.matrixa8.presenter.BaseFragPresenter;
import cn.cybevel.matrixa8.presenter.RoutingPresenter;
import cn.cybevel.matrixa8.util.BaseConnect;

import org.greenrobot.eventbus.EventBus;

public class RoutingModel extends BaseModel {
    RoutingPresenter presenter;
    public RoutingModel(BaseFragPresenter p){
         presenter = (RoutingPresenter) p;
         p.initModel(this);
    }

    public void sendRecallRout(){
        if(gb.connMode == DANTE){
            presenter.showProcessEvent("Loading from device...");
            if(!devManager.hasConn()) {
                if(!danteConn.isConn()){
                    // Runs on a pool thread so the one-second sleep does not block the caller;
                    // sendRecallRout returns before the command goes out.
                    pool.getCachePool().execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                EventBus.getDefault().post(new InitDanteEvent());
                                danteConn.setConn(true);
                                Thread.sleep(1000);
                                danteConn.notifyMulSendThread(sc.cmdDanteRoutRecall());
                                danteConn.checkResend(BaseConnect.DAN_ROUT_RECALL, sc.cmdDanteRoutRecall(),4000,true);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    });
                }else {
                    // Same send and resend check as the pool task, but run on the caller's thread
                    // with no InitDanteEvent and no wait.
                    danteConn.notifyMulSendThread(sc.cmdDanteRoutRecall());
                    danteConn.checkResend(BaseConnect.DAN_ROUT_RECALL, sc.cmdDanteRoutRecall(),4000,true);
                }
            }else {
                // Taken whenever devManager.hasConn() is true, whatever danteConn.isConn()
                // reports.
                danteConn.notifyMulSendThread(sc.cmdDanteRoutRecall());
                danteConn.checkResend(BaseConnect.DAN_ROUT_RECALL, sc.cmdDanteRoutRecall(),4000,true);
            }

        }
    }
    /**
     * Follows the same three paths as sendRecallRout. The command is built twice, once to send
     * and once for the resend check.
     */
    public void sendSaveAllRout(Device dev, int[] types, String[] devNames, String[] chNames){
        if (gb.connMode == DANTE) {
            presenter.showProcessEvent("Saving to device...");
            // dev, types, devNames and chNames are captured by the pool task and read only when
            // the command is built after the one-second wait, so the caller should leave those
            // arrays unchanged until then.
            if (!devManager.hasConn()) {
                if (!danteConn.isConn()) {
                    pool.getCachePool().execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                EventBus.getDefault().post(new InitDanteEvent());
                                danteConn.setConn(true);
                                Thread.sleep(1000);
                                danteConn.notifyMulSendThread(sc.cmdSaveDanRout(dev, types, devNames, chNames));
                                danteConn.checkResend(BaseConnect.DAN_ROUT_SAVE, sc.cmdSaveDanRout(dev, types, devNames, chNames),5000,true);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    });
                }else {
                    danteConn.notifyMulSendThread(sc.cmdSaveDanRout(dev, types, devNames, chNames));
                    danteConn.checkResend(BaseConnect.DAN_ROUT_SAVE, sc.cmdSaveDanRout(dev, types, devNames, chNames),5000,true);
                }

            } else {
                danteConn.notifyMulSendThread(sc.cmdSaveDanRout(dev, types, devNames, chNames));
                danteConn.checkResend(BaseConnect.DAN_ROUT_SAVE, sc.cmdSaveDanRout(dev, types, devNames, chNames),5000,true);
            }



        }
    }
}
