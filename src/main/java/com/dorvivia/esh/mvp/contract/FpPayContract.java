package com.dorvivia.esh.mvp.contract;

import com.dorvivia.esh.bean.GetAddressOutBean;
import com.dorvivia.esh.mvp.base.BaseModel;
import com.dorvivia.esh.mvp.base.BasePresenter;
import com.dorvivia.esh.mvp.base.IBaseView;
import com.dorvivia.esh.utils.HttpCallback;

import java.util.ArrayList;

/**
 * Contract for fp checkout: address, order placing and payment info.
 */
public interface FpPayContract {

    interface View extends IBaseView {

        /**
         * addPosition is echoed so the screen can reselect an address after a reload.
         */
        void getAddressSuccess(ArrayList<GetAddressOutBean> list, int addPosition);

        /**
         * The info string from getZfbInfo is handed back whole.
         */
        void getZfbInfoSuccess(String info);

        /**
         * The new order id is returned; getZfbInfo takes an order id, so placing the order comes
         * first.
         */
        void xiaDanSuccess(String orderId);
    }

    interface Model extends BaseModel {
        void getAddress(String userId, HttpCallback callback);

        /**
         * count, type and typeInfo are all sent as strings.
         */
        void xiaDan(String userId, String fpId, String addId, String count, String xinxi, String type, String typeInfo, HttpCallback callback);
        void getZfbInfo(String userId, String orderId, String count, String type, HttpCallback callback);


    }

    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * addPosition is not sent to the Model.
         */
        public abstract void getAddress(String userId, int addPosition);

        public abstract void xiaDan(String userId, String fpId, String addId, String count, String xinxi, String type, String typeInfo);
        public abstract void getZfbInfo(String userId, String orderId, String count, String type);


    }
}
