/*
 * Declares the password-change contract: the presenter's editPsw takes the model's arguments
 * without the HttpCallback, and the view's editPswSuccess takes no arguments, so it carries no
 * data back.
 */
package com.dorvivia.esh.mvp.contract;

import com.dorvivia.esh.mvp.base.BaseModel;
import com.dorvivia.esh.mvp.base.BasePresenter;
import com.dorvivia.esh.mvp.base.IBaseView;
import com.dorvivia.esh.utils.HttpCallback;

public interface PasswordContract {
    interface View extends IBaseView{
        void editPswSuccess();
    }
    interface Model extends BaseModel{
        void editPsw(String userId, String oldPsw,String newPsw, HttpCallback hCallback);
    }

    abstract class Presenter extends BasePresenter<PasswordContract.View,PasswordContract.Model> {
        public abstract void editPsw(String userId, String oldPsw,String newPsw);
    }
}
