package com.dorvivia.esh.mvp.contract;

import com.dorvivia.esh.bean.FpDingDanOutBean;
import com.dorvivia.esh.mvp.base.BaseModel;
import com.dorvivia.esh.mvp.base.BasePresenter;
import com.dorvivia.esh.mvp.base.IBaseView;
import com.dorvivia.esh.utils.HttpCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

/**
 * Contract for the fp order list, paged.
 */
public interface FpDingDanContract {

    interface View extends IBaseView {

        /**
         * pageCount and rowCount bound load more; type is the one given to the Presenter.
         */
        void getInfoSuccess(int pageCount, int rowCount, ArrayList<FpDingDanOutBean> list, int type);
    }

    interface Model extends BaseModel {
        void getInfo(String userId, String pageIndex, HttpCallback callback);


    }

    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * The refresh layout is passed in so the presenter can finish refreshing or loading.
         */
        public abstract void getInfo(String userId, String pageIndex, SmartRefreshLayout layout, boolean ispull, int type);


    }
}
