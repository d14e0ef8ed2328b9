/*
 * Sends three profile updates through the inherited model: a head image change, a single image
 * upload and an edit of text fields. Each reply is read in two layers: nResul "1" first, then
 * state "00" inside the object parsed from Data. The two update calls toast the inner message even
 * on success. The upload instead returns the server's imageUrl together with the customer ID it
 * was called with. Only the upload callbacks dismiss a loading view, and this presenter never
 * shows one itself.
 */
package com.dorvivia.esh.mvp.presenter;

import android.text.TextUtils;

import com.dorvivia.esh.mvp.contract.MyBusinessCardContract;
import com.dorvivia.esh.utils.HttpCallback;

import org.json.JSONObject;

public class MyBusinessCardPresenter extends MyBusinessCardContract.Presenter{

    @Override
    public void commitHeadIcon(String pId, String pHeadImage) {
        // No loading view is involved here, so the callbacks only toast.
        mModel.commitHeadIcon(pId, pHeadImage, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                if (!TextUtils.isEmpty(errmsg)) mView.showToast(errmsg);
            }

            @Override
            public void onSuccess(String response) {
                try{
                    if (!TextUtils.isEmpty(response)) {
                        JSONObject obj = new JSONObject(response);
                        String mResult = obj.getString("nResul");
                        // An nResul other than "1" or an empty Data ends the call with no toast.
                        if (!TextUtils.isEmpty(mResult) && ("1").equals(mResult)) {
                            String Data = obj.getString("Data");
                            if (!TextUtils.isEmpty(Data)) {
                                JSONObject mJson = new JSONObject(Data);
                                String state = mJson.getString("state");
                                // message is read with getString before state is checked, so a
                                // reply lacking message throws and commitHeadIconSucess is skipped
                                // even when state is "00".
                                String message = mJson.getString("message");
                                // The success callback runs before the toast, and the message is
                                // toasted whatever state says, so one reply can both report
                                // success and show text.
                                if (!TextUtils.isEmpty(state) && ("00").equals(state)) mView.commitHeadIconSucess();
                                if (!TextUtils.isEmpty(message)) mView.showToast(message);
                            }
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void upSingleImg(String pCustID, String pImageBuf) {
        mModel.upSingleImg(pCustID, pImageBuf, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                // This dismisses the loading view the view showed before the upload, as onSuccess
                // does.
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(errmsg)) mView.showToast(errmsg);
            }
            @Override
            public void onSuccess(String response) {
                mView.dismissLoadingView();
                try {
                    if (!TextUtils.isEmpty(response)) {
                        JSONObject obj = new JSONObject(response);
                        String mResult = obj.getString("nResul");
                        // Here a failing nResul toasts sMessage, and a failing state toasts the
                        // inner message, which is read only on that branch.
                        if (!TextUtils.isEmpty(mResult) && "1".equals(mResult)){
                            if (obj.has("Data")){
                                JSONObject Json = new JSONObject(obj.getString("Data"));
                                String state = Json.getString("state");
                                if (!TextUtils.isEmpty(state) && ("00").equals(state)){
                                    String imageUrl = Json.getString("imageUrl");
                                    // pCustID is captured from the method argument and returned
                                    // alongside the URL. Example: state "00" with an imageUrl
                                    // calls upSingleImgSuccess(imageUrl, pCustID).
                                    mView.upSingleImgSuccess(imageUrl, pCustID);
                                }else{
                                    String message = Json.getString("message");
                                    if (!TextUtils.isEmpty(message)) mView.showToast(message);
                                }
                            }
                        }else{
                            String mMessage = obj.getString("sMessage");
                            if (!TextUtils.isEmpty(mMessage)) mView.showToast(mMessage);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void getXiuGaiInfo(String pId, String name, String type, String signature, String looks,
                              String mobliephone, String telephone, String email, String companyname, String position, String address) {

        // All eleven arguments pass to the model unchanged in the order received, and none is
        // checked here.
        mModel.getXiuGaiInfo(pId, name, type, signature, looks, mobliephone, telephone, email, companyname, position, address, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                if (!TextUtils.isEmpty(errmsg)) mView.showToast(errmsg);
            }

            @Override
            public void onSuccess(String response) {
                try{
                    if (!TextUtils.isEmpty(response)) {
                        JSONObject obj = new JSONObject(response);
                        String mResult = obj.getString("nResul");
                        if (!TextUtils.isEmpty(mResult) && ("1").equals(mResult)) {
                            String Data = obj.getString("Data");
                            if (!TextUtils.isEmpty(Data)) {
                                JSONObject mJson = new JSONObject(Data);
                                String state = mJson.getString("state");
                                // As in commitHeadIcon, message must be present or the exception
                                // skips getXiuGaiInfoSucess; it is toasted after the success call
                                // regardless of state.
                                String message = mJson.getString("message");
                                if (!TextUtils.isEmpty(state) && ("00").equals(state)) mView.getXiuGaiInfoSucess();
                                if (!TextUtils.isEmpty(message)) mView.showToast(message);
                            }
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

}
