/*
 * Contract for paying for an fp item: the Presenter loads the user's addresses, places an order
 * with xiaDan and asks for payment info with getZfbInfo, each mapped to a Model call with an
 * HttpCallback. Results return through getAddressSuccess, xiaDanSuccess with the new orderId, and
 * getZfbInfoSuccess with an info string. getZfbInfo takes an order number such as the one
 * xiaDanSuccess returns.
 */
package com.dorvivia.esh.mvp.contract;

import com.dorvivia.esh.bean.GetAddressOutBean;
import com.dorvivia.esh.mvp.base.BaseModel;
import com.dorvivia.esh.mvp.base.BasePresenter;
import com.dorvivia.esh.mvp.base.IBaseView;
import com.dorvivia.esh.utils.HttpCallback;

import java.util.ArrayList;

public interface FpPayContract {

    interface View extends IBaseView {

        /**
         * inStatus is echoed: 1 picks the default address, 2 finds the chosen one again.
         */
        void getAddressSuccess(ArrayList<GetAddressOutBean> list, int inStatus);

        void getZfbInfoSuccess(String info);

        void xiaDanSuccess(String orderId);
    }

    interface Model extends BaseModel {
        void getAddress(String userId, HttpCallback callback);

        /**
         * The money and the gift count are sent as strings.
         */
        void xiaDan(String pCustID, String pItemID, String pMoney, String pAddressID, String pGiftID, String pGiftCount, String pRemark, HttpCallback callback);
        void getZfbInfo(String pCustId, String pOrderMoney, String pOrderNo, String pOrderType, HttpCallback callback);


    }

    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * inStatus is not sent to the Model.
         */
        public abstract void getAddress(String userId, int inStatus);

        /**
         * Mirrors the Model's xiaDan without the callback; the new orderId comes back through
         * xiaDanSuccess.
         */
        public abstract void xiaDan(String pCustID, String pItemID, String pMoney, String pAddressID, String pGiftID, String pGiftCount, String pRemark);
        /**
         * Same four fields as the Model's getZfbInfo; the reply reaches the View as a single
         * string.
         */
        public abstract void getZfbInfo(String pCustId, String pOrderMoney, String pOrderNo, String pOrderType);


    }
}
