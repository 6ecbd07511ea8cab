/*
 * Binds BaseModel to an IpSetPresenter; the constructor casts the given presenter and passes
 * itself to initModel.
 */
package cn.cybevel.matrixa8.model;

import cn.cybevel.matrixa8.presenter.BaseFragPresenter;
import cn.cybevel.matrixa8.presenter.IpSetPresenter;

public class TestModel extends BaseModel {
    IpSetPresenter presenter;
    public TestModel(BaseFragPresenter p){
         presenter = (IpSetPresenter) p;
         p.initModel(this);
    }
}
