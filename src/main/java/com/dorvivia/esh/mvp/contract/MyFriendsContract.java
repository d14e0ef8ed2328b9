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
         * The members and the leaders come back from one call.
         */
        void getShangHuiList(ArrayList<ShMemberOutBean> memberList, ArrayList<ShMemberOutBean> leadList);

        void getMailListSucess(ArrayList<MyFriendsOutBean> myFriendsOutBeans);
    }

    interface Model extends BaseModel {
        /**
         * teamId picks the chamber, pageIndex the page.
         */
        void getShangHuiList(String userId, String teamId, String pageIndex, HttpCallback callback);

        /**
         * pageIndex is the page of friends asked for.
         */
        void getMailList(String userId, int pageIndex, HttpCallback callback);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getShangHuiList(String userId, String teamId, String pageIndex);

        public abstract void getMailList(String userId, int pageIndex);
    }
}
