package com.dorvivia.esh.mvp.contract;

import com.dorvivia.esh.bean.PyqItemOutBean;
import com.dorvivia.esh.mvp.base.BaseModel;
import com.dorvivia.esh.mvp.base.BasePresenter;
import com.dorvivia.esh.mvp.base.IBaseView;
import com.dorvivia.esh.utils.HttpCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

/**
 * Contract for the user's own pyq list, paged.
 */
public interface MyPyqListContract {

    interface View extends IBaseView {

        /**
         * Order is totalpage then page, unlike FindPyqContract.
         */
        void getPyqListSuccess(int totalpage, int page, ArrayList<PyqItemOutBean> list, int total);
    }

    interface Model extends BaseModel {
        void getPyqList(String userId, String type, String status, HttpCallback callback);
    }

    abstract class Presenter extends BasePresenter<View, Model> {


        /**
         * The refresh flag and pageNum decide between replacing and appending; the Model gets
         * neither.
         */
        public abstract void getPyqList(String userId, String type, String status, SmartRefreshLayout refreshLayout, boolean refresh, int pageNum);
    }
}
