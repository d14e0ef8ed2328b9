/*
 * Contract for one carpool order's detail screen: the View asks the Presenter to load the detail
 * or end the order by userId and orderId, and hears back through getPingCheDetailSuccess or
 * endOrderSuccess.
 */
package com.dorvivia.esh.mvp.contract;

import com.dorvivia.esh.bean.CarpoolDetailOutBean;
import com.dorvivia.esh.mvp.base.BaseModel;
import com.dorvivia.esh.mvp.base.BasePresenter;
import com.dorvivia.esh.mvp.base.IBaseView;
import com.dorvivia.esh.utils.HttpCallback;

public interface CarpoolDetailContract {

    interface View extends IBaseView {

        void getPingCheDetailSuccess(CarpoolDetailOutBean pingCheDetail);

        void endOrderSuccess();
    }

    /**
     * Both requests take the same userId and orderId pair.
     */
    interface Model extends BaseModel {
        void getPingCheDetail(String userId, String orderId, HttpCallback callback);

        void endOrder(String userId, String orderId, HttpCallback callback);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getPingCheDetail(String userId, String orderId);

        public abstract void endOrder(String userId, String orderId);
    }
}
