/*
 * Empty activity. initPresenters creates nothing, and onCreate is inherited unchanged.
 */
package com.dorvivia.esh.activity;

import com.dorvivia.esh.mvp.base.BaseActivity;

public class SerchFriendActivity extends BaseActivity {

    @Override
    protected void initPresenters() {
    }
}
