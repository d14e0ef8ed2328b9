package com.dorvivia.esh.mvp.contract;

import com.dorvivia.esh.bean.ZhengCeOutBean;
import com.dorvivia.esh.mvp.base.BaseModel;
import com.dorvivia.esh.mvp.base.BasePresenter;
import com.dorvivia.esh.mvp.base.IBaseView;
import com.dorvivia.esh.utils.HttpCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

/**
 * Contract for an fp category list, paged.
 */
public interface FpFenLeiContract {

    interface View extends IBaseView {

        /**
         * Order is pageCount, rowCount, list, type; callers must match it.
         */
        void getInfoSuccess(int pageCount, int rowCount, ArrayList<ZhengCeOutBean> list, int type);
    }

    interface Model extends BaseModel {
        /**
         * typeId picks the category; pageIndex the page.
         */
        void getInfo(String userId, String typeId, String pageIndex, HttpCallback callback);


    }

    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * ispull and type (2 for load more) pick the indicator that is ended.
         */
        public abstract void getInfo(String userId, String typeId, String pageIndex, SmartRefreshLayout layout, boolean ispull, int type);


    }
}
