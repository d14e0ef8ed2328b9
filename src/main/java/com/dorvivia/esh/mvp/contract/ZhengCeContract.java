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
 * Contract for a paged, searchable list with detail loading.
 */
public interface ZhengCeContract {
    interface View extends IBaseView{
        void getListSuccess(int nextPage, int allPage, ArrayList<ZhengCeOutBean> list,int total);
        void getDetailSuccess(ZhengCeDetailOutBean outBean);
    }

    interface Model extends BaseModel{
        /**
         * The presenter's key is sent as keys, and the model takes no page number.
         */
        void getList(String banShuiId, String userId,String keys,String type, HttpCallback hCallback);
        void getDetail(String userId, String id, HttpCallback hCallback);
    }

    abstract class Presenter extends BasePresenter<ZhengCeContract.View, ZhengCeContract.Model> {
        /**
         * Note that type comes last here but is fourth in the model call.
         */
        public abstract void getList(String banShuiId, String userId,String key, SmartRefreshLayout smartRefreshLayout,boolean isRefrsh,int page,String type);
        public abstract void getDetail(String userId, String id);
    }
}
