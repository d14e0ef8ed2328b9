package com.dorvivia.esh.mvp.contract;

import com.dorvivia.esh.bean.FpDingDanOutBean;
import com.dorvivia.esh.mvp.base.BaseModel;
import com.dorvivia.esh.mvp.base.BasePresenter;
import com.dorvivia.esh.mvp.base.IBaseView;
import com.dorvivia.esh.utils.HttpCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

/**
 * Contract for the fp order list, filtered by sta and paged.
 */
public interface FpDingDanContract {

    interface View extends IBaseView {

        /**
         * Parameter order is totalpage then page, reverse of CarpoolOrderContract.
         */
        void getInfoSuccess(int totalpage, int page, ArrayList<FpDingDanOutBean> list, int total);
    }

    interface Model extends BaseModel {
        void getInfo(String userId, String sta, HttpCallback callback);


    }

    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * The refresh layout is passed in so the presenter can finish refreshing or loading.
         */
        public abstract void getInfo(String userId, String sta, SmartRefreshLayout refreshLayout, boolean refreshOrLoad, int page);


    }
}
