/*
 * Sends a phone number and type to the model through sendRandom, and a customer ID, phone number
 * and code through edit, then reports each outcome to the view. Both callbacks read the same reply
 * envelope. "nResul" must equal "1", then the "Data" value is read as a string and parsed again,
 * and only a "state" of "00" triggers the view's success method. Any other "nResul" toasts
 * "sMessage", while a non-empty "message" inside Data is toasted whatever the state.
 */
package com.dorvivia.esh.mvp.presenter;

import android.text.TextUtils;

import com.dorvivia.esh.mvp.contract.Phone1Contract;
import com.dorvivia.esh.utils.HttpCallback;

import org.json.JSONObject;

public class Phone1Presenter extends Phone1Contract.Presenter{


	@Override
	public void sendRandom(String phone, String type) {
		// The loading view is shown before the request and dismissed first in both callbacks, so
		// it closes even if parsing later throws.
		mView.showLoadingView();
		mModel.sendRandom(phone, type, new HttpCallback() {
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


						// For example,
						// {"nResul":"1","Data":"{\"state\":\"00\",\"message\":\"ok\"}"} toasts
						// "ok" and then calls sendRandomSuccess; with state "01" only the toast
						// appears.
						if(!TextUtils.isEmpty(mResult)&&"1".equals(mResult)) {

							if(obj.has("Data")) {
								JSONObject Json = new JSONObject( obj.getString("Data"));
								String state = Json.getString("state");
								String message = Json.getString("message");
								if(!TextUtils.isEmpty(message)){
									mView.showToast(message);
								}
								if(!TextUtils.isEmpty(state)&&"00".equals(state)) {
									mView.sendRandomSuccess();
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
					// A missing key makes getString throw; the exception is only printed, so the
					// view gets neither a toast nor a success call.
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void edit(String pCustID, String pPhoneNumber, String pCode) {
		// No loading view is shown here, yet both callbacks dismiss it before anything else.
		mModel.edit(pCustID, pPhoneNumber, pCode, new HttpCallback() {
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
									mView.editSuccess();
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
					e.printStackTrace();
				}
			}
		});
	}
}
