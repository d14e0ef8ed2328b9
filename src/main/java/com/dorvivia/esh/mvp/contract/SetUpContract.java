/*
 * Declares the contract for loading the user's info by token, not user id: the presenter's getInfo
 * takes the token like the model's, minus the callback, and the view receives one UserOutBean.
 */
package com.dorvivia.esh.mvp.contract;

import com.dorvivia.esh.bean.UserOutBean;
import com.dorvivia.esh.mvp.base.BaseModel;
import com.dorvivia.esh.mvp.base.BasePresenter;
import com.dorvivia.esh.mvp.base.IBaseView;
import com.dorvivia.esh.utils.HttpCallback;

public interface SetUpContract {
    interface View extends IBaseView{
        void getInfoSuccess(UserOutBean userOutBean);
    }
    interface Model extends BaseModel{
        void getInfo(String token, HttpCallback hCallback);
    }

    abstract class Presenter extends BasePresenter<SetUpContract.View,SetUpContract.Model> {
        public abstract void getInfo(String token);
    }
}
