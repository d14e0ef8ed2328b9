/*
 * Empty contract: View, Model and Presenter declare nothing beyond IBaseView and the base types.
 */
package com.dorvivia.esh.mvp.contract;

import com.dorvivia.esh.mvp.base.BaseModel;
import com.dorvivia.esh.mvp.base.BasePresenter;
import com.dorvivia.esh.mvp.base.IBaseView;

public interface HuoDongContract {

    interface View extends IBaseView {

    }

    interface Model extends BaseModel {


    }

    abstract class Presenter extends BasePresenter<View, Model> {


    }
}
