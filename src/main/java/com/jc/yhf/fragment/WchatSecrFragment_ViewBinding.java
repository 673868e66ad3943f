/*
 * Fills WchatSecrFragment's qrcode and auth_over fields from views found under a given root, and
 * sends clicks on the text_next view to authOver. unbind clears both fields and the listener, and
 * throws if called a second time.
 */
package com.jc.yhf.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jc.yhf.R;

public class WchatSecrFragment_ViewBinding<T extends WchatSecrFragment> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the click listener from the same view after the field is nulled.
     */
    private View authOverView;

    @UiThread
    public WchatSecrFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.qrcode = Utils.findRequiredViewAsType(source, R.id.qrcode, "field 'qrcode'", ImageView.class);
        View view = Utils.findRequiredView(source, R.id.text_next, "field 'auth_over' and method 'authOver'");
        target.auth_over = Utils.castView(view, R.id.text_next, "field 'auth_over'", TextView.class);
        authOverView = view;
        // Debounced, so repeated quick taps call authOver only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.authOver();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.qrcode = null;
        target.auth_over = null;


        // Removing the listener drops its reference to the fragment.
        authOverView.setOnClickListener(null);
        authOverView = null;

    }
}
