package com.dorvivia.esh.mvp.contract;

import com.dorvivia.esh.bean.BannerOutBean;
import com.dorvivia.esh.bean.GongGaoDetialOutBean;
import com.dorvivia.esh.bean.OneTjOutBean;
import com.dorvivia.esh.mvp.base.BaseModel;
import com.dorvivia.esh.mvp.base.BasePresenter;
import com.dorvivia.esh.mvp.base.IBaseView;
import com.dorvivia.esh.utils.HttpCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

/**
 * Contract for the first tab, which loads banners, a recommended list and a turntable list in a
 * single request.
 */
public interface OneContract {
    interface View extends IBaseView{
        /**
         * All three lists arrive in one callback along with the paging values, so the view should
         * update them together.
         */
        void getInfoSuccess(int nextPage, int allPage, ArrayList<BannerOutBean> bannerList, ArrayList<OneTjOutBean> list,int total,ArrayList<String> turntable);
        void getDetailSuccess(GongGaoDetialOutBean outBean,int position);
    }

    interface Model extends BaseModel{
        /**
         * This takes no page number, so paging is handled by the presenter and not by this
         * request.
         */
        void getInfo(String token,String userId, HttpCallback hCallback);
        void getDetail(String token,String genId,int position, HttpCallback hCallback);
    }

    abstract class Presenter extends BasePresenter<OneContract.View, OneContract.Model> {
        /**
         * Same shape as the collection contract's getList, with the refresh layout passed in so
         * its state can be ended and isRefrsh telling a reload from an appended page.
         */
        public abstract void getInfo(String token,String userId, SmartRefreshLayout smartRefreshLayout,boolean isRefrsh,int page);
        public abstract void getDetail(String token,String genId,int position);
    }
}
