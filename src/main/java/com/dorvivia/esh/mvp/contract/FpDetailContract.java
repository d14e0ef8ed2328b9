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
         * pageCount, rowCount and type come with the comment list; pageCount bounds load more.
         */
        void getDetailSuccess(FpDetailOutBean fpDetailOutBean, ArrayList<CommentOutBean> comments, int pageCount, int rowCount, int type);

        void shouCangSuccess();

        void getPeopleSuccess(ArrayList<PeopleOutBean> list);


        /**
         * Echoes the sent comment and its list position, so the screen can add it without
         * reloading.
         */
        void sendPingLunSuccess(String pRelateCustID, String pBaseCommentID, String pContent, int position,  String Rname);
    }

    interface Model extends BaseModel {
        /**
         * pageIndex is the page of comments asked for.
         */
        void getDetail(String userId, String fpId,  String pageIndex,HttpCallback callback);

        void getPeople(String userId, String fpId, HttpCallback callback);

        void shouCang(String userId, String fpId, String type, HttpCallback callback);

        /**
         * pRelateCustID and pBaseCommentID select what the new comment replies to; the reply name
         * and position stay local.
         */
        void sendPingLun(String pCustId, String pContent, String pItemID, String pRelateCustID, String pBaseCommentID, HttpCallback callback);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * ispull and type (2 for load more) tell refresh apart from load more.
         */
        public abstract void getDetail(String userId, String fpId,String pageIndex, SmartRefreshLayout layout, boolean ispull, int type);

        public abstract void getPeople(String userId, String fpId);

        public abstract void shouCang(String userId, String fpId, String type);

        /**
         * position and Rname never reach the Model; they return through sendPingLunSuccess.
         */
        public abstract void sendPingLun(String pCustId, String pContent, String pItemID, String pRelateCustID, String pBaseCommentID, int position, String Rname);

    }
}
