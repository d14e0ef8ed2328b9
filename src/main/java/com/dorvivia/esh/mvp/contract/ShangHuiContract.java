/*
 * Declares the contract for loading one team's information: the presenter's getInfo takes the user
 * id and teamId like the model's, minus the callback, and the view receives a single
 * ShangHuiOutBean rather than a list.
 */
package com.dorvivia.esh.mvp.contract;

import com.dorvivia.esh.bean.ShangHuiOutBean;
import com.dorvivia.esh.mvp.base.BaseModel;
import com.dorvivia.esh.mvp.base.BasePresenter;
import com.dorvivia.esh.mvp.base.IBaseView;
import com.dorvivia.esh.utils.HttpCallback;

public interface ShangHuiContract {
    interface View extends IBaseView{
        void getInfoSuccess(ShangHuiOutBean outBean);

    }

    interface Model extends BaseModel{
        void getInfo(String userId, String teamId,HttpCallback hCallback);
    }

    abstract class Presenter extends BasePresenter<ShangHuiContract.View, ShangHuiContract.Model> {
        public abstract void getInfo(String userId, String teamId);
    }
}
