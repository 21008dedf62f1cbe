package com.apple.hera.presenter;

/**
 * Holds the view a presenter reports to.
 */
public class BasePresenter<V extends BaseView> {
    protected V mView;

    public void attachView(V view) {
        this.mView = view;
    }

    /**
     * Only report to the view while one is attached.
     */
    public boolean isViewAttached() {
        return mView != null;
    }
}
