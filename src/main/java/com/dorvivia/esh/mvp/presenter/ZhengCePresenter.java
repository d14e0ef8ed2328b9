/*
 * Loads a paged list and single article details for a customer and passes the results to the view.
 * getList waits in one of three ways: with the loading view for a non-pull load, or, when ispull
 * is true, with the SmartRefreshLayout's refresh or load-more animation, chosen by type. Whichever
 * indicator was started is stopped at the top of both callbacks, before any parsing, so it ends
 * even when parsing fails. Responses are unwrapped in layers: nResul must be "1", Data is parsed
 * as its own JSON object, and state must be "00"; other nResul values toast sMessage.
 */
package com.dorvivia.esh.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorvivia.esh.bean.ZhengCeDetailOutBean;
import com.dorvivia.esh.bean.ZhengCeOutBean;
import com.dorvivia.esh.mvp.contract.ZhengCeContract;
import com.dorvivia.esh.utils.HttpCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ZhengCePresenter extends ZhengCeContract.Presenter {
    /**
     * Reused for every list item and detail record parsed here.
     */
    Gson mGson = new Gson();

    @Override
    public void getList(String pCustId, String pType, String pageIndex, SmartRefreshLayout layout, boolean ispull, int type, String pItemState) {
        // A pull already shows the layout's own animation, so the loading view is shown only for a
        // non-pull load, and only that case dismisses it later.
        if (!ispull){
            mView.showLoadingView();
        }
        mModel.getList(pCustId, pType, pageIndex, pItemState,new HttpCallback() {
            /**
             * 失败回调
             * @param errmsg
             */
            @Override
            public void onFailure(String errmsg) {
                if (ispull){
                    // Example: ispull true with type 2 ends load-more; type 1 or any other value
                    // ends refresh. The 0 argument asks for no delay.
                    if (type == 2){
                        layout.finishLoadMore(0);
                    }else{
                        layout.finishRefresh(0);
                    }
                }else{
                    mView.dismissLoadingView();
                }
                if (!TextUtils.isEmpty(errmsg)) {
                    mView.showToast(errmsg);
                }
            }

            /**
             * 成功回调
             * @param response
             */
            @Override
            public void onSuccess(String response) {
                if (ispull){
                    if (type == 2){
                        layout.finishLoadMore(0);
                    }else{
                        layout.finishRefresh(0);
                    }
                }else{
                    mView.dismissLoadingView();
                }
                try {

                    if (!TextUtils.isEmpty(response)) {
                        //解析JSon  获取返回码和返回状态
                        JSONObject obj = new JSONObject(response);
                        String mResult = obj.getString("nResul");
                        if (!TextUtils.isEmpty(mResult) && "1".equals(mResult)) {
                            //获取成功的回调
                            if (obj.has("Data")) {
                                JSONObject Json = new JSONObject(obj.getString("Data"));
                                String state = Json.getString("state");
                                if (!TextUtils.isEmpty(state) && "00".equals(state)) {
                                    // getInt throws if pageCount or rowCount is missing or not
                                    // numeric, which sends the response to the catch with no list
                                    // delivered.
                                    int pageCount = Json.getInt("pageCount");
                                    int rowCount = Json.getInt("rowCount");
                                    JSONArray dataList = Json.getJSONArray("dataList");

                                    ArrayList<ZhengCeOutBean> list = new ArrayList<>();
                                    for (int i = 0; i < dataList.length(); i++) {
                                        String itemString = dataList.getString(i);
                                        ZhengCeOutBean item = mGson.fromJson(itemString, ZhengCeOutBean.class);
                                        list.add(item);
                                    }

                                    // type is passed back unchanged, the same value that chose
                                    // finishLoadMore or finishRefresh above.
                                    mView.getListSuccess(pageCount,rowCount,list,type);
                                } else {

                                    // This branch reads message with getString, unlike getDetail,
                                    // so a missing key throws here.
                                    String message = Json.getString("message");
                                    if (!TextUtils.isEmpty(message)) {
                                        mView.showToast(message);
                                    }


                                }
                            }
                        } else {
                            //带上错误信息
                            String mMessage = obj.getString("sMessage");
                            if (!TextUtils.isEmpty(mMessage)){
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
    public void getDetail(String pCustID, String pArticleID) {
        // getDetail always uses the loading view, whatever ispull was in getList.
        mView.showLoadingView();
        mModel.getDetail(pCustID, pArticleID,new HttpCallback() {
            /**
             * 失败回调
             * @param errmsg
             */
            @Override
            public void onFailure(String errmsg) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(errmsg)) {
                    mView.showToast(errmsg);
                }
            }

            /**
             * 成功回调
             * @param response
             */
            @Override
            public void onSuccess(String response) {
                mView.dismissLoadingView();
                try {
                    if (!TextUtils.isEmpty(response)) {
                        //解析JSon  获取返回码和返回状态
                        JSONObject obj = new JSONObject(response);
                        String mResult = obj.getString("nResul");
                        if (!TextUtils.isEmpty(mResult) && "1".equals(mResult)) {
                            //获取成功的回调
                            if (obj.has("Data")) {
                                JSONObject Json = new JSONObject(obj.getString("Data"));
                                String state = Json.getString("state");
                                // optString gives an empty string for a missing message, so the
                                // toast below is skipped rather than an exception thrown.
                                String message = Json.optString("message");
                                if (!TextUtils.isEmpty(state) && "00".equals(state)) {
                                    JSONArray array = Json.getJSONArray("articleDetail");
                                    // An empty articleDetail array leaves the view without any
                                    // callback; only the first entry is ever mapped.
                                    if (array.length() > 0) {
                                        ZhengCeDetailOutBean bean = mGson.fromJson(array.getString(0), ZhengCeDetailOutBean.class);
                                        mView.getDetailSuccess(bean);
                                    }
                                } else {
                                    if (!TextUtils.isEmpty(message)) {
                                        mView.showToast(message);
                                    }
                                }
                            }
                        } else {
                            //带上错误信息
                            String mMessage = obj.getString("sMessage");
                            if (!TextUtils.isEmpty(mMessage)){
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
