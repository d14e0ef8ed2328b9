/*
 * Contract for the fp home page: one getInfo request by userId yields three lists, banners, types
 * and items, which the View receives together in getInfoSuccess.
 */
package com.dorvivia.esh.mvp.contract;

import com.dorvivia.esh.bean.BannerOutBean;
import com.dorvivia.esh.bean.ItemOutBean;
import com.dorvivia.esh.bean.TypeOutBean;
import com.dorvivia.esh.mvp.base.BaseModel;
import com.dorvivia.esh.mvp.base.BasePresenter;
import com.dorvivia.esh.mvp.base.IBaseView;
import com.dorvivia.esh.utils.HttpCallback;

import java.util.ArrayList;

public interface FuPingContract {

    interface View extends IBaseView {

        void getInfoSuccess(ArrayList<BannerOutBean> bannerOutBeans,ArrayList<TypeOutBean> typeOutBeans,ArrayList<ItemOutBean> itemOutBeans);
    }

    interface Model extends BaseModel {
        void getInfo(String userId, HttpCallback callback);


    }

    /**
     * Only the userId is needed.
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getInfo(String userId);


    }
}
