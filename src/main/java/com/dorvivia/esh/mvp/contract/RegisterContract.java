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
        void checkRandomSuccess(String phone,String smsCode,String name,String pws);
        void registerSuccess(String phone);
        /**
         * Gets back the phone and password along with the user's id, so the view can store them
         * after logging in.
         */
        void loginSuccess(String phone,String pws,String id);
    }
    interface Model extends BaseModel{
        void sendRandom(String phone,String type, HttpCallback hCallback);
        /**
         * The model checks only phone and code, while the presenter passes the name and
         * password through.
         */
        void checkRandom(String phone, String code, HttpCallback hCallback);
        void register(String name, String phone,String pws,String smsCode, HttpCallback hCallback);
        void login(String phone, String pws, HttpCallback hCallback);
    }

    abstract class Presenter extends BasePresenter<RegisterContract.View,RegisterContract.Model> {
        public abstract void sendRandom(String phone,String type);
        public abstract void checkRandom(String phone, String smsCode, String name,String pws);
        public abstract void register(String name, String phone,String pws,String smsCode);
        public abstract void login(String phone, String pws);
    }
}
