/*
 * Phone-number screen wired from Phone1View, Phone1Presenter and a new Phone1Model. The activity
 * passes the first back press to the view instead of finishing on its own.
 */
package com.dorvivia.esh.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import com.dorvivia.esh.mvp.base.BaseActivity;
import com.dorvivia.esh.mvp.model.Phone1Model;
import com.dorvivia.esh.mvp.presenter.Phone1Presenter;
import com.dorvivia.esh.mvp.view.Phone1View;

public class Phone1Activity extends BaseActivity {
    private Phone1View mView;
    private Phone1Presenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());
        setTitle("手机号","",true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // A fresh back press (repeat count 0) goes to the view and is reported as handled, so the
        // default back behaviour does not run. Held-key repeats and other keys take the default
        // path.
        if(keyCode == KeyEvent.KEYCODE_BACK&& event.getRepeatCount() == 0){
            mView.onKeyDown(keyCode, event);
            handled=true;
        }else{
            handled= super.onKeyDown(keyCode,event);
        }
        return handled;

    }

    @Override
    protected void initPresenters() {
        mView=new Phone1View(this);
        mPresenter=new Phone1Presenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView,new Phone1Model());
    }
}
