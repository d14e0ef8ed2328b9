package com.dorvivia.esh.mvp.contract;

import com.dorvivia.esh.bean.ZhengCeOutBean;
import com.dorvivia.esh.mvp.base.BaseModel;
import com.dorvivia.esh.mvp.base.BasePresenter;
import com.dorvivia.esh.mvp.base.IBaseView;
import com.dorvivia.esh.utils.HttpCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

/**
 * Contract for the user's fp records, paged.
 */
public interface FpRecordContract {

    interface View extends IBaseView {

        /**
         * Parameter order matches FpFenLeiContract: pageCount, rowCount, list, type.
         */
        void getInfoSuccess(int pageCount, int rowCount, ArrayList<ZhengCeOutBean> list,int type);
    }

    interface Model extends BaseModel {
        void getInfo(String userId, String pageIndex,  HttpCallback callback);


    }

    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * ispull and type (2 for load more) pick the indicator that is ended.
         */
        public abstract void getInfo(String userId, String pageIndex, SmartRefreshLayout layout, boolean ispull, int type);


    }
}
