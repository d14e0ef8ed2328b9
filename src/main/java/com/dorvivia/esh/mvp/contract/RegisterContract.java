package com.dorvivia.esh.mvp.contract;

import com.dorvivia.esh.mvp.base.BaseModel;
import com.dorvivia.esh.mvp.base.BasePresenter;
import com.dorvivia.esh.mvp.base.IBaseView;
import com.dorvivia.esh.utils.HttpCallback;

/**
 * Contract for registration, which runs as send code, check code, register, then log in.
 */
public interface RegisterContract {
    interface View extends IBaseView{
        void sendRandomSuccess();
        /**
         * Gets back all the form fields, so the view can go on to register without keeping them
         * itself.
         */
        void checkRandomSuccess(String phone,String pws,String smsCode,String inviterCode);
        void registerSuccess(String phone);
        /**
         * Gets back the phone and password along with the token, so the view can store them after
         * registering.
         */
        void loginSuccess(String token,String phone,String pws);
    }
    interface Model extends BaseModel{
        void sendRandom(String phone,String inviterCode, HttpCallback hCallback);
        /**
         * The model checks only phone and code, while the presenter passes the password and
         * inviter code through.
         */
        void checkRandom(String phone, String code, HttpCallback hCallback);
        void register(String phone, String pws,String smsCode,String inviterCode, HttpCallback hCallback);
        void login(String phone, String pws, HttpCallback hCallback);
    }

    abstract class Presenter extends BasePresenter<RegisterContract.View,RegisterContract.Model> {
        public abstract void sendRandom(String phone,String inviterCode);
        public abstract void checkRandom(String phone, String smsCode, String pws,String inviterCode);
        public abstract void register(String phone, String pws,String smsCode,String inviterCode);
        public abstract void login(String phone, String pws);
    }
}
