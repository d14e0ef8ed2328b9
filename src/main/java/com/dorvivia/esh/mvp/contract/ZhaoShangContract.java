/*
 * Declares the contract for a screen with two requests: getInfo loads a banner list and an item
 * list together by user id, and getDetail loads one article's ZhengCeDetailOutBean; each presenter
 * method mirrors its model method minus the callback.
 */
package com.dorvivia.esh.mvp.contract;

import com.dorvivia.esh.bean.BannerOutBean;
import com.dorvivia.esh.bean.ItemOutBean;
import com.dorvivia.esh.bean.ZhengCeDetailOutBean;
import com.dorvivia.esh.mvp.base.BaseModel;
import com.dorvivia.esh.mvp.base.BasePresenter;
import com.dorvivia.esh.mvp.base.IBaseView;
import com.dorvivia.esh.utils.HttpCallback;

import java.util.ArrayList;

public interface ZhaoShangContract {
    interface View extends IBaseView{
        /**
         * Both lists come from the one getInfo request, so the view fills them together.
         */
        void getInfoSuccess(ArrayList<BannerOutBean> huanList, ArrayList<ItemOutBean> resList);
        void getDetailSuccess(ZhengCeDetailOutBean outBean);
    }

    interface Model extends BaseModel{
        void getInfo(String userId, HttpCallback hCallback);
        /**
         * articleId names the article whose detail is loaded.
         */
        void getDetail(String userId, String articleId, HttpCallback hCallback);
    }

    abstract class Presenter extends BasePresenter<ZhaoShangContract.View, ZhaoShangContract.Model> {
        public abstract void getInfo(String userId);
        public abstract void getDetail(String userId,String articleId);
    }
}
