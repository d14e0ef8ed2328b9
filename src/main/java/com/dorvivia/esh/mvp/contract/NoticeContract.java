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
        void getNoticeListSucess(int pageCount, int rowCount, ArrayList<NoticeListOutBean> list,int type);
        /**
         * Receives the position given to deleteNotice, so the view can remove that row without
         * reloading the list.
         */
        void deleteNoticeSucess(int position);
    }

    interface Model extends BaseModel{
        /**
         * Unlike the presenter's method, this takes only the page, not the type or pull flag.
         */
        void getNoticeList(String userId, int page, HttpCallback hCallback);
        void deleteNotice(String userId, String id, HttpCallback hCallback);
    }

    abstract class Presenter extends BasePresenter<NoticeContract.View, NoticeContract.Model> {
        /**
         * The type parameter is handled by the presenter alone, since the model call receives only
         * the user id and page.
         */
        public abstract void getNoticeList(String userId, int page, boolean ispull,int type,SmartRefreshLayout layout);
        public abstract void deleteNotice(String userId, String id,int position);
    }
}
