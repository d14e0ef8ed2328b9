/*
 * Contract for editing a friend's remark: the Presenter forwards userId, friendId and remark to
 * the Model's modifyRemark; the View declares no success callback beyond IBaseView.
 */
package com.dorvivia.esh.mvp.contract;

import com.dorvivia.esh.mvp.base.BaseModel;
import com.dorvivia.esh.mvp.base.BasePresenter;
import com.dorvivia.esh.mvp.base.IBaseView;
import com.dorvivia.esh.utils.HttpCallback;

public interface InputInformationContract {

    interface View extends IBaseView {

    }

    interface Model extends BaseModel {
        void modifyRemark(String userId, String friendId, String remark, HttpCallback callback);


    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void modifyRemark(String userId, String friendId, String remark);


    }
}
