/*
 * Lists notices for a customer page by page and deletes notices by id, reporting both outcomes to
 * the view. getNoticeList shows the loading view or drives the SmartRefreshLayout depending on
 * ispull. It resets that UI in both callbacks before parsing, and passes decoded NoticeListOutBean
 * items to getNoticeListSucess. deleteNotice always uses the loading view and toasts the server
 * message. It reports position back through deleteNoticeSucess only when Data.state is "00". Both
 * methods require nResul "1" and swallow JSON errors after printing them.
 */
package com.dorvivia.esh.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorvivia.esh.bean.NoticeListOutBean;
import com.dorvivia.esh.mvp.contract.NoticeContract;
import com.dorvivia.esh.utils.HttpCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class NoticePresenter extends NoticeContract.Presenter {

    /**
     * Reused for decoding every notice in a page.
     */
    private Gson mGson = new Gson();

    @Override
    public void getNoticeList(String pCustID, int pageIndex, boolean ispull, int type, SmartRefreshLayout layout) {
        // Pull gestures show their own header or footer, so the blocking loading view is only for
        // plain loads.
        if (!ispull) {
            mView.showLoadingView();
        }
        mModel.getNoticeList(pCustID, pageIndex, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                if (ispull) {
                    // type 2 is a load-more and stops the footer. Any other type stops the refresh
                    // header. layout is only used when ispull is true.
                    if (type == 2) {
                        layout.finishLoadMore(0);
                    } else {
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
                    if (type == 2) {
                        layout.finishLoadMore(0);
                    } else {
                        layout.finishRefresh(0);
                    }
                } else {
                    mView.dismissLoadingView();
                }
                // An empty reply stops here once the indicators are reset. No toast is shown.
                if (TextUtils.isEmpty(response)) {
                    return;
                }
                try {
                    if (!TextUtils.isEmpty(response)) {
                        JSONObject obj = new JSONObject(response);
                        String mResult = obj.getString("nResul");
                        if (!TextUtils.isEmpty(mResult) && "1".equals(mResult)) {
                            if (obj.has("Data")) {
                                // Data is parsed again from its string. A reply with nResul "1"
                                // and no Data shows nothing.
                                JSONObject Json = new JSONObject(obj.getString("Data"));
                                String state = Json.getString("state");
                                if (!TextUtils.isEmpty(state) && "00".equals(state)) {
                                    // Counts are read first, so a reply missing either count
                                    // throws before any notice is decoded.
                                    int pageCount = Json.getInt("pageCount");
                                    int rowCount = Json.getInt("rowCount");
                                    ArrayList<NoticeListOutBean> list = new ArrayList<>();
                                    JSONArray dataList = Json.getJSONArray("dataList");
                                    for (int i = 0; i < dataList.length(); i++) {
                                        NoticeListOutBean bean = mGson.fromJson(dataList.getString(i), NoticeListOutBean.class);
                                        list.add(bean);
                                    }
                                    // type is passed back so the view can choose between replacing
                                    // and appending the list.
                                    mView.getNoticeListSucess(pageCount, rowCount, list, type);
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

    @Override
    public void deleteNotice(String pCustID, String pNewsIDs,int position) {
        mView.showLoadingView();
        mModel.deleteNotice(pCustID, pNewsIDs, new HttpCallback() {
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
                if (!TextUtils.isEmpty(response)) {
                    try {
                        if (!TextUtils.isEmpty(response)) {
                            JSONObject obj = new JSONObject(response);
                            String mResult = obj.getString("nResul");
                            if (!TextUtils.isEmpty(mResult) && "1".equals(mResult)) {
                                if (obj.has("Data")) {
                                    JSONObject Json = new JSONObject(obj.getString("Data"));
                                    String state = Json.getString("state");
                                    // message is read with getString before state is checked. A
                                    // reply lacking message throws here and skips
                                    // deleteNoticeSucess even when state is "00".
                                    String message = Json.getString("message");
                                    // The server message is toasted whatever the state, so on
                                    // success the user sees it just before the row is removed.
                                    if (!TextUtils.isEmpty(message)) {
                                        mView.showToast(message);
                                    }
                                    if (!TextUtils.isEmpty(state) && "00".equals(state)) {
                                        mView.deleteNoticeSucess(position);
                                    }

                                }
                            } else {
                                // A non-"1" result shows sMessage. If sMessage is missing, the
                                // exception is swallowed and nothing appears.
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
        });
    }
}
