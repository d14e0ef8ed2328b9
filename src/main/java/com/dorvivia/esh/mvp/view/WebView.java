/*
 * Builds a page that shows web content under an optional header of state, title, type and time,
 * and offers a share and collect popup. obtainRootView inflates the layout and binds the views.
 * initData then reads the launching Intent's extras to fill the header and load either an address
 * or an HTML fragment, and webViewSetting configures the WebView afterwards. setTextView installs
 * a client that mirrors page titles and load progress, then runs the Intent handling again.
 * mScState is shared between the popup, which labels the collect action from it, and
 * shouCangSuccess, which flips it once the presenter reports success.
 */
package com.dorvivia.esh.mvp.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorvivia.esh.R;
import com.dorvivia.esh.config.AppConfig;
import com.dorvivia.esh.mvp.base.BaseView;
import com.dorvivia.esh.mvp.contract.WebViewContract;
import com.dorvivia.esh.mvp.presenter.WebViewPresenter;
import com.dorvivia.esh.utils.BasicWebViewClientEx;
import com.dorvivia.esh.utils.CommonUtils;
import com.dorvivia.esh.utils.PopWindowUtil;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * <br>  description:带标题/类型/状态/分享/收藏的WebView </br>
 */
public class WebView extends BaseView implements WebViewContract.View {

    /**
     * Field initializers run after super(context) returns, so this relies on mContext being
     * assigned inside the BaseView constructor.
     */
    private LayoutInflater mInflater = LayoutInflater.from(mContext);
    private android.webkit.WebView mWebView;
    private View mView;
    private LinearLayout mProgressLin, mCenterLin;
    private ProgressBar mProgress;
    private TextView mStateXm, mTitleXm, mTypeXm, mTimeXm;
    private PopupWindow mShareDialog;
    private WebViewPresenter mPresenter;
    /**
     * Both come from the Intent in initData; the collect click sends a request only when both are
     * non-empty.
     */
    private String mShareId, mShareType;//分享参数
    /**
     * 1 means collected; any other value is treated as not collected.
     */
    private int mScState;//收藏状态

    public WebView(Context context) {
        super(context);
    }

    @Override
    public View obtainRootView() {
        // Binding and loading must come after the inflate, because initView looks views up inside
        // mView and initData writes to them.
        mView = mInflater.inflate(R.layout.activity_webview, null);
        initView();
        initData();

        return mView;
    }

    private void initView() {
        mWebView = findView(mView, R.id.webview);
        mProgressLin = findView(mView, R.id.progress_lin);
        mProgress = findView(mView, R.id.progress);

        mStateXm = findView(mView, R.id.state_xm);
        mTitleXm = findView(mView, R.id.title_xm);
        mTypeXm = findView(mView, R.id.type_xm);
        mTimeXm = findView(mView, R.id.time_xm);
        mCenterLin = findView(mView, R.id.cengter_lin);
    }

