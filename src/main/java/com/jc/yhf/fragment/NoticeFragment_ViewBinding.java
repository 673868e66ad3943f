/*
 * Connects NoticeFragment's annotated view fields to views found by id under a given root, and
 * routes clicks on the toolbar-right container to onViewClicked. The constructor looks up each
 * required view and assigns it to the target. unbind reverses this by nulling the same fields and
 * detaching the click listener. unbind works once only: a second call throws, because target was
 * already cleared.
 */
package com.jc.yhf.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jc.orangemerchant.R;

public class NoticeFragment_ViewBinding<T extends NoticeFragment> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the click listener from the same view after the fragment's field
     * is nulled.
     */
    private View rlToolbarRightView;

    @UiThread
    public NoticeFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Each required lookup throws when the id is absent or of another type, and the quoted
        // field description appears in the message.
        target.textClose = Utils.findRequiredViewAsType(source, R.id.text_close, "field 'textClose'", TextView.class);
        target.closeText = Utils.findRequiredViewAsType(source, com.jc.yhf.R.id.close_text, "field 'closeText'", TextView.class);
        target.tltle = Utils.findRequiredViewAsType(source, R.id.tltle, "field 'tltle'", TextView.class);
        target.useAsk = Utils.findRequiredViewAsType(source, R.id.use_ask, "field 'useAsk'", ImageView.class);
        target.recylerview = Utils.findRequiredViewAsType(source, com.jc.yhf.R.id.recylerview, "field 'recylerview'", RecyclerView.class);
        View view = Utils.findRequiredView(source, com.jc.yhf.R.id.rl_toolbar_right, "field 'mRlToolbarRight' and method 'onViewClicked'");
        target.mRlToolbarRight = Utils.castView(view, com.jc.yhf.R.id.rl_toolbar_right, "field 'mRlToolbarRight'", RelativeLayout.class);
        rlToolbarRightView = view;
        // Debounced, so a quick double tap on the container opens the menu only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mSrlNotify = Utils.findRequiredViewAsType(source, com.jc.yhf.R.id.srl_notify, "field 'mSrlNotify'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is nulled right after this check, so any repeated unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textClose = null;
        target.closeText = null;
        target.tltle = null;
        target.useAsk = null;
        target.recylerview = null;
        target.mRlToolbarRight = null;
        target.mSrlNotify = null;


        // Detaching the listener drops its reference to the fragment.
        rlToolbarRightView.setOnClickListener(null);
        rlToolbarRightView = null;

    }
}
