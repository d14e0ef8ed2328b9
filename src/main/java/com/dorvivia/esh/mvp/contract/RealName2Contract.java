/*
 * Declares the real-name verification contract: upSingleImg uploads one image and the view gets
 * back its url, and commit submits the name, ID number and two image urls.
 */
package com.dorvivia.esh.mvp.contract;

import com.dorvivia.esh.mvp.base.BaseModel;
import com.dorvivia.esh.mvp.base.BasePresenter;
import com.dorvivia.esh.mvp.base.IBaseView;
import com.dorvivia.esh.utils.HttpCallback;

public interface RealName2Contract {
    interface View extends IBaseView{
        /**
         * type is not sent to the model, so the presenter must return it for the view to tell
         * which upload the url belongs to.
         */
        void upSingleImgSuccess(String url, int type);
        void commitSuccess();
    }
    interface Model extends BaseModel{
        void upSingleImg(String userId,String imageBuf, HttpCallback hCallback);
        /**
         * pIDImage1 and pIDImage2 should hold urls returned by upSingleImg, not image data.
         */
        void commit(String pCustID,String pRealName,String pIDCardNO,String pIDImage1,String pIDImage2, HttpCallback hCallback);
    }

    abstract class Presenter extends BasePresenter<RealName2Contract.View,RealName2Contract.Model> {
        public abstract void upSingleImg(String userId,String imageBuf, int type);
        public abstract void commit(String pCustID,String pRealName,String pIDCardNO,String pIDImage1,String pIDImage2);
    }
}
