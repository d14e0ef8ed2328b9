package com.dorvivia.esh.mvp.contract;

import com.dorvivia.esh.bean.MyFriendsOutBean;
import com.dorvivia.esh.bean.ShMemberOutBean;
import com.dorvivia.esh.mvp.base.BaseModel;
import com.dorvivia.esh.mvp.base.BasePresenter;
import com.dorvivia.esh.mvp.base.IBaseView;
import com.dorvivia.esh.utils.HttpCallback;

import java.util.ArrayList;

/**
 * Contract for the friends and member lists.
 */
public interface MyFriendsContract {

    interface View extends IBaseView {

        /**
         * Two member lists come back from one call.
         */
        void getShangHuiList(ArrayList<ShMemberOutBean> shmenberlist, ArrayList<ShMemberOutBean> shmemberlist2);

        void getMailListSucess(ArrayList<MyFriendsOutBean> myFriendsOutBeans);
    }

    interface Model extends BaseModel {
        /**
         * statue and key filter the member list.
         */
        void getShangHuiList(String userId, String statue, String key, HttpCallback callback);

        /**
         * type picks which contact list to fetch.
         */
        void getMailList(String userId, int type, HttpCallback callback);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getShangHuiList(String userId, String statue, String key);

        public abstract void getMailList(String userId, int type);
    }
}
