/*
 * Binds BaseModel to an IpSetPresenter; the constructor casts the presenter and registers itself
 * through initModel.
 */
package cn.cybevel.matrixa8.model;

import cn.cybevel.matrixa8.presenter.BaseFragPresenter;
import cn.cybevel.matrixa8.presenter.IpSetPresenter;

public class IpSetModel extends BaseModel {
    IpSetPresenter presenter;
    public IpSetModel(BaseFragPresenter p){
         presenter = (IpSetPresenter) p;
         p.initModel(this);
    }

}
