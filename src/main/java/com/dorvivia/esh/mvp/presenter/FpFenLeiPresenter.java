/*
 * Requests one page of items for a customer and type ID through the model, turns the JSON reply
 * into ZhengCeOutBean objects, and hands them to the view with the page and row counts. The ispull
 * flag decides how progress is shown. When it is false the view's loading dialog is used. When it
 * is true the SmartRefreshLayout is already animating, and its header or footer is closed instead,
 * chosen by type. Each reply, success or failure, ends that progress indicator before anything is
 * parsed or toasted, so the indicator closes even if parsing throws.
 */
package com.dorvivia.esh.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorvivia.esh.bean.ZhengCeOutBean;
import com.dorvivia.esh.mvp.contract.FpFenLeiContract;
import com.dorvivia.esh.utils.HttpCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 分类
 *
 */
public class FpFenLeiPresenter extends FpFenLeiContract.Presenter {

    /**
     * One Gson instance is reused to turn each element of dataList into a bean.
     */
    Gson mGson=new Gson();
    @Override
    public void getInfo(String pCustId, String pTypeID, String pageIndex,final SmartRefreshLayout layout,final boolean ispull,final int type) {
        if (!ispull) {
            mView.showLoadingView();
        }
        mModel.getInfo(pCustId, pTypeID, pageIndex, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                if (ispull) {
                    // type 2 marks a load-more request, so the footer is finished; any other value
                    // finishes the refresh header, and the 0 argument means no delay.
                    if (type==2) {
                        layout.finishLoadMore(0);
                    }else{
                        layout.finishRefresh(0);
                    }
                } else {
                    mView.dismissLoadingView();
                }
                if (!TextUtils.isEmpty(errmsg)) {
                    mView.showToast(errmsg);
                }
            }

            @Override
            public void onSuccess(String response) {
                if (ispull) {
                    if (type==2) {
                        layout.finishLoadMore(0);
                    }else{
                        layout.finishRefresh(0);
                    }
                } else {
                    mView.dismissLoadingView();
                }
                try {
                    if (!TextUtils.isEmpty(response)) {
                        JSONObject obj = new JSONObject(response);
                        String mResult = obj.getString("nResul");
                        // The outer reply signals success with nResul equal to "1"; any other
                        // value falls through to the sMessage toast below. If nResul or Data.state
                        // is absent, getString throws and the catch only prints the trace, so the
                        // view gets neither data nor a toast.
                        if (!TextUtils.isEmpty(mResult) && "1".equals(mResult)) {
                            if (obj.has("Data")) {
                                // Data is read as a string and parsed again, so it must hold JSON
                                // object text; if the key is missing, nothing further happens.
                                JSONObject Json = new JSONObject(obj.getString("Data"));
                                String state = Json.getString("state");
                                if (!TextUtils.isEmpty(state) && "00".equals(state)) {
                                    int pageCount=Json.getInt("pageCount");
                                    int rowCount=Json.getInt("rowCount");
                                    // An empty dataList still reaches the view, as an empty list
                                    // with the server's counts.
                                    JSONArray dataList = Json.getJSONArray("dataList");
                                    ArrayList<ZhengCeOutBean> list=new ArrayList<>();
                                    for (int i = 0; i <dataList.length() ; i++) {
                                        ZhengCeOutBean bean=mGson.fromJson(dataList.getString(i),ZhengCeOutBean.class);
                                        list.add(bean);
                                    }
                                    // type is passed back unchanged, so the view knows which kind
                                    // of request this page answers.
                                    mView.getInfoSuccess(pageCount,rowCount,list,type);
                                } else {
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
}
