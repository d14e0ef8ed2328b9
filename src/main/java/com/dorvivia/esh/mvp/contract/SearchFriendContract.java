package com.dorvivia.esh.mvp.contract;

import com.dorvivia.esh.bean.SearchFriendOutBean;
import com.dorvivia.esh.mvp.base.BaseModel;
import com.dorvivia.esh.mvp.base.BasePresenter;
import com.dorvivia.esh.mvp.base.IBaseView;
import com.dorvivia.esh.utils.HttpCallback;

import java.util.ArrayList;

/**
 * Contract for searching users by keyword.
 */
public interface SearchFriendContract {
    interface View extends IBaseView {
        void searchFriendSucess(ArrayList<SearchFriendOutBean> list);

    }

    interface Model extends BaseModel {
        /**
         * size is forwarded to the model, and it limits or pages the results as the server
         * decides.
         */
        void searchFriend(String userToken,String keyword, int size, HttpCallback hCallback);

    }

    abstract class Presenter extends BasePresenter<SearchFriendContract.View, SearchFriendContract.Model> {
        public abstract void searchFriend(String userToken,String keyword, int size);


    }
}
