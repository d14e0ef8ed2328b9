/*
 * Declares the View, Model and Presenter roles for an announcement list and announcement details.
 * The Presenter takes plain IDs plus UI state, the Model adds an HttpCallback to each request, and
 * results return to the View as typed beans.
 */
package com.dorvivia.esh.mvp.contract;

import com.dorvivia.esh.bean.GongGaoDetialOutBean;
import com.dorvivia.esh.bean.GongGaoOutBean;
import com.dorvivia.esh.mvp.base.BaseModel;
import com.dorvivia.esh.mvp.base.BasePresenter;
import com.dorvivia.esh.mvp.base.IBaseView;
import com.dorvivia.esh.utils.HttpCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

public interface ZxsGongGaoContract {

    interface View extends IBaseView {
        /**
         * Description：获取公告
         */
        void getInfoSuccess(int pageCount, int rowCount,
                            ArrayList<GongGaoOutBean> pBeans, int type);

        /**
         * Description：获取公告详情成功
         */
        void getDetailSuccess(GongGaoDetialOutBean pBean);
    }

    interface Model extends BaseModel {
        /**
         * Description：获取公告
         */
        void getInfo(String pCustID, String pRegionID, String pType, String pageIndex,
                     HttpCallback pCallback);

        /**
         * Description：获取公告详情
         */
        void getDetail(String pCustID, String pAnnouncementID, HttpCallback pCallback);
    }

    /**
     * The list request carries a SmartRefreshLayout and an ispull flag, and the Model's getInfo
     * takes neither, so the layout never reaches the network layer. The type int appears both in
     * this call and in the View's getInfoSuccess.
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * Description：获取公告
         */
        public abstract void getInfo(String pCustID, String pRegionID, String pType, String pageIndex,
                                     SmartRefreshLayout layout, boolean ispull, int type);

        /**
         * Description：获取公告详情
         */
        public abstract void getDetail(String pCustID, String pAnnouncementID);
    }
}
