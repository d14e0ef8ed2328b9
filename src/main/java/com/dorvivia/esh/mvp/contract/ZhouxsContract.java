/*
 * Binds view, model and presenter for one unpaged request by user id: the presenter's getInfo
 * takes just the id, the model's adds the HttpCallback, and the whole result reaches the view as
 * one ZhouXsOutBean list.
 */
package com.dorvivia.esh.mvp.contract;

import com.dorvivia.esh.bean.ZhouXsOutBean;
import com.dorvivia.esh.mvp.base.BaseModel;
import com.dorvivia.esh.mvp.base.BasePresenter;
import com.dorvivia.esh.mvp.base.IBaseView;
import com.dorvivia.esh.utils.HttpCallback;

import java.util.ArrayList;

/**
 * Contract for loading the list of regions.
 */
public interface ZhouxsContract {
    interface View extends IBaseView{
        void getInfoSuccess(ArrayList<ZhouXsOutBean> list);
    }

    interface Model extends BaseModel{
        void getInfo(String userId, HttpCallback hCallback);
    }

    abstract class Presenter extends BasePresenter<ZhouxsContract.View, ZhouxsContract.Model> {
        public abstract void getInfo(String userId);
    }
}
