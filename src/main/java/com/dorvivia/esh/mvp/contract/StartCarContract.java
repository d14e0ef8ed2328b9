/*
 * Declares the carpool-post request: twelve strings go from the Presenter to the Model, which adds
 * an HttpCallback, and success reaches the View with no data.
 */
package com.dorvivia.esh.mvp.contract;

import com.dorvivia.esh.mvp.base.BaseModel;
import com.dorvivia.esh.mvp.base.BasePresenter;
import com.dorvivia.esh.mvp.base.IBaseView;
import com.dorvivia.esh.utils.HttpCallback;

/**
 * 发起拼车：FBPC
 */
public interface StartCarContract {
    interface View extends IBaseView {
        void pingCheSuccess();
    }

    interface Model extends BaseModel {
        /**
         * All arguments are Strings, so swapped arguments still compile; callers and
         * implementation must keep this exact order.
         */
        void pingChe(String pCustID, String pOutArea, String pOutAddressDetail, String pGoArea, String pGoAddressDetail,
                     String pStartTime, String pEndTime, String pPeopleCount, String pCarType, String pContacts,
                     String pPhoneNumber, String pRemark, HttpCallback callback);
    }

    /**
     * The view and model must be set through BasePresenter before pingChe is called.
     */
    abstract class Presenter extends BasePresenter<StartCarContract.View, StartCarContract.Model> {
        public abstract void pingChe(String pCustID, String pOutArea, String pOutAddressDetail, String pGoArea,
                                     String pGoAddressDetail, String pStartTime, String pEndTime, String pPeopleCount,
                                     String pCarType, String pContacts, String pPhoneNumber, String pRemark);
    }
}
