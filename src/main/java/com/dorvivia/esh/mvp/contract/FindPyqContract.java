package com.dorvivia.esh.mvp.contract;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvivia.esh.bean.PyqItemOutBean;
import com.dorvivia.esh.mvp.base.BaseModel;
import com.dorvivia.esh.mvp.base.BasePresenter;
import com.dorvivia.esh.mvp.base.IBaseView;
import com.dorvivia.esh.utils.HttpCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

/**
 * Contract for the pyq feed: list, like and delete.
 */
public interface FindPyqContract {

    interface View extends IBaseView {

        /**
         * The like views are passed through, so only the tapped item's row gets updated.
         */
        void dianZanSuccess(LinearLayout ll_zan, TextView tv_zan_count, ImageView img_zan);

        void deletePyqSuccess();
        /**
         * page and totalpage drive load more; total is the overall count.
         */
        void getPyqListSuccess(int page, int totalpage, ArrayList<PyqItemOutBean> list, int total);
    }

    interface Model extends BaseModel {
        /**
         * status sets the like state that is sent.
         */
        void dianZan(String userId, String pyqId, String status, HttpCallback callback);

        /**
         * ismy switches the list between the user's own posts and the wider feed.
         */
        void getPyqList(String userId, String type, boolean ismy, HttpCallback callback);
        void deletePyq(String userId, String pyqId, HttpCallback callback);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * The three views go to the View unchanged on success.
         */
        public abstract void dianZan(String userId, String pyqId, String status, LinearLayout ll_zan, TextView tv_zan_count, ImageView img_zan);

        /**
         * The Model does not receive page, so paging is handled by the presenter.
         */
        public abstract void getPyqList(String userId, String type, SmartRefreshLayout refreshLayout, boolean refreshOrLoad, int page, boolean ismy);
        public abstract void deletePyq(String userId, String pyqId);
    }
}
