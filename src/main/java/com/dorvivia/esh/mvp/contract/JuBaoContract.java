package com.dorvivia.esh.mvp.contract;

import com.dorvivia.esh.mvp.base.BaseModel;
import com.dorvivia.esh.mvp.base.BasePresenter;
import com.dorvivia.esh.mvp.base.IBaseView;
import com.dorvivia.esh.utils.HttpCallback;

/**
 * Contract for reporting an fp item.
 */
public interface JuBaoContract {

    interface View extends IBaseView {

        /**
         * Called after a report goes through.
         */
        void juBaoSuccess();
    }

    interface Model extends BaseModel {
        /**
         * kindId picks the report category.
         */
        void juBao(String userId, String fpId, String kindId, HttpCallback callback);

    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void juBao(String userId, String fpId, String kindId);

    }
}
