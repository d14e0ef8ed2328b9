package com.dorvivia.esh.mvp.contract;

import com.dorvivia.esh.bean.ShNoticeOutBean;
import com.dorvivia.esh.mvp.base.BaseModel;
import com.dorvivia.esh.mvp.base.BasePresenter;
import com.dorvivia.esh.mvp.base.IBaseView;
import com.dorvivia.esh.utils.HttpCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

/**
 * Contract for a paged notice list.
 */
public interface ShNoticeContract {
    interface View extends IBaseView{
        void getListSuccess(int pageCount, int rowCount, ArrayList<ShNoticeOutBean> list,int type);
    }

    interface Model extends BaseModel{
        /**
         * pageIndex is the page asked for.
         */
        void getList(String userId,String pageIndex, HttpCallback hCallback);
    }

    abstract class Presenter extends BasePresenter<ShNoticeContract.View,ShNoticeContract.Model> {
        /**
         * The refresh layout is passed so its state can be ended, and type 2 tells an appended
         * page from a reload.
         */
        public abstract void getList(String userId,String pageIndex, SmartRefreshLayout layout,boolean ispull,int type);
    }
}
