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
         * Gets back token and createBy along with the url, so the view can go on to call sendPyq.
         */
        void upSingleImgSuccess(String url,int type, String userToken,String createBy);
        void sendPyqSuccess();
    }
    interface Model extends BaseModel{
        void upSingleImg(String token,String filePath,HttpCallback hCallback);
        /**
         * url should be a url returned by upSingleImg.
         */
        void sendPyq(String token,int type,String url,String content,HttpCallback hCallback);
    }

    abstract class Presenter extends BasePresenter<SendPyqContract.View,SendPyqContract.Model> {
        public abstract void upSingleImg(String token,String filePath,int type,String createBy);
        public abstract void sendPyq(String token,int type,String url,String content);
    }
}
