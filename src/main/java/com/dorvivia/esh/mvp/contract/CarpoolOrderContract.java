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
         * pageCount and rowCount let the screen judge whether more pages remain; type is the one
         * given to the Presenter.
         */
        void getCarpoolOrderSuccess(int pageCount, int rowCount, ArrayList<CarpoolOrderOutBean> list, int type);
        void deletePcSuccess();
        void endOrderSuccess();
    }

    interface Model extends BaseModel {
        /**
         * The page number is sent as text.
         */
        void getCarpoolOrder(String userId, String pageIndex, HttpCallback callback);
        void deletePc(String userId, String orderId,  HttpCallback callback);
        void endOrder(String userId, String orderId,  HttpCallback callback);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * The refresh layout is passed so the presenter can end a pull's refresh, or its load-more
         * when type is 2.
         */
        public abstract void getCarpoolOrder(String userId, String pageIndex, SmartRefreshLayout layout, boolean ispull, int type);
        public abstract void deletePc(String userId, String orderId);
        public abstract void endOrder(String userId, String orderId);

    }
}
