/*
 * Declares the contract for sending a group notice to a team: the presenter's tongZhi takes the
 * model's seven arguments without the callback, and tongZhiSuccess carries nothing back.
 */
package com.dorvivia.esh.mvp.contract;

import com.dorvivia.esh.mvp.base.BaseModel;
import com.dorvivia.esh.mvp.base.BasePresenter;
import com.dorvivia.esh.mvp.base.IBaseView;
import com.dorvivia.esh.utils.HttpCallback;

public interface QunFaContract {
    interface View extends IBaseView{
        void tongZhiSuccess();
    }
    interface Model extends BaseModel{
        /**
         * The times are passed as strings, and pMemberIDs holds the recipients as one string.
         */
        void tongZhi(String pCustId,String pTeamID,String pTitle,String pContent,String pStartTime,
                     String pEndTime,String pMemberIDs, HttpCallback hCallback);
    }

    abstract class Presenter extends BasePresenter<QunFaContract.View,QunFaContract.Model> {
        /**
         * Arguments keep the model's order, and because all seven are strings, swapping two such
         * as pStartTime and pEndTime would still compile.
         */
        public abstract void tongZhi(String pCustId,String pTeamID,String pTitle,String pContent,
                                     String pStartTime,String pEndTime,String pMemberIDs);
    }
}
