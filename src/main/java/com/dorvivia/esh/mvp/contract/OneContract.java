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
 * Contract for the first tab, which loads banners, a recommended list and the headline titles in a
 * single request.
 */
public interface OneContract {
    interface View extends IBaseView{
        /**
         * All three lists arrive in one callback along with the paging values, so the view should
         * update them together.
         */
        void getInfoSuccess(int pageCount, int rowCount, ArrayList<BannerOutBean> bannerList, ArrayList<OneTjOutBean> list,int type,ArrayList<String> titleList);
        void getDetailSuccess(GongGaoDetialOutBean outBean,int type);
    }

    interface Model extends BaseModel{
        /**
         * pageIndex is the page asked for; type 2 asks for an investment article.
         */
        void getInfo(String userId,String pageIndex, HttpCallback hCallback);
        void getDetail(String userId,String articleId,int type, HttpCallback hCallback);
    }

    abstract class Presenter extends BasePresenter<OneContract.View, OneContract.Model> {
        /**
         * Same shape as the collection contract's getList, with the refresh layout passed in so
         * its state can be ended and type 2 telling an appended page from a reload.
         */
        public abstract void getInfo(String userId,String pageIndex, SmartRefreshLayout layout,boolean ispull,int type);
        public abstract void getDetail(String userId,String articleId,int type);
    }
}
