package com.dorvivia.esh.mvp.contract;

import com.dorvivia.esh.bean.CommentOutBean;
import com.dorvivia.esh.bean.PyqItemOutBean;
import com.dorvivia.esh.mvp.base.BaseModel;
import com.dorvivia.esh.mvp.base.BasePresenter;
import com.dorvivia.esh.mvp.base.IBaseView;
import com.dorvivia.esh.utils.HttpCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

/**
 * Contract for a post's detail screen, which handles paged comments, posting and deleting
 * comments, and likes.
 */
public interface PyqDetailContract {
    interface View extends IBaseView{
        void getPyqDetailSuccess(int pageCount, int rowCount, PyqItemOutBean pyqOutBean,
                                 ArrayList<CommentOutBean> comList,int type);
        /**
         * Gets back position and Rname, which the model call never receives, so the presenter must
         * carry them from its own arguments.
         */
        void senPyqCommentSuccess(String pRelateCustID,String pBaseCommentID,String pContent,int position,String Rname);
        void deleteCommentSuccess();
        void dianZanSuccess();
    }

    interface Model extends BaseModel{
        /**
         * pageIndex is the page of comments asked for.
         */
        void getPyqDetail(String userId, String pyqId,String pageIndex,HttpCallback hCallback);
        /**
         * The position and Rname taken by the presenter are not sent with this request.
         */
        void senPyqComment(String pCustID, String pContent,String pCircleID,String pRelateCustID,
                           String pBaseCommentID,HttpCallback hCallback);
        void deleteComment(String userId,String commentId,HttpCallback hCallback);
        void dianZan(String userId,String pyqId,String type,HttpCallback hCallback);
    }

    abstract class Presenter extends BasePresenter<PyqDetailContract.View,PyqDetailContract.Model> {
        /**
         * ispull and type are used only by the presenter, and the layout is passed so its
         * refresh state can be ended.
         */
        public abstract void getPyqDetail(String userId, String pyqId,String pageIndex,boolean ispull,int type,
                                          SmartRefreshLayout smartRefreshLayout);
        public abstract void senPyqComment(String pCustID, String pContent,String pCircleID,String pRelateCustID,
                                           String pBaseCommentID, int position, String Rname);
        public abstract void deleteComment(String userId,String commentId);
        public abstract void dianZan(String userId,String pyqId,String type);
    }
}
