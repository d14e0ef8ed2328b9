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
         * Same order as FindPyqContract: pageCount, rowCount, list, type.
         */
        void getPyqListSuccess(int pageCount, int rowCount, ArrayList<PyqItemOutBean> list, int type);
    }

    interface Model extends BaseModel {
        void getPyqList(String userId, String lookUserId, String pageIndex, HttpCallback callback);
    }

    abstract class Presenter extends BasePresenter<View, Model> {


        /**
         * ispull and type (2 for load more) pick the indicator that is ended; the Model gets
         * neither.
         */
        public abstract void getPyqList(String userId, String lookUserId, String pageIndex, SmartRefreshLayout layout, boolean ispull, int type);
    }
}
