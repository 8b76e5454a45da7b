/*
 * Keeps the settings view in a WeakReference, so the presenter does not hold it strongly.
 * Subclasses can read it through mView or getView.
 */
package com.symelio.stavix.module.ipcsettings.base;

import com.symelio.stavix.base.BasePresenter;

import java.lang.ref.WeakReference;

public abstract class BaseSettingsPresenter<V extends IBaseSettingsView> extends BasePresenter<IBaseSettingsView> {
    protected V mView;
    protected WeakReference<V> mWeakView;

    public BaseSettingsPresenter(V view) {
        super(view);
        mWeakView = new WeakReference<>(view);
        // mView is fixed once, at construction. getView reads the weak reference again on each
        // call and returns null once the view is collected.
        mView = getView();
    }

    public V getView() {
        return mWeakView == null ? null : mWeakView.get();
    }
}
