/*
 * Hosts the list screen built by MyPyqListView. initPresenters wires the view to
 * MyPyqListPresenter and a new MyPyqListModel before onCreate sets the view's root as content.
 */
package com.dorvivia.esh.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import com.dorvivia.esh.mvp.base.BaseActivity;
import com.dorvivia.esh.mvp.model.MyPyqListModel;
import com.dorvivia.esh.mvp.presenter.MyPyqListPresenter;
import com.dorvivia.esh.mvp.view.MyPyqListView;

public class MyPyqListActivity extends BaseActivity {
    private MyPyqListView mView;
    private MyPyqListPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());
        // From KitKat on, the status bar is made translucent so the layout can extend beneath it;
        // older versions keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    protected void initPresenters() {
        mView=new MyPyqListView(this);
        mPresenter=new MyPyqListPresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView,new MyPyqListModel());
    }
}
