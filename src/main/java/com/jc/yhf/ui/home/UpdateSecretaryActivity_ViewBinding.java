/*
 * Butter Knife binding for UpdateSecretaryActivity. The constructor finds each annotated view in
 * source by id and assigns it to the activity's fields. It wires the submit, bottom close and top
 * close views to their click methods and keeps those three views so unbind can detach their
 * listeners. unbind then nulls every field it set.
 */
package com.jc.yhf.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jc.yhf.R;

public class UpdateSecretaryActivity_ViewBinding<T extends UpdateSecretaryActivity> implements Unbinder {
    protected T target;

    private View viewSource;

    private View viewSource1;

    private View viewSource2;

    @UiThread
    public UpdateSecretaryActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Required-view lookups throw, using the quoted description, if the id is absent from the
        // layout, so a renamed id fails at bind time instead of later.
        view = Utils.findRequiredView(source, R.id.submit_text, "field 'submitText' and method 'submit'");
        target.submitText = Utils.castView(view, R.id.submit_text, "field 'submitText'", TextView.class);
        viewSource = view;
        // Clicks go through Butter Knife's debouncing listener, which ignores further clicks until
        // the first one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit();
            }
        });
        view = Utils.findRequiredView(source, R.id.close_text, "field 'closeText' and method 'close'");
        target.closeText = Utils.castView(view, R.id.close_text, "field 'closeText'", TextView.class);
        viewSource1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
        target.checkAll = Utils.findRequiredViewAsType(source, R.id.check_all, "field 'checkAll'", CheckBox.class);
        target.recylerview = Utils.findRequiredViewAsType(source, R.id.recylerview, "field 'recylerview'", RecyclerView.class);
        target.jsstaffname = Utils.findRequiredViewAsType(source, R.id.jsstaffname, "field 'jsstaffname'", EditText.class);
        // The top close button and title ids come from another package's R class, while the other
        // ids use this module's R.
        view = Utils.findRequiredView(source, com.jc.orangemerchant.R.id.text_close, "field 'textClose' and method 'topClose'");
        target.textClose = Utils.castView(view, com.jc.orangemerchant.R.id.text_close, "field 'textClose'", TextView.class);
        viewSource2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.topClose();
            }
        });
        target.tltle = Utils.findRequiredViewAsType(source, com.jc.orangemerchant.R.id.tltle, "field 'tltle'", TextView.class);
        target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
        target.jsstaffno = Utils.findRequiredViewAsType(source, R.id.jsstaffno, "field 'jsstaffno'", EditText.class);
        target.jsphone = Utils.findRequiredViewAsType(source, R.id.jsphone, "field 'jsphone'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is nulled at the end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.submitText = null;
        target.closeText = null;
        target.checkAll = null;
        target.recylerview = null;
        target.jsstaffname = null;
        target.textClose = null;
        target.tltle = null;
        target.avatar = null;
        target.jsstaffno = null;
        target.jsphone = null;

        // Listeners are removed so these views no longer hold the anonymous classes that reference
        // target.
        viewSource.setOnClickListener(null);
        viewSource = null;
        viewSource1.setOnClickListener(null);
        viewSource1 = null;
        viewSource2.setOnClickListener(null);
        viewSource2 = null;

        this.target = null;
    }
}
