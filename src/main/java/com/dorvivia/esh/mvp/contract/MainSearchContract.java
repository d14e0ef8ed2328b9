/*
 * Contract for the main search: getMainSearch sends a key and returns OneTjOutBean results, and
 * getDetail fetches one item as a GongGaoDetialOutBean.
 */
package com.dorvivia.esh.mvp.contract;

import com.dorvivia.esh.bean.GongGaoDetialOutBean;
import com.dorvivia.esh.bean.OneTjOutBean;
import com.dorvivia.esh.mvp.base.BaseModel;
import com.dorvivia.esh.mvp.base.BasePresenter;
import com.dorvivia.esh.mvp.base.IBaseView;
import com.dorvivia.esh.utils.HttpCallback;

import java.util.ArrayList;

public interface MainSearchContract {

    interface View extends IBaseView {

        void getMainSearchSuccess(ArrayList<OneTjOutBean> list);

        void getDetailSuccess(GongGaoDetialOutBean gongGaoDetialOutBean, int typeId);
    }

    interface Model extends BaseModel {
        void getMainSearch(String userId, String key, HttpCallback callback);

        /**
         * typeId goes to the Model and comes back alongside the detail in getDetailSuccess.
         */
        void getDetail(String userId, String itemId, int typeId, HttpCallback callback);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getMainSearch(String userId, String key);

        public abstract void getDetail(String userId, String itemId, int typeId);

    }
}
