package com.dorvivia.esh.mvp.contract;

import com.dorvivia.esh.bean.ZhengCeDetailOutBean;
import com.dorvivia.esh.bean.ZhengCeOutBean;
import com.dorvivia.esh.mvp.base.BaseModel;
import com.dorvivia.esh.mvp.base.BasePresenter;
import com.dorvivia.esh.mvp.base.IBaseView;
import com.dorvivia.esh.utils.HttpCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

/**
 * Contract for a paged list with detail loading.
 */
public interface ZhengCeContract {
    interface View extends IBaseView{
        void getListSuccess(int pageCount, int rowCount, ArrayList<ZhengCeOutBean> list,int type);
        void getDetailSuccess(ZhengCeDetailOutBean outBean);
    }

    interface Model extends BaseModel{
        /**
         * typeId picks the kind of article and itemState its state; the page is sent as text.
         */
        void getList(String userId, String typeId,String pageIndex,String itemState, HttpCallback hCallback);
        void getDetail(String userId, String id, HttpCallback hCallback);
    }

    abstract class Presenter extends BasePresenter<ZhengCeContract.View, ZhengCeContract.Model> {
        /**
         * Note that itemState comes last here but is fourth in the model call.
         */
        public abstract void getList(String userId, String typeId,String pageIndex, SmartRefreshLayout layout,boolean ispull,int type,String itemState);
        public abstract void getDetail(String userId, String id);
    }
}
