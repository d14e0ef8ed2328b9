package com.dorvivia.esh.mvp.base;

import android.content.Context;

/**
 * Base of every contract's presenter: holds the screen, its data layer and the activity.
 */
public abstract class BasePresenter<V extends IBaseView, M extends BaseModel> {

    protected V mView;
    protected M mModel;
    protected Context mContext;

    /**
     * Both setters must run before the presenter is used; mView, mModel and mContext are null
     * until then.
     */
    public void setContext(Context context) {
        this.mContext = context;
    }

    public void setViewAndModel(V view, M model) {
        this.mView = view;
        this.mModel = model;
    }
}
