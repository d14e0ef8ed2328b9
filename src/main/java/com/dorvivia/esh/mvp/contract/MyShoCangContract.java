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
         * The position passed to getDetail comes back unchanged, so the view can tell which list
         * row the detail belongs to.
         */
        void getListSuccess(int nextPage, int allPage, ArrayList<OneTjOutBean> list,int total);
        void getDetailSuccess(GongGaoDetialOutBean outBean,int position);
    }

    interface Model extends BaseModel{
        /**
         * This takes no page number, so any paging happens in the presenter's getList and not in
         * this request.
         */
        void getList(String token,String userId, HttpCallback hCallback);
        void getDetail(String token,String genId,int position, HttpCallback hCallback);
    }

    abstract class Presenter extends BasePresenter<MyShoCangContract.View, MyShoCangContract.Model> {
        /**
         * The refresh layout is passed in so the presenter can end its refresh or load-more state,
         * and isRefrsh tells a reload from an appended page.
         */
        public abstract void getList(String token,String userId, SmartRefreshLayout smartRefreshLayout,boolean isRefrsh,int page);
        public abstract void getDetail(String token,String genId,int position);
    }
}
