/*
 * Uploads single images through upSingleImg and submits a real name, ID card number and two image
 * values through commit, reporting both to the view. Replies use one envelope: "nResul" must be
 * "1", the "Data" string is parsed again, and "state" "00" means success. upSingleImg returns the
 * uploaded image's "imageUrl" together with the caller's pType, so the view can tell which image
 * it was. commit passes pIDImage1 and pIDImage2 to the model as given.
 */
package com.dorvivia.esh.mvp.presenter;

import android.text.TextUtils;

import com.dorvivia.esh.mvp.contract.RealName2Contract;
import com.dorvivia.esh.utils.HttpCallback;

import org.json.JSONObject;

public class RealName2Presenter  extends RealName2Contract.Presenter{


	@Override
	public void upSingleImg(String pCustID, String pImageBuf, int pType) {
		// pType is not sent to the model; the callback only keeps it and echoes it to
		// upSingleImgSuccess.
		mModel.upSingleImg(pCustID, pImageBuf, new HttpCallback() {
			@Override
			public void onFailure(String errmsg) {
				mView.dismissLoadingView();
				if(!TextUtils.isEmpty(errmsg)){
					mView.showToast(errmsg);
				}
			}

			@Override
			public void onSuccess(String response) {
				// A returned URL leaves the loading view to the view, which commits once both sides
				// are uploaded; every other outcome dismisses it here.
				try {
					if(!TextUtils.isEmpty(response)) {
						JSONObject obj  = new JSONObject(response);
						String mResult = obj.getString("nResul");


						if(!TextUtils.isEmpty(mResult)&&"1".equals(mResult)) {

							if(obj.has("Data")) {
								JSONObject Json = new JSONObject( obj.getString("Data"));
								String state = Json.getString("state");
								if(!TextUtils.isEmpty(state)&&"00".equals(state)) {
									// On success no "message" is toasted; a missing "imageUrl"
									// makes getString throw, and the catch then dismisses the
									// loading view.
									String imageUrl = Json.getString("imageUrl");
									mView.upSingleImgSuccess(imageUrl,pType);
								}else {
									mView.dismissLoadingView();
									String message = Json.getString("message");
									if(!TextUtils.isEmpty(message)){
										mView.showToast(message);
									}
								}
							}else {
								mView.dismissLoadingView();
							}
						}else {
							mView.dismissLoadingView();
							String mMessage = obj.getString("sMessage");
							if(!TextUtils.isEmpty(mMessage)){
								mView.showToast(mMessage);
							}
						}
					}else {
						mView.dismissLoadingView();
					}
				} catch (Exception e) {
					e.printStackTrace();
					// Dismissal is repeated in the catch because this callback does not dismiss
					// before parsing, unlike commit.
					mView.dismissLoadingView();
				}
			}
		});
	}

	@Override
	public void commit(String pCustID, String pRealName, String pIDCardNO, String pIDImage1, String pIDImage2) {

		// No loading view is shown here, but both callbacks dismiss it before anything else.
		mModel.commit(pCustID, pRealName, pIDCardNO, pIDImage1, pIDImage2, new HttpCallback() {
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
								// Any non-empty "message" has already been toasted, whatever the
								// state; commitSuccess follows only for "00".
								if(!TextUtils.isEmpty(state)&&"00".equals(state)) {
									mView.commitSuccess();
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
