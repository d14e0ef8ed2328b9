package com.dorvivia.esh.mvp.contract;

import com.dorvivia.esh.bean.ZhengCeOutBean;
import com.dorvivia.esh.mvp.base.BaseModel;
import com.dorvivia.esh.mvp.base.BasePresenter;
import com.dorvivia.esh.mvp.base.IBaseView;
import com.dorvivia.esh.utils.HttpCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

/**
 * Contract for an fp category list, searchable by key.
 */
public interface FpFenLeiContract {

    interface View extends IBaseView {

        /**
         * Order is totalpage, totalCount, list, page; callers must match it.
         */
        void getInfoSuccess(int totalpage, int totalCount, ArrayList<ZhengCeOutBean> list, int page);
    }

    interface Model extends BaseModel {
        /**
         * typeId picks the category; key narrows it further.
         */
        void getInfo(String userId, String typeId, String key, HttpCallback callback);


    }

    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * Paging state lives in the Presenter, not in the Model call.
         */
        public abstract void getInfo(String userId, String typeId, String key, SmartRefreshLayout refreshLayout, boolean refreshOrLoad, int page);


    }
}
