package com.dorvivia.esh.mvp.contract;

import com.dorvivia.esh.bean.CanJiaOutBean;
import com.dorvivia.esh.mvp.base.BaseModel;
import com.dorvivia.esh.mvp.base.BasePresenter;
import com.dorvivia.esh.mvp.base.IBaseView;
import com.dorvivia.esh.utils.HttpCallback;

import java.util.ArrayList;

/**
 * Contract for listing entries under one fp id.
 */
public interface CanJiaContract {

    interface View extends IBaseView {

        /**
         * The list comes together with the count of selfless (无私) gifts for the same fp id.
         */
        void getFpListSuccess(ArrayList<CanJiaOutBean> list, int oWuSiGiftCount);
    }

    interface Model extends BaseModel {
        /**
         * Scoped by both user id and fp id.
         */
        void getFpList(String userId, String fpId, HttpCallback callback);


    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getFpList(String userId, String fpId);


    }
}
