package com.dorvivia.esh.mvp.contract;

import com.dorvivia.esh.bean.NoticeListOutBean;
import com.dorvivia.esh.mvp.base.BaseModel;
import com.dorvivia.esh.mvp.base.BasePresenter;
import com.dorvivia.esh.mvp.base.IBaseView;
import com.dorvivia.esh.utils.HttpCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

/**
 * Contract for the notice list, which supports paged loading and deleting one notice.
 */
public interface NoticeContract {
    interface View extends IBaseView{
        void getNoticeListSucess(int nextPage, int allPage, ArrayList<NoticeListOutBean> list,int total);
        /**
         * Receives the position given to deleteNotice, so the view can remove that row without
         * reloading the list.
         */
        void deleteNoticeSucess(int position);
    }

    interface Model extends BaseModel{
        /**
         * Unlike the presenter's method, this takes only the page, not the size or refresh flag.
         */
        void getNoticeList(String token, int page, HttpCallback hCallback);
        void deleteNotice(String token, String id, HttpCallback hCallback);
    }

    abstract class Presenter extends BasePresenter<NoticeContract.View, NoticeContract.Model> {
        /**
         * The size parameter is handled by the presenter alone, since the model call receives only
         * token and page.
         */
        public abstract void getNoticeList(String token, int page, boolean isRefrsh,int size,SmartRefreshLayout smartRefreshLayout);
        public abstract void deleteNotice(String token, String id,int position);
    }
}
