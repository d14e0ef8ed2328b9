/*
 * Binds view, model and presenter for one request keyed by user id and teamId: the presenter's
 * getInfo takes both ids without the callback, and the view receives the whole result as one
 * ZiNiaoOutBean list.
 */
package com.dorvivia.esh.mvp.contract;

import com.dorvivia.esh.bean.ZiNiaoOutBean;
import com.dorvivia.esh.mvp.base.BaseModel;
import com.dorvivia.esh.mvp.base.BasePresenter;
import com.dorvivia.esh.mvp.base.IBaseView;
import com.dorvivia.esh.utils.HttpCallback;

import java.util.ArrayList;

/**
 * Contract for loading a chamber's files by its team id, with no paging.
 */
public interface ShZiNiaoContract {
    interface View extends IBaseView{
        void getInfoSuccess(ArrayList<ZiNiaoOutBean> list);
    }
    interface Model extends BaseModel{
        void getInfo(String userId,String teamId, HttpCallback hCallback);
    }

    abstract class Presenter extends BasePresenter<ShZiNiaoContract.View,ShZiNiaoContract.Model> {
        public abstract void getInfo(String userId,String teamId);
    }
}
