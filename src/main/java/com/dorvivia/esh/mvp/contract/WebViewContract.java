package com.dorvivia.esh.mvp.contract;

import com.dorvivia.esh.mvp.base.BaseModel;
import com.dorvivia.esh.mvp.base.BasePresenter;
import com.dorvivia.esh.mvp.base.IBaseView;
import com.dorvivia.esh.utils.HttpCallback;

/**
 * Contract for adding the shown page to the collection.
 */
public interface WebViewContract {
    interface View extends IBaseView{
        void shouCangSuccess();
    }
    interface Model extends BaseModel{
        /**
         * objectId names the item to be added to the collection, and type its kind.
         */
        void shouCang(String userId,String objectId,String type, HttpCallback hCallback);
    }

    abstract class Presenter extends BasePresenter<WebViewContract.View,WebViewContract.Model> {
        public abstract void shouCang(String userId,String objectId,String type);
    }
}
