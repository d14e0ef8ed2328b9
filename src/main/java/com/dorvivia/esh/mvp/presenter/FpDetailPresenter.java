/*
 * Backs one detail screen with four server calls: getDetail, sendPingLun, shouCang and getPeople.
 * Each goes from mView through mModel to an HttpCallback that parses the reply. Every reply must
 * pass two checks, nResul equal to "1" and Data.state equal to "00", before the view's matching
 * success method runs; failures show sMessage, Data.message or the transport errmsg as a toast.
 * Only getDetail supports pull gestures, and it closes the SmartRefreshLayout instead of the
 * loading view. sendPingLun and shouCang toast the server message on success as well as on
 * failure.
 */
package com.dorvivia.esh.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorvivia.esh.bean.CommentOutBean;
import com.dorvivia.esh.bean.FpDetailOutBean;
import com.dorvivia.esh.bean.PeopleOutBean;
import com.dorvivia.esh.mvp.contract.FpDetailContract;
import com.dorvivia.esh.utils.HttpCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @ClassName FpDetailPresenter
 * @Description 扶贫详情Presenter
 */
public class FpDetailPresenter extends FpDetailContract.Presenter {
    /**
     * One Gson instance parses the detail bean, the comment entries and the people entries.
     */
    Gson mGson = new Gson();


    @Override
    public void getDetail(String pCustId, String pItemID, String pageIndex, SmartRefreshLayout layout, boolean ispull, int type) {
        // A pull gesture (ispull true) already shows progress in the layout, so only a non-pull
        // load shows the full-screen loading view.
        if (!ispull) {
            mView.showLoadingView();
        }
        mModel.getDetail(pCustId, pItemID, pageIndex, new HttpCallback() {

            @Override
            public void onFailure(String errmsg) {
                // Closing mirrors the start: a pull load ends the layout, as a load-more for type
                // 2 and as a refresh for any other type, while a non-pull load dismisses the
                // loading view. This runs before parsing in both callbacks so no indicator stays
                // open.
                if (ispull) {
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
                try {
                    if (!TextUtils.isEmpty(response)) {
                        JSONObject obj = new JSONObject(response);
                        String mResult = obj.getString("nResul");
                        // Only the exact string "1" passes; anything else, including "0", falls to
                        // the sMessage branch.
                        if (!TextUtils.isEmpty(mResult) && "1".equals(mResult)) {
                            // When nResul is "1" but there is no Data key, nothing reaches the
                            // view beyond the closed indicator.
                            if (obj.has("Data")) {
                                JSONObject Json = new JSONObject(obj.getString("Data"));
                                String state = Json.getString("state");
                                if (!TextUtils.isEmpty(state) && "00".equals(state)) {
                                    // pageCount and rowCount sit beside the arrays in Data and
                                    // must be present; getInt throws on a missing key, and the
                                    // catch then drops the whole page.
                                    int pageCount = Json.getInt("pageCount");
                                    int rowCount = Json.getInt("rowCount");
                                    JSONArray itemDetail = Json.getJSONArray("itemDetail");
                                    // Only the first itemDetail entry is used; bean stays null
                                    // when the array is empty, and the comments are still
                                    // delivered.
                                    FpDetailOutBean bean = null;
                                    if (itemDetail.length() > 0) {
                                        bean = mGson.fromJson(itemDetail.getString(0), FpDetailOutBean.class);
                                    }
                                    JSONArray commentList = Json.getJSONArray("commentList");
                                    ArrayList<CommentOutBean> list = new ArrayList<>();
                                    // Comments keep server order; an empty commentList still calls
                                    // getDetailSuccess with an empty list.
                                    for (int i = 0; i < commentList.length(); i++) {
                                        CommentOutBean commentBean = mGson.fromJson(commentList.getString(i), CommentOutBean.class);
                                        list.add(commentBean);
                                    }
                                    // type is passed back as given, matching the indicator closed
                                    // above.
                                    mView.getDetailSuccess(bean, list, pageCount, rowCount, type);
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
    public void sendPingLun(String pCustId, String pContent, String pItemID, String pRelateCustID, String pBaseCommentID, int position, String Rname) {
        mView.showLoadingView();
        // position and Rname stay on the client. Only the IDs and the content go to the model, and
        // all of them except pCustId and pItemID come back in sendPingLunSuccess.
        mModel.sendPingLun(pCustId, pContent, pItemID, pRelateCustID, pBaseCommentID, new HttpCallback() {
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
                                // message is read with getString before state is checked, so a
                                // Data object without message throws here, and neither the toast
                                // nor sendPingLunSuccess runs.
                                String message = Json.getString("message");
                                // The server message is toasted whatever the state, so a
                                // successful post also shows it.
                                if (!TextUtils.isEmpty(message)) {
                                    mView.showToast(message);
                                }
                                if (!TextUtils.isEmpty(state) && "00".equals(state)) {
                                    // These values come from the enclosing call, captured by the
                                    // callback. Example: a reply to comment "7" at list position 3
                                    // passes pBaseCommentID "7" and position 3 back to the view.
                                    mView.sendPingLunSuccess(pRelateCustID, pBaseCommentID, pContent, position, Rname);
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
    public void shouCang(String pCustId, String pObjectID, String pType) {
        mView.showLoadingView();
        // pType goes to the model as is; this presenter never reads it.
        mModel.shouCang(pCustId, pObjectID, pType, new HttpCallback() {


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
                                // As in sendPingLun, message is required and is toasted before the
                                // state check, so success also shows it.
                                String message = Json.getString("message");
                                if (!TextUtils.isEmpty(message)) {
                                    mView.showToast(message);
                                }
                                if (!TextUtils.isEmpty(state) && "00".equals(state)) {
                                    // shouCangSuccess takes no arguments, so nothing from the
                                    // reply is used besides state and message.
                                    mView.shouCangSuccess();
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
    public void getPeople(String pCustId, String pItemID) {
        // getPeople has no paging and no pull mode: one request under the full loading view,
        // returning the whole list.
        mView.showLoadingView();
        mModel.getPeople(pCustId, pItemID, new HttpCallback() {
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
                                    // Every dataList entry becomes a PeopleOutBean; an empty array
                                    // still calls getPeopleSuccess with an empty list.
                                    JSONArray dataList = Json.getJSONArray("dataList");
                                    ArrayList<PeopleOutBean> list = new ArrayList<>();
                                    for (int i = 0; i < dataList.length(); i++) {
                                        PeopleOutBean bean = mGson.fromJson(dataList.getString(i), PeopleOutBean.class);
                                        list.add(bean);
                                    }
                                    mView.getPeopleSuccess(list);
                                } else {
                                    // When state is not "00", only Data.message is toasted; it
                                    // must exist, or getString throws and nothing is shown.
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
