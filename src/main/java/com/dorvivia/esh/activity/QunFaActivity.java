/*
 * Bulk-notice screen wired from QunFaView, QunFaPresenter and a new QunFaModel. The title bar's
 * right-hand text becomes the send button, which hands the tap to the view. Every activity result
 * is also forwarded to the view.
 */
package com.dorvivia.esh.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.dorvivia.esh.mvp.base.BaseActivity;
import com.dorvivia.esh.mvp.model.QunFaModel;
import com.dorvivia.esh.mvp.presenter.QunFaPresenter;
import com.dorvivia.esh.mvp.view.QunFaView;

public class QunFaActivity extends BaseActivity {
    private QunFaView mView;
    private QunFaPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());
        setTitle("群发通知", "发送", true);
        // mRightTitle is the base class's right-hand title view, filled by the setTitle call
        // above.
        mRightTitle.setTextColor(Color.parseColor("#5396FF"));
        mRightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view decides what sending does; the activity only forwards the tap.
                mView.rightClick();
            }
        });
    }

    @Override
    protected void initPresenters() {
        mView = new QunFaView(this);
        mPresenter = new QunFaPresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new QunFaModel());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded after the base class runs, whatever the request or result code, so the view
        // filters for itself.
        mView.onActivityResult(requestCode, resultCode, data);
    }
}