    private void initData() {
        // When the ishtml extra is true, this value is an HTML body fragment rather than an
        // address.
        String url = mActivity.getIntent().getStringExtra("url");
        mShareId = mActivity.getIntent().getStringExtra("shareId");
        mShareType = mActivity.getIntent().getStringExtra("shareType");
        mScState = mActivity.getIntent().getIntExtra("sc_state", 0);
        String state_xm = mActivity.getIntent().getStringExtra("state_xm");
        // Each header field is shown only when its extra is non-empty, so both null and "" hide
        // it.
        if (!TextUtils.isEmpty(state_xm)) {
            mStateXm.setVisibility(View.VISIBLE);
            mStateXm.setText(state_xm);
        } else {
            mStateXm.setVisibility(View.GONE);
        }
        String title_xm = mActivity.getIntent().getStringExtra("title_xm");
        if (!TextUtils.isEmpty(title_xm)) {
            mTitleXm.setVisibility(View.VISIBLE);
            mTitleXm.setText(title_xm);
        } else {
            mTitleXm.setVisibility(View.GONE);
        }
        // Tracks whether type or time is shown; the middle row holding them is hidden only when
        // both are empty.
        boolean show = false;
        String type_xm = mActivity.getIntent().getStringExtra("type_xm");
        if (!TextUtils.isEmpty(type_xm)) {
            show = true;
            mTypeXm.setVisibility(View.VISIBLE);
            mTypeXm.setText(type_xm);
        } else {
            mTypeXm.setVisibility(View.GONE);
        }
        String time_xm = mActivity.getIntent().getStringExtra("time_xm");
        if (!TextUtils.isEmpty(time_xm)) {
            show = true;
            mTimeXm.setVisibility(View.VISIBLE);
            // Keeps at most the first 10 characters, so a 19-character value that carries a clock
            // time after its date part shows only its first 10.
            if (time_xm.length() > 10) {
                mTimeXm.setText(time_xm.substring(0, 10));
            } else {
                mTimeXm.setText(time_xm);
            }
        } else {
            mTimeXm.setVisibility(View.GONE);
        }
        if (!show) {
            mCenterLin.setVisibility(View.GONE);
        }
        boolean ishtml = mActivity.getIntent().getBooleanExtra("ishtml", false);
        if (ishtml) {
            try {
                // Inline content starts with no progress row; only onProgressChanged, installed by
                // setTextView, can show it again.
                mProgressLin.setVisibility(View.GONE);
                StringBuffer buffer = new StringBuffer();
                // Wraps the fragment in a page with a device-width, non-scalable viewport and CSS
                // that stretches images to full width and breaks long link text.
                String htmlHead = "<html><head><meta name='viewport' content='width=device-width, initial-scale=1,maximum-scale=1, user-scalable=no'> <meta name='apple-mobile-web-app-capable' content='yes'><meta name='apple-mobile-web-app-status-bar-style' content='black'><style>img{width:100%;}a{word-wrap: break-word;}</style></head><body>";
                String htmlTail = "</body></html>";
                buffer.append(htmlHead)
                        .append(url)
                        .append(htmlTail);
                String newContent = getNewContent(buffer.toString().trim());
                // Loads with an empty base URL and a null history URL, and declares the data as
                // UTF-8 HTML.
                mWebView.loadDataWithBaseURL("", newContent, "text/html", "UTF-8", null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
        // Settings and the WebViewClient are applied after the load call is issued, on every run
        // of initData.
        webViewSetting();
    }

    /**
     * 获取外链的图片将会出现大小异常bug
     */
    public static String getNewContent(String htmltext) {
        // Parses with Jsoup, sets width=100% and height=auto on every img element, then serialises
        // the whole document; if anything throws, the input string is returned unchanged.
        try {
            Document doc = Jsoup.parse(htmltext);
            Elements elements = doc.getElementsByTag("img");
            for (Element element : elements) {
                element.attr("width", "100%").attr("height", "auto");
            }
            htmltext = doc.toString();
        } catch (Exception e) {

        }
        return htmltext;
    }

    /**
     * 设置标题
     */
    public void setTextView(final TextView txtview) {
        // Page titles are written to txtview; a null title becomes the text "null" through string
        // concatenation.
        WebChromeClient chromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(android.webkit.WebView view, String title) {
                super.onReceivedTitle(view, title);
                txtview.setText(title + "");
            }

            @Override
            public void onProgressChanged(android.webkit.WebView view, int newProgress) {
                // At 100 the progress row is hidden; any lower value shows it and moves the bar,
                // so a new load brings it back.
                if (newProgress == 100) {
                    // 网页加载完成
                    mProgressLin.setVisibility(View.GONE);
                } else {
                    // 加载中
                    mProgressLin.setVisibility(View.VISIBLE);
                    mProgress.setProgress(newProgress);
                }
            }

        };
        mWebView.setWebChromeClient(chromeClient);
        // Runs the Intent handling again now that the chrome client is installed, so the header is
        // refilled and the content loaded once more, this time with title and progress callbacks
        // active.
        initData();
    }

    /**
     * webview配置信息
     */
    @SuppressLint("WrongConstant")
    private void webViewSetting() {
        // Several settings are assigned twice and the last call wins, so the layout algorithm ends
        // as SINGLE_COLUMN rather than NARROW_COLUMNS.
        WebSettings settings = mWebView.getSettings();
        // 对JavaScript的支持
        settings.setJavaScriptEnabled(true);
        // 支持多窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //支持缩放
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);

        //自适应屏幕
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        settings.setSavePassword(true);
        settings.setSaveFormData(true);
        settings.setDisplayZoomControls(true);

        //缓存特性
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptEnabled(true);//启用JS脚本
        settings.setBlockNetworkImage(false);//解决图片不显示
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed-content mode exists only from Lollipop on; with NEVER_ALLOW, an HTTPS page
            // will not load HTTP subresources.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // 设置地理位置开启
        settings.setGeolocationEnabled(true);
        settings.setTextSize(WebSettings.TextSize.NORMAL);
        // 应用可以有缓存
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);


        mWebView.setWebViewClient(new BasicWebViewClientEx());
    }

