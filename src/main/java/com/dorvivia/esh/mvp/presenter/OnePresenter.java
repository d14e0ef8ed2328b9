/*
 * Loads the data for a home page and opens article details. getInfo fetches one page and decodes
 * three arrays from the same reply: banners, items and article titles. It hands them to
 * getInfoSuccess with pageCount, rowCount and the caller's type. getDetail decodes the first
 * article detail and returns it with type. Both callbacks of each request reset the loading UI
 * before parsing. Results are accepted only when nResul is "1" and Data.state is "00". Any JSON
 * error is caught and printed, so a malformed reply yields no view update.
 */
package com.dorvivia.esh.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorvivia.esh.bean.BannerOutBean;
import com.dorvivia.esh.bean.GongGaoDetialOutBean;
import com.dorvivia.esh.bean.OneTjOutBean;
import com.dorvivia.esh.mvp.contract.OneContract;
import com.dorvivia.esh.utils.HttpCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class OnePresenter extends OneContract.Presenter {

    /**
     * One Gson shared by all decoding in both methods.
     */
    private Gson mGson = new Gson();

    @Override
    public void getInfo(String pCustID, String pageIndex, SmartRefreshLayout layout, boolean ispull, int type) {
        // The blocking loading view is used only for non-pull loads, because a pull already shows
        // the layout's header or footer.
        if (!ispull) {
            mView.showLoadingView();
        }
        mModel.getInfo(pCustID, pageIndex, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                if (ispull) {
                    // type 2 stops the load-more footer. Any other value stops the refresh header.
                    // layout is used only when ispull is true.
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
                // An empty reply returns here after the indicators stop, with no toast and no
                // callback.
                if (TextUtils.isEmpty(response)) {
                    return;
                }
                try {
                    if (!TextUtils.isEmpty(response)) {
                        JSONObject obj = new JSONObject(response);
                        String mResult = obj.getString("nResul");
                        if (!TextUtils.isEmpty(mResult) && "1".equals(mResult)) {
                            if (obj.has("Data")) {
                                // Data is a string that is parsed again. nResul "1" without Data
                                // leaves the view untouched.
                                JSONObject Json = new JSONObject(obj.getString("Data"));
                                String state = Json.getString("state");
                                // All of pageCount, rowCount, bannerList, itemList and articleList
                                // are required. If any is missing, the exception discards
                                // everything already decoded and getInfoSuccess is not called.
                                if (!TextUtils.isEmpty(state) && "00".equals(state)) {
                                    int pageCount = Json.getInt("pageCount");
                                    int rowCount = Json.getInt("rowCount");
                                    JSONArray bannerList = Json.getJSONArray("bannerList");
                                    ArrayList<BannerOutBean> list = new ArrayList<>();
                                    for (int i = 0; i < bannerList.length(); i++) {
                                        BannerOutBean item = mGson.fromJson(bannerList.getString(i), BannerOutBean.class);
                                        list.add(item);
                                    }
                                    // Items are decoded into OneTjOutBean, the same bean used for
                                    // saved-item lists.
                                    JSONArray itemList = Json.getJSONArray("itemList");
                                    ArrayList<OneTjOutBean> listType = new ArrayList<>();
                                    for (int i = 0; i < itemList.length(); i++) {
                                        OneTjOutBean item = mGson.fromJson(itemList.getString(i), OneTjOutBean.class);
                                        listType.add(item);
                                    }
                                    // Only the Title of each article entry is kept, and other
                                    // fields are ignored. An entry without Title aborts the whole
                                    // page.
                                    JSONArray articleList = Json.getJSONArray("articleList");
                                    ArrayList<String> titleList = new ArrayList<>();
                                    for (int i = 0; i < articleList.length(); i++) {
                                        JSONObject jsonObject=new JSONObject(articleList.getString(i));
                                        String title=jsonObject.getString("Title");
                                        titleList.add(title);
                                    }
                                    // Each list keeps the reply's order and length. For example, 2
                                    // banners, 3 items and 1 article produce lists of size 2, 3
                                    // and 1.
                                    mView.getInfoSuccess(pageCount, rowCount, list, listType, type, titleList);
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
    public void getDetail(String pCustID, String pArticleID, int type) {
        // Detail loads have no refresh layout, so the blocking loading view is always shown.
        mView.showLoadingView();
        mModel.getDetail(pCustID, pArticleID, type, new HttpCallback() {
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
                                // optString yields "" when message is absent, so a failing state
                                // without a message ends quietly instead of throwing.
                                String message = Json.optString("message");
                                if (!TextUtils.isEmpty(state) && "00".equals(state)) {
                                    JSONArray array = Json.getJSONArray("articlDetail");
                                    // Only the first detail entry is used. An empty array produces
                                    // no callback and no toast.
                                    if (array.length() > 0) {
                                        GongGaoDetialOutBean bean = mGson.fromJson(array.getString(0), GongGaoDetialOutBean.class);
                                        mView.getDetailSuccess(bean, type);
                                    }
                                } else {
                                    if (!TextUtils.isEmpty(message)) {
                                        mView.showToast(message);
                                    }
                                }
                            }
                        } else {
                            // A non-"1" result shows sMessage. If sMessage is missing, the
                            // exception is swallowed.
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
