package com.dorvivia.esh.mvp.contract;

import com.dorvivia.esh.bean.CarpoolOrderOutBean;
import com.dorvivia.esh.mvp.base.BaseModel;
import com.dorvivia.esh.mvp.base.BasePresenter;
import com.dorvivia.esh.mvp.base.IBaseView;
import com.dorvivia.esh.utils.HttpCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

/**
 * Contract for the carpool order list, with paging, delete and end actions.
 */
public interface CarpoolOrderContract {

    interface View extends IBaseView {

        /**
         * page and totalpage let the screen judge whether more pages remain; total is the full
         * item count.
         */
        void getCarpoolOrderSuccess(int page, int totalpage, ArrayList<CarpoolOrderOutBean> list, int total);
        void deletePcSuccess();
        void endOrderSuccess();
    }

    interface Model extends BaseModel {
        /**
         * The Model call carries no page number, though the Presenter takes one.
         */
        void getCarpoolOrder(String userId, String status, HttpCallback callback);
        void deletePc(String userId, String orderId,  HttpCallback callback);
        void endOrder(String userId, String orderId,  HttpCallback callback);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * The refresh layout is passed so the presenter can end its refresh or load state;
         * refreshOrLoad picks which.
         */
        public abstract void getCarpoolOrder(String userId, String status, SmartRefreshLayout refreshLayout, boolean refreshOrLoad, int page);
        public abstract void deletePc(String userId, String orderId);
        public abstract void endOrder(String userId, String orderId);

    }
}
