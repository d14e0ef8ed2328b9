package com.dorvivia.esh.mvp.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvivia.esh.R;
import com.dorvivia.esh.activity.MyApplication;

/**
 * Base of every screen: wires the screen's MVP parts before the subclass shows its view, and puts
 * that view under the common title bar, which stays hidden until setTitle is called.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected TextView mTitle;
    protected TextView mRightTitle;
    protected ImageView mRightIcon;
    private View mTitleBar;
    private View mBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered with the application here and removed in onDestroy, but only when the screen
        // is really finishing.
        MyApplication.getInstance().addActivity(this);
        // Must run before the subclass calls setContentView, so the view is already built when it
        // is shown.
        initPresenters();
    }

    /**
     * Creates the screen's view, presenter and model; runs before the subclass calls setContentView.
     */
    protected abstract void initPresenters();

    @Override
    public void setContentView(View view) {
        // The root of activity_base must be a LinearLayout, or this cast fails.
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.activity_base, null);
        mTitleBar = root.findViewById(R.id.title_bar);
        mTitle = root.findViewById(R.id.title);
        mRightTitle = root.findViewById(R.id.right_text);
        mRightIcon = root.findViewById(R.id.right_image);
        mBack = root.findViewById(R.id.back);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Height 0 with weight 1 makes the screen view fill whatever the title bar leaves.
        root.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        super.setContentView(root);
    }

    /**
     * Shows the title bar with the title, an optional right-hand action text and the back button.
     */
    public void setTitle(String title, String rightText, boolean showBack) {
        // setContentView must have run first; the bar views are null until then.
        mTitleBar.setVisibility(View.VISIBLE);
        mTitle.setText(title);
        mRightTitle.setText(rightText);
        mRightTitle.setVisibility(TextUtils.isEmpty(rightText) ? View.GONE : View.VISIBLE);
        // INVISIBLE rather than GONE keeps the back button's space in the bar.
        mBack.setVisibility(showBack ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected void onDestroy() {
        // not when rebuilt for a new configuration, which finishing would close
        if (isFinishing()) MyApplication.getInstance().finishActivity(this);
        super.onDestroy();
    }
}