    public void onDestroy() {
        // After destroy the WebView must not be used again, so call this only when the host is
        // finishing.
        mWebView.destroy();
    }

    /**
     * 分享功能
     */
    public void shareWx(int type) {
        // Builds a fresh popup view on every call; type 2 hides the collect row, and any other
        // type labels it from mScState.
        View shareView = LayoutInflater.from(mContext).inflate(R.layout.dialog_share, null);
        LinearLayout sc_lin = findView(shareView, R.id.share_shoucang);
        TextView sc_txt = findView(shareView, R.id.sc_txt);

        if (type == 2) {
            sc_lin.setVisibility(View.GONE);
        } else {
            // 1 shows 取消收藏 (uncollect); anything else shows 收藏 (collect).
            if (mScState == 1) {
                sc_txt.setText("取消收藏");
            } else {
                sc_txt.setText("收藏");
            }

            //收藏
            sc_lin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The request is sent only when isFastClick returns true and the user ID,
                    // shareId and shareType are all present; the popup is dismissed in every case.
                    if (CommonUtils.isFastClick()) {
                        if (AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID()) &&
                                !TextUtils.isEmpty(mShareId) && !TextUtils.isEmpty(mShareType)) {
                            // The presenter reports back through shouCangSuccess, which flips
                            // mScState for the next popup.
                            mPresenter.shouCang(AppConfig.UserBean.getID(), mShareId, mShareType);
                        } else {
                            showToast("收藏失败，请稍后重试");
                        }
                    }
                    mShareDialog.dismiss();
                }
            });
        }

        //分享到微信好友
        findView(shareView, R.id.share_weixin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mShareDialog.dismiss();
            }
        });
        //分享到朋友圈
        findView(shareView, R.id.share_friendcircle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mShareDialog.dismiss();
            }
        });
        //取消
        findView(shareView, R.id.cancle_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mShareDialog.dismiss();
            }
        });

        // Assigned last, after the listeners are built; they read this field only when clicked, so
        // they dismiss whichever popup it holds at that moment.
        mShareDialog = PopWindowUtil.showPopWindow(shareView, mView, true);
    }

    public void rightClick(int type) {
        // The same isFastClick guard filters repeated taps before the popup is built.
        if (CommonUtils.isFastClick()) {
            shareWx(type);
        }
    }

    public void setPresenter(WebViewPresenter presenter) {
        this.mPresenter = presenter;
    }

    /**
     * 收藏成功
     */
    @Override
    public void shouCangSuccess() {
        // Toggles the state: 1 becomes 0, and 0 or any other value becomes 1.
        if (mScState == 1) {
            mScState = 0;
        } else {
            mScState = 1;
        }
    }
}
