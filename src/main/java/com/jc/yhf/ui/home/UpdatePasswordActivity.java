/*
 * Changes the password for a phone number. The number arrives through the static StartActivity
 * helper, which stores it in a static field that onCreate copies into the phone view. getCode
 * posts that number to the send-message endpoint and starts a countdown on the get-code view when
 * the server accepts. submit checks the code and the three password fields in order and posts them
 * with the number to the update endpoint. A successful update shows a full-screen popup whose
 * close text opens LoginActivity and finishes this screen.
 */
package com.jc.yhf.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jc.core.httputils.OkHttpUtils;
import com.jc.yhf.R;
import com.jc.yhf.api.Api;
import com.jc.yhf.api.MyCallback;
import com.jc.yhf.base.BaseActivity;
import com.jc.yhf.bean.CodeBean;
import com.jc.yhf.ui.login.LoginActivity;
import com.jc.yhf.util.CountDownTimerUtils;
import com.jc.yhf.util.ToastUtil;
import com.jc.yhf.view.OneLinePopWindow;

public class UpdatePasswordActivity extends BaseActivity {
    @BindView(com.jc.orangemerchant.R.id.text_close)
    TextView textClose;
    @BindView(com.jc.orangemerchant.R.id.tltle)
    TextView tltle;
    @BindView(R.id.phone)
    TextView phone;

    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.old_password)
    EditText oldPassword;
    @BindView(R.id.new_password)
    EditText newPassword;
    @BindView(R.id.new_password_affirm)
    EditText newPasswordAffirm;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.get_code)
    TextView getCode;

    /**
     * Static, so every instance shares it; it holds whichever number was passed last.
     */
    private static String phoneNum;

    public static void StartActivity(Context context, String phonenum) {
        Intent intent = new Intent(context, UpdatePasswordActivity.class);
        context.startActivity(intent);
        // onCreate reads this value, so it has to be set before the new screen is created.
        phoneNum = phonenum;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_update_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tltle.setText(getString(R.string.update_password));
        // Both the code request and the update read the number back from this view, not from
        // phoneNum.
        phone.setText(phoneNum);

    }

    @OnClick(com.jc.orangemerchant.R.id.text_close)
    public void colse() {
        finish();
    }

    /**
     * Posts the number shown on screen with a message type of "1".
     */
    public void sendMessage() {
        OkHttpUtils
                .post()
                .url(Api.SendMessage())
                .addParams("SysTestgetcode.uphone", phone.getText().toString())
                .addParams("SysTestgetcode.mesType", "1")
                .build()
                .execute(new MyCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // The countdown starts only after the server accepts the request; a failed
                        // send shows only the error toast.
                        CountDownTimerUtils mCountDownTimerUtils = new CountDownTimerUtils(getCode, 60000, 1000, UpdatePasswordActivity.this);
                        mCountDownTimerUtils.start();
                    }

                    @Override
                    public void onFail(CodeBean bean) {
                        ToastUtil.onError(bean.getMessage());
                    }
                });
    }

    @OnClick(R.id.get_code)
    public void getCode() {
        sendMessage();
    }

    @OnClick(R.id.submit)
    public void submit() {
        updatePassword();
    }

    /**
     * Checks run in a fixed order and stop at the first problem, each shown as a one-line popup
     * under submit: code, old password, new password, confirmation, then whether the two new
     * passwords match. For example, a filled code with an empty old password shows only the
     * old-password hint, even when the new fields are empty too.
     */
    public void updatePassword() {
        if (TextUtils.isEmpty(code.getText().toString())) {
            new OneLinePopWindow(this).setHint(getString(R.string.please_input_code)).showAsDropDown(submit);
        } else if (TextUtils.isEmpty(oldPassword.getText().toString())) {
            new OneLinePopWindow(this).setHint(getString(R.string.please_input_old_password)).showAsDropDown(submit);
        } else if (TextUtils.isEmpty(newPassword.getText().toString())) {
            new OneLinePopWindow(this).setHint(getString(R.string.please_input_new_password)).showAsDropDown(submit);
        } else if (TextUtils.isEmpty(newPasswordAffirm.getText().toString())) {
            new OneLinePopWindow(this).setHint(getString(R.string.please_input_confirm_new_password)).showAsDropDown(submit);
        } else if (!newPassword.getText().toString().equals(newPasswordAffirm.getText().toString())) {
            new OneLinePopWindow(this).setHint(getString(R.string.password_unlike)).showAsDropDown(submit);

        } else {
            // Both the new password and its confirmation are sent, even though they were checked
            // equal just above.
            OkHttpUtils
                    .post()
                    .url(Api.UpdatePassword())
                    .addParams("businessCode.uphone", phone.getText().toString())
                    .addParams("businessCode.phonecode", code.getText().toString())
                    .addParams("businessCode.password", oldPassword.getText().toString())
                    .addParams("businessCode.newpassword", newPassword.getText().toString())
                    .addParams("businessCode.checkpassword", newPasswordAffirm.getText().toString())
                    .build()
                    .execute(new MyCallback() {
                        @Override
                        public void onSuccess(String response) {
                            showPopupWindow();
                        }

                        @Override
                        public void onFail(CodeBean bean) {
                            // Server rejections use the same popup under submit as the local
                            // checks, showing the message from the CodeBean.
                            new OneLinePopWindow(UpdatePasswordActivity.this).setHint(bean.getMessage()).showAsDropDown(submit);

                        }
                    });

        }
    }

    /**
     * The popup fills the screen and ignores outside touches, so tapping outside does not dismiss
     * it. Tapping the close text dismisses it, opens the login screen and finishes this activity.
     */
    private void showPopupWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_update_pass, null);
        final PopupWindow mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow.setContentView(contentView);
        TextView tv = (TextView) contentView.findViewById(R.id.close_text);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                Intent intent = new Intent(UpdatePasswordActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });
        mPopWindow.setFocusable(true);
        mPopWindow.setOutsideTouchable(false);
        // The colour is ARGB: alpha 0x3c (60 of 255) over black, a light dim behind the popup
        // content.
        mPopWindow.setBackgroundDrawable(new ColorDrawable(0x3c000000));
        // The submit view only supplies the window to attach to; Gravity.CENTER with zero offsets
        // centres the popup.
        mPopWindow.showAtLocation(submit, Gravity.CENTER, 0, 0);
    }
}
