package com.dorvivia.esh.mvp.contract;

import com.dorvivia.esh.mvp.base.BaseModel;
import com.dorvivia.esh.mvp.base.BasePresenter;
import com.dorvivia.esh.mvp.base.IBaseView;
import com.dorvivia.esh.utils.HttpCallback;

/**
 * Contract for publishing a post, where the media is uploaded first and then sent with its url.
 */
public interface SendPyqContract {
    interface View extends IBaseView{
        /**
         * Gets back type, content and user id with the url, so the view can go on to call sendPyq.
         */
        void upSingleImgSuccess(String url,int type, String content,String userId);
        void sendPyqSuccess();
    }
    interface Model extends BaseModel{
        void upSingleImg(String userId,String imageBuf,HttpCallback hCallback);
        /**
         * images should hold urls returned by upSingleImg.
         */
        void sendPyq(String userId,int type,String content,String images,HttpCallback hCallback);
    }

    abstract class Presenter extends BasePresenter<SendPyqContract.View,SendPyqContract.Model> {
        public abstract void upSingleImg(String userId,String imageBuf,int type,String content);
        public abstract void sendPyq(String userId,int type,String content,String images);
    }
}
