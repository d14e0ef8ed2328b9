package com.dorvivia.esh.mvp.contract;

import com.dorvivia.esh.bean.CommentOutBean;
import com.dorvivia.esh.bean.FpDetailOutBean;
import com.dorvivia.esh.bean.PeopleOutBean;
import com.dorvivia.esh.mvp.base.BaseModel;
import com.dorvivia.esh.mvp.base.BasePresenter;
import com.dorvivia.esh.mvp.base.IBaseView;
import com.dorvivia.esh.utils.HttpCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

/**
 * Contract for the fp detail screen: detail with paged comments, people, favourite and comment
 * posting.
 */
public interface FpDetailContract {

    interface View extends IBaseView {

        /**
         * total, pages and count come with the comment list; pages bounds load more.
         */
        void getDetailSuccess(FpDetailOutBean fpDetailOutBean, ArrayList<CommentOutBean> comments, int total, int pages, int count);

        void shouCangSuccess();

        void getPeopleSuccess(ArrayList<PeopleOutBean> list);


        /**
         * Echoes the sent comment and its list position, so the screen can add it without
         * reloading.
         */
        void sendPingLunSuccess(String content, String replyId, String replyName, int position,  String parentId);
    }

    interface Model extends BaseModel {
        /**
         * type is passed as the Model takes it; the Presenter has authorId in that place.
         */
        void getDetail(String userId, String fpId,  String type,HttpCallback callback);

        void getPeople(String userId, String fpId, HttpCallback callback);

        void shouCang(String userId, String fpId, String type, HttpCallback callback);

        /**
         * replyId and parentId select what the new comment replies to; replyName and position stay
         * local.
         */
        void sendPingLun(String userId, String fpId, String content, String replyId, String parentId, HttpCallback callback);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * pageNum and the refresh flag tell refresh apart from load more.
         */
        public abstract void getDetail(String userId, String fpId,String authorId, SmartRefreshLayout refreshlayout, boolean refresh, int pageNum);

        public abstract void getPeople(String userId, String fpId);

        public abstract void shouCang(String userId, String fpId, String type);

        /**
         * replyName and position never reach the Model; they return through sendPingLunSuccess.
         */
        public abstract void sendPingLun(String userId, String fpId, String content, String replyId, String replyName, int position, String parentId);

    }
}
