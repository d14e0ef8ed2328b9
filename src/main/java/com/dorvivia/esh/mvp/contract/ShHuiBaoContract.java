package com.dorvivia.esh.mvp.contract;

import com.dorvivia.esh.bean.ShHuiBaoOutBean;
import com.dorvivia.esh.mvp.base.BaseModel;
import com.dorvivia.esh.mvp.base.BasePresenter;
import com.dorvivia.esh.mvp.base.IBaseView;
import com.dorvivia.esh.utils.HttpCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

/**
 * Contract for a paged list of reports.
 */
public interface ShHuiBaoContract {
    interface View extends IBaseView{
        void getListSuccess(int pageCount, int rowCount, ArrayList<ShHuiBaoOutBean> list,int type);
    }

    interface Model extends BaseModel{
        /**
         * pageIndex is the page asked for.
         */
        void getList(String userId,String pageIndex, HttpCallback hCallback);
    }

    abstract class Presenter extends BasePresenter<ShHuiBaoContract.View,ShHuiBaoContract.Model> {
        /**
         * The refresh layout is passed so its state can be ended, and type 2 tells an appended
         * page from a reload.
         */
        public abstract void getList(String userId,String pageIndex, SmartRefreshLayout layout,boolean ispull,int type);
    }
}
