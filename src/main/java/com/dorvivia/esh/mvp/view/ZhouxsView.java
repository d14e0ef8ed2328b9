/*
 * Loads the ZhouXsOutBean entries for the logged-in user and lays them out as one highlighted
 * entry on top plus a two-column grid of the rest. initData calls ZhouxsPresenter.getInfo, so
 * setPresenter must run before obtainRootView. The result comes back in getInfoSuccess. Tapping
 * the top entry opens ZhouXsDetialActivity with that bean under the "data" extra, the key the
 * detail screen reads.
 */
package com.dorvivia.esh.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dorvivia.esh.R;
import com.dorvivia.esh.activity.ZhouXsDetialActivity;
import com.dorvivia.esh.adapter.ZhouXsAdapter;
import com.dorvivia.esh.bean.ZhouXsOutBean;
import com.dorvivia.esh.config.AppConfig;
import com.dorvivia.esh.mvp.base.BaseView;
import com.dorvivia.esh.mvp.contract.ZhouxsContract;
import com.dorvivia.esh.mvp.presenter.ZhouxsPresenter;
import com.dorvivia.esh.utils.CommonUtils;
import com.dorvivia.esh.utils.SpacesItemDecoration;

import java.util.ArrayList;

public class ZhouxsView extends BaseView implements ZhouxsContract.View  {
    private View mView;
    private ZhouxsPresenter mPresenter;
    private RecyclerView mRecycleView;

    /**
     * Every entry after the first, rebuilt from scratch on each result.
     */
    private ArrayList<ZhouXsOutBean> mListUse=new ArrayList<>();
    private TextView mText;

    private LayoutInflater mInflater;

    public ZhouxsView(Context c){
        super(c);
        mInflater=LayoutInflater.from(mContext);
    }

    public void setPresenter(ZhouxsPresenter presenter) {
        mPresenter=presenter;
    }

    @Override
    public View obtainRootView() {
        mView=mInflater.inflate(R.layout.activity_zhouxs,null);
        initView();
        initData();
        return mView;
    }

    private void initView(){
        mRecycleView= findView(mView,R.id.recyle_view);
        mText= findView(mView,R.id.one_txt);
    }

    private void initData(){
        // No request is sent without a stored user ID, so the grid stays empty.
        if(AppConfig.UserBean!=null&&!TextUtils.isEmpty(AppConfig.UserBean.getID())){
            mPresenter.getInfo(AppConfig.UserBean.getID());
        }
    }

    @Override
    public void getInfoSuccess(ArrayList<ZhouXsOutBean> list) {
        // 第一项单独显示在顶部, 其余放入网格列表
        ZhouXsOutBean bean=null;
        mListUse.clear();
        // A null list leaves bean null and mListUse empty, so the top text is hidden and the grid
        // shows nothing; four entries give one top item and three grid cells.
        if(list!=null){
            for(int i=0;i<list.size();i++){
                if(i==0){
                    bean=list.get(0);
                }else{
                    mListUse.add(list.get(i));
                }
            }
        }
        if(bean!=null){
            mText.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(bean.getName())){
                mText.setText(bean.getName());
            }
            // The local bean is reassigned in the loop, so a final copy is made for the click
            // listener to capture.
            final ZhouXsOutBean finalBean=bean;
            mText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext,ZhouXsDetialActivity.class).putExtra("data",finalBean));
                }
            });
        }else{
            mText.setVisibility(View.GONE);
        }
        // Two columns with 5dp spacing converted to pixels; a new adapter over mListUse is set on
        // every result.
        GridLayoutManager layoutmanager=new GridLayoutManager(mContext,2,GridLayoutManager.VERTICAL,false);
        mRecycleView.setLayoutManager(layoutmanager);
        mRecycleView.addItemDecoration(new SpacesItemDecoration(CommonUtils.dip2px(mContext,5),2));
        mRecycleView.setVisibility(View.VISIBLE);
        ZhouXsAdapter adapter=new ZhouXsAdapter(mContext,mListUse);
        mRecycleView.setAdapter(adapter);
    }
}
