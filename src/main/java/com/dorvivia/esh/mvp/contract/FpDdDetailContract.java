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
         * The item's image URL and title come with an address bean and a gift bean from one request.
         */
        void getDetialSuccess(String imageUrl, String title, AdressDdOutBean address, CanJiaOutBean gift);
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
