/*
 * Declares the keyword friend search: the presenter takes the model's user id, keyword and int
 * page without the callback, and the view receives one list.
 */
package com.dorvivia.esh.mvp.contract;

import com.dorvivia.esh.bean.SearchFriendOutBean;
import com.dorvivia.esh.mvp.base.BaseModel;
import com.dorvivia.esh.mvp.base.BasePresenter;
import com.dorvivia.esh.mvp.base.IBaseView;
import com.dorvivia.esh.utils.HttpCallback;

import java.util.ArrayList;

public interface SearchFriendContract {
    interface View extends IBaseView {
        /**
         * Unlike the paged contracts, no page or row counts come back with the list.
         */
        void searchFriendSucess(ArrayList<SearchFriendOutBean> list);

    }

    interface Model extends BaseModel {
        /**
         * pageIndex is the page of results asked for.
         */
        void searchFriend(String userId,String keyword, int pageIndex, HttpCallback hCallback);

    }

    abstract class Presenter extends BasePresenter<SearchFriendContract.View, SearchFriendContract.Model> {
        public abstract void searchFriend(String userId,String keyword, int pageIndex);


    }
}
