/*
 * Contract for the main screen's three requests: the user's profile, a version check and the
 * unread data. Each Presenter method maps to its Model twin plus an HttpCallback, and results
 * return through getInfoSuccess with a UserOutBean, checkVersionSucess, and getUnReadNoSuccess
 * with an UnReadOutBean.
 */
package com.dorvivia.esh.mvp.contract;

import com.dorvivia.esh.bean.UnReadOutBean;
import com.dorvivia.esh.bean.UserOutBean;
import com.dorvivia.esh.mvp.base.BaseModel;
import com.dorvivia.esh.mvp.base.BasePresenter;
import com.dorvivia.esh.mvp.base.IBaseView;
import com.dorvivia.esh.utils.HttpCallback;

public interface MainContract {

    interface View extends IBaseView {

        void getInfoSuccess(UserOutBean userOutBean);

        void checkVersionSucess();
        void getUnReadNoSuccess(UnReadOutBean unReadOutBean);
    }

    interface Model extends BaseModel  {
        void getInfo(String userId, HttpCallback callback);
        /**
         * Takes no user id, only the callback.
         */
        void checkVersion(HttpCallback callback);
        /**
         * The user's longitude and latitude go with the request.
         */
        void getUnReadNo(String userId, String longitude, String latitude, HttpCallback callback);

    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getInfo(String userId);

        public abstract void checkVersion();

        public abstract void getUnReadNo(String userId, String longitude, String latitude);

    }
}
