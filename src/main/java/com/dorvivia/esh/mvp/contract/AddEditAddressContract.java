package com.dorvivia.esh.mvp.contract;

import com.dorvivia.esh.mvp.base.BaseModel;
import com.dorvivia.esh.mvp.base.BasePresenter;
import com.dorvivia.esh.mvp.base.IBaseView;
import com.dorvivia.esh.utils.HttpCallback;

/**
 * Contract for the add and edit address screen; both flows share one View, Model and Presenter.
 */
public interface AddEditAddressContract {

    interface View extends IBaseView {

        void getAddAddressSuccess();
        /**
         * Signals that an edit finished; unlike the add flow it passes nothing back.
         */
        void editAdress();
    }

    interface Model extends BaseModel {
        /**
         * Add is keyed by user id, while edit below is keyed by address id.
         */
        void getAddAddress(String userId, String name, String phone, String province, String city, String area, String detail, HttpCallback callback);

        void editAdress(String addressId, String name, String phone, String province, String city, String area, String detail, HttpCallback callback);

    }

    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * Presenter form drops the callback; the presenter supplies it and reports to the View.
         */
        public abstract void getAddAddress(String userId, String name, String phone, String province, String city, String area, String detail);

        public abstract void editAdress(String addressId, String name, String phone, String province, String city, String area, String detail);
    }
}
