/*
 * Declares the contract for loading the user's info by user id as one UserOutBean; unlike the
 * model, the presenter also takes the SmartRefreshLayout, so it can end that layout's refresh when
 * the request finishes.
 */
package com.dorvivia.esh.mvp.contract;

import com.dorvivia.esh.bean.UserOutBean;
import com.dorvivia.esh.mvp.base.BaseModel;
import com.dorvivia.esh.mvp.base.BasePresenter;
import com.dorvivia.esh.mvp.base.IBaseView;
import com.dorvivia.esh.utils.HttpCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public interface ThreeContract {
    interface View extends IBaseView{
        void getInfoSuccess(UserOutBean userOutBean);
    }

    interface Model extends BaseModel{
        void getInfo(String userId, HttpCallback hCallback);
    }

    abstract class Presenter extends BasePresenter<ThreeContract.View, ThreeContract.Model> {
        public abstract void getInfo(String userId, SmartRefreshLayout smartRefreshLayout);
    }
}
