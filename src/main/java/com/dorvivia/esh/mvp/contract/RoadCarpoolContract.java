/*
 * Declares the contract for searching carpool orders along a route: the presenter takes the
 * model's seven string filters (origin area and address, destination area and address, and a time
 * window) without the callback, and the view gets the matches as one unpaged list.
 */
package com.dorvivia.esh.mvp.contract;

import com.dorvivia.esh.bean.CarpoolOrderOutBean;
import com.dorvivia.esh.mvp.base.BaseModel;
import com.dorvivia.esh.mvp.base.BasePresenter;
import com.dorvivia.esh.mvp.base.IBaseView;
import com.dorvivia.esh.utils.HttpCallback;

import java.util.ArrayList;

public interface RoadCarpoolContract {
    interface View extends IBaseView{
        void getListSuccess(ArrayList<CarpoolOrderOutBean> list);
    }

    interface Model extends BaseModel{
        void getList(String pCustID,String pOutAreaCode,String pOutAddressDetail,String pGoAreaCode,String pGoAddressDetail,String pStartTime,String pEndTime, HttpCallback hCallback);
    }

    abstract class Presenter extends BasePresenter<RoadCarpoolContract.View, RoadCarpoolContract.Model> {
        public abstract void getList(String pCustID,String pOutAreaCode,String pOutAddressDetail,String pGoAreaCode,String pGoAddressDetail,String pStartTime,String pEndTime);
    }
}
