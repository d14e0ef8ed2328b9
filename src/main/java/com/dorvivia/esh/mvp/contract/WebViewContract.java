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
         * id names the item to be added to the collection, and userId names its owner.
         */
        void shouCang(String token,String userId,String id, HttpCallback hCallback);
    }

    abstract class Presenter extends BasePresenter<WebViewContract.View,WebViewContract.Model> {
        public abstract void shouCang(String token,String userId,String id);
    }
}
