/*
 * Declares the contract for a detail that comes in two forms: the presenter and the model both
 * take type, and the view has one success callback per form.
 */
package com.dorvivia.esh.mvp.contract;

import com.dorvivia.esh.bean.ShHbFjOutBean;
import com.dorvivia.esh.bean.ShNoDetailOutBean;
import com.dorvivia.esh.mvp.base.BaseModel;
import com.dorvivia.esh.mvp.base.BasePresenter;
import com.dorvivia.esh.mvp.base.IBaseView;
import com.dorvivia.esh.utils.HttpCallback;

import java.util.ArrayList;

public interface ShNoticeDetailContract {
    interface View extends IBaseView{
        void getNoticeDetailSuccess(ShNoDetailOutBean outBean);
        /**
         * Gets the same detail bean as getNoticeDetailSuccess, plus a list of ShHbFjOutBean that
         * the notice form lacks.
         */
        void getHuiBaoDetailSuccess(ShNoDetailOutBean outBean, ArrayList<ShHbFjOutBean> hbFjList);
    }

    interface Model extends BaseModel{
        /**
         * A single request serves both forms, and type is what decides which success callback
         * is called.
         */
        void getDetail(String userId,String noticeId,int type, HttpCallback hCallback);
    }

    abstract class Presenter extends BasePresenter<ShNoticeDetailContract.View,ShNoticeDetailContract.Model> {
        public abstract void getDetail(String userId,String noticeId,int type);
    }
}
