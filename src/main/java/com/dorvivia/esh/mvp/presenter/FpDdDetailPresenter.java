/*
 * Loads one order's detail. getDetial shows the loading view, asks mModel with the customer and
 * helped-customer IDs, and on a reply checks that nResul is "1" and then that Data.state is "00"
 * before it builds the result. The payload holds three arrays, itemDetail, addressDetail and
 * giftDetail, and only the first entry of each is used. The view receives the item's image and
 * title as strings and the address and gift entries as beans.
 */
package com.dorvivia.esh.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorvivia.esh.bean.AdressDdOutBean;
import com.dorvivia.esh.bean.CanJiaOutBean;
import com.dorvivia.esh.mvp.contract.FpDdDetailContract;
import com.dorvivia.esh.utils.HttpCallback;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @ClassName FpDdDetailPresenter
 * @Description 扶贫的订单详情Presenter
 */
public class FpDdDetailPresenter extends FpDdDetailContract.Presenter {
    /**
     * Shared by both bean conversions in the callback.
     */
    private Gson mGson = new Gson();

    @Override
    public void getDetial(String pCustID, String pHelpCustID) {

        mView.showLoadingView();
        mModel.getDetial(pCustID, pHelpCustID, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(errmsg)) {
                    mView.showToast(errmsg);
                }
            }

            @Override
            public void onSuccess(String response) {
                // Dismissed before parsing, so a malformed reply cannot leave the loading view up.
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
                                    JSONArray itemArray = Json.getJSONArray("itemDetail");
                                    // These defaults stay when itemDetail is empty; if the first
                                    // entry lacks ImageUrl or Title, getString throws and the
                                    // catch drops the whole reply.
                                    String imageUrl = "";
                                    String title = "";
                                    if (itemArray.length() > 0) {
                                        JSONObject detailJson = new JSONObject(itemArray.getString(0));
                                        imageUrl = detailJson.getString("ImageUrl");
                                        title = detailJson.getString("Title");
                                    }
                                    JSONArray addressDetail = Json.getJSONArray("addressDetail");
                                    // Stays null when addressDetail is empty, and giftBean below
                                    // works the same way, so getDetialSuccess must accept null
                                    // beans.
                                    AdressDdOutBean bean = null;
                                    if (addressDetail.length() > 0) {
                                        bean = mGson.fromJson(addressDetail.getString(0), AdressDdOutBean.class);
                                    }
                                    JSONArray giftDetail = Json.getJSONArray("giftDetail");
                                    CanJiaOutBean giftBean = null;
                                    if (giftDetail.length() > 0) {
                                        giftBean = mGson.fromJson(giftDetail.getString(0), CanJiaOutBean.class);
                                    }
                                    // Example: an empty itemDetail, one addressDetail entry and an
                                    // empty giftDetail give getDetialSuccess("", "", the address
                                    // bean, null).
                                    mView.getDetialSuccess(imageUrl, title, bean, giftBean);
                                } else {
                                    String message = Json.getString("message");
                                    if (!TextUtils.isEmpty(message)) {
                                        mView.showToast(message);
                                    }
                                }

                            }

                        } else {
                            // When nResul is not "1", sMessage is shown and Data is not read at
                            // all.
                            String sMessage = obj.getString("sMessage");
                            if (!TextUtils.isEmpty(sMessage)) {
                                mView.showToast(sMessage);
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
