package com.dorvivia.esh.mvp.contract;

import com.dorvivia.esh.bean.GongGaoDetialOutBean;
import com.dorvivia.esh.bean.OneTjOutBean;
import com.dorvivia.esh.mvp.base.BaseModel;
import com.dorvivia.esh.mvp.base.BasePresenter;
import com.dorvivia.esh.mvp.base.IBaseView;
import com.dorvivia.esh.utils.HttpCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

/**
 * Contract tying the collection screen's view, model and presenter together; the presenter takes
 * paging and refresh inputs that the model call itself does not receive.
 */
public interface MyShoCangContract {
    interface View extends IBaseView{
        /**
         * The type passed to getDetail comes back unchanged, so the view can tell which kind of
         * article the detail is.
         */
        void getListSuccess(int pageCount, int rowCount, ArrayList<OneTjOutBean> list,int type);
        void getDetailSuccess(GongGaoDetialOutBean outBean,int type);
    }

    interface Model extends BaseModel{
        /**
         * pageIndex is the page asked for; type 2 asks for an investment article.
         */
        void getList(String userId,String pageIndex, HttpCallback hCallback);
        void getDetail(String userId,String articleId,int type, HttpCallback hCallback);
    }

    abstract class Presenter extends BasePresenter<MyShoCangContract.View, MyShoCangContract.Model> {
        /**
         * The refresh layout is passed in so the presenter can end its refresh or load-more state,
         * and type 2 tells an appended page from a reload.
         */
        public abstract void getList(String userId,String pageIndex, SmartRefreshLayout layout,boolean ispull,int type);
        public abstract void getDetail(String userId,String articleId,int type);
    }
}
