package com.dorvivia.esh.mvp.contract;

import com.dorvivia.esh.bean.ShNoticeOutBean;
import com.dorvivia.esh.mvp.base.BaseModel;
import com.dorvivia.esh.mvp.base.BasePresenter;
import com.dorvivia.esh.mvp.base.IBaseView;
import com.dorvivia.esh.utils.HttpCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

/**
 * Contract for a paged notice list filtered by realName.
 */
public interface ShNoticeContract {
    interface View extends IBaseView{
        void getListSuccess(int nextPage, int allPage, ArrayList<ShNoticeOutBean> list,int total);
    }

    interface Model extends BaseModel{
        /**
         * This takes no page number, so paging is handled by the presenter.
         */
        void getList(String token,String realName, HttpCallback hCallback);
    }

    abstract class Presenter extends BasePresenter<ShNoticeContract.View,ShNoticeContract.Model> {
        /**
         * The refresh layout is passed so its state can be ended, and isRefrsh tells a reload from
         * an appended page.
         */
        public abstract void getList(String token,String realName, SmartRefreshLayout smartRefreshLayout,boolean isRefrsh,int page);
    }
}
