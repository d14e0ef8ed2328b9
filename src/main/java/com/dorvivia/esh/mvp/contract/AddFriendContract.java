/*
 * Contract for looking up another user and sending friend calls: the Presenter's three methods
 * mirror the Model's without the HttpCallback. Only getOtherInfo has a View callback, which
 * delivers the fetched OtherInfoOutBean.
 */
package com.dorvivia.esh.mvp.contract;

import com.dorvivia.esh.bean.OtherInfoOutBean;
import com.dorvivia.esh.mvp.base.BaseModel;
import com.dorvivia.esh.mvp.base.BasePresenter;
import com.dorvivia.esh.mvp.base.IBaseView;
import com.dorvivia.esh.utils.HttpCallback;

public interface AddFriendContract {

    interface View extends IBaseView {

        void getOtherInfoSuccess(OtherInfoOutBean otherInfo);
    }

    interface Model extends BaseModel {
        void getOtherInfo(String userId, String friendId, HttpCallback callback);

        /**
         * Keyed by a requestId with a remark, unlike getAddFriend below, which is keyed by the
         * friendId.
         */
        void getFriendApply(String userId, String requestId, String remark, HttpCallback callback);

        void getAddFriend(String userId, String friendId, String remark, HttpCallback callback);


    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getOtherInfo(String userId, String friendId);

        public abstract void getFriendApply(String userId, String requestId, String remark);


        public abstract void getAddFriend(String userId, String friendId, String remark);


    }
}
