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
        void getPyqDetailSuccess(int nextPage, int allPage, PyqItemOutBean pyqOutBean,
                                 ArrayList<CommentOutBean> comList,int totalPage);
        /**
         * Gets back type and parentId, which the model call never receives, so the presenter must
         * carry them from its own arguments.
         */
        void senPyqCommentSuccess(String pyqId,String content,String toName,int type,String parentId);
        void deleteCommentSuccess();
        void dianZanSuccess();
    }

    interface Model extends BaseModel{
        /**
         * This takes no page or size, so comment paging is handled by the presenter.
         */
        void getPyqDetail(String token, String pyqId,String banyueID,HttpCallback hCallback);
        /**
         * The type and parentId taken by the presenter are not sent with this request.
         */
        void senPyqComment(String token, String pyqId,String content,String toUserId,
                           String toName,HttpCallback hCallback);
        void deleteComment(String token,String banyueID,HttpCallback hCallback);
        void dianZan(String token,String banyueID,String userId,HttpCallback hCallback);
    }

    abstract class Presenter extends BasePresenter<PyqDetailContract.View,PyqDetailContract.Model> {
        /**
         * pageSize and isRefresh are used only by the presenter, and the layout is passed so its
         * refresh state can be ended.
         */
        public abstract void getPyqDetail(String token, String pyqId,String banyueID,boolean isRefresh,int pageSize,
                                          SmartRefreshLayout smartRefreshLayout);
        public abstract void senPyqComment(String token, String pyqId,String content,String toUserId,
                                           String toName, int type, String parentId);
        public abstract void deleteComment(String token,String banyueID);
        public abstract void dianZan(String token,String banyueID,String userId);
    }
}
