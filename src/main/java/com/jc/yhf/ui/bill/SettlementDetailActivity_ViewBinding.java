/*
 * Binds the views of a settlement detail screen into fields of the given target and routes clicks
 * on two of them to the target's close() and call() methods. The constructor finds each required
 * view in source and casts it to TextView. It also keeps the two clickable views in its own fields
 * so unbind() can detach their listeners later. unbind() clears every target field and listener,
 * and calling it a second time throws IllegalStateException.
 */
package com.jc.yhf.ui.bill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jc.orangemerchant.R;

public class SettlementDetailActivity_ViewBinding<T extends SettlementDetailActivity> implements Unbinder {
    /**
     * Held until unbind(), which uses null here to detect a repeated call.
     */
    protected T target;

    /**
     * Kept only so unbind() can remove the close listener.
     */
    private View view2131296969;

    private View view2131296365;

    @UiThread
    public SettlementDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.tltle = Utils.findRequiredViewAsType(source, R.id.tltle, "field 'tltle'", TextView.class);
        target.cleanpayamount = Utils.findRequiredViewAsType(source, com.jc.yhf.R.id.cleanpayamount, "field 'cleanpayamount'", TextView.class);
        // Fetched as a plain View first because the same object is needed twice: once for the
        // field cast and once for the click listener.
        View view = Utils.findRequiredView(source, R.id.text_close, "field 'textClose' and method 'close'");
        target.textClose = Utils.castView(view, R.id.text_close, "field 'textClose'", TextView.class);
        view2131296969 = view;
        // The debouncing listener filters rapid repeat taps, so close() is not run several times
        // for one burst of clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Uses the final constructor parameter rather than this.target, so the call does
                // not depend on the field still being set.
                target.close();
            }
        });
        target.textMoney = Utils.findRequiredViewAsType(source, com.jc.yhf.R.id.text_money, "field 'textMoney'", TextView.class);
        target.totalamount = Utils.findRequiredViewAsType(source, com.jc.yhf.R.id.totalamount, "field 'totalamount'", TextView.class);
        target.shopname = Utils.findRequiredViewAsType(source, com.jc.yhf.R.id.shopname, "field 'shopname'", TextView.class);
        target.transactionamount = Utils.findRequiredViewAsType(source, com.jc.yhf.R.id.transactionamount, "field 'transactionamount'", TextView.class);
        target.refundamount = Utils.findRequiredViewAsType(source, com.jc.yhf.R.id.refundamount, "field 'refundamount'", TextView.class);
        target.commissionamount = Utils.findRequiredViewAsType(source, com.jc.yhf.R.id.commissionamount, "field 'commissionamount'", TextView.class);
        target.startendtime = Utils.findRequiredViewAsType(source, com.jc.yhf.R.id.startendtime, "field 'startendtime'", TextView.class);
        target.sttimestr = Utils.findRequiredViewAsType(source, com.jc.yhf.R.id.sttimestr, "field 'sttimestr'", TextView.class);
        // Reuses the local view variable for the second clickable view, which is wired the same
        // way as the close button.
        view = Utils.findRequiredView(source, com.jc.yhf.R.id.call, "field 'call' and method 'call'");
        target.call = Utils.castView(view, com.jc.yhf.R.id.call, "field 'call'", TextView.class);
        view2131296365 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.call();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // The field is copied to a local so the null check and the clearing work on one reference.
        T target = this.target;
        // A second unbind() reaches this line with a null field and fails fast instead of throwing
        // NullPointerException further down.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tltle = null;
        target.cleanpayamount = null;
        target.textClose = null;
        target.textMoney = null;
        target.totalamount = null;
        target.shopname = null;
        target.transactionamount = null;
        target.refundamount = null;
        target.commissionamount = null;
        target.startendtime = null;
        target.sttimestr = null;
        target.call = null;

        // Removing the listeners drops the anonymous classes that hold the target, so the views no
        // longer keep it reachable.
        view2131296969.setOnClickListener(null);
        view2131296969 = null;
        view2131296365.setOnClickListener(null);
        view2131296365 = null;

        // Setting this to null last marks the binding as cleared for the check above.
        this.target = null;
    }
}
