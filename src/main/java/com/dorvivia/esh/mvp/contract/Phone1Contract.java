/*
 * Declares the contract for a two-step phone change: sendRandom asks the server to send a code to
 * a phone, and edit submits the user id, the phone and that smsCode.
 */
package com.dorvivia.esh.mvp.contract;

import com.dorvivia.esh.mvp.base.BaseModel;
import com.dorvivia.esh.mvp.base.BasePresenter;
import com.dorvivia.esh.mvp.base.IBaseView;
import com.dorvivia.esh.utils.HttpCallback;

public interface Phone1Contract {
    interface View extends IBaseView{
        /**
         * Neither success callback carries data, so the view must keep the phone it sent if it
         * needs it afterwards.
         */
        void sendRandomSuccess();
        void editSuccess();
    }
    interface Model extends BaseModel{
        void sendRandom(String phone, String type, HttpCallback hCallback);
        void edit(String userId, String phone,String smsCode, HttpCallback hCallback);
    }

    abstract class Presenter extends BasePresenter<Phone1Contract.View,Phone1Contract.Model> {
        public abstract void sendRandom(String phone, String type);
        public abstract void edit(String userId, String phone,String smsCode);
    }
}
