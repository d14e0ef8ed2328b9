/*
 * Runs the list, like and delete requests for one screen. Each method shows a loading indicator or
 * relies on a pull gesture, asks mModel to send the request, and turns the JSON reply in its
 * HttpCallback into calls on mView. Replies are checked in two layers: the outer nResul must be
 * "1", otherwise sMessage is toasted, and the Data payload's state must be "00", otherwise its
 * message is toasted. Only when both checks pass does the matching success method on mView run.
 * One Gson instance serves every callback of this presenter.
 */
package com.dorvivia.esh.mvp.presenter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorvivia.esh.bean.PyqItemOutBean;
import com.dorvivia.esh.mvp.contract.FindPyqContract;
import com.dorvivia.esh.utils.HttpCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @ClassName FindPyqPtrsenter
 * @Description 发现TAB 朋友圈Presenter
 */
public class FindPyqPtrsenter extends FindPyqContract.Presenter {
    /**
     * Reused by every callback to map list entries to PyqItemOutBean; one Gson instance can parse
     * many replies.
     */
    Gson mGson = new Gson();

    /**
     * 获取朋友圈列表
     */
    @Override
    public void getPyqList(String pCustID, String pageIndex, SmartRefreshLayout layout, boolean ispull, int type, boolean isFragment) {
        // ispull is true when a SmartRefreshLayout gesture started the call, so the layout's own
        // header or footer already shows progress and the full-screen loading view is skipped;
        // that indicator is then closed through layout instead of dismissLoadingView.
        if (!ispull) {
            mView.showLoadingView();
        }
        // isFragment goes only to the model and is not read here; pageIndex is passed on as a
        // string.
        mModel.getPyqList(pCustID, pageIndex, isFragment, new HttpCallback() {


            @Override
            public void onFailure(String errmsg) {
                // Both callbacks close the indicator before anything else, so a reply that later
                // fails to parse still ends the spinner. With ispull true, type 2 finishes a
                // load-more and any other type finishes a refresh: for example, ispull true with
                // type 1 calls finishRefresh. The 0 is a delay in milliseconds.
                if (ispull) {
                    if (type == 2) {
                        layout.finishLoadMore(0);
                    } else {
                        layout.finishRefresh(0);
                    }
                } else {
                    mView.dismissLoadingView();
                }
                // TextUtils.isEmpty treats both null and empty as nothing to show, so no toast
                // appears for them.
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

                // Any JSON error below, such as a key missing for getString or getInt, is caught
                // and printed, and mView then gets neither a success call nor a toast.
                try {
                    if (!TextUtils.isEmpty(response)) {
                        JSONObject obj = new JSONObject(response);
                        String mResult = obj.getString("nResul");
                        // Only the exact string "1" counts as outer success; any other value goes
                        // to the sMessage branch.
                        if (!TextUtils.isEmpty(mResult) && "1".equals(mResult)) {
                            // When nResul is "1" but there is no Data key, nothing reaches the
                            // view beyond the closed indicator.
                            if (obj.has("Data")) {
                                // Data is read as a string and parsed again, which works whether
                                // the server sends it as a nested object or as JSON text.
                                JSONObject Json = new JSONObject(obj.getString("Data"));
                                String state = Json.getString("state");
                                if (!TextUtils.isEmpty(state) && "00".equals(state)) {
                                    // pageCount, rowCount and type go to the view unchanged, and
                                    // the list keeps server order.
                                    int pageCount = Json.getInt("pageCount");
                                    int rowCount = Json.getInt("rowCount");
                                    JSONArray dataList = Json.getJSONArray("dataList");
                                    ArrayList<PyqItemOutBean> list = new ArrayList<>();
                                    // Each dataList entry is taken as text and mapped to
                                    // PyqItemOutBean; an empty array still reaches
                                    // getPyqListSuccess as an empty list.
                                    for (int i = 0; i < dataList.length(); i++) {
                                        PyqItemOutBean item = mGson.fromJson(dataList.getString(i), PyqItemOutBean.class);
                                        list.add(item);
                                    }
                                    mView.getPyqListSuccess(pageCount, rowCount, list, type);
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

    /**
     * 朋友圈点赞
     *
     * @param pCustID  评论人客户ID
     * @param pCircleID 圈子编号
     * @param pType    类型
     */
    @Override
    public void dianZan(String pCustID, String pCircleID, String pType, LinearLayout zan_lin, TextView zan_txt, ImageView zan_img) {
        // A like has no pull mode, so it always uses the full-screen loading view.
        mView.showLoadingView();
        mModel.dianZan(pCustID, pCircleID, pType, new HttpCallback() {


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
                                if (!TextUtils.isEmpty(state) && "00".equals(state)) {
                                    // The three widgets given to dianZan are captured by the
                                    // callback and handed back as they are, so the view updates
                                    // the widgets of this call even if other likes are in flight.
                                    mView.dianZanSuccess(zan_lin, zan_txt, zan_img);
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


    /**
     * 删除朋友圈
     *
     * @param pCustID 评论人客户ID
     * @param pCircleID 朋友圈编号
     */
    @Override
    public void deletePyq(String pCustID, String pCircleID) {
        // Deleting has no pull mode, so the loading view covers the whole request.
        mView.showLoadingView();
        mModel.deletePyq(pCustID, pCircleID, new HttpCallback() {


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
                                // Unlike the list and like calls, the message is read and toasted
                                // before the state check, so it shows on both success and failure.
                                String message = Json.optString("message");
                                // optString returns an empty string instead of throwing when
                                // message is missing, so such a reply still reaches the state
                                // check below.
                                if (!TextUtils.isEmpty(message)) {
                                    mView.showToast(message);
                                }
                                // When state is not "00", the toast above is the only feedback,
                                // and deletePyqSuccess is not called.
                                if (!TextUtils.isEmpty(state) && "00".equals(state)) {
                                    mView.deletePyqSuccess();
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
