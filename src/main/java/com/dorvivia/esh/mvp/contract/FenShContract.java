/*
 * Contract that fetches one ShangHuiOutBean by userId and id: the Presenter's getInfo maps to the
 * Model's getInfo plus an HttpCallback, and the result reaches the View through getInfoSuccess.
 */
package com.dorvivia.esh.mvp.contract;

import com.dorvivia.esh.bean.ShangHuiOutBean;
import com.dorvivia.esh.mvp.base.BaseModel;
import com.dorvivia.esh.mvp.base.BasePresenter;
import com.dorvivia.esh.mvp.base.IBaseView;
import com.dorvivia.esh.utils.HttpCallback;

public interface FenShContract {

    interface View extends IBaseView {

        void getInfoSuccess(ShangHuiOutBean shangHuiOutBean);
    }

    interface Model extends BaseModel {
        void getInfo(String userId, String id, HttpCallback callback);

    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getInfo(String userId, String id);

    }
}
