/*
 * Declares the contract for loading one user's info: the presenter's getOtherInfo takes the
 * model's two ids without the callback, and the view receives the result as a single
 * OtherInfoOutBean.
 */
package com.dorvivia.esh.mvp.contract;

import com.dorvivia.esh.bean.OtherInfoOutBean;
import com.dorvivia.esh.mvp.base.BaseModel;
import com.dorvivia.esh.mvp.base.BasePresenter;
import com.dorvivia.esh.mvp.base.IBaseView;
import com.dorvivia.esh.utils.HttpCallback;

public interface QRCodeContract {
    interface View extends IBaseView{
        /**
         * No page or row counts come with it, since only one bean is returned.
         */
        void getOtherInfoSuccess(OtherInfoOutBean outBean);
    }
    interface Model extends BaseModel{
        /**
         * userId identifies the caller, and lookUserId names the user whose info is loaded.
         */
        void getOtherInfo(String userId, String lookUserId,HttpCallback hCallback);
    }

    abstract class Presenter extends BasePresenter<QRCodeContract.View,QRCodeContract.Model> {
        public abstract void getOtherInfo(String userId, String lookUserId);
    }
}
