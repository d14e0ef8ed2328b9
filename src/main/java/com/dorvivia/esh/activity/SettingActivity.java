/*
 * Settings screen built from SettingView alone, with no presenter or model. Its root becomes the
 * content under the settings title.
 */
package com.dorvivia.esh.activity;

import android.os.Bundle;

import com.dorvivia.esh.mvp.base.BaseActivity;
import com.dorvivia.esh.mvp.view.SettingView;

public class SettingActivity extends BaseActivity {
  SettingView mView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());
        setTitle("设置","",true);

    }

    @Override
    protected void initPresenters() {
   mView=new SettingView(this);
    }

}
