/*
 * Registration screen where back never returns to an earlier screen; it leads to leaving the app.
 * The first back press shows a toast and records the time, and a second press within two seconds
 * ends the process.
 */
package com.dorvivia.esh.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.dorvivia.esh.R;
import com.dorvivia.esh.mvp.base.BaseActivity;
import com.dorvivia.esh.mvp.model.RegisterModel;
import com.dorvivia.esh.mvp.presenter.RegisterPresenter;
import com.dorvivia.esh.mvp.view.RegisterView;

public class RegisterActivty extends BaseActivity {
   RegisterPresenter mPresenter;
   RegisterView mView;
    /**
     * Time of the last back press that showed the toast. It starts at 0, so the first press always
     * shows the toast.
     */
    private long mExitTime;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // Only a fresh back press counts toward exit; held-key repeats and other keys take the
        // default path.
        if(keyCode == KeyEvent.KEYCODE_BACK&& event.getRepeatCount() == 0){
            handled=true;
            exit();
        }else{
            handled= super.onKeyDown(keyCode,event);
        }
        return handled;
    }


    public void exit() {
        // Example: a press at 10000 ms shows the toast and stores 10000. A press at 11500 gives
        // 1500, which is not over 2000, so the app exits. A press at 12500 instead would show the
        // toast again.
        if ((System.currentTimeMillis() - mExitTime) > 2000){
            mView.showToast("再按一次退出"+getResources().getString(R.string.app_name));
            mExitTime = System.currentTimeMillis();
        } else{
            // Calls the application's exit first, then System.exit(0) ends the process.
            MyApplication.getInstance().exit();
            System.exit(0);
        }
    }

    @Override
    protected void initPresenters() {
        // Here the presenter gets its context before the view exists; the view is linked to it
        // afterwards.
        mPresenter=new RegisterPresenter();
        mPresenter.setContext(this);
        mView=new RegisterView(this);
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView,new RegisterModel());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view's cleanup runs after the base class's onDestroy.
        mView.onDestroy();
    }


}
