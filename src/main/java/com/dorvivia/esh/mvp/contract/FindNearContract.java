/*
 * Contract for the nearby-people list: longitude and latitude travel as strings with the userId to
 * the Model, and the resulting list reaches the View through getNearPeopleSuccess.
 */
package com.dorvivia.esh.mvp.contract;

import com.dorvivia.esh.bean.NearPeopleOutBean;
import com.dorvivia.esh.mvp.base.BaseModel;
import com.dorvivia.esh.mvp.base.BasePresenter;
import com.dorvivia.esh.mvp.base.IBaseView;
import com.dorvivia.esh.utils.HttpCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

public interface FindNearContract {

    interface View extends IBaseView {

        void getNearPeopleSuccess(ArrayList<NearPeopleOutBean> list);


    }

    interface Model extends BaseModel {
        void getNearPeople(String userId, String longitude, String latitude, HttpCallback callback);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * layout and ispull are not sent to the Model; they stay with the Presenter, unlike the
         * user and position.
         */
        public abstract void getNearPeople(String userId, String longitude, String latitude, SmartRefreshLayout layout, boolean ispull);


    }
}
