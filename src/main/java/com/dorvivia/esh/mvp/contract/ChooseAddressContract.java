/*
 * Contract for the address list screen: the Presenter loads the user's addresses, deletes one, or
 * sets a default status, and the Model gets each request with an HttpCallback. Loading and
 * deleting have View callbacks; setting a default has none.
 */
package com.dorvivia.esh.mvp.contract;

import com.dorvivia.esh.bean.GetAddressOutBean;
import com.dorvivia.esh.mvp.base.BaseModel;
import com.dorvivia.esh.mvp.base.BasePresenter;
import com.dorvivia.esh.mvp.base.IBaseView;
import com.dorvivia.esh.utils.HttpCallback;

import java.util.ArrayList;

public interface ChooseAddressContract {

    interface View extends IBaseView {

        void getAddressSuccess(ArrayList<GetAddressOutBean> list);

        void getDeletAddressSuccess(int dPosition);
    }

    interface Model extends BaseModel {
        void getAddress(String userId, HttpCallback callback);

        void getDeletAddress(String userId, String addressId, HttpCallback callback);

        void getDefaultAddress(String userId, String addressId, String status, HttpCallback callback);

    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getAddress(String userId);

        /**
         * dPosition is not sent to the Model; it is handed back unchanged through
         * getDeletAddressSuccess.
         */
        public abstract void getDeletAddress(String userId, String addressId, int dPosition);

        /**
         * isToast exists only on the Presenter: whether the server's message is shown.
         */
        public abstract void getDefaultAddress(String userId, String addressId, String status, boolean isToast);
    }
}
