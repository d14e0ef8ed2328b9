/*
 * Binds view, model and presenter for a single request: the presenter's getList takes only the
 * user id, the model's adds the HttpCallback, and getListSuccess receives the whole list of
 * Sh2OutBean.
 */
package com.dorvivia.esh.mvp.contract;

import com.dorvivia.esh.bean.Sh2OutBean;
import com.dorvivia.esh.mvp.base.BaseModel;
import com.dorvivia.esh.mvp.base.BasePresenter;
import com.dorvivia.esh.mvp.base.IBaseView;
import com.dorvivia.esh.utils.HttpCallback;

import java.util.ArrayList;

/**
 * Contract for loading a list with no paging, using only the user id.
 */
public interface Sh2Contract {
    interface View extends IBaseView{
        void getListSuccess(ArrayList<Sh2OutBean> list);
    }

    interface Model extends BaseModel{
        void getList(String userId, HttpCallback hCallback);
    }

    abstract class Presenter extends BasePresenter<Sh2Contract.View,Sh2Contract.Model> {
        public abstract void getList(String userId);
    }
}
