/*
 * Attaches a LoginActivity subtype to its layout. The constructor finds each required view in
 * source, casts it into the target's fields, and gives five clickable views a
 * DebouncingOnClickListener that forwards the click to a target method. Those five views are also
 * kept in this object's own fields so that unbind can detach their listeners. unbind clears every
 * target field, removes the listeners and drops the target; a second call throws.
 */
package com.jc.yhf.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jc.yhf.R;
import com.jc.yhf.view.widget.StateButton;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null here means the bindings are already
     * cleared.
     */
    protected T target;
    /**
     * Each of these five fields holds a view that got a click listener, so unbind can reach it
     * even after the target's own fields are nulled.
     */
    private View view2131296678;
    private View view2131297153;
    private View view2131297079;
    private View view2131296556;
    private View view2131296561;

    @UiThread
    public LoginActivity_ViewBinding(final T target, View source) {
        this.target = target;
        // findRequiredViewAsType fails when the id is missing or has the wrong type, and the
        // quoted description names the field in that error.
        target.llSecurity = Utils.findRequiredViewAsType(source, R.id.ll_security, "field 'llSecurity'", LinearLayout.class);
        // This view serves as both a field and a click source, so it is found once and then cast
        // separately; the description names both uses.
        View view = Utils.findRequiredView(source, R.id.loginBtn, "field 'loginBtn' and method 'onLogin'");
        target.loginBtn = Utils.castView(view, R.id.loginBtn, "field 'loginBtn'", StateButton.class);
        this.view2131296678 = view;
        // The debouncing listener drops clicks that arrive before it re-enables itself after a
        // previous click, so a rapid double tap calls onLogin only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Only onLogin receives the clicked view; the other handlers take no arguments.
                target.onLogin(clicked);
            }
        });
        target.llLoginPass = Utils.findRequiredViewAsType(source, R.id.ll_login_pass, "field 'llLoginPass'", LinearLayout.class);
        // The local view variable is reused for each clickable view in turn, and the field copies
        // keep the references.
        view = Utils.findRequiredView(source, R.id.tv_shop_admission, "field 'tvShopAdmission' and method 'onViewClicked'");
        target.tvShopAdmission = Utils.castView(view, R.id.tv_shop_admission, "field 'tvShopAdmission'", TextView.class);
        this.view2131297153 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
        target.loginpassword = Utils.findRequiredViewAsType(source, R.id.loginpassword, "field 'loginpassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_login_agreement, "field 'tvLoginAgreement' and method 'onAgreement'");
        target.tvLoginAgreement = Utils.castView(view, R.id.tv_login_agreement, "field 'tvLoginAgreement'", TextView.class);
        this.view2131297079 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onAgreement();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_image_code, "field 'ivImageCode' and method 'onIvImageCodeClicked'");
        target.ivImageCode = Utils.castView(view, R.id.iv_image_code, "field 'ivImageCode'", ImageView.class);
        this.view2131296556 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onIvImageCodeClicked();
            }
        });
        target.llLoginVcode = Utils.findRequiredViewAsType(source, R.id.ll_login_vcode, "field 'llLoginVcode'", LinearLayout.class);
        target.etImageCode = Utils.findRequiredViewAsType(source, R.id.et_imageCode, "field 'etImageCode'", EditText.class);
        target.loginPhone = Utils.findRequiredViewAsType(source, R.id.loginPhone, "field 'loginPhone'", EditText.class);
        target.cbLoginAgreement = Utils.findRequiredViewAsType(source, R.id.cb_login_agreement, "field 'cbLoginAgreement'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.iv_login_back, "field 'ivLoginBack' and method 'onIvLoginBackClicked'");
        target.ivLoginBack = Utils.castView(view, R.id.iv_login_back, "field 'ivLoginBack'", ImageView.class);
        this.view2131296561 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onIvLoginBackClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local first, so the null check and the clearing work on the
        // same reference.
        T target = this.target;
        if (target == null) {
            // A repeated unbind lands here because the last step of a successful unbind sets
            // target to null.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.llSecurity = null;
            target.loginBtn = null;
            target.llLoginPass = null;
            target.tvShopAdmission = null;
            target.loginpassword = null;
            target.tvLoginAgreement = null;
            target.ivImageCode = null;
            target.llLoginVcode = null;
            target.etImageCode = null;
            target.loginPhone = null;
            target.cbLoginAgreement = null;
            target.ivLoginBack = null;
            // Removing each listener drops the anonymous listener that captured target, so the
            // views no longer reach the activity.
            this.view2131296678.setOnClickListener(null);
            this.view2131296678 = null;
            this.view2131297153.setOnClickListener(null);
            this.view2131297153 = null;
            this.view2131297079.setOnClickListener(null);
            this.view2131297079 = null;
            this.view2131296556.setOnClickListener(null);
            this.view2131296556 = null;
            this.view2131296561.setOnClickListener(null);
            this.view2131296561 = null;
            // This is cleared last, after every field and listener, which is what makes any later
            // unbind call throw.
            this.target = null;
        }
    }
}
