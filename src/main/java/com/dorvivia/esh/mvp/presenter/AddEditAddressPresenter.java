/*
 * Handles adding and editing an address. Each method shows the loading view and passes the form
 * fields to the model with a callback, which hides the loading view first. A failure toasts its
 * message if it is non-empty. A response counts only when "nResul" is "1"; the "Data" string is
 * then parsed as its own object, its "message" is toasted, and a "state" of "00" calls the view's
 * success hook.
 */
package com.dorvivia.esh.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorvivia.esh.mvp.contract.AddEditAddressContract;
import com.dorvivia.esh.utils.HttpCallback;

import org.json.JSONObject;

public class AddEditAddressPresenter extends AddEditAddressContract.Presenter{

    private Gson mGson = new Gson();
    @Override
    public void getAddAddress(String pCustID, String pAddressID, String pName, String pPhoneNumber, String pAreaCode, String pDetailAddress, String pIsDefault) {
        mView.showLoadingView();
        mModel.getAddAddress(pCustID, pAddressID, pName, pPhoneNumber, pAreaCode, pDetailAddress, pIsDefault, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                // Dismissed first, so the loading view is hidden on every failure, whether or not
                // there is a message to show.
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(errmsg)){
                    mView.showToast(errmsg);
                }
            }

            @Override
            public void onSuccess(String response) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(response)){
                    try {
                        if (TextUtils.isEmpty(response)) {
                            return;
                        }
                        JSONObject obj = new JSONObject(response);
                        // getString throws if the key is missing; the catch below then ends the
                        // callback with no view call other than the dismiss.
                        String mResult = obj.getString("nResul");
                        if (TextUtils.isEmpty(mResult)) {
                            return;
                        }
                        // Any result other than "1" ends here silently, and no message from the
                        // response is shown.
                        if (!"1".equals(mResult)) {
                            return;
                        }
                        if (obj.has("Data")) {
                            // When Data is absent, the callback ends with only the loading view
                            // dismissed; when it is present, it is parsed as a second JSON object.
                            JSONObject Json = new JSONObject(obj.getString("Data"));
                            String state = Json.getString("state");
                            String message = Json.getString("message");
                            // The message is toasted before state is checked, so the user sees it
                            // on success and on rejection alike.
                            if (!TextUtils.isEmpty(message)){
                                mView.showToast(message);
                            }
                            if(TextUtils.isEmpty(state)){
                                return;
                            }else{
                                // Only the exact string "00" counts as success; any other state
                                // stops after the toast.
                                if ("00".equals(state)){
                                    mView.getAddAddressSuccess();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void editAdress(String pCustID, String pAddressID, String pName, String pPhoneNumber, String pAreaCode, String pDetailAddress, String pIsDefault) {
        mView.showLoadingView();
        mModel.editAdress(pCustID, pAddressID, pName, pPhoneNumber, pAreaCode, pDetailAddress, pIsDefault, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                // Failure handling mirrors getAddAddress: hide the loading view, then toast a
                // non-empty error.
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(errmsg)){
                    mView.showToast(errmsg);
                }
            }

            @Override
            public void onSuccess(String response) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(response)){
                    try {
                        if (TextUtils.isEmpty(response)) {
                            return;
                        }
                        JSONObject obj = new JSONObject(response);
                        String mResult = obj.getString("nResul");
                        if (TextUtils.isEmpty(mResult)) {
                            return;
                        }
                        if (!"1".equals(mResult)) {
                            return;
                        }
                        if (obj.has("Data")) {
                            JSONObject Json = new JSONObject(obj.getString("Data"));
                            String state = Json.getString("state");
                            String message = Json.getString("message");
                            if (!TextUtils.isEmpty(message)){
                                mView.showToast(message);
                            }
                            if(TextUtils.isEmpty(state)){
                                return;
                            }else{
                                if ("00".equals(state)){
                                    // On "00" the view's editAdress hook runs; this is the only
                                    // place the edit flow reports success to the view.
                                    mView.editAdress();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
