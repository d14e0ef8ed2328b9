/*
 * The Presenter's juBao forwards the user, post id and report text to the Model with an
 * HttpCallback, and juBaoSuccess tells the View the report went through.
 */
package com.dorvivia.esh.mvp.contract;

import com.dorvivia.esh.mvp.base.BaseModel;
import com.dorvivia.esh.mvp.base.BasePresenter;
import com.dorvivia.esh.mvp.base.IBaseView;
import com.dorvivia.esh.utils.HttpCallback;

/**
 * Contract for reporting a pyq post.
 */
public interface JuBaoContract {

    interface View extends IBaseView {

        void juBaoSuccess();
    }

    interface Model extends BaseModel {
        /**
         * content is the report's text.
         */
        void juBao(String userId, String pyqId, String content, HttpCallback callback);

    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void juBao(String userId, String pyqId, String content);

    }
}
