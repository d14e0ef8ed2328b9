package com.dorvivia.esh.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Process;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.view.WindowManager;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.mob.MobSDK;
import com.dorvivia.esh.R;
import com.dorvivia.esh.bean.VersionCheckOnBean;
import com.dorvivia.esh.bean.VersionCheckOutBean;
import com.dorvivia.esh.config.AppConfig;
import com.dorvivia.esh.config.ParaConfig;
import com.dorvivia.esh.utils.DemoHelper;
import com.dorvivia.esh.utils.EncryptionHelper;
import com.dorvivia.esh.utils.HttpCallback;
import com.dorvivia.esh.utils.OkHttp;
import com.dorvivia.esh.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {

	public static MyApplication mInstance;

	private List<Activity> mActivities = new ArrayList<Activity>();

	public static MyApplication getInstance() {
		return mInstance;
	}

	private Context mContext;
	private Gson mGson = new Gson();


	@Override
	public void onCreate() {
		MultiDex.install(MyApplication.this);
		super.onCreate();

		//极光推送
		JPushInterface.setDebugMode(true);
		JPushInterface.init(this);

		mInstance = this;
		mContext = this;
		MobSDK.init(mContext, "YOUR_MOB_APP_KEY", "YOUR_MOB_APP_SECRET");

		WindowManager wm = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);
		ParaConfig.mScreenWidth = wm.getDefaultDisplay().getWidth();
		ParaConfig.mScreenHigth = wm.getDefaultDisplay().getHeight();

		DemoHelper.getInstance().init(mContext);

		initHuanXin();

		getVersion();

	}

	private void initHuanXin() {

		EMOptions options = new EMOptions();
		// 默认添加好友时，是不需要验证的，改成需要验证
		options.setAcceptInvitationAlways(false);
		//自动将聊天附件进行转换内部期，默认为开启状态
		options.setAutoTransferMessageAttachments(true);
		// 自动下载缩略图
		options.setAutoDownloadThumbnail(true);
		options.setAutoLogin(false);

		//初始化
		EMClient.getInstance().init(mContext, options);
		//在做打包混淆时，要关闭debug模式，避免消耗不必要的资源
		EMClient.getInstance().setDebugMode(false);
	}

	/**
	 * 版本更新
	 */
	private void getVersion() {

		try {
			long timestamp = EncryptionHelper.getDate();
			String transType = "BBJC" + timestamp;
			String transKey = EncryptionHelper.md5(transType);

			VersionCheckOnBean mBean = new VersionCheckOnBean("BBJC", transKey, timestamp, "2", "0");

			String mStr = mGson.toJson(mBean);

			OkHttp.post(mStr, new HttpCallback() {
				@Override
				public void onFailure(String errmsg) {
					if (!TextUtils.isEmpty(errmsg)) {
						ToastUtils.showToast(mContext, errmsg);
					}
				}

				@Override
				public void onSuccess(String response) {
					if (!TextUtils.isEmpty(response)) {
						try {
							VersionCheckOutBean bean = mGson.fromJson(response, VersionCheckOutBean.class);
							if (bean != null) {
								if (bean.getnResul() == 1) {
									VersionCheckOutBean.Version version = bean.getData();
									if (version != null) {
										if (version.getDataList() != null && version.getDataList().size() > 0) {
											AppConfig.mVersion = true;
											if (!TextUtils.isEmpty(version.getDataList().get(0).getUpdateContent())) {
												AppConfig.mUpdateContent = version.getDataList().get(0).getUpdateContent();
											}
											if (!TextUtils.isEmpty(version.getDataList().get(0).getUpdateType())) {
												AppConfig.mUpdateType = version.getDataList().get(0).getUpdateType();
											}
											if (!TextUtils.isEmpty(version.getDataList().get(0).getUpdateUrl())) {
												AppConfig.mUpdateUrl = version.getDataList().get(0).getUpdateUrl();
											}
											if (!TextUtils.isEmpty(version.getDataList().get(0).getVersionNo())) {
												AppConfig.mVersionNo = version.getDataList().get(0).getVersionNo();
											}
											if (!TextUtils.isEmpty(AppConfig.mVersionNo) && AppConfig.mVersionNo.equals(getResources().getString(R.string.hide_version))) {
												AppConfig.mIsHide = true;
											} else {
												AppConfig.mIsHide = false;
											}
										}
									}

								} else {
									if (!TextUtils.isEmpty(bean.getsMessage())) {
										ToastUtils.showToast(mContext, bean.getsMessage());
									}
								}
							}

						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//添加页面
	public void addActivity(Activity activity) {
		mActivities.add(activity);
	}

	//结束某页面，并移出
	public void finishActivity(Activity activity) {
		if (activity != null) {
			mActivities.remove(activity);
			activity.finish();
		}
	}

	//退出
	public void exit() {
		for (Activity activity : mActivities) {
			if (activity != null) {
				activity.finish();
			}
		}
		System.exit(0);
	}

	//结束所有页面并杀掉进程
	public void finishActivity() {
		for (Activity activity : mActivities) {
			if (activity != null) {
				activity.finish();
			}
		}
		Process.killProcess(Process.myPid());
	}
}
