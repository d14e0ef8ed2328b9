/*
 * Uploads a file and submits a team report through two separate server calls. upFile sends the
 * file data with its name and type, then hands the returned fileUrl, along with a size string from
 * the caller, to upFileSuccess. huiBao posts content, an annex list and member IDs, then signals
 * huiBaoSuccess. Both show the loading dialog, close it on any reply, and toast the server's
 * message before checking state, so a message can appear on success as well as on failure.
 */
package com.dorvivia.esh.mvp.presenter;

import android.text.TextUtils;

import com.dorvivia.esh.mvp.contract.HuiBaoContract;
import com.dorvivia.esh.utils.HttpCallback;

import org.json.JSONObject;

public class HuiBaoPresenter extends HuiBaoContract.Presenter{
    @Override
    public void upFile(String pCustID, String pImageBuf, String pFileName, String pFileType,final String size) {
        mView.showLoadingView();
        mModel.upFile(pCustID, pImageBuf, pFileName, pFileType, new HttpCallback() {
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
                                // message is read with getString before state is tested, so a "00"
                                // reply without a message key throws and upFileSuccess is not
                                // called.
                                String message = Json.getString("message");
                                if (!TextUtils.isEmpty(message)) {
                                    mView.showToast(message);
                                }
                                if (!TextUtils.isEmpty(state) && "00".equals(state)) {
                                    // fileUrl must be present in a "00" reply, or the exception is
                                    // swallowed.
                                    String fileUrl = Json.getString("fileUrl");
                                    mView.upFileSuccess(fileUrl,size);
                                }
                            }
                        } else {
                            // When nResul is not "1", upFile toasts sMessage, while huiBao below
                            // shows nothing.
                            String sMessage = obj.getString("sMessage");
                            if (!TextUtils.isEmpty(sMessage)) {
                                mView.showToast(sMessage);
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
    public void huiBao(String pCustID, String pTeamID, String pContent, String pAnnexList, String pMemberIDs) {
        mView.showLoadingView();
        mModel.huiBao(pCustID, pTeamID, pContent, pAnnexList, pMemberIDs, new HttpCallback() {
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
                                // optString yields an empty string when message is absent, so a
                                // missing message only skips the toast and does not block
                                // huiBaoSuccess.
                                String message = Json.optString("message");
                                if (!TextUtils.isEmpty(message)) {
                                    mView.showToast(message);
                                }
                                if (!TextUtils.isEmpty(state) && "00".equals(state)) {
                                    // A successful submission is reported without any data from
                                    // the reply.
                                    mView.huiBaoSuccess();
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
