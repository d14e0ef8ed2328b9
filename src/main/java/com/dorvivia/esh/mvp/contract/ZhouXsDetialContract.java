/*
 * Declares an empty contract: View, Model and Presenter add no methods, so only the base types'
 * members are available.
 */
package com.dorvivia.esh.mvp.contract;

import com.dorvivia.esh.mvp.base.BaseModel;
import com.dorvivia.esh.mvp.base.BasePresenter;
import com.dorvivia.esh.mvp.base.IBaseView;

public interface ZhouXsDetialContract {
    interface View extends IBaseView{

    }

    interface Model extends BaseModel{

    }

    abstract class Presenter extends BasePresenter<ZhouXsDetialContract.View, ZhouXsDetialContract.Model> {

    }
}
