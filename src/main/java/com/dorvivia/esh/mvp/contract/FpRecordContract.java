package com.dorvivia.esh.mvp.contract;

import com.dorvivia.esh.bean.ZhengCeOutBean;
import com.dorvivia.esh.mvp.base.BaseModel;
import com.dorvivia.esh.mvp.base.BasePresenter;
import com.dorvivia.esh.mvp.base.IBaseView;
import com.dorvivia.esh.utils.HttpCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

/**
 * Contract for fp records searched by key.
 */
public interface FpRecordContract {

    interface View extends IBaseView {

        /**
         * Parameter order matches FpFenLeiContract: totalpage, totalCount, list, page.
         */
        void getInfoSuccess(int totalpage, int totalCount, ArrayList<ZhengCeOutBean> list,int page);
    }

    interface Model extends BaseModel {
        void getInfo(String userId, String key,  HttpCallback callback);


    }

    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * The Model gets no page; the presenter tracks it.
         */
        public abstract void getInfo(String userId, String key, SmartRefreshLayout refreshLayout, boolean refreshOrLoad, int page);


    }
}
