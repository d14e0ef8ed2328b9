/*
 * Shows a list of people passed in the Activity intent extra "data" as a six-column grid and
 * filters it by name as the user types. Tapping a person opens ZhuYeActivity with that person's
 * ID. It uses no presenter; all the data comes from the intent.
 */
package com.dorvivia.esh.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.dorvivia.esh.R;
import com.dorvivia.esh.activity.ZhuYeActivity;
import com.dorvivia.esh.adapter.PeopleAdapter;
import com.dorvivia.esh.bean.PeopleOutBean;
import com.dorvivia.esh.mvp.base.BaseView;

import java.util.ArrayList;

public class PeopleView extends BaseView implements PeopleAdapter.OnItemClick {
    private View mView;
    private LayoutInflater mInflater;
    private RecyclerView mRecycle;
    private PeopleAdapter mAdapter;
    /**
     * The full list from the intent; filtering never changes it, so clearing the search can
     * restore it.
     */
    private ArrayList<PeopleOutBean> mList;
    private EditText mEdit;
    /**
     * A reused buffer for filter results; it is cleared and refilled on every text change.
     */
    private ArrayList<PeopleOutBean> mListSearch = new ArrayList<>();

    public PeopleView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(R.layout.activity_people, null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mRecycle = findView(mView, R.id.recycle);
        mEdit = findView(mView, R.id.edit);
    }


    private void initData() {
        // If the extra is missing, this is null, the grid is never set up and mAdapter stays null,
        // which the null checks in the watcher allow for.
        mList = (ArrayList<PeopleOutBean>) mActivity.getIntent().getSerializableExtra("data");
        if (mList != null) {
            GridLayoutManager layoutmanager = new GridLayoutManager(mContext, 6, GridLayoutManager.VERTICAL, false);
            mRecycle.setLayoutManager(layoutmanager);
            mRecycle.setVisibility(View.VISIBLE);
            mAdapter = new PeopleAdapter(mContext, mList);
            mAdapter.setOnItemClikLister(this);
            mRecycle.setAdapter(mAdapter);
        }

        mEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String flag = s.toString();
                // Matching uses a case-sensitive contains, so "Li" matches "Lily" but "li" does
                // not; entries that are null or have no name are skipped.
                if (!TextUtils.isEmpty(flag) && mList != null) {
                    mListSearch.clear();
                    for (PeopleOutBean people : mList) {
                        if (people != null) {
                            if (!TextUtils.isEmpty(people.getName())) {
                                if (people.getName().contains(flag)) {
                                    mListSearch.add(people);
                                }
                            }
                        }
                    }
                    if (mAdapter != null) {
                        mAdapter.setData(mListSearch);
                    }
                } else {
                    // An empty query shows the full list again.
                    if (mAdapter != null && mList != null) {
                        mAdapter.setData(mList);
                    }

                }
            }
        });

    }

    @Override
    public void itemTypeClick(String pId) {
        // An empty ID is ignored, so no screen opens.
        if (!TextUtils.isEmpty(pId)) {
            mContext.startActivity(new Intent(mContext, ZhuYeActivity.class).putExtra("ID", pId));
        }
    }
}
