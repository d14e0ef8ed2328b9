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
         * pageCount and rowCount drive load more; type is the one given to the Presenter.
         */
        void getPyqListSuccess(int pageCount, int rowCount, ArrayList<PyqItemOutBean> list, int type);
    }

    interface Model extends BaseModel {
        /**
         * type names what is liked ("pyqdz" for a post).
         */
        void dianZan(String userId, String pyqId, String type, HttpCallback callback);

        /**
         * isFragment switches the list between the wider feed (the tab) and the user's own posts.
         */
        void getPyqList(String userId, String pageIndex, boolean isFragment, HttpCallback callback);
        void deletePyq(String userId, String pyqId, HttpCallback callback);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * The three views go to the View unchanged on success.
         */
        public abstract void dianZan(String userId, String pyqId, String type, LinearLayout ll_zan, TextView tv_zan_count, ImageView img_zan);

        /**
         * ispull and type (2 for load more) pick the indicator that is ended.
         */
        public abstract void getPyqList(String userId, String pageIndex, SmartRefreshLayout layout, boolean ispull, int type, boolean isFragment);
        public abstract void deletePyq(String userId, String pyqId);
    }
}
