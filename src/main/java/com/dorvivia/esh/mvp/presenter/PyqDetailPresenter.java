/*
 * Loads one post's detail with a page of its comments, and sends a comment, deletes a comment or
 * submits dianZan, each through the model with a callback that reports back to the view. Every
 * reply is an envelope whose "nResul" must be "1" and whose "Data" string is parsed again. A
 * "state" of "00" inside it counts as success; otherwise "message" or the outer "sMessage" is
 * toasted. Only getPyqDetail can run under a pull gesture, where it closes the SmartRefreshLayout
 * indicator instead of the loading view. A single Gson instance maps the JSON rows to beans.
 */
package com.dorvivia.esh.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorvivia.esh.bean.CommentOutBean;
import com.dorvivia.esh.bean.PyqItemOutBean;
import com.dorvivia.esh.mvp.contract.PyqDetailContract;
import com.dorvivia.esh.utils.HttpCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PyqDetailPresenter extends PyqDetailContract.Presenter{



	/**
	 * Shared by every parse in this presenter; getPyqDetail uses it for the detail row and for
	 * each comment row.
	 */
	Gson mGson = new Gson();

	/**
	 * ispull selects the progress UI: true means the layout's own indicator is running, so no
	 * loading view is shown. type 2 marks a load-more and any other value a refresh, and type is
	 * passed unchanged to getPyqDetailSuccess.
	 */
	@Override
	public void getPyqDetail(String pCustID, String pArticleID, String pageIndex, boolean ispull, int type, SmartRefreshLayout layout) {

		if(!ispull) {
			mView.showLoadingView();
		}
		mModel.getPyqDetail(pCustID, pArticleID, pageIndex, new HttpCallback() {
			@Override
			public void onFailure(String errmsg) {
				// Both callbacks close the indicator or loading view before anything else, so it
				// stops even when the request fails or parsing throws; the 0 passed to
				// finishLoadMore or finishRefresh is the delay.
				if(ispull) {
					if (type == 2) {
						layout.finishLoadMore(0);
					} else {
						layout.finishRefresh(0);
					}
				}else {
					mView.dismissLoadingView();
				}
				if(!TextUtils.isEmpty(errmsg)){
					mView.showToast(errmsg);
				}
			}

			@Override
			public void onSuccess(String response) {
				if(ispull) {
					if (type == 2) {
						layout.finishLoadMore(0);
					} else {
						layout.finishRefresh(0);
					}
				}else {
					mView.dismissLoadingView();
				}
				try {
					if(!TextUtils.isEmpty(response)) {
						JSONObject obj  = new JSONObject(response);
						String mResult = obj.getString("nResul");
						if(!TextUtils.isEmpty(mResult)&&"1".equals(mResult)) {

							if(obj.has("Data")) {
								JSONObject Json = new JSONObject( obj.getString("Data"));

								String state = Json.getString("state");

								// Unlike sendRandom-style handlers, "message" is read and toasted
								// here only when state is not "00".
								if(!TextUtils.isEmpty(state)&&"00".equals(state)) {
									// pageCount and rowCount go to the view as read; getInt throws
									// if either is absent or not numeric, and the catch then drops
									// the whole reply.
									int pageCount = Json.getInt("pageCount");
									int rowCount = Json.getInt("rowCount");
									JSONArray circleDetail = Json.getJSONArray("circleDetail");
									JSONArray commentList = Json.getJSONArray("commentList");


									// Only the first circleDetail row is used; an empty array
									// leaves detailBean null, and the view still receives the
									// comment list.
									PyqItemOutBean detailBean = null;
									if(circleDetail.length()>0) {
										detailBean = mGson.fromJson(circleDetail.getString(0), PyqItemOutBean.class);
									}

									// Each comment row is a JSON string mapped by Gson. A row that
									// fails to parse aborts the loop into the catch, so the view
									// never receives a partial list, and an empty commentList
									// yields an empty, non-null list.
									ArrayList<CommentOutBean> list = new ArrayList<>();
									for(int i = 0;i<commentList.length();i++) {
										CommentOutBean commentBean = mGson.fromJson(commentList.getString(i), CommentOutBean.class);
										list.add(commentBean);
									}

									mView.getPyqDetailSuccess(pageCount,rowCount,detailBean,list,type);


								}else {
									String message = Json.getString("message");
									if(!TextUtils.isEmpty(message)){
										mView.showToast(message);
									}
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

	/**
	 * The reply's content is not read for the new comment; on success the request's own arguments,
	 * including position and Rname, are handed back to the view unchanged.
	 */
	@Override
	public void senPyqComment(String pCustID, String pContent, String pCircleID, String pRelateCustID, String pBaseCommentID, int position,String Rname) {
		mView.showLoadingView();
		mModel.senPyqComment(pCustID, pContent, pCircleID, pRelateCustID, pBaseCommentID, new HttpCallback() {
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
									mView.senPyqCommentSuccess(pRelateCustID,pBaseCommentID,pContent,position,Rname);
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

	/**
	 * Same envelope handling as senPyqComment; the view is told only that the deletion succeeded,
	 * not which comment was removed.
	 */
	@Override
	public void deleteComment(String pCustID, String pCommentID) {
		mView.showLoadingView();
		mModel.deleteComment(pCustID, pCommentID, new HttpCallback() {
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
									mView.deleteCommentSuccess();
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

	/**
	 * pType goes to the model as given. As in getPyqDetail, "message" is toasted only when state
	 * is not "00", so a successful call shows no toast.
	 */
	@Override
	public void dianZan(String pCustID, String pCircleID,String pType) {
		mView.showLoadingView();
		mModel.dianZan(pCustID, pCircleID, pType,new HttpCallback() {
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

								if(!TextUtils.isEmpty(state)&&"00".equals(state)) {
									mView.dianZanSuccess();
								}else {
									String message = Json.getString("message");
									if(!TextUtils.isEmpty(message)){
										mView.showToast(message);
									}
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
