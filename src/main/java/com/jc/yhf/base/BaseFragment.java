/*
 * Each fragment passes through onAttach, which stores the host as mActivity. It then passes
 * through onCreateView, which inflates the layout from getLayoutId without attaching it and binds
 * ButterKnife to that view. Last comes onViewCreated, which hands the finished view to the
 * subclass's initView.
 */
package com.jc.yhf.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

/**
 * 所有 Fragment 的基类：加载布局、绑定 ButterKnife，视图创建后调用 initView
 */
public abstract class BaseFragment extends Fragment {

    protected Activity mActivity;

    protected abstract int getLayoutId();

    protected abstract void initView(View view, Bundle savedInstanceState);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity; mActivity is usable from onAttach
        // on, and the toast helper depends on it.
        mActivity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment manager adds the returned view to the container itself, so it is inflated
        // with attachToRoot false.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * initView 在 onCreateView（包括子类覆写的部分）完成之后调用
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view, savedInstanceState);
    }

    public void showLongToast(String message) {
        Toast.makeText(mActivity, message, Toast.LENGTH_LONG).show();
    }
}
