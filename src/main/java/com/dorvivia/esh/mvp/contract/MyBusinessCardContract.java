/*
 * Declares the card screen's three requests. The Model posts each one and reports through an
 * HttpCallback, and the Presenter takes the same arguments without the callback. The View gets one
 * success call per request.
 */
package com.dorvivia.esh.mvp.contract;

import com.dorvivia.esh.mvp.base.BaseModel;
import com.dorvivia.esh.mvp.base.BasePresenter;
import com.dorvivia.esh.mvp.base.IBaseView;
import com.dorvivia.esh.utils.HttpCallback;

/**
 * Contract of 我的名片: the avatar is uploaded, then committed as the head icon; the card fields
 * are saved in one request.
 */
public interface MyBusinessCardContract {
    interface View extends IBaseView {
        void getXiuGaiInfoSucess();

        void commitHeadIconSucess();

        /**
         * Carries the uploaded image's URL and the customer id, the two values that commitHeadIcon
         * takes next.
         */
        void upSingleImgSuccess(String imageUrl, String pCustID);
    }

    interface Model extends BaseModel {
        void commitHeadIcon(String pId, String pHeadImage, HttpCallback callback);

        void upSingleImg(String pCustID, String pImageBuf, HttpCallback callback);

        /**
         * The eleven values in the order of XiuGaiOnBean's fields.
         */
        void getXiuGaiInfo(String pId, String name, String type, String signature, String looks, String mobliephone,
                           String telephone, String email, String companyname, String position, String address,
                           HttpCallback callback);
    }

    /**
     * Implementations rely on mView and mModel from BasePresenter's setViewAndModel, which must
     * run before any of these calls.
     */
    abstract class Presenter extends BasePresenter<MyBusinessCardContract.View, MyBusinessCardContract.Model> {
        public abstract void commitHeadIcon(String pId, String pHeadImage);

        public abstract void upSingleImg(String pCustID, String pImageBuf);

        public abstract void getXiuGaiInfo(String pId, String name, String type, String signature, String looks,
                                           String mobliephone, String telephone, String email, String companyname,
                                           String position, String address);
    }
}
