/*
 * Chamber-message screen built from ShMessageView alone, with no presenter or model. Its root is
 * set as content under the title.
 */
package com.dorvivia.esh.activity;

import android.os.Bundle;

import com.dorvivia.esh.mvp.base.BaseActivity;
import com.dorvivia.esh.mvp.view.ShMessageView;

public class ShMessageActivity extends BaseActivity {
    private ShMessageView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());
        setTitle("商会消息","",true);
    }

    @Override
    protected void initPresenters() {
        mView=new ShMessageView(this);
    }
}
