/*
 * Sends three requests through the inherited model and turns each JSON reply into a call on the
 * inherited view. Every reply is checked in two layers: an outer nResul that must equal "1", then
 * an inner state that must equal "00", read from the object parsed out of Data. Only when both
 * checks pass is the first element of a result array read into a bean with the shared Gson and
 * handed to the view. checkVersion instead maps the whole reply with Gson and copies its fields
 * into static AppConfig values. Any parse error is caught and printed, so a malformed reply leaves
 * the view without a success call.
 */
package com.dorvivia.esh.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorvivia.esh.bean.UnReadOutBean;
import com.dorvivia.esh.bean.UserOutBean;
import com.dorvivia.esh.bean.VersionCheckOutBean;
import com.dorvivia.esh.config.AppConfig;
import com.dorvivia.esh.mvp.contract.MainContract;
import com.dorvivia.esh.utils.HttpCallback;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainPresenter extends MainContract.Presenter{

    /**
     * One Gson instance is reused by every callback of this presenter.
     */
    private Gson mGson = new Gson();

    @Override
    public void getInfo(String pCustID) {
        // No loading view is shown for this request, so neither callback dismisses one, and a
        // non-empty error message is the only visible sign of failure.
        mModel.getInfo(pCustID, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                if (!TextUtils.isEmpty(errmsg)) mView.showToast(errmsg);
            }

            @Override
            public void onSuccess(String response) {
                try {
                    if (!TextUtils.isEmpty(response)) {
                        // Example: {"nResul":"1","Data":"{\"state\":\"00\",\"dataList\":[{...}]}"}
                        // passes both checks and yields a UserOutBean from the first dataList
                        // entry. An nResul of "0" ends the call here with no toast and no view
                        // call.
                        JSONObject obj = new JSONObject(response);
                        String mResult = obj.getString("nResul");
                        if (!TextUtils.isEmpty(mResult) && ("1").equals(mResult)) {
                            String Data = obj.getString("Data");
                            if (!TextUtils.isEmpty(Data)) {
                                // Data is parsed again from its string form into its own object,
                                // which carries the inner state and the list.
                                JSONObject json = new JSONObject(Data);
                                String state = json.getString("state");
                                if (!TextUtils.isEmpty(state) && ("00").equals(state)) {
                                    JSONArray dataList = json.getJSONArray("dataList");
                                    // An empty dataList ends the call silently, and only the first
                                    // entry is used even when more are present.
                                    if (dataList.length() > 0) {
                                        UserOutBean bean = mGson.fromJson(dataList.getString(0), UserOutBean.class);
                                        mView.getInfoSuccess(bean);
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Missing keys make getString or getJSONArray throw JSONException, and
                    // catching it here stops the callback from failing, so the view gets no call.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void checkVersion() {
        // The loading view is shown before the request and dismissed first thing in both
        // callbacks, so it closes even when the parsing below throws.
        mView.showLoadingView();
        mModel.checkVersion(new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(errmsg)) mView.showToast(errmsg);
            }

            @Override
            public void onSuccess(String response) {
                mView.dismissLoadingView();
                try {
                    if (!TextUtils.isEmpty(response)) {
                        // This reply is mapped whole by Gson rather than walked with JSONObject,
                        // so nResul is compared as a number and no inner state is checked.
                        VersionCheckOutBean bean = mGson.fromJson(response, VersionCheckOutBean.class);
                        if (bean != null) {
                            if (bean.getnResul() == 1){
                                VersionCheckOutBean.Version version = bean.getData();
                                if (version != null && null != version.getDataList()) {
                                    // Each field is copied into the static AppConfig only when it
                                    // is non-empty, so a blank field keeps the value from an
                                    // earlier check. The view gets no arguments and reads these
                                    // statics. An empty dataList makes get(0) throw, which the
                                    // catch absorbs, and checkVersionSucess is then not called.
                                    if(!TextUtils.isEmpty(version.getDataList().get(0).getUpdateContent())) AppConfig.mUpdateContent = version.getDataList().get(0).getUpdateContent();
                                    if (!TextUtils.isEmpty(version.getDataList().get(0).getUpdateType())) AppConfig.mUpdateType = version.getDataList().get(0).getUpdateType();
                                    if (!TextUtils.isEmpty(version.getDataList().get(0).getUpdateUrl())) AppConfig.mUpdateUrl = version.getDataList().get(0).getUpdateUrl();
                                    if (!TextUtils.isEmpty(version.getDataList().get(0).getVersionNo())) AppConfig.mVersionNo = version.getDataList().get(0).getVersionNo();
                                    mView.checkVersionSucess();
                                }
                            }else {
                                // An nResul other than 1 shows sMessage when it is present, while
                                // a null bean or null Data shows nothing.
                                if (!TextUtils.isEmpty(bean.getsMessage())) mView.showToast(bean.getsMessage());
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public void getUnReadNo(String pCustID, String pLongitude, String pLatitude) {
        mModel.getUnReadNo(pCustID, pLongitude, pLatitude, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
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
                        if (!TextUtils.isEmpty(mResult) && "1".equals(mResult)) {
                            // Unlike getInfo, a failing nResul shows sMessage and a failing state
                            // shows the inner message. Data is tested with has, so if it is absent
                            // the call ends quietly.
                            if (obj.has("Data")) {
                                JSONObject Json = new JSONObject(obj.getString("Data"));
                                String state = Json.getString("state");
                                if (!TextUtils.isEmpty(state) && "00".equals(state)) {
                                    JSONArray dataDetail = Json.getJSONArray("dataDetail");
                                    // As in getInfo, only the first dataDetail entry reaches the
                                    // view, and an empty array produces no call.
                                    if (dataDetail.length() > 0) {
                                        UnReadOutBean bean = mGson.fromJson(dataDetail.getString(0), UnReadOutBean.class);
                                        mView.getUnReadNoSuccess(bean);
                                    }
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

}
