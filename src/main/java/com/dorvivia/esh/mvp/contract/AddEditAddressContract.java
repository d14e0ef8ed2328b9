/*
 * Contract for the address add and edit screen: the Presenter takes the seven address fields, the
 * Model counterparts take the same fields plus an HttpCallback for the reply, and the View hears
 * of success through getAddAddressSuccess or editAdress. Add and edit carry identical parameter
 * lists, so either path can be filled from the same form values.
 */
package com.dorvivia.esh.mvp.contract;

import com.dorvivia.esh.mvp.base.BaseModel;
import com.dorvivia.esh.mvp.base.BasePresenter;
import com.dorvivia.esh.mvp.base.IBaseView;
import com.dorvivia.esh.utils.HttpCallback;

public interface AddEditAddressContract {

    interface View extends IBaseView {

        void getAddAddressSuccess();
        /**
         * Signals that an edit finished.
         */
        void editAdress();
    }

    interface Model extends BaseModel {
        /**
         * Add and edit send the same request; add passes "0" as pAddressID.
         */
        void getAddAddress(String pCustID, String pAddressID, String pName, String pPhoneNumber, String pAreaCode, String pDetailAddress, String pIsDefault, HttpCallback callback);

        /**
         * Takes the same eight parameters, in the same order, as getAddAddress above.
         */
        void editAdress(String pCustID, String pAddressID, String pName, String pPhoneNumber, String pAreaCode, String pDetailAddress, String pIsDefault, HttpCallback callback);

    }

    /**
     * Typed to this contract's View and Model; each Presenter method mirrors its Model twin minus
     * the HttpCallback parameter.
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getAddAddress(String pCustID, String pAddressID, String pName, String pPhoneNumber, String pAreaCode, String pDetailAddress, String pIsDefault);

        public abstract void editAdress(String pCustID, String pAddressID, String pName, String pPhoneNumber, String pAreaCode, String pDetailAddress, String pIsDefault);
    }
}
