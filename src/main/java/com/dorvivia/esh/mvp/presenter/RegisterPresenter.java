/*
 * Runs the four account requests behind sign-up and sign-in: sending a code, checking it,
 * registering and logging in. Each one shows the view's loading indicator, hands its arguments to
 * mModel and reads the reply in an HttpCallback. Every reply handler first dismisses the
 * indicator, then parses a two-level JSON envelope: an outer nResul that must be "1", and a Data
 * object whose state must be "00" before the view's success method runs. Rejections surface as
 * toasts, and parse errors are only printed.
 */
package com.dorvivia.esh.mvp.presenter;

import android.text.TextUtils;

import com.dorvivia.esh.mvp.contract.RegisterContract;
import com.dorvivia.esh.utils.HttpCallback;

import org.json.JSONArray;
import org.json.JSONObject;

public class RegisterPresenter extends RegisterContract.Presenter {

    @Override
    public void sendRandom(String phone, String type) {
        // The indicator is shown before the request and dismissed first in both callbacks, so any
        // path that reaches a callback hides it again.
        mView.showLoadingView();
        mModel.sendRandom(phone, type, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(errmsg)) {
                    mView.showToast(errmsg);
                }
            }

            @Override
            public void onSuccess(String response) {
                mView.dismissLoadingView();
                try {
                    if (!TextUtils.isEmpty(response)) {
                        JSONObject obj = new JSONObject(response);
                        // getString throws if nResul is absent; the catch below absorbs that, so
                        // such a reply shows nothing.
                        String mResult = obj.getString("nResul");
                        // Only the exact text "1" passes; a value such as "0" falls through to the
                        // sMessage branch.
                        if (!TextUtils.isEmpty(mResult) && "1".equals(mResult)) {
                            if (obj.has("Data")) {
                                // Data is read as a string and parsed again, so it works whether
                                // the server sends a nested object (coerced to its JSON text by
                                // getString) or a JSON-encoded string.
                                JSONObject Json = new JSONObject(obj.getString("Data"));
                                String state = Json.getString("state");
                                String message = Json.getString("message");
                                // The message is shown before state is checked, so the server's
                                // text appears for an accepted send and a rejected one alike.
                                if (!TextUtils.isEmpty(message)) {
                                    mView.showToast(message);
                                }
                                // Only state "00" counts as success; any other state leaves the
                                // view with just the toast above.
                                if (!TextUtils.isEmpty(state) && "00".equals(state)) {
                                    mView.sendRandomSuccess();
                                }
                            }
                        } else {
                            // Outer rejection shows the server's sMessage instead; a missing
                            // sMessage throws and ends in the catch.
                            String mMessage = obj.getString("sMessage");
                            if (!TextUtils.isEmpty(mMessage)) {
                                mView.showToast(mMessage);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Malformed JSON or a missing key ends here with only a printed stack trace;
                    // no error toast reaches the user.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void checkRandom(String phone, String code, String nichen, String psw) {
        mView.showLoadingView();
        // Only phone and code are sent; nichen and psw are captured by the callback and passed
        // back unchanged through checkRandomSuccess.
        mModel.checkRandom(phone, code, new HttpCallback() {

            @Override
            public void onFailure(String errmsg) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(errmsg)) {
                    mView.showToast(errmsg);
                }
            }

            @Override
            public void onSuccess(String response) {
                mView.dismissLoadingView();
                try {
                    if (!TextUtils.isEmpty(response)) {
                        JSONObject obj = new JSONObject(response);
                        String mResult = obj.getString("nResul");
                        if (!TextUtils.isEmpty(mResult) && "1".equals(mResult)) {
                            if (obj.has("Data")) {
                                JSONObject Json = new JSONObject(obj.getString("Data"));
                                String state = Json.getString("state");
                                if (!TextUtils.isEmpty(state) && "00".equals(state)) {//校验成功
                                    mView.checkRandomSuccess(phone, code, nichen, psw);
                                } else {
                                    // Unlike sendRandom, message is read only when state is not
                                    // "00", so a successful check shows no toast.
                                    String message = Json.getString("message");
                                    if (!TextUtils.isEmpty(message)) {
                                        mView.showToast(message);
                                    }
                                }
                            }
                        } else {
                            String mMessage = obj.getString("sMessage");
                            if (!TextUtils.isEmpty(mMessage)) {
                                mView.showToast(mMessage);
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
    public void register(String pName, String pPhoneNumber, String pPassword, String pCode) {
        mView.showLoadingView();
        // Same envelope handling as sendRandom; on state "00" only the phone number is handed back
        // to the view, not the name, password or code.
        mModel.register(pName, pPhoneNumber, pPassword, pCode, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(errmsg)) {
                    mView.showToast(errmsg);
                }
            }

            @Override
            public void onSuccess(String response) {
                mView.dismissLoadingView();
                try {
                    if (!TextUtils.isEmpty(response)) {
                        JSONObject obj = new JSONObject(response);
                        String mResult = obj.getString("nResul");
                        if (!TextUtils.isEmpty(mResult) && "1".equals(mResult)) {
                            if (obj.has("Data")) {
                                JSONObject Json = new JSONObject(obj.getString("Data"));
                                String state = Json.getString("state");
                                String message = Json.getString("message");
                                if (!TextUtils.isEmpty(message)) {
                                    mView.showToast(message);
                                }
                                if (!TextUtils.isEmpty(state) && "00".equals(state)) {
                                    mView.registerSuccess(pPhoneNumber);
                                }
                            }
                        } else {
                            String mMessage = obj.getString("sMessage");
                            if (!TextUtils.isEmpty(mMessage)) {
                                mView.showToast(mMessage);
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
    public void login(String pPhoneNumber, String pPassword) {
        mView.showLoadingView();
        mModel.login(pPhoneNumber, pPassword, new HttpCallback() {
                    @Override
                    public void onFailure(String errmsg) {
                        mView.dismissLoadingView();
                        if (!TextUtils.isEmpty(errmsg)) {
                            mView.showToast(errmsg);
                        }
                    }

                    @Override
                    public void onSuccess(String response) {
                        mView.dismissLoadingView();
                        try {
                            if (!TextUtils.isEmpty(response)) {
                                JSONObject obj = new JSONObject(response);
                                String mResult = obj.getString("nResul");
                                if (!TextUtils.isEmpty(mResult) && "1".equals(mResult)) {
                                    if (obj.has("Data")) {
                                        JSONObject Json = new JSONObject(obj.getString("Data"));
                                        String state = Json.getString("state");
                                        String message = Json.getString("message");
                                        if (!TextUtils.isEmpty(message)) {
                                            mView.showToast(message);
                                        }
                                        if (!TextUtils.isEmpty(state) && "00".equals(state)) {
                                            // id starts empty so that an empty dataList leaves it
                                            // empty and loginSuccess is not called.
                                            String id = "";
                                            // getJSONArray throws if dataList is missing, which
                                            // the catch absorbs even though state was "00".
                                            JSONArray dataList = Json.getJSONArray("dataList");
                                            if (dataList.length() > 0) {
                                                // Only the first dataList entry is used, and its ID
                                                // is read as a string. For example, dataList
                                                // [{"ID":"42"}] gives id "42".
                                                id = new JSONObject(dataList.getString(0)).getString("ID");
                                            }
                                            // A blank ID means no loginSuccess call, although the
                                            // message toast above may already have been shown.
                                            if (!TextUtils.isEmpty(id)) {
                                                mView.loginSuccess(pPhoneNumber, pPassword, id);
                                            }
                                        }
                                    }
                                } else {
                                    String mMessage = obj.getString("sMessage");
                                    if (!TextUtils.isEmpty(mMessage)) {
                                        mView.showToast(mMessage);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
        );
    }
}
