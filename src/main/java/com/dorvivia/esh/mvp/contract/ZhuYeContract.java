/*
 * Defines the three roles for loading another user's extra info. The Presenter's getOtherInfo
 * takes two customer IDs, the Model's version adds an HttpCallback for the network reply, and the
 * View is handed an OtherInfoOutBean through getOtherInfoSuccess.
 */
package com.dorvivia.esh.mvp.contract;

import com.dorvivia.esh.bean.OtherInfoOutBean;
import com.dorvivia.esh.mvp.base.BaseModel;
import com.dorvivia.esh.mvp.base.BasePresenter;
import com.dorvivia.esh.mvp.base.IBaseView;
import com.dorvivia.esh.utils.HttpCallback;

public interface ZhuYeContract {

    interface View extends IBaseView {
        /**
         * Description：获取ta的其它信息成功
         */
        void getOtherInfoSuccess(OtherInfoOutBean pBean);

    }

    interface Model extends BaseModel {
        /**
         * Description：获取ta的其它信息
         */
        void getOtherInfo(String pCustID, String pLookCustID, HttpCallback pCallback);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * Description：获取ta的其它信息
         */
        public abstract void getOtherInfo(String pCustID, String pLookCustID);

    }
}
