package com.dorvivia.esh.mvp.contract;

import com.dorvivia.esh.bean.AdressDdOutBean;
import com.dorvivia.esh.bean.CanJiaOutBean;
import com.dorvivia.esh.mvp.base.BaseModel;
import com.dorvivia.esh.mvp.base.BasePresenter;
import com.dorvivia.esh.mvp.base.IBaseView;
import com.dorvivia.esh.utils.HttpCallback;

/**
 * Contract for one fp order's detail.
 */
public interface FpDdDetailContract {

    interface View extends IBaseView {

        /**
         * Two status strings come back with an address bean and an entry bean from one request.
         */
        void getDetialSuccess(String addSta, String sStatus, AdressDdOutBean address, CanJiaOutBean canJia);
    }

    interface Model extends BaseModel {
        void getDetial(String userId, String orderId, HttpCallback callback);
    }

    /**
     * Presenter for loading that detail by order id.
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getDetial(String userId, String orderId);


    }
}
