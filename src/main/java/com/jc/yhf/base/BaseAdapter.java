/*
 * Extends BaseQuickAdapter with helpers that put a placeholder into the adapter's empty-view slot:
 * a plain empty layout, an empty layout with a custom message, a clickable error layout, or a
 * loading layout. Each helper replaces whatever placeholder was set before, so the last call wins;
 * for example, setLoading followed by setErrorView leaves the error view in place.
 */
package com.jc.yhf.base;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jc.yhf.R;
import com.jc.yhf.helper.listener.OnRecyclerErrorListener;

import java.util.List;

public abstract class BaseAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    public BaseAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    public BaseAdapter(@Nullable List<T> data) {
        super(data);
    }


    @Override
    public void setEmptyView(int layoutResId, ViewGroup viewGroup) {
        super.setEmptyView(layoutResId, viewGroup);
    }

    public void setEmptyView() {
        // Uses the RecyclerView's parent as the container, so the adapter has to be attached to a
        // RecyclerView first.
        setEmptyView(R.layout.empty_layout, (ViewGroup) getRecyclerView().getParent());
    }

    public void setEmptyView(String message) {
        try {
            View mEmpty = View.inflate(mContext, R.layout.empty_layout, null);
            TextView textView = mEmpty.findViewById(R.id.tv_error_message);
            // A null or empty message leaves the layout's own text in place.
            if (!TextUtils.isEmpty(message))
                textView.setText(message);
            setEmptyView(mEmpty);
        } catch (Exception e) {

        }
    }

    /**
     * Works like the one-argument form but inflates with the given Context and lets exceptions
     * propagate instead of swallowing them.
     */
    public void setEmptyView(Context mContext, String message) {
        View mEmpty = View.inflate(mContext, R.layout.empty_layout, null);
        TextView textView = mEmpty.findViewById(R.id.tv_error_message);
        if (!TextUtils.isEmpty(message))
            textView.setText(message);
        setEmptyView(mEmpty);
    }

    public void setEmptyView(String message, ViewGroup viewGroup) {
        try {
            View mEmpty = View.inflate(mContext, R.layout.empty_layout, null);
            TextView textView = mEmpty.findViewById(R.id.tv_error_message);
            if (!TextUtils.isEmpty(message))
                textView.setText(message);
            setEmptyView(mEmpty);
        } catch (Exception e) {

        }
    }

    /**
     * Holds the error view built by the latest setErrorView call; each call inflates a new one and
     * overwrites this field.
     */
    View mErrorView;

    public void setErrorView(OnRecyclerErrorListener mOnRecyclerErrorListener) {
        mErrorView = View.inflate(mContext, R.layout.error_layout, null);
        // A tap anywhere on the error view calls the listener's OnClick.
        mErrorView.setOnClickListener(v -> {
            mOnRecyclerErrorListener.OnClick();
        });
        setEmptyView(mErrorView);
    }

    public void setErrorView(String message, OnRecyclerErrorListener mOnRecyclerErrorListener) {
        mErrorView = View.inflate(mContext, R.layout.error_layout, null);
        TextView textView = mErrorView.findViewById(R.id.tv_error_message);
        if (!TextUtils.isEmpty(message))
            textView.setText(message);
        mErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnRecyclerErrorListener.OnClick();
            }
        });
        setEmptyView(mErrorView);
    }

    public void setLoading() {
        setEmptyView(R.layout.loading_layout, (ViewGroup) getRecyclerView().getParent());
    }
}
