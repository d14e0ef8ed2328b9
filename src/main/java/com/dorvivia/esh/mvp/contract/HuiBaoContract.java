package com.dorvivia.esh.mvp.contract;

import com.dorvivia.esh.mvp.base.BaseModel;
import com.dorvivia.esh.mvp.base.BasePresenter;
import com.dorvivia.esh.mvp.base.IBaseView;
import com.dorvivia.esh.utils.HttpCallback;

/**
 * Contract for huibao submission and file upload.
 */
public interface HuiBaoContract {

    interface View extends IBaseView {

        void huiBaoSuccess();
        /**
         * Hands back the uploaded picture URL with its order id.
         */
        void upFileSuccess(String picUrl, String orderId);
    }

    interface Model extends BaseModel {
        void huiBao(String userId, String fpId, String fpCash, String file, String type,  HttpCallback callback);

        /**
         * The Model takes orderId first, then userId.
         */
        void upFile(String orderId, String userId, String pictures, String type, HttpCallback callback);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void huiBao(String userId, String fpId, String fpCash, String file, String type);

        /**
         * The Presenter takes userId first, with type before pictures, plus an extra orderping;
         * map them with care.
         */
        public abstract void upFile(String userId, String orderId, String type, String pictures, String orderping);
    }
}
