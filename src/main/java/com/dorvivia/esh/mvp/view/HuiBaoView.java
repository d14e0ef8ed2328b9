/*
 * Collects a report for a team: typed text, a set of recipients picked from a friends screen, and
 * files uploaded one at a time. Two lists back two RecyclerViews, and each keeps a placeholder
 * item with ID "-1" at its end that acts as the add button. Tapping it in the recipient grid
 * starts MyFriendsActivity, and tapping it in the attachment row opens the system file picker.
 * Results come back through onActivityResult, which the hosting HuiBaoActivity must forward. A
 * picked file is checked and uploaded on a worker thread, and upFileSuccess adds it to the list.
 * rightClick checks the input and joins recipient IDs and attachments into strings for the
 * presenter.
 */
package com.dorvivia.esh.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dorvivia.esh.R;
import com.dorvivia.esh.activity.HuiBaoActivity;
import com.dorvivia.esh.activity.MyFriendsActivity;
import com.dorvivia.esh.adapter.FuJainAdapter;
import com.dorvivia.esh.adapter.QunFaAdapter;
import com.dorvivia.esh.bean.MemberBean;
import com.dorvivia.esh.bean.ShMemberOutBean;
import com.dorvivia.esh.config.AppConfig;
import com.dorvivia.esh.mvp.base.BaseView;
import com.dorvivia.esh.mvp.contract.HuiBaoContract;
import com.dorvivia.esh.mvp.presenter.HuiBaoPresenter;
import com.dorvivia.esh.utils.CommonUtils;
import com.dorvivia.esh.utils.FileSizeUtil;
import com.dorvivia.esh.utils.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HuiBaoView extends BaseView implements HuiBaoContract.View, FuJainAdapter.OnItemClick, QunFaAdapter.OnItemClick {
    private View mView;
    private LayoutInflater mInflater;
    private RecyclerView mMemberRecycle;
    private RecyclerView mFuJianRecycle;
    private TextView mContent;
    /**
     * Recipient items shown in the grid; after initData and every friends result it ends with the
     * "-1" add placeholder.
     */
    private ArrayList<MemberBean> mListUse = new ArrayList<>();
    private QunFaAdapter mAdapter;
    private FuJainAdapter mFuJianAdapter;
    /**
     * Uploaded attachments followed by mMemberFj, the add placeholder, which upFileSuccess keeps
     * in last place.
     */
    private ArrayList<MemberBean> mListUseFj = new ArrayList<>();
    private HuiBaoPresenter mPresenter;
    private MemberBean mMemberFj;
    /**
     * Each request code sends a result to its own branch of onActivityResult.
     */
    private final int FILE_REQUEST_CODE = 1;
    private int FRIEND_REQUEST_CODE = 2;
    /**
     * The last selection from the friends screen, sent back to it as "data" so earlier choices are
     * carried over.
     */
    private ArrayList<ShMemberOutBean> mListReturn = new ArrayList<>();
    private String mTeamID;
    private HuiBaoActivity mActivity;
    /**
     * Recipient customer IDs joined by "|", e.g. "101|205"; it stays null until a friends result
     * arrives, and rightClick refuses to send without it.
     */
    private String mIds;

    public HuiBaoView(Context context, HuiBaoActivity huiBaoActivity) {
        super(context);
        mInflater = LayoutInflater.from(mContext);
        mActivity = huiBaoActivity;
    }


    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(R.layout.activity_huibao, null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mMemberRecycle = findView(mView, R.id.recycle_member);
        mFuJianRecycle = findView(mView, R.id.recycle_fujian);
        mContent = findView(mView, R.id.content);
    }

    private void initData() {
        // The team ID comes from the launching intent and is forwarded both to the friends picker
        // and to the report request.
        mTeamID = mActivity.getIntent().getStringExtra("pTeamID");
        mListUse.clear();
        MemberBean bean = new MemberBean();
        // "-1" marks the add button; itemQunFaClick and itemTypeClick both test for this value.
        bean.setId("-1");
        mListUse.add(bean);
        //添加成员recyclerview
        GridLayoutManager layoutmanager = new GridLayoutManager(mContext, 5, GridLayoutManager.VERTICAL, false);
        mMemberRecycle.setLayoutManager(layoutmanager);
        mAdapter = new QunFaAdapter(mContext, mListUse);
        mAdapter.setOnItemClikLister(this);
        mMemberRecycle.setAdapter(mAdapter);
        //添加附件recyclerview
        mMemberFj = new MemberBean();
        mMemberFj.setId("-1");
        mListUseFj.add(mMemberFj);
        LinearLayoutManager fujianManager = new LinearLayoutManager(mContext);
        fujianManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Adds spacing of 4dp, converted to pixels, between attachment items in the horizontal
        // row.
        mFuJianRecycle.addItemDecoration(new SpacesItemDecoration(CommonUtils.dip2px(mContext, 4), 1));
        mFuJianRecycle.setLayoutManager(fujianManager);
        mFuJianAdapter = new FuJainAdapter(mContext, mListUseFj);
        mFuJianAdapter.setOnItemClikLister(this);
        mFuJianRecycle.setAdapter(mFuJianAdapter);
    }

    public void rightClick() {
        CommonUtils.closeKeybordText(mContent, mContext);
        String content = mContent.getText().toString();
        // Text is checked before recipients, so with both missing only the text prompt is shown.
        if (TextUtils.isEmpty(content)) {
            showToast("请输入汇报内容");
        } else if (TextUtils.isEmpty(mIds)) {
            showToast("请添加汇报成员");
        } else {
            String pAnnexList = "";
            if (mListUseFj.size() > 1) {
                // The loop stops one short of the end to skip the trailing placeholder.
                for (int i = 0; i < mListUseFj.size() - 1; i++) {
                    MemberBean bean = mListUseFj.get(i);
                    if (bean != null && !TextUtils.isEmpty(bean.getHeadurl())) {
                        if (TextUtils.isEmpty(pAnnexList)) {
                            pAnnexList = bean.getHeadurl();
                        } else {
                            // Example: files u1 with size "12" and u2 with an empty size give
                            // "u1,12|u2,0"; entries without a URL are left out.
                            pAnnexList = pAnnexList + "|" + bean.getHeadurl();
                        }
                        if (TextUtils.isEmpty(bean.getSize())) {
                            pAnnexList += ",0";
                        } else {
                            pAnnexList += "," + bean.getSize();
                        }
                    }
                }
            }
            // With no logged-in user the report is quietly not sent.
            if (AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID())) {
                mPresenter.huiBao(AppConfig.UserBean.getID(), mTeamID, content, pAnnexList, mIds);
            }
        }
    }

    public void setPresenter(HuiBaoPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void upFileSuccess(String imageUrl, String size) {
        MemberBean beanFj = new MemberBean();
        // Any ID other than "-1" keeps the item from acting as the add button; "1" is used for
        // every uploaded file.
        beanFj.setId("1");
        beanFj.setHeadurl(imageUrl);
        if (TextUtils.isEmpty(size)) {
            beanFj.setSize("0");
        } else {
            beanFj.setSize(size);
        }
        mListUseFj.add(beanFj);
        // Example: [A, +] becomes [A, +, B] after the add; removing the entry at size-2 takes out
        // +, and adding it again gives [A, B, +].
        mListUseFj.remove(mListUseFj.get(mListUseFj.size() - 2));
        mListUseFj.add(mMemberFj);
        mFuJianAdapter.setData(mListUseFj);
    }

    @Override
    public void huiBaoSuccess() {
        mActivity.finish();
    }

    @Override
    public void itemTypeClick(String id) {
        CommonUtils.closeKeybordText(mContent, mContext);
        // Only the placeholder opens the picker; a tap on an existing attachment does nothing
        // here.
        if (id.equals("-1")) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            // Any MIME type is allowed at this point; the suffix check in onActivityResult narrows
            // it.
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            mActivity.startActivityForResult(intent, FILE_REQUEST_CODE);
        }
    }

    @Override
    public void deleteClick(int position) {
        CommonUtils.closeKeybordText(mContent, mContext);
        // A position past the end of the list is ignored.
        if (mListUseFj.size() > position) {
            mListUseFj.remove(mListUseFj.get(position));
            mFuJianAdapter.setData(mListUseFj);
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == FILE_REQUEST_CODE) {
            if (data != null) {
                Uri uri = data.getData();
                if (uri != null) {
                    // The path is resolved from the content Uri; if no path is found the pick is
                    // dropped without a message.
                    final String path = CommonUtils.getPath(mContext, uri);
                    if (!TextUtils.isEmpty(path)) {
                        // suffix is the text after the last dot and name the text after the last
                        // slash. With no dot, lastIndexOf is -1, so suffix becomes the whole path.
                        final String suffix = path.substring(path.lastIndexOf(".") + 1, path.length());
                        final String name = path.substring(path.lastIndexOf("/") + 1, path.length());
                        if (!TextUtils.isEmpty(name)) {
                            // The name must be word characters, CJK ideographs or slashes, then
                            // one dot and a 3 to 4 character extension. Example: "report_1.docx"
                            // passes, while "my file.pdf" (space) and "a.b.txt" (extra dot) fail
                            // and show a toast.
                            Pattern pattern = Pattern.compile("([\\w\\u4E00-\\u9FA5/]+\\.[\\w]{3,4}){1}");
                            Matcher matcher = pattern.matcher(name);
                            if (!matcher.matches()) {
                                showToast("文件名只能由汉字，数字字母及下划线组成");
                                return;
                            }
                        }
                        if (!TextUtils.isEmpty(suffix)) {
                            // The lowercased suffix must equal one entry of the file_reg resource
                            // array; if the array is empty, nothing is uploaded and no message is
                            // shown.
                            String[] array = mContext.getResources().getStringArray(R.array.file_reg);
                            if (array != null && array.length > 0) {
                                boolean isBelong = false;
                                for (int i = 0; i < array.length; i++) {
                                    if (array[i].equals(suffix.toLowerCase())) {
                                        isBelong = true;
                                        break;
                                    }
                                }
                                if (!isBelong) {
                                    showToast("不能上传这种后缀文件类型");
                                    return;
                                } else {
                                    // The loading view is shown on the UI thread before the worker
                                    // starts; reading and uploading the file happen off the UI
                                    // thread.
                                    showLoadingView();
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            String imageStr = CommonUtils.getImageStr(path);
                                            if (AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID())) {
                                                double size = FileSizeUtil.getFileOrFilesSize(path, 2);
                                                // The size is rounded to a whole number, e.g. 12.6
                                                // becomes "13".
                                                String sizeStr = String.format("%.0f", size);
                                                mPresenter.upFile(AppConfig.UserBean.getID(), imageStr, name, suffix.toLowerCase(), sizeStr);
                                            }
                                        }
                                    }).start();
                                }
                            }
                        }
                    }
                }
            }
        } else if (requestCode == FRIEND_REQUEST_CODE && resultCode == 2) {
            // This branch runs only when the friends screen returns result code 2; any other
            // result keeps the current recipients.
            if (data != null) {
                mListReturn = (ArrayList<ShMemberOutBean>) data.getSerializableExtra("data");
                // mIds and the grid are rebuilt from scratch, so the returned list replaces the
                // earlier selection instead of adding to it.
                mIds = "";
                mListUse.clear();
                for (ShMemberOutBean member : mListReturn) {
                    if (member != null && !TextUtils.isEmpty(member.getCustID())) {
                        if (TextUtils.isEmpty(mIds)) {
                            mIds = member.getCustID();
                        } else {
                            mIds = mIds + "|" + member.getCustID();
                        }
                    }
                }
                if (mListReturn.size() > 0) {
                    for (ShMemberOutBean member : mListReturn) {
                        if (member != null && !TextUtils.isEmpty(member.getCustID())) {
                            MemberBean bean = new MemberBean();
                            bean.setId(member.getCustID());
                            bean.setHeadurl(member.getHeadImage());
                            mListUse.add(bean);
                        }
                    }
                }
                // The add placeholder is put back at the end after the returned members.
                MemberBean bean = new MemberBean();
                bean.setId("-1");
                mListUse.add(bean);
                // mAdapter is normally set by initData, so this branch only matters if that has
                // not run.
                if (mAdapter == null) {
                    GridLayoutManager layoutmanager = new GridLayoutManager(mContext, 5, GridLayoutManager.VERTICAL, false);
                    mMemberRecycle.setLayoutManager(layoutmanager);
                    mAdapter = new QunFaAdapter(mContext, mListUse);
                    mAdapter.setOnItemClikLister(this);
                    mMemberRecycle.setAdapter(mAdapter);
                } else {
                    mAdapter.setData(mListUse);
                }

            }
        }

    }

    @Override
    public void itemQunFaClick(String id) {
        CommonUtils.closeKeybordText(mContent, mContext);
        if (!TextUtils.isEmpty(id)) {
            if (id.equals("-1")) {
                // The friends screen gets the team, type 2 and the current selection, and its
                // result arrives with FRIEND_REQUEST_CODE.
                mActivity.startActivityForResult(new Intent(mContext, MyFriendsActivity.class).putExtra("pTeamID", mTeamID).putExtra("type", 2).putExtra("data", mListReturn), FRIEND_REQUEST_CODE);
            }
        }

    }
}
