/*
 * Submits tongZhi with a customer ID, team ID, title, content, start and end times and member IDs
 * through the model, and reports the reply to the view. The reply must carry "nResul" "1". Its
 * "Data" string is parsed again, a non-empty "message" is toasted, and a "state" of "00" calls
 * tongZhiSuccess; any other "nResul" toasts "sMessage".
 */
package com.dorvivia.esh.mvp.presenter;

import android.text.TextUtils;

import com.dorvivia.esh.mvp.contract.QunFaContract;
import com.dorvivia.esh.utils.HttpCallback;

import org.json.JSONObject;

public class QunFaPresenter extends QunFaContract.Presenter{


	@Override
	public void tongZhi(String pCustId, String pTeamID, String pTitle, String pContent, String pStartTime, String pEndTime, String pMemberIDs) {
		// No loading view is shown here, though both callbacks dismiss it before anything else.
		mModel.tongZhi(pCustId, pTeamID, pTitle, pContent, pStartTime, pEndTime, pMemberIDs, new HttpCallback() {
			@Override
			public void onFailure(String errmsg) {
				mView.dismissLoadingView();
				if(!TextUtils.isEmpty(errmsg)){
					mView.showToast(errmsg);
				}
			}

			@Override
			public void onSuccess(String response) {
				mView.dismissLoadingView();
				try {
					if(!TextUtils.isEmpty(response)) {
						JSONObject obj  = new JSONObject(response);
						String mResult = obj.getString("nResul");


						if(!TextUtils.isEmpty(mResult)&&"1".equals(mResult)) {

							if(obj.has("Data")) {
								JSONObject Json = new JSONObject( obj.getString("Data"));
								String state = Json.getString("state");
								String message = Json.getString("message");
								if(!TextUtils.isEmpty(message)){
									mView.showToast(message);
								}
								if(!TextUtils.isEmpty(state)&&"00".equals(state)) {
									mView.tongZhiSuccess();
								}
							}
						}else {
							String mMessage = obj.getString("sMessage");
							if(!TextUtils.isEmpty(mMessage)){
								mView.showToast(mMessage);
							}
						}
					}
				} catch (Exception e) {
					// A missing key or malformed reply is only printed, leaving the view without a
					// toast or success call.
					e.printStackTrace();
				}
			}
		});
	}
}
