/*
 * Base fragment that inflates its layout once, keeps that view when the fragment's view is
 * re-created, binds it with ButterKnife and runs initView only on the first inflation. Visibility
 * changes reported through setUserVisibleHint are stored in isVisible and forwarded to the
 * onVisible and onInvisible hooks. Toast, loading and navigation helpers delegate to the host,
 * which must be a BaseActivity or the cast in getBaseActivity throws.
 */
package com.android.chmo.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public abstract class BaseFragment extends Fragment {

    private View mLayoutView;
    public boolean isVisible;

    public abstract int getLayoutRes();

    public abstract void initView();

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A cached view may still be attached to an earlier container; it is detached first
        // because a view cannot be added to a second parent.
        if (mLayoutView != null) {
            ViewGroup parent = (ViewGroup) mLayoutView.getParent();
            if (parent != null) {
                parent.removeView(mLayoutView);
            }
            return mLayoutView;
        } else {
            mLayoutView = getCreateView(inflater, container);
            ButterKnife.bind(this, mLayoutView);
            initView();
            return mLayoutView;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            onVisible();
        } else {
            onInvisible();
            System.gc();
            System.runFinalization();
        }
    }

    public void onInvisible() {
    }

    public void onVisible() {
    }

    private View getCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(getLayoutRes(), container, false);
    }

    // 该Fragment是否有效
    private boolean getStatus() {
        // Toasts are shown only while the fragment is attached and not being removed; the loading
        // and navigation helpers below do not check this.
        return isAdded() && !isRemoving();
    }

    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    public void showToast(String msg) {
        if (getStatus()) {
            getBaseActivity().showToast(msg);
        }
    }

    public void showToast(int resId) {
        showToast(getString(resId));
    }

    public void showLoading() {
        getBaseActivity().showLoading();
    }

    public void showLoading(String msg) {
        getBaseActivity().showLoading(msg);
    }

    public void hideLoading() {
        getBaseActivity().hideLoading();
    }

    public void openPage(Class cls) {
        getBaseActivity().openPage(cls);
    }

    public void openPage(Intent intent) {
        getBaseActivity().openPage(intent);
    }

    public void openPageForResult(Intent intent, int requestCode) {
        // Started from the fragment rather than the activity, so the result arrives in this
        // fragment's onActivityResult.
        this.startActivityForResult(intent, requestCode);
    }

    public void close() {
        getBaseActivity().close();
    }

}
